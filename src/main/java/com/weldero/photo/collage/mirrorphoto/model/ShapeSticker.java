/*
 * Plain holder for a sticker category: two lists of IOperation, one for thumbnails and one for
 * full images, plus the category name and image. Fields start as empty lists and empty strings, so
 * the getters return non-null values until a setter stores null.
 */
package com.weldero.photo.collage.mirrorphoto.model;

import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;

import java.util.ArrayList;

public class ShapeSticker {
    public ArrayList<IOperation> arrayListThumbURLs = new ArrayList<>();
    public ArrayList<IOperation> arrayListFullImageArray = new ArrayList<>();
    public String categoryName = "";
    public String categoryImage = "";


    public ArrayList<IOperation> getArrayListThumbURLs() {
        return arrayListThumbURLs;
    }

    public void setArrayListThumbURLs(ArrayList<IOperation> arrayListThumbURLs) {
        // Stores the caller's list itself, not a copy, so later changes to that list show through
        // the getter.
        this.arrayListThumbURLs = arrayListThumbURLs;
    }

    public ArrayList<IOperation> getArrayListFullImageArray() {
        return arrayListFullImageArray;
    }

    public void setArrayListFullImageArray(ArrayList<IOperation> arrayListFullImageArray) {
        this.arrayListFullImageArray = arrayListFullImageArray;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }
}
