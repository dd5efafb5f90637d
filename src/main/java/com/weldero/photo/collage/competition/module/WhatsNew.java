/*
 * Holds a version code and its what's-new text, with getters and no setters.
 */
package com.weldero.photo.collage.competition.module;

public class WhatsNew {
    int versionCode;
    String whatsNewMessage;

    public int getVersionCode() {
        return versionCode;
    }

    public String getWhatsNewMessage() {
        return whatsNewMessage;
    }
}
