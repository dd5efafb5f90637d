package com.weldero.photo.collage.notification;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.weldero.photo.collage.R;

/**
 * Opened from a day or popular-person push: shows the picture at its "url" extra.
 */
public class ShowInformationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_information);
        // ImageLoader fills the view asynchronously, so the screen shows an empty image until the
        // picture arrives.
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("url"),
                (ImageView) findViewById(R.id.ivInformation));
    }
}
