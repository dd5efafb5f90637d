package com.weldero.photo.collage.birthdays.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.weldero.photo.collage.R;

/**
 * The birthday settings, kept in the default SharedPreferences: the theme (pref_theme_key, read by
 * birthdays.Utils.getHighlightColor) and the switches and country the push notification receiver reads.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is built from the preference XML, and each change is saved as soon as it is
        // made.
        addPreferencesFromResource(R.xml.birthday_preferences);
    }
}
