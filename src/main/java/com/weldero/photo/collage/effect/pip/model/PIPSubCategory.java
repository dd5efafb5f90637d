/*
 * Holds the three URLs of one image: sample for the grid cell, and thumb and original for the
 * download and the result intent.
 */
package com.weldero.photo.collage.effect.pip.model;

import java.io.Serializable;

public class PIPSubCategory implements Serializable{

    /**
     * The used-images list counts two entries as the same image when their origURL strings are
     * equal; no equals is defined here.
     */
    String sampleURL, thumbURL, origURL;

    public PIPSubCategory(String sampleURL, String thumbURL, String origURL) {
        this.sampleURL = sampleURL;
        this.thumbURL = thumbURL;
        this.origURL = origURL;
    }

    public String getSampleURL() {
        return sampleURL;
    }

    public void setSampleURL(String sampleURL) {
        this.sampleURL = sampleURL;
    }

    public String getThumbURL() {
        return thumbURL;
    }

    public void setThumbURL(String thumbURL) {
        this.thumbURL = thumbURL;
    }

    public String getOrigURL() {
        return origURL;
    }

    public void setOrigURL(String origURL) {
        this.origURL = origURL;
    }
}
