package com.weldero.photo.collage.birthdays.model.images;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One category of an online image list: its name, its preview and its images' "small" urls
 * (".../small/<category>/<file>", which the screens rewrite to "big" or "full").
 */
public class BirthdayImages implements Serializable {

    /**
     * Serializable, so a category can be passed whole in an Intent or a Bundle. Its ArrayList of
     * urls is serializable too.
     */
    private String name;
    private String defaultImage;
    private ArrayList<String> images;

    public BirthdayImages(String name, String defaultImage, ArrayList<String> images) {
        this.name = name;
        this.defaultImage = defaultImage;
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public String getDefaultImage() {
        return defaultImage;
    }

    public ArrayList<String> getImages() {
        return images;
    }
}
