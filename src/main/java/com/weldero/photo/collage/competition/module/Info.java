/*
 * Holds a single message string, which has only a getter.
 */
package com.weldero.photo.collage.competition.module;

public class Info {
    private String message;


    public String getMessage() {
        return message;
    }


}
