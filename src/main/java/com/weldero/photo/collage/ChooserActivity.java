package com.weldero.photo.collage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weldero.photo.collage.blendereffect.BlenderMainActivity;
import com.weldero.photo.collage.blendereffect.OverlayMainActivity;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.grid.CollegeApplication;

/**
 * The program's start: a home screen with a button per feature. A feature row is tagged with its
 * choose_new_<feature> flag, which a silent push sets; the row then shows its NEW badge until opened.
 */
public class ChooserActivity extends AppCompatActivity implements View.OnClickListener {

    /* Request codes of the photo picks of the blender and overlay buttons */
    private static final int PICK_BLENDER_BG = 1;
    private static final int PICK_OVERLAY = 2;

    private LinearLayout llFeatures;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooser);
        llFeatures = (LinearLayout) findViewById(R.id.llFeatures);
        for (int i = 0; i < llFeatures.getChildCount(); i++) {
            ((ViewGroup) llFeatures.getChildAt(i)).getChildAt(0).setOnClickListener(this);
        }
        openInEditor(getIntent());
    }

    /* A photo shared with the blender or overlay flag (a path or a "file:" string) opens in its editor */
    private void openInEditor(Intent intent) {
        if (intent.hasExtra(CollegeApplication.BLENDER_BG)) {
            startActivityForResult(new Intent(this, BlenderMainActivity.class)
                    .putExtra(Utils.BLENDER_IMAGE_PATH, intent.getStringExtra(CollegeApplication.BLENDER_BG)), 2809);
        } else if (intent.hasExtra(CollegeApplication.OVERLAY)) {
            startActivityForResult(new Intent(this, OverlayMainActivity.class)
                    .putExtra(Utils.OVERLAY_IMAGE_PATH, intent.getStringExtra(CollegeApplication.OVERLAY)), 2989);
        }
    }

    private void pickPhoto(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    /* A picked photo goes the way of a shared one, under the flag of the button that asked for it */
    private void onPhotoPicked(int requestCode, Intent data) {
        String flag = requestCode == PICK_BLENDER_BG ? CollegeApplication.BLENDER_BG : CollegeApplication.OVERLAY;
        openInEditor(new Intent().putExtra(flag, Utils.getPath(this, data.getData())));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == PICK_BLENDER_BG || requestCode == PICK_OVERLAY) && resultCode == RESULT_OK && data != null) {
            onPhotoPicked(requestCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showNewBadges();
    }

    private void showNewBadges() {
        for (int i = 0; i < llFeatures.getChildCount(); i++) {
            ViewGroup feature = (ViewGroup) llFeatures.getChildAt(i);
            Object flag = feature.getTag();
            boolean isNew = flag != null && Utils.getBooleanSharePref(this, flag.toString(), false);
            feature.getChildAt(1).setVisibility(isNew ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Object flag = ((View) v.getParent()).getTag();
        if (flag != null) {
            Utils.saveValue(this, flag.toString(), false);
        }
        switch (v.getId()) {
            case R.id.btnBlender:
                pickPhoto(PICK_BLENDER_BG);
                break;
            case R.id.btnOverlay:
                pickPhoto(PICK_OVERLAY);
                break;
            case R.id.btnCollage:
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
    }
}
