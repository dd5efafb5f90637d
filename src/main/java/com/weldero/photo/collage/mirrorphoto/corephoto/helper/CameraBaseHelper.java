/*
 * Runs the camera screen: it keeps lists of effects and frames, the current pick of each, and
 * pushes them as an operation chain to a CameraGLSV. Button clicks switch cameras, capture, or
 * open pickers for flash, resolution, self-timer, effects and frames. Picks are stored through
 * CfManager preferences. A captured bitmap is rotated and saved to outputFile, and also copied to
 * a content Uri if the caller gave one. The helper then returns the file to the caller, opens the
 * gallery, or prepares a new file for the next shot. When started with ACTION_IMAGE_CAPTURE, the
 * constructor can redirect where the image goes.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.grid.CollegeApplication;
import com.weldero.photo.collage.mirrorphoto.corephoto.CameraBaseActivity;
import com.weldero.photo.collage.mirrorphoto.corephoto.GalleryActivity;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CameraUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.HelperUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.CameraGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.Overlay;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraBaseHelper extends CameraUIHelper implements GLSVListener {

	protected static final String TAG = "CameraBaseHelper";
	private InterstitialAd mInterstatitialAd;
	protected List effects;
	protected List frames;
	protected IOperation curEffect;
	protected IOperation curFrame;
	/**
	 * When true, a saved capture is handed back with RESULT_OK and the activity finishes instead
	 * of going to the gallery; set from INTENT_DONE_TO_FINISH or by an image-capture launch.
	 */
	protected boolean doneToFinish;
	/**
	 * Target of the next capture; starts as a timestamped file in the root folder.
	 */
	protected File outputFile;
	/**
	 * Content Uri from a capture intent; the saved file is copied here as well.
	 */
	private Uri saveUri;

	public CameraBaseHelper(CameraBaseActivity cameraBaseActivity) {
		super(cameraBaseActivity);
		mInterstatitialAd = new InterstitialAd(cameraBaseActivity);
		outputFile = new File(AppUtils.getInstantce().getRootFolder(), AppUtils.getTimeStamp() + ".jpg");
		effects = HelperUtils.loadEffects(false);
		frames = HelperUtils.loadFrames(20);
		// Both lists must be non-empty, since item 0 is taken as the starting effect and frame.
		curEffect = (IOperation) effects.get(0);
		curFrame = (IOperation) frames.get(0);
		curFrame = (IOperation) frames.get(0);

		if (cameraBaseActivity.getIntent() != null && cameraBaseActivity.getIntent().getExtras() != null)
			doneToFinish = cameraBaseActivity.getIntent().getExtras().getBoolean("INTENT_DONE_TO_FINISH");

		Intent in = cameraBaseActivity.getIntent();
		if (in != null && in.getAction() != null && in.getAction().equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
			Object output = in.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			doneToFinish = true;
			// A content Uri is kept for copying after save. Any other Uri is used as a file path,
			// but only when it resolves outside the app's data directory; otherwise the default
			// outputFile stays.
			if (output != null && output instanceof Uri) {
				Uri uri = (Uri) output;
				if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
					Utils.printLog("CameraBaseHelper", "CameraBaseHelper outputUri=" + uri);
					saveUri = uri;
				} else {
					String path = uri.getPath();
					if (path != null && !isInAppDataDir(cameraBaseActivity, new File(path))) {
						Utils.printLog("CameraBaseHelper", "CameraBaseHelper outputPath=" + path);
						outputFile = new File(path);
					}
				}
			} else {
				// With no output target given, the r1 button is hidden.
				cameraBaseActivity.findViewById(R.id.camera_r1_btn).setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Compares canonical paths, so ".." segments and symlinks are resolved first. Requiring
	 * dataDir plus a separator stops a sibling like /data/data/pkg2 matching /data/data/pkg, while
	 * /data/data/pkg/files/a.jpg matches. An IOException counts as inside.
	 */
	private static boolean isInAppDataDir(Context context, File file) {
		try {
			String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
			String target = file.getCanonicalPath();
			return target.equals(dataDir) || target.startsWith(dataDir + File.separator);
		} catch (IOException e) {
			return true;
		}
	}

	@Override
	protected void createSurfaceView() {
		mSurfaceView = new CameraGLSV(activity, this);
	}

	/**
	 * Picks a list uniformly, then an element of it uniformly. Math.random() is below 1, so the
	 * scaled index stays below the size; for example, 3 lists and 0.7 give index 2. Null input
	 * returns null.
	 */
	public IOperation getRandomOperation(final List[] ops) {
		IOperation operation = null;
		if (ops != null) {
			if (ops.length != 1) {
				int i = (int) (Math.random() * ops.length);
				List ops1 = ops[i];
				i = (int) (Math.random() * ops1.size());
				operation = (IOperation) ops1.get(i);
			} else {
				int i = (int) (Math.random() * ops[0].size());
				operation = (IOperation) ops[0].get(i);
			}
		}
		return operation;
	}

	protected void goCameraSettings() {
	}

	protected void goGallery(File image) {
		Intent intent = new Intent(activity, GalleryActivity.class);
		intent.putExtra("INTENT_FILE", image);
		activity.startActivity(intent);
	}

	/**
	 * The camera is detached before the surface pauses, and on resume attached before it resumes,
	 * so the surface never renders from a stale camera.
	 */
	public void onActivityPause() {
		mSurfaceView.setCamera(null);
		mSurfaceView.onPause();
	}

	public void onActivityResume(Camera camera) {
		mSurfaceView.setCamera(camera);
		mSurfaceView.onResume();
	}

	public void onBtnClick(int id) {
		if (id == R.id.camera_switch_btn)
			switchCamera();

		else if (id == R.id.camera_capture_ib) {
			startTakePicture();
		} else if (id == R.id.flash_mode_btn) {
			// Each picker opens only in onAnimationEnd, after the current modal has finished
			// dismissing.
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					showFlashModes();
				}
			});
		} else if (id == R.id.camera_resolution_btn) {
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					showResolutions();
				}
			});
		} else if (id == R.id.self_timer_btn) {
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					showSelfTimer();
				}
			});
		} else if (id == R.id.camera_random_btn)
			randomOperations();
		else if (id == R.id.camera_effect_btn) {
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// curOps and curOpIndex must be set before the picker shows, because
					// onOperationClick indexes curOps; indexOf gives -1 if the current effect is
					// not in the list.
					curOps = effects;
					curOpIndex = effects.indexOf(curEffect);
					// When half effect is enabled, the effect picker is a list; otherwise it is a
					// grid.
					if (enableHalfEffect) {
						showOperationList(OP_TYPE_EFFECT);
					} else
						showOperationGrid(OP_TYPE_EFFECT);
				}
			});

		} else if (id == R.id.camera_frame_btn) {
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					curOps = frames;
					curOpIndex = frames.indexOf(curFrame);
					showOperationGrid(OP_TYPE_FRAME);
				}
			});
		} else if (id == R.id.camera_settings_btn) {
			goCameraSettings();
		}

	}

	@Override
	protected void onConfigClick(int i) {
		try {
			String data = (String) cfgArrayAdapter.getItem(i);
			Camera camera = activity.getCamera();
			Camera.Parameters parameters = camera.getParameters();
			Utils.printLog("CameraBaseHelper", "type:" + curOpType + " effect:" + data);

			// Flash mode is saved and put into parameters, which take effect at setParameters
			// below.
			if (curOpType == 21) {
				CfManager.getInstantce().setCameraFlashMode(data);
				parameters.setFlashMode(data);
				activity.updateCameraBtns();
				dismissViewModal();
			} else if (curOpType == 22) {
				// The timer value comes from timerValues at the tapped index and is parsed as an
				// int; a parse failure ends in the catch and nothing is applied.
				String data1 = timerValues[i];
				int timevalues = Integer.parseInt(data1);
				CfManager.getInstantce().setCameraSelfTimer(timevalues);
				activity.updateCameraBtns();
				dismissViewModal();
			}

			else if (curOpType == 23) {
				// Stores the tapped index, and passes the matching resoValues entry as a float
				// scale to adjustResolution.
				String resovalue = resoValues[i];
				float resovalues = Float.parseFloat(resovalue);
				CfManager.getInstantce().setPrefValue("PREF_RESOLUTION_INDEX", i);
				HelperUtils.adjustResolution(activity, mSurfaceView, resovalues);
			} else if (curOpType == 24) {
				// Menu entries are handed to onMenuClick and return before setParameters.
				onMenuClick(i);
				return;
			}

			// A null camera, a parse error or rejected parameters all end in the catch with
			// nothing else done.
			camera.setParameters(parameters);
		} catch (Exception exp) {
			return;
		}

	}

	@Override
	public void onImageReady(Bitmap bitmap) {
		processImageReady(bitmap);

	}

	@Override
	public void onImagesLoaded() {
	}

	@Override
	protected void onOperationClick(int i) {
		// The tapped index is stored under the effect or frame key by current picker type, then
		// the new pair is pushed to the surface.
		IOperation operation = (IOperation) curOps.get(i);
		switch (curOpType) {
		case OP_TYPE_EFFECT:
			curEffect = operation;
			CfManager.getInstantce().setPrefValue("PREF_EFFECT_ID", i);
			break;

		case OP_TYPE_FRAME:
			curFrame = operation;
			CfManager.getInstantce().setPrefValue("PREF_FRAME_ID", i);
			break;
		default:
			break;
		}
		curOpIndex = i;
		updateSelectedOp(false);
		updateOperations();
	}

	@Override
	public void onOverlayMove(Overlay overlay) {
	}

	@Override
	public void onOverlayRemoved(Overlay overlay) {
	}

	@Override
	public void onOverlaySelect(Overlay overlay) {
	}

	@Override
	public void onSurfaceChanged(int i, int j) {
	}

	@Override
	public void onSurfaceCreated() {
		// A newly created surface receives the current effect and frame.
		updateOperations();
	}

	@Override
	public void onViewReady() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Resolution is adjusted on the UI thread with scale 1.0.
				HelperUtils.adjustResolution(activity, mSurfaceView, 1.0F);
			}
		});
	}

	/**
	 * A null bitmap only hides the busy layer.
	 */
	protected void processImageReady(Bitmap image) {
		if (image == null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideBusyLayer();
				}

			});
			return;
		}
		try {

			// Rotated to the activity's orientation before writing, so the saved file matches what
			// was shown.
			image = AppUtils.rotateImageIfRequired(image, activity.getOrientation());

			AppUtils.getInstantce().copyImageToFile(image, outputFile);

			if (saveUri != null)
				copyFileToUri(activity, saveUri, outputFile);

			if (outputFile != null) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(activity, "Image is saved at location " + outputFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
						((CollegeApplication) activity.getApplicationContext()).showUpdateScoreDialogIfUserRegisterdForCompetition(activity, mInterstatitialAd,
								10);
					}

				});

			}
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideBusyLayer();
				}

			});
			// A capture started for a result returns the file in INTENT_FILE and finishes,
			// skipping the gallery step below.
			if (doneToFinish) {
				Intent intent = new Intent();
				intent.putExtra("INTENT_FILE", outputFile);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
				return;
			}

		} catch (IOException e) {
			e.printStackTrace();
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideBusyLayer();
				}

			});
			return;
		}

		// PREF_SHOW_AFTER_CAPTURE defaults to true and opens the gallery on the saved file;
		// otherwise a new file is taken so the next shot does not overwrite this one.
		if (CfManager.getInstantce().getPrefValue("PREF_SHOW_AFTER_CAPTURE", true)) {
			activity.finish();
			goGallery(outputFile);
		} else
			outputFile = AppUtils.getInstantce().getNewPhotoFile();

	}

	/**
	 * Copies in 1024-byte chunks until read returns -1 at end of file. Both streams are closed in
	 * finally, and exceptions reach the caller's IOException handler.
	 */
	private void copyFileToUri(Context context, Uri saveUri, File picFile) throws IOException {
		InputStream fis = null;
		OutputStream out = null;
		try {
			fis = new FileInputStream(picFile);
			out = context.getContentResolver().openOutputStream(saveUri);
			byte[] buf = new byte[1024];
			int len;
			while ((len = fis.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		} finally {
			if (fis != null) {
				fis.close();
			}
			if (out != null) {
				out.close();
			}
		}
	}

	public void randomOperations() {
		dismissViewModal();
		int index = 0;
		if (effects != null) {
			// The index is drawn from 0 to 17 and applied only when below effects.size(). With 10
			// effects, a draw of 14 keeps the current effect.
			index = (int) (Math.random() * 18);
			if (index < effects.size()) {
				curEffect = (IOperation) effects.get(index);
				CfManager.getInstantce().setPrefValue("PREF_EFFECT_ID", effects.indexOf(curEffect));
			}
		}
		if (frames != null) {
			List<List> tempFrames = new ArrayList<List>();
			// Wrapping frames in a one-element array sends getRandomOperation down its single-list
			// branch.
			tempFrames.add(frames);
			curFrame = getRandomOperation(tempFrames.toArray(new List[1]));
			CfManager.getInstantce().setPrefValue("PREF_FRAME_ID", frames.indexOf(curFrame));
		}
		updateOperations();
	}

	protected void switchCamera() {
		int cameraId = 0;
		// The surface is detached and the old camera released before the other one is opened. On
		// failure the stack trace is printed, the stored camera id is unchanged and the surface
		// stays paused. Zoom and buttons are reset either way.
		mSurfaceView.setCamera(null);
		mSurfaceView.onPause();
		CameraUtils.releaseCamera(activity.getCamera());
		if (CfManager.getInstantce().getCameraId() == Camera.CameraInfo.CAMERA_FACING_BACK) {
			cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
		} else {
			cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
		}
		try {
			Camera camera = CameraUtils.getCameraInstance(cameraId);
			CfManager.getInstantce().setCameraId(cameraId);
			activity.setCamera(camera);
			mSurfaceView.setCamera(camera);
			mSurfaceView.onResume();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		activity.getZoomSb().setProgress(0);
		activity.updateCameraBtns();
		dismissViewModal();
	}

	public void updateOperations() {
		CameraGLSV surface = mSurfaceView;
		// The chain is applied in order: effect first, then frame.
		surface.setOperation(new IOperation[] { curEffect, curFrame });
	}

}
