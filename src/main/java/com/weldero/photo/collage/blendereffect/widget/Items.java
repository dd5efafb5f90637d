/*
 * Wraps a single text string given at construction and returned by getText.
 */
package com.weldero.photo.collage.blendereffect.widget;

public class Items {
    private String title;
    public Items(String t){
        title = t;
    }
    public String getText(){
        return title;
    }
}
