package com.weldero.photo.collage.birthdays.activities;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.weldero.photo.collage.birthdays.Utils;

/**
 * The birthday screens: their action bar takes the highlight colour of the theme chosen in the settings.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Done in onResume rather than onCreate, so a theme changed in the settings shows once the
     * user comes back to the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Screens without an action bar are left as they are.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, Utils.getHighlightColor(this))));
        }
    }
}
