/*
 * Sends each launch either to a feature editor or to a home screen of feature buttons. On a fresh
 * launch, onCreate first calls dispatchSharedImage. If an intent extra names an editor, that
 * editor is started for a result and a waiting screen is shown, leaving llFeatures null. Otherwise
 * each row of llFeatures gets its button (child 0) wired here, and its badge (child 1) is
 * refreshed on resume. The blender, overlay and PIP buttons pick a photo whose request code maps
 * back to its flag, and onActivityResult replays it through dispatchSharedImage. Edited images
 * that come back are shared, and a launch that only dispatched finishes at its first result.
 */
package com.weldero.photo.collage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weldero.photo.collage.birthdays.activities.BirthdayMainActivity;
import com.weldero.photo.collage.blendereffect.BlenderMainActivity;
import com.weldero.photo.collage.blendereffect.OverlayMainActivity;
import com.weldero.photo.collage.competition.InfoCompetitionActivity;
import com.weldero.photo.collage.competition.ReferAndEarnActivity;
import com.weldero.photo.collage.effect.pip.PIPActivity;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.gif.GifActivity;
import com.weldero.photo.collage.grid.CollegeApplication;
import com.weldero.photo.collage.mirrorphoto.corephoto.CameraSelfieBaseActivity;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.mirrorphoto.MirrorEditorActivity;
import com.weldero.photo.collage.mirrorphoto.photolib.Home2BaseActivity;
import com.weldero.photo.collage.mirrorphoto.photolib.HomeBaseActivity;
import com.weldero.photo.collage.mirrorphoto.photolib.Photo2ContainerActivity;
import com.weldero.photo.collage.mirrorphoto.photolib.PhotoShapeBaseActivity;
import com.weldero.photo.collage.quotes.MessagesActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * The program's start: a home screen with a button per feature. A feature row is tagged with its
 * choose_new_<feature> flag, which a silent push sets; the row then shows its NEW badge until opened.
 * An image shared from another app arrives here under its flag and goes straight to its editor.
 */
public class ChooserActivity extends AppCompatActivity implements View.OnClickListener {

    /* Result codes of the editors that hand back an edited image (also their request codes here) */
    public static final int EDITED_IMAGE_BLENDER = 2809;
    public static final int EDITED_IMAGE_OVERLAY = 2989;
    /**
     * Used only as the PIP editor's request code; onActivityResult has no branch of its own for
     * it.
     */
    private static final int PIP_EDITOR = 1302;

    /* Share flags whose editor is the external photo editor, named after its tool */
    private static final String[] EDITOR_TOOLS = {CollegeApplication.BLUR, CollegeApplication.CROP,
            CollegeApplication.DRAW, CollegeApplication.MEME, CollegeApplication.ROTATE, CollegeApplication.TEXT};

    /* Features that first pick a photo: the photo goes on under the feature's share flag (request code = index + 1) */
    private static final List<String> PICK_PHOTO_FLAGS = Arrays.asList(CollegeApplication.BLENDER_BG,
            CollegeApplication.OVERLAY, CollegeApplication.PIP);

    /* Request codes of the mirror editor of a shared photo, and of the shape button's photo pick */
    private static final int MIRROR_EDITOR = 1303;
    /**
     * 1303 and 1304 lie above the pick-photo codes 1 to 3, so the range test in onActivityResult
     * never takes them for a feature pick.
     */
    private static final int PICK_SHAPE_IMAGE = 1304;

    /**
     * Null when the launch only dispatched a shared image; onResume and onActivityResult tell the
     * two modes apart by this.
     */
    private LinearLayout llFeatures;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity (non-null state) skips the dispatch, so the editor is not started a
        // second time; it then shows the full home screen instead.
        if (savedInstanceState == null && dispatchSharedImage(getIntent())) {
            setContentView(R.layout.please_wait_screen);
            // Returning here leaves llFeatures null, which later makes onActivityResult finish
            // this activity.
            return;
        }
        setContentView(R.layout.activity_chooser);
        llFeatures = (LinearLayout) findViewById(R.id.llFeatures);
        // Each row must be a ViewGroup whose first child is the button; onClick reads the row's
        // tag through the button's parent.
        for (int i = 0; i < llFeatures.getChildCount(); i++) {
            ((ViewGroup) llFeatures.getChildAt(i)).getChildAt(0).setOnClickListener(this);
        }
    }

    /* Starts the editor of a shared image; false when the intent holds none */
    private boolean dispatchSharedImage(Intent intent) {
        // Checks run in a fixed order (blender, overlay, PIP, mirror, then a plain stream), and
        // the first match wins, so an intent with two flags goes only to the earlier editor.
        if (intent.hasExtra(CollegeApplication.BLENDER_BG)) {
            // a path or a "file:" string
            startActivityForResult(new Intent(this, BlenderMainActivity.class)
                    .putExtra(Utils.BLENDER_IMAGE_PATH, intent.getStringExtra(CollegeApplication.BLENDER_BG)), EDITED_IMAGE_BLENDER);
            return true;
        }
        if (intent.hasExtra(CollegeApplication.OVERLAY)) {
            startActivityForResult(new Intent(this, OverlayMainActivity.class)
                    .putExtra(Utils.OVERLAY_IMAGE_PATH, intent.getStringExtra(CollegeApplication.OVERLAY)), EDITED_IMAGE_OVERLAY);
            return true;
        }
        if (intent.hasExtra(CollegeApplication.PIP)) {
            startActivityForResult(new Intent(this, PIPActivity.class)
                    .putExtra(Utils.PIP_IMAGE_PATH, intent.getStringExtra(CollegeApplication.PIP)), PIP_EDITOR);
            return true;
        }
        // Unlike the flags above, this one is tested by value, so a mirror extra that holds no
        // string falls through to the stream check.
        String mirrorImage = intent.getStringExtra(CollegeApplication.INTENT_MIRROR);
        if (mirrorImage != null) {
            // the mirror editor saves into a new photo of the app's folder and comes back here
            startActivityForResult(new Intent(this, MirrorEditorActivity.class)
                    .putExtra("INTENT_FILES", new File[]{new File(mirrorImage)})
                    .putExtra("INTENT_FILE", newPhotoFile())
                    .putExtra("INTENT_DONE_TO_FINISH", true), MIRROR_EDITOR);
            return true;
        }
        // A stream extra, as sent with a share from another app, goes to the external photo
        // editor.
        Uri image = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (image != null) {
            String[] tools = null;
            // The loop never breaks, so when several tool extras are present the last one in
            // EDITOR_TOOLS order wins; with none, tools stays null.
            for (String tool : EDITOR_TOOLS) {
                if (intent.hasExtra(tool)) {
                    tools = new String[]{tool};
                }
            }
            // Its result comes back to onActivityResult under Utils.AVIARY_REQUEST.
            Utils.aviaryWithResultBack(this, image, tools);
            return true;
        }
        return false;
    }

    private void pickPhoto(String flag) {
        // The request code is the flag's index plus one, e.g. OVERLAY at index 1 gives code 2;
        // each caller passes a flag from the list.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO_FLAGS.indexOf(flag) + 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 to 3 map back to their flag, e.g. code 3 gives PICK_PHOTO_FLAGS.get(2), which is
        // PIP.
        if (requestCode >= 1 && requestCode <= PICK_PHOTO_FLAGS.size() && resultCode == RESULT_OK && data != null) {
            // the picked photo goes the way of a shared one
            String path = Utils.getPath(this, data.getData());
            if (path != null) {
                // A fresh intent holding only this flag makes dispatchSharedImage take that flag's
                // branch, so the picked photo starts the same editor a shared one would.
                dispatchSharedImage(new Intent().putExtra(PICK_PHOTO_FLAGS.get(requestCode - 1), path));
            }
        }
        if (requestCode == PICK_SHAPE_IMAGE && resultCode == RESULT_OK && data != null) {
            String path = Utils.getPath(this, data.getData());
            if (path != null) {
                startActivity(new Intent(this, PhotoShapeBaseActivity.class)
                        .putExtra("INTENT_FILES", new File[]{new File(path)}).putExtra("INTENT_FILE", newPhotoFile()));
            }
        }
        // The blender and overlay cases are matched on the result code alone, whatever the request
        // code was.
        boolean edited = (requestCode == Utils.AVIARY_REQUEST && resultCode == RESULT_OK)
                || resultCode == EDITED_IMAGE_BLENDER || resultCode == EDITED_IMAGE_OVERLAY;
        if (edited && data != null && data.getData() != null) {
            Utils.shareImage(this, data.getData());
        }
        // Any result ends a dispatch-only launch, including a cancelled editor, so the user does
        // not land on an empty waiting screen.
        if (llFeatures == null) {
            // opened only to hand a shared image to its editor
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Badges are refreshed on every resume, so a flag saved while another screen was open
        // shows up on return.
        if (llFeatures != null) {
            showNewBadges();
        }
    }

    private void showNewBadges() {
        for (int i = 0; i < llFeatures.getChildCount(); i++) {
            ViewGroup feature = (ViewGroup) llFeatures.getChildAt(i);
            Object flag = feature.getTag();
            // The row's tag string is the preference key; a missing preference counts as not new.
            boolean isNew = flag != null && Utils.getBooleanSharePref(this, flag.toString(), false);
            // Child 1 of each row is the badge view.
            feature.getChildAt(1).setVisibility(isNew ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The flag is cleared before the feature opens, so the badge is gone at the next onResume.
        Object flag = ((View) v.getParent()).getTag();
        if (flag != null) {
            Utils.saveValue(this, flag.toString(), false);
        }
        switch (v.getId()) {
            case R.id.btnCompetition:
                startActivity(new Intent(this, InfoCompetitionActivity.class));
                break;
            case R.id.btnReferAndEarn:
                // the install referrer hands this uid back as referral_id (DashboardActivity)
                String uid = ((CollegeApplication) getApplicationContext()).getUid();
                startActivity(new Intent(this, ReferAndEarnActivity.class).putExtra("url",
                        "https://play.google.com/store/apps/details?id=" + getPackageName() + "&referrer=" + uid));
                break;
            case R.id.btnCollage:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.btnBlender:
                pickPhoto(CollegeApplication.BLENDER_BG);
                break;
            case R.id.btnOverlay:
                pickPhoto(CollegeApplication.OVERLAY);
                break;
            case R.id.btnPIP:
                pickPhoto(CollegeApplication.PIP);
                break;
            case R.id.btnBirthday:
                startActivity(new Intent(this, BirthdayMainActivity.class));
                break;
            case R.id.btnGifs:
                startActivity(new Intent(this, GifActivity.class));
                break;
            case R.id.btnMessages:
                startActivity(new Intent(this, MessagesActivity.class));
                break;
            case R.id.btnMusicBook:
                startActivity(new Intent(this, com.weldero.photo.collage.musicbook.MainActivity.class));
                break;
            case R.id.btnMirror:
                startActivity(new Intent(this, com.weldero.photo.collage.mirrorphoto.mirrorphoto.MainActivity.class));
                break;
            case R.id.btnPhotoLibrary:
                startActivity(new Intent(this, HomeBaseActivity.class));
                break;
            case R.id.btnPhotoFilters:
                startActivity(new Intent(this, Home2BaseActivity.class));
                break;
            case R.id.btnBlendPhotos:
                startActivity(new Intent(this, Photo2ContainerActivity.class));
                break;
            case R.id.btnShape:
                // This pick returns under PICK_SHAPE_IMAGE, and onActivityResult opens the shape
                // editor with the photo without waiting for a result.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_SHAPE_IMAGE);
                break;
            case R.id.btnSelfie:
                startActivity(new Intent(this, CameraSelfieBaseActivity.class));
                break;
        }
    }

    /* A new photo of the photo library's folder, where its editors save */
    private File newPhotoFile() {
        // Only a path is made here; the file name is a time stamp, and the editor receiving it as
        // INTENT_FILE writes the image.
        return new File(AppUtils.init(this).getRootFolder(), AppUtils.getTimeStamp() + ".jpg");
    }
}
