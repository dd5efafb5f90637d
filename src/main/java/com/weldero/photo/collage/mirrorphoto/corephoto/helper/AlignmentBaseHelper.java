/*
 * Photo editor helper for an alignment step, with an AlignmentBaseGLSV surface and an empty menu
 * list. The constructor reads, from the launching intent's extras, the activity to go to next and
 * whether to finish afterwards. When the surface delivers an image, it is written to outputFile.
 * The helper then either just resets, or finishes the step by setting RESULT_OK or by starting the
 * destination activity with the saved file.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.PhotoEditorBaseActivity;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.AlignmentBaseGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.EditorBaseGLSV;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlignmentBaseHelper extends PhotoEditorBaseHelper {

	private Class destActivityClass;
	private boolean finishItself;

	public AlignmentBaseHelper(PhotoEditorBaseActivity photoEditorActivity) {
		super(photoEditorActivity);

		// getExtras() must be non-null here. INTENT_FINISH_ITSELF defaults to true when absent.
		destActivityClass = (Class) photoEditorActivity.getIntent().getExtras().getSerializable("INTENT_DEST_ACTIVITY");
		finishItself = photoEditorActivity.getIntent().getExtras().getBoolean("INTENT_FINISH_ITSELF", true);
		super.showText(photoEditorActivity.getString(R.string.alignment_bottom_text));
	}

	@Override
	protected void createSurfaceView(EditorBaseGLSV editorBaseSurfaceView) {
		surfaceView = new AlignmentBaseGLSV(activity, this);
	}

	protected void gotoActivity(Class destActivityClass) {
		Intent intent = new Intent(activity, destActivityClass);

		// The saved image goes as a one-element File array under INTENT_FILES, with a fresh
		// timestamped file in the root folder under INTENT_FILE for the next step; the result
		// comes back with request code 99.
		intent.putExtra("INTENT_FILES", new File[] { outputFile });
		intent.putExtra("INTENT_FILE", new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg"));

		activity.startActivityForResult(intent, 99);
	}

	@Override
	protected List loadMenus() {
		List menuList = new ArrayList();
		return menuList;
	}

	@Override
	public void onImageReady(Bitmap image) {
		if (image == null)
			return;

		try {
			AppUtils.getInstantce().copyImageToFile(image, outputFile);
			// Without a pending finish, saving only resets the editor. With one, the flag is
			// cleared before the reset so later images take the plain path. Any exception from the
			// copy ends the method with nothing further done.
			if (!super.goingToFinish)
				super.resetToHome();
			else {
				if (doneToFinish)
					activity.setResult(Activity.RESULT_OK);
				else
					gotoActivity(destActivityClass);

				super.goingToFinish = false;

				if (finishItself)
					activity.finish();
				super.resetToHome();
			}
		} catch (Exception e) {
		}
	}
}
