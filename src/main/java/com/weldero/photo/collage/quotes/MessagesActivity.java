package com.weldero.photo.collage.quotes;

import android.app.Activity;
import android.os.Bundle;

import com.weldero.photo.collage.gif.GifActivity;

/**
 * Message pictures of the category given by the extra "category" (none or "" = all categories),
 * from the database node "Messages"; each can be saved or shared from the image cache.
 */
public class MessagesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole screen comes from GifActivity.showCategory with the node name "Messages". This
        // activity adds nothing else.
        GifActivity.showCategory(this, "Messages");
    }
}
