package com.weldero.photo.collage.util;

import com.weldero.photo.collage.birthdays.model.images.BirthdayImages;

import java.util.ArrayList;

/** Receives the categories of an online image list once FetchOnlineData has them. */
public interface AvailableBirthdayList {
    /**
     * Volley calls this on the main thread. The list may be shorter than the source, or empty,
     * when parsing stops on bad JSON.
     */
    void onDataAvailable(ArrayList<BirthdayImages> birthdayImages);
}
