/*
 * Holds two photo slots that get blended together. Each slot is a timestamped JPEG file in the
 * cache directory, and whether that file exists is the only record of whether the slot is filled.
 * Photos enter a slot by copying a picked file into it, either through the system content chooser
 * for one slot or through the multi-photo picker for all empty slots. The filter editor is then
 * pointed at the same file to edit it in place, and the popup menu can delete it. After every
 * change updateIvs redraws both slots from the files. The blender activity receives both files
 * plus a new output path, and onDestroy deletes the slot files.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.FileUtils;
import com.weldero.photo.collage.mirrorphoto.photolib.FiltersEditorBaseActivity;
import com.weldero.photo.collage.mirrorphoto.photolib.PhotoBlenderBaseActivity;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Photo2ContainerActivity extends AppCompatActivity
    implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

  /**
   * Request codes passed to startActivityForResult; onActivityResult routes results by these
   * values.
   */
  private static final int GALLERY_PIC1_REQUEST = 101;
  private static final int GALLERY_PIC2_REQUEST = 102;
  private static final int GALLERY_2PICS_REQUEST = 103;

  private static final int GALLERY_PROC1_REQUEST = 201;
  private static final int GALLERY_PROC2_REQUEST = 202;
  private static final String TAG = "Photo2ContainerActivity";

  /**
   * selectedPhotoIndex is set to one of these when a filled slot is tapped, just before its popup
   * shows, and onMenuItemClick reads it to find the slot file to act on.
   */
  protected static final int PHOTO_INDEX_1 = 1;
  protected static final int PHOTO_INDEX_2 = 2;

  protected int selectedPhotoIndex;

  protected View actionBarView;
  protected PopupMenu popupMenu1;
  protected PopupMenu popupMenu2;
  private ImageView photo1Iv;
  private ImageView photo2Iv;
  private ImageButton photo1Ib;
  private ImageButton photo2Ib;
  /**
   * Created as paths in onCreate; a file existing on disk means its slot holds a photo.
   */
  private File tempPhoto1File;
  private File tempPhoto2File;

  /**
   * Both slots are decoded at photo1Iv's current measured size; an empty slot clears its image and
   * shows its add button instead.
   */
  private void updateIvs() {
    final int ivWidth = photo1Iv.getWidth();
    final int ivHeight = photo1Iv.getHeight();
    if (tempPhoto1File != null && tempPhoto1File.exists()) {
      Bitmap bmp = AppUtils.readFileBitmap(tempPhoto1File.getAbsolutePath(), ivWidth, ivHeight);
      photo1Iv.setImageBitmap(bmp);
      photo1Ib.setVisibility(View.GONE);
    } else {
      photo1Iv.setImageBitmap(null);
      photo1Ib.setVisibility(View.VISIBLE);
    }

    if (tempPhoto2File != null && tempPhoto2File.exists()) {
      Bitmap bmp = AppUtils.readFileBitmap(tempPhoto2File.getAbsolutePath(), ivWidth, ivHeight);
      photo2Iv.setImageBitmap(bmp);
      photo2Ib.setVisibility(View.GONE);
    } else {
      photo2Iv.setImageBitmap(null);
      photo2Ib.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Requires both slot files to exist. The output file gets a timestamp name in the AppUtils root
   * folder, and the two inputs are passed as a File array, which is Serializable.
   */
  protected void goBlenderEditor(Class blenderClass) {
    if (tempPhoto1File.exists() && tempPhoto2File.exists() && blenderClass != null) {
      Intent i = new Intent(this, blenderClass);
      File finishedFile = new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg");
      i.putExtra("INTENT_FILE", finishedFile);
      Serializable toPassFiles[] = new File[]{tempPhoto1File, tempPhoto2File};
      i.putExtra("INTENT_FILES", toPassFiles);
      startActivity(i);
    } else {
      AppUtils.showToast(this, getString(R.string.str_select_two_photos));
    }
  }

  /**
   * Counts the empty slots; e.g. slot 1 filled and slot 2 empty gives 1, so the picker's min and
   * max are both 1 and exactly one photo must be chosen. With both slots filled it only shows a
   * toast.
   */
  protected void goPick2Photos(Class cls) {
    int leftNumOfSelect = 0;
    leftNumOfSelect = tempPhoto1File == null || !tempPhoto1File.exists() ? leftNumOfSelect + 1 : leftNumOfSelect;
    leftNumOfSelect = tempPhoto2File == null || !tempPhoto2File.exists() ? leftNumOfSelect + 1 : leftNumOfSelect;
    if (leftNumOfSelect == 0) {
      AppUtils.showToast(this, getString(R.string.str_exceed_max_selected_photos));
    } else {
      Intent i = new Intent(this, cls);
      i.putExtra("INTENT_MULTIPLE_PICK_MIN_NUM", leftNumOfSelect);
      i.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", leftNumOfSelect);
      i.setAction("ACTION_MULTIPLE_PICK_WITH_OK_BTN");
      startActivityForResult(i, GALLERY_2PICS_REQUEST);
    }
  }

  /**
   * Opens the system chooser for any image type; the returned Uri is resolved to a File in
   * onActivityResult.
   */
  protected void goPickPhoto(int reqCode) {
    Intent intent = new Intent();
    intent.setType("image/*");
    intent.setAction(Intent.ACTION_GET_CONTENT);
    startActivityForResult(Intent.createChooser(intent, "Select Photo"), reqCode);
  }

  /**
   * Callers pass the slot file as both source and destination, so the editor's output overwrites
   * the slot and the PROC result case only needs to redraw.
   */
  protected void goProcPhoto(int reqCode, File kindaFile, File desFile) {
    Intent filterEditor = new Intent(this, FiltersEditorBaseActivity.class);
    filterEditor.putExtra("INTENT_FILE", desFile);
    filterEditor.putExtra("INTENT_DONE_TO_FINISH", true);
    filterEditor.putExtra("INTENT_FILES", new File[]{kindaFile});
    startActivityForResult(filterEditor, reqCode);
  }

  @Override protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    // Any result other than RESULT_OK, such as a cancelled pick, leaves both slots unchanged.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case GALLERY_PIC1_REQUEST: {
          Uri selectedImageUri = data.getData();
          if (selectedImageUri != null) {
            // FileUtils.getFile turns the content Uri into a File; if it yields null, the slot is
            // left as it was.
            File kindaFile = FileUtils.getFile(this, selectedImageUri);
            if (kindaFile != null)
              try {
                // The old slot file is removed before copying, so a failed copy leaves the slot
                // empty rather than showing the previous photo.
                if (tempPhoto1File.exists()) {
                  tempPhoto1File.delete();
                }

                Log.d(TAG, "onActivityResult: file1 " + kindaFile.getAbsolutePath()
                      + ", tempPhoto1File.exists() - " + tempPhoto1File.exists()
                      + ",  tempPhoto1File path = " + tempPhoto1File.getAbsolutePath());
                AppUtils.copyFile(kindaFile, tempPhoto1File);
                updateIvs();
              } catch (Exception e) {
                e.printStackTrace();
              }
          }
        }
        break;
        case GALLERY_PIC2_REQUEST: {
          Uri selectedImageUri = data.getData();
          if (selectedImageUri != null) {
            File kindaFile = FileUtils.getFile(this, selectedImageUri);
            if (kindaFile != null)
              try {
                Log.d(TAG, "onActivityResult: file " + kindaFile.getAbsolutePath()
                      + ", tempPhoto2File.exists() - " + tempPhoto2File.exists()
                      + ",  tempPhoto2File path = " + tempPhoto2File.getAbsolutePath());
                if (tempPhoto2File.exists()) {
                  tempPhoto2File.delete();
                }
                AppUtils.copyFile(kindaFile, tempPhoto2File);
                updateIvs();
              } catch (Exception e) {
                e.printStackTrace();
              }
          }
        }
        break;
        // Both edit request codes share this case, which only redraws from the files the editor
        // rewrote.
        case GALLERY_PROC1_REQUEST:
        case GALLERY_PROC2_REQUEST: {
          updateIvs();
        }
        break;
        case GALLERY_2PICS_REQUEST: {
          try {
            String[] photoPaths = data.getStringArrayExtra("INTENT_PATHS");
            if (photoPaths != null && photoPaths.length > 0) {
              // With two paths, the array order decides the slots: the first path goes to slot 1
              // and the second to slot 2.
              if (photoPaths.length == 2) {
                AppUtils.copyFile(new File(photoPaths[0]), tempPhoto1File);
                AppUtils.copyFile(new File(photoPaths[1]), tempPhoto2File);
              } else if (photoPaths.length == 1) {
                // fill whichever slot is still empty
                if (tempPhoto1File == null || tempPhoto1File.exists()) {
                  // Reached when slot 1 is already filled; e.g. slot 1 filled and slot 2 empty
                  // sends the single path to slot 2, while an empty slot 1 takes the else branch
                  // instead.
                  if (tempPhoto2File != null && !tempPhoto2File.exists()) {
                    AppUtils.copyFile(new File(photoPaths[0]), tempPhoto2File);
                  }
                } else {
                  AppUtils.copyFile(new File(photoPaths[0]), tempPhoto1File);
                }
              }
              // A single redraw after all copies; any exception above skips it and is silently
              // dropped.
              updateIvs();
            }
          } catch (Exception e) {
          }
        }
        break;
      }
    }
  }

  /**
   * The add buttons start a chooser for their own slot; tapping an image opens its popup only when
   * that slot's file exists.
   */
  public void onBtnClick(View v) {
    switch (v.getId()) {
      case R.id.photo1_add_ib:
        goPickPhoto(GALLERY_PIC1_REQUEST);
        break;
      case R.id.photo2_add_ib:
        goPickPhoto(GALLERY_PIC2_REQUEST);
        break;
      case R.id.btn_next:
        goBlenderEditor(PhotoBlenderBaseActivity.class);
        break;
      case R.id.photo1_iv:
        if (tempPhoto1File != null && tempPhoto1File.exists()) {
          selectedPhotoIndex = PHOTO_INDEX_1;
          popupMenu1.show();
        }
        break;
      case R.id.photo2_iv:
        if (tempPhoto2File != null && tempPhoto2File.exists()) {
          selectedPhotoIndex = PHOTO_INDEX_2;
          popupMenu2.show();
        }
        break;
    }
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.action_cancel:
        finish();
        break;
      case R.id.action_done:
        // Starts the blender with both files and then finishes this container right away.
        goBlenderEditor(PhotoBlenderBaseActivity.class);
        finish();
        break;
      case R.id.action_add:
        goPick2Photos(com.weldero.photo.collage.mirrorphoto.photolib.MultiPhotoPickerActivity.class);
        break;
    }
  }

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_photo2_container);
    // AppUtils is initialised before the root folder or timestamp helpers are used by
    // goBlenderEditor.
    AppUtils.init(this);

    // Inflated against a throwaway LinearLayout for layout params but not attached, then installed
    // as the support action bar's custom view.
    actionBarView = getLayoutInflater().inflate(R.layout.editor_action_bar, new LinearLayout(this), false);
    actionBarView.findViewById(R.id.action_cancel).setOnClickListener(this);
    actionBarView.findViewById(R.id.action_done).setOnClickListener(this);
    actionBarView.findViewById(R.id.action_change).setOnClickListener(this);
    actionBarView.findViewById(R.id.action_random).setOnClickListener(this);
    actionBarView.findViewById(R.id.action_add).setOnClickListener(this);
    actionBarView.findViewById(R.id.action_reset).setOnClickListener(this);

    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayShowHomeEnabled(false);
    actionBar.setDisplayShowTitleEnabled(false);
    actionBar.setDisplayShowCustomEnabled(true);
    actionBar.setCustomView(actionBarView);

    actionBarView.findViewById(R.id.action_random).setVisibility(View.GONE);
    actionBarView.findViewById(R.id.action_add).setVisibility(View.VISIBLE);

    // Both slot names share one timestamp with second resolution and differ only by the temp1 and
    // temp2 suffix.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss");
    String fileName = dateFormat.format(Calendar.getInstance().getTime());

    tempPhoto1File = new File(getCacheDir(), fileName + "temp1.jpg");
    tempPhoto2File = new File(getCacheDir(), fileName + "temp2.jpg");

    // Deletes any file already at these names so that both slots start out empty.
    if (tempPhoto1File.exists()) {
      tempPhoto1File.delete();
    }

    if (tempPhoto2File.exists()) {
      tempPhoto2File.delete();
    }

    photo1Iv = (ImageView) findViewById(R.id.photo1_iv);
    photo2Iv = (ImageView) findViewById(R.id.photo2_iv);
    photo1Ib = (ImageButton) findViewById(R.id.photo1_add_ib);
    photo2Ib = (ImageButton) findViewById(R.id.photo2_add_ib);

    // Each popup is anchored to its slot's add button, inflates the same menu, and reports to
    // onMenuItemClick.
    popupMenu1 = new PopupMenu(this, findViewById(R.id.photo1_add_ib));
    popupMenu1.inflate(R.menu.activity_photo2_container_popup);
    popupMenu1.setOnMenuItemClickListener(this);
    popupMenu2 = new PopupMenu(this, findViewById(R.id.photo2_add_ib));
    popupMenu2.inflate(R.menu.activity_photo2_container_popup);
    popupMenu2.setOnMenuItemClickListener(this);
  }

  /**
   * Edit and delete act only on the slot recorded in selectedPhotoIndex, and only if its file
   * still exists; returns false for every item.
   */
  @Override public boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.btn_edit:
        if (selectedPhotoIndex == PHOTO_INDEX_1 && tempPhoto1File != null && tempPhoto1File.exists()) {
          goProcPhoto(GALLERY_PROC1_REQUEST, tempPhoto1File, tempPhoto1File);
        } else if (selectedPhotoIndex == PHOTO_INDEX_2 && tempPhoto2File != null && tempPhoto2File.exists()) {
          goProcPhoto(GALLERY_PROC1_REQUEST, tempPhoto2File, tempPhoto2File);
        }
        break;
      case R.id.btn_delete:
        if (selectedPhotoIndex == PHOTO_INDEX_1 && tempPhoto1File != null && tempPhoto1File.exists()) {
          // Deleting the file empties the slot, and the redraw then shows its add button again.
          tempPhoto1File.delete();
          updateIvs();
        } else if (selectedPhotoIndex == PHOTO_INDEX_2 && tempPhoto2File != null && tempPhoto2File.exists()) {
          tempPhoto2File.delete();
          updateIvs();
        }
        break;
    }

    return false;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
    }

    return true;
  }

  /**
   * Removes both cache files so slot photos do not pile up in the cache directory across visits.
   */
  @Override protected void onDestroy() {
    if (tempPhoto1File != null && tempPhoto1File.exists()) {
      tempPhoto1File.delete();
    }
    if (tempPhoto2File != null && tempPhoto2File.exists()) {
      tempPhoto2File.delete();
    }
    super.onDestroy();
  }
}
