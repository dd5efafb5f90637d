/*
 * Holds a message and a boolean flag, each with only a getter.
 */
package com.weldero.photo.collage.competition.module;

public class Status {

    private String message;

    private boolean flag;


    public String getMessage() {
        return message;
    }

    public boolean isFlag() {
        return flag;
    }

}
