/*
 * Photo editor screen that installs MirrorEditorHelper as the helper for PhotoEditorBaseActivity.
 * It also shows the random and change action panels.
 */
package com.weldero.photo.collage.mirrorphoto.mirrorphoto;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.helper.MirrorEditorHelper;
import com.weldero.photo.collage.mirrorphoto.photolib.PhotoEditorBaseActivity;

public class MirrorEditorActivity extends PhotoEditorBaseActivity {

    @Override
    protected void createHelper() {
        helper = new MirrorEditorHelper(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups come after super.onCreate, because findViewById only finds views once the
        // base activity has set its content view. The casts require both ids to be LinearLayouts
        // in that layout.
        LinearLayout llActionRandom = (LinearLayout) findViewById(R.id.action_random);
        LinearLayout llActionChange = (LinearLayout) findViewById(R.id.action_change);
        llActionRandom.setVisibility(View.VISIBLE);
        llActionChange.setVisibility(View.VISIBLE);
    }
}
