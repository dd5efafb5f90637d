/*
 * Plain holder pairing an info number with a message; both can be read and written through getters
 * and setters.
 */
package com.weldero.photo.collage.competition.module;

public class ChooserScreenInfo {
    int infoNo;
    String message;

    public int getInfoNo() {
        return infoNo;
    }

    public void setInfoNo(int infoNo) {
        this.infoNo = infoNo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
