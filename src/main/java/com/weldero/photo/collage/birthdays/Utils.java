/*
 * Static helpers for the birthday screens: turning a birthday string into a Date by trying a fixed
 * list of date patterns, choosing an English ordinal suffix for a day number, and mapping the
 * theme preference to a color resource id.
 */
package com.weldero.photo.collage.birthdays;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.weldero.photo.collage.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {



    /**
     * Falls back to the current time, taken when the method starts, for null, empty or unparseable
     * input.
     */
    public static Date stringToDate(String birthdayString) {

        Date d = new Date();

        if (birthdayString == null || birthdayString.isEmpty())
            return d;

        // The patterns are tried in array order and the first that parses wins; SimpleDateFormat
        // is lenient by default, so an earlier pattern can accept a string meant for a later one
        // and the order decides the result.
        SimpleDateFormat[] format = new SimpleDateFormat[]{

                new SimpleDateFormat("yyyy-MM-dd"),
                new SimpleDateFormat("dd-MMM-yyyy"),
                new SimpleDateFormat("yyyy-MMM-dd"),
                new SimpleDateFormat("MM-dd-yyyy"),
                new SimpleDateFormat("--MM-dd"),
                new SimpleDateFormat("--MM-yy"),
                new SimpleDateFormat("dd MMM yyyy"),
                new SimpleDateFormat("yyyyMMdd"),
                new SimpleDateFormat("MM/dd/yyyy"),
                new SimpleDateFormat("dd/MMM/yyyy"),
                new SimpleDateFormat("dd MM. yyyy")

        };

        for (int i = 0; i < format.length; i++) {
            try {
                d = format[i].parse(birthdayString);
                return d;
            } catch (Exception e) {

                // True only for the last index (10 of 11 patterns), so the tracking event fires
                // once, and only after every pattern has failed.
                if (i > format.length - 2) {
                    com.weldero.photo.collage.effect.utils.Utils.trackEvent("BirthdayActivity", birthdayString);
                }
            }
        }

        return d;
    }

    public static String getDateSuffix(int date) {

        String suffix = "th";

        // 11, 12 and 13 end in 1, 2 and 3 but still take "th"; for 22, 22 % 10 = 2 gives "nd", and
        // for 13 the early return gives "th".
        if (date == 11 || date == 12 || date == 13)
            return suffix;

        if (date % 10 == 1) {
            suffix = "st";
        } else if (date % 10 == 2) {
            suffix = "nd";
        } else if (date % 10 == 3) {
            suffix = "rd";
        }

        return suffix;
    }

    /**
     * Returns a color resource id, not a resolved color value.
     */
    public static int getHighlightColor(Context context) {

        int color = R.color.blue_accent_400;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // A missing preference defaults to "0" (lime 500); "1" and any unknown value keep
        // blue_accent_400; "2" gives blue_accent_700.
        if (prefs.getString(context.getResources().getString(R.string.pref_theme_key), "0").equals("0")) {
            color = R.color.material_lime_500;
        } else if (prefs.getString(context.getResources().getString(R.string.pref_theme_key), "0").equals("1")) {

        } else if (prefs.getString(context.getResources().getString(R.string.pref_theme_key), "0").equals("2")) {
            color = R.color.blue_accent_700;
        }

        return color;
    }
}
