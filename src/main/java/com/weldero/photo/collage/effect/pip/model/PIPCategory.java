/*
 * Named group of images; it is Serializable so a whole category can travel in a fragment's
 * arguments bundle.
 */
package com.weldero.photo.collage.effect.pip.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PIPCategory implements Serializable{

    String name;
    ArrayList<PIPSubCategory> pipImages;



    public PIPCategory(String name, ArrayList<PIPSubCategory> pipImages) {
        this.name = name;
        // Keeps the caller's list itself, not a copy, and getPipImages returns that same instance.
        this.pipImages = pipImages;
    }

    public String getName() {
        return name;
    }

    public ArrayList<PIPSubCategory> getPipImages() {
        return pipImages;
    }

}
