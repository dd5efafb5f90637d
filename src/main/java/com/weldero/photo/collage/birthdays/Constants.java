/*
 * Defines shared integer codes, intent extra keys, a JSON file name and a nested set of string
 * keys and values for notification payloads in the birthday feature.
 */
package com.weldero.photo.collage.birthdays;

public class Constants {


    /**
     * These two ints and the four keys below are not final, so any code can reassign them at
     * runtime; only FILENAME and the nested strings are compile-time constants.
     */
    public static int INTENT_FROM_NOTIFICATION = 30;
    public static int CONTACT_PERMISSION_CODE = 3;

    public static String INTENT_FROM_NOTIFICATION_KEY = "intent_from_notification_key";
    public static String INTENT_FROM_BIRTHDAY_MAIN_KEY = "intent_from_birthday_main_key";
    public static String NOTIFICATION_MSG = "intent_from_msg_key";
    public static String BIRTHDAY_TAG = "birthday_tag";
    public static final String FILENAME = "birthdays.json";

    /**
     * Groups plain string constants with no behaviour; DATA maps to the key "additionalData", so
     * the constant name and its string value differ.
     */
    public static class ONE_SIGNAL_NOTIFICATION {
        public static final String FEATURE_UPDATE = "feature_update";
        public static final String SCILENT_FEATURE_UPDATE = "scilent_feature_update";
        public static final String APP_UPDATE = "app_update";
        public static final String DAY_UPDATE = "day_update";
        public static final String POP_PERSON_BDAY_UPDATE = "pop_person_update";
        public static final String TITLE = "title";
        public static final String DATA = "additionalData";
        public static final String URL = "url";
        public static final String MESSAGE = "message";
        public static final String CATEGORY = "category";
        public static final String ACTIVITY = "activity";
        public static final String COUNTRY = "country";

        /**
         * Each ACTIVITY_ value is a distinct lowercase token; "blender" and "blender_bg" share a
         * prefix, so matching against them has to be exact equality, not startsWith.
         */
        public static final String ACTIVITY_GIF = "gif";
        public static final String ACTIVITY_BIRTHDAY = "birthday";
        public static final String ACTIVITY_FACEBOOK = "facebook";
        public static final String ACTIVITY_BLENDER = "blender";
        public static final String ACTIVITY_MESSAGES = "messages";
        public static final String ACTIVITY_COLLAGE = "collage";
        public static final String ACTIVITY_PIP = "pip";
        public static final String ACTIVITY_BEAUTY = "beauty";
        public static final String ACTIVITY_MIRROR = "mirror";
        public static final String ACTIVITY_OVERLAY = "overlay";
        public static final String ACTIVITY_SELFIE = "selfie";
        public static final String ACTIVITY_BLENDER_BG = "blender_bg";
        public static final String ACTIVITY_SHAPE = "shape";


    }


}
