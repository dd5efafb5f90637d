/*
 * Runs a camera screen where the live preview is drawn through a grid collage template with a
 * configurable background, and routes menu, slider, color-picker and capture events to the
 * CollageCameraGLSV surface. The selected grid, border width, border radius and background are
 * written to CfManager preferences and restored from them at construction and surface creation.
 * Background values share one int: values up to 0x00FFFFFF are RGB colors, and 0x01000000 plus an
 * index selects a pattern. Each new effect or grid reaches the surface through updateOperations as
 * an {effect, grid} pair. A null captured bitmap can trigger another capture.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.View;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.corephoto.CameraBaseActivity;
import com.weldero.photo.collage.mirrorphoto.corephoto.CameraSettingsActivity;
import com.weldero.photo.collage.mirrorphoto.corephoto.GalleryActivity;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.HelperUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.TemplateGenerator;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.CollageCameraGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.OriginalOperation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The Class CameraCollageHelper.
 */
public class CameraCollageHelper extends CameraBaseHelper {
	
	/** The grids */
	private List grids;
	
	/** The cur grid. */
	private IOperation curGrid;
	
	/** The patterns. */
    private List patterns;

	/** The Constant OP_TYPE_GRID. */
	private static final int OP_TYPE_GRID = 101;
	
	/** The Constant TYPE_BG_BORDER_WIDTH. */
	private static final int TYPE_BG_BORDER_WIDTH = 201;
	
	/** The Constant TYPE_BG_BORDER_RADIUS. */
	private static final int TYPE_BG_BORDER_RADIUS = 202;

	/**
	 * Constructor.
	 *
	 * @param activity the activity
	 */
	public CameraCollageHelper(CameraBaseActivity activity) {
		super(activity);
		enableHalfEffect = false;
		
		// The full grid list is built here so a stored index can be resolved before the surface
		// exists; onSurfaceCreated may replace it.
		grids = loadCollageOperations(true);
		int index = CfManager.getInstantce().getPrefValue(
				"PREF_COLLAGE_CAMERA_GRID_ID", 27);
		// The stored grid index is checked against the list size before use, so a stale preference
		// cannot go out of range; for example, a default of 27 with only 20 loaded grids falls
		// back to 0.
		if (index >= grids.size())
			index = 0;
		curGrid = (IOperation) grids.get(index);
		patterns = HelperUtils.loadPatterns(0);
		
		cameraMenuNames = activity.getResources().getStringArray(
				R.array.collageCameraMenuList);
	}

	/**
	 * Load all colage operations.
	 *
	 * @param full the full
	 * @return the list
	 */
	private List loadCollageOperations(boolean full) {
        // Gathers grids from TemplateGenerator groups 1 to 5 in order, so an index into the
        // result, as stored under PREF_COLLAGE_CAMERA_GRID_ID, depends on that order; the flag
        // argument does not change the result.
        List list = new ArrayList();
    	// Collage
        for (int i = 1; i <= 5; i++)
            list.addAll( TemplateGenerator.loadGrids(i));

        return list;
	}

	@Override
	protected void createSurfaceView() {
		mSurfaceView = new CollageCameraGLSV(activity, this);
	}

	@Override
	public void onActivityResume(Camera camera)	{
		super.onActivityResume(camera);
		((CollageCameraGLSV) mSurfaceView).resetIndex();
	}
	
	@Override
	public void onBtnClick(int id) {
		// The grid panel opens from the animation-end callback given to dismissViewModal, so it
		// comes up only after the open modal has closed. curOpIndex marks the current grid as
		// selected.
		if (id == R.id.camera_r1_btn) {
			AnimatorListenerAdapter r = new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					curOpIndex = grids.indexOf(curGrid);
					curOps = grids;
					showOperationGrid(OP_TYPE_GRID);
				}
			};
			dismissViewModal(r);
		} else if (id == R.id.camera_frame_btn) {
			AnimatorListenerAdapter r = new AnimatorListenerAdapter() {

				@Override
				public void onAnimationEnd(Animator animation) {
					showConfigMenu(OP_TYPE_MENU);
				}
			};
			dismissViewModal(r);
		} else {
			super.onBtnClick(id);
		}
	}

	@Override
	protected void onColorChanged(int newColor) {
		// Masking with 0x00FFFFFF drops the alpha byte, for example 0xFF336699 becomes 0x00336699,
		// so a picked color always stays below the pattern range.
		int pickedColor = newColor + 0x0;
		pickedColor = pickedColor & 0x00FFFFFF;

		CfManager.getInstantce().setPrefValue(
				"PREF_COLLAGE_CAMERA_BG_COLOR", pickedColor);
		((CollageCameraGLSV) mSurfaceView).updateBackground(pickedColor);
	}
	
	@Override
	protected void onConfigClick(int index) {
		// Background config menu
		if (curOpType == OP_TYPE_MENU) {
			switch (index) {
			// Menu positions 0 to 3 map to border width, border radius, color picker and pattern
			// grid; each opens its panel only after the current modal has been dismissed.
			case 3: {
				AnimatorListenerAdapter r = new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						curOps = patterns;
						showOperationGrid(OP_TYPE_PATTERN);
					}
				};
				dismissViewModal(r);
				break;
			}
			case 2: {
				AnimatorListenerAdapter r = new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						showColorPickDialog(0x00FFFFFF);
					}
				};
				dismissViewModal(r);
				break;
			}
			case 1: {
				AnimatorListenerAdapter r = new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						// The slider works in progress units, where progress equals radius divided
						// by 0.2, so a radius of 0.05 opens the slider at 0.25.
						float progress = (((CollageCameraGLSV) mSurfaceView).getBorderRadius() - 0)
								/ 0.2F;
						showOperationSb(TYPE_BG_BORDER_RADIUS, R.array.collageBorderRadius,
								new float[] {progress});
					}
				};
				dismissViewModal(r);
				break;
			}
			case 0: {
				AnimatorListenerAdapter r = new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						float value = CfManager
								.getInstantce()
								.getPrefValue(
										"PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH",
										0.02F);
						// With the default width of 0.02 the slider starts at 0.1;
						// onProgressChanged applies the inverse scaling.
						float progress = value / 0.2F;
						showOperationSb(TYPE_BG_BORDER_WIDTH, R.array.collageBorderWidth,
								new float[] {progress});
					}
				};
				dismissViewModal(r);
				break;
			}
			default:
				break;
			}
		} else {
			super.onConfigClick(index);
		}
	}
	
	@Override
	protected void onOperationClick(int index) {
		if (curOpType == OP_TYPE_GRID) {
			// The clicked index is used both to pick the grid and as the stored preference, so it
			// must index the same list that was shown.
			curGrid = (IOperation) grids.get(index);
			CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_GRID_ID", index);
			dismissViewModal();
		} else if (curOpType == OP_TYPE_PATTERN) {
			// Patterns are stored above the RGB range
	        int index1 = 0x01000000 + index;
			CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", index1);
	        ((CollageCameraGLSV) mSurfaceView).updateBackground(index1);
		}
		super.onOperationClick(index);
	}
	
    @Override
    protected void onProgressChanged(float newProgress) {
		if (curOpType == TYPE_BG_BORDER_WIDTH) {
			// Slider progress maps linearly to a border width from 0 to 0.2, for example 0.5 gives
			// 0.1; the surface rereads the width, and a render is requested to show it.
			float result = newProgress * 0.2F;
			CfManager.getInstantce().setPrefValue(
					"PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", result);
			Utils.printLog("CameraBaseHelper", "" + result);

			((CollageCameraGLSV) mSurfaceView).updateBorderWidth();
			mSurfaceView.requestRender();
		} else if (curOpType == TYPE_BG_BORDER_RADIUS) {
			// The radius is passed straight to the surface and also saved, so it matches what the
			// radius slider reads back next time.
			float result = 0 + newProgress * 0.2F;
			((CollageCameraGLSV) mSurfaceView).setBorderRadius(result);
			CfManager.getInstantce().setPrefValue(
					"PREF_COLLAGE_CAMERA_BG_BORDER_RADIUS", result);
		}
    }
	
	@Override
	public void onSurfaceCreated() {
		// When getMaxNumOfText() reports 8 or fewer, the effect list shrinks to the single
		// OriginalOperation and the grid list is rebuilt. updateOperations then runs so the
		// surface gets the current pair.
		if (mSurfaceView.getMaxNumOfText() <= 8) {
			effects = new ArrayList();
			effects.add(new OriginalOperation(""));
			curEffect = (IOperation) effects.get(0);
			grids = loadCollageOperations(false);
		}
		updateOperations();
		
		// Load background pref
		int initColor = CfManager.getInstantce().getPrefValue(
				"PREF_COLLAGE_CAMERA_BG_COLOR", 0x01000010);
		((CollageCameraGLSV) mSurfaceView).updateBackground(initColor);
	}
	
	@Override
	protected void processImageReady(Bitmap bmp) {
		// A null bitmap leads to another capture when PREF_CAPTURE_N is on, optionally choosing a
		// random effect first. A real bitmap goes to the base handling before the surface index is
		// reset.
		if (bmp == null) {
			hideBusyLayer();
			boolean useAutoCapture = CfManager.getInstantce().getPrefValue("PREF_CAPTURE_N", true);
			if (useAutoCapture) {
				boolean useRandomEffect = CfManager.getInstantce().getPrefValue("PREF_RANDOM_EFFECT", false);
				if (useRandomEffect) {
					if (effects.size() > 0) {
						List[] ops = {effects};
						curEffect = getRandomOperation(ops);
					}
					updateOperations();
				}
				
				capturePicture();
			}
		} else {
			super.processImageReady(bmp);
			((CollageCameraGLSV) mSurfaceView).resetIndex();
		}
	}
	
	@Override
	public void randomOperations() {
		dismissViewModal();
		boolean useRandomEffect = CfManager.getInstantce().getPrefValue("PREF_RANDOM_EFFECT", false);
		if (useRandomEffect && effects.size() > 0) {
			List[] ops = {effects};
			curEffect = getRandomOperation(ops);
		}
		
		List[] ops = { grids };
		curGrid = getRandomOperation(ops);
		
		int index;
		// A coin flip chooses either a random pattern, encoded as 0x01000000 plus its index, or a
		// random RGB color. For example r=0x12, g=0x34, b=0x56 gives argb 0xFF123456, which the
		// mask turns into 0x00123456.
		if (((int) (Math.random() * 2)) == 1) {
			index = (int) (Math.random() * patterns.size());
			index = 0x01000000 + index;
		} else {
            Random rand = new Random();
            int r = rand.nextInt(256);
            int g = rand.nextInt(256);
            int b = rand.nextInt(256);
            int _c = Color.argb(255, r, g, b);
            _c += 0x0;
            _c = _c & 0x00FFFFFF;
            index = _c;
		}

		CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", index);
        ((CollageCameraGLSV) mSurfaceView).updateBackground(index);

		// The base class runs after the new grid and background are set, so its own random changes
		// build on them.
		super.randomOperations();
	}

	@Override
	public void updateOperations() {
		// Order matters here: the effect comes first and the grid second in the operation array
		// given to the surface.
		mSurfaceView.setOperation(new IOperation[] {curEffect, curGrid});
	}

	@Override
	protected void capturePicture() {
		// The progress view is shown through runOnUiThread because this method is also reached
		// from processImageReady. The capture request goes to the surface right after.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.findViewById(R.id.process_tv).setVisibility(
						View.VISIBLE);
			}
		});

		mSurfaceView.requestToCapture();
	}

	@Override
	protected void goGallery(File file) {
		Intent intent = new Intent(activity, GalleryActivity.class);
		// The File is passed as a Serializable extra under INTENT_FILE.
		intent.putExtra("INTENT_FILE", file);
		activity.startActivity(intent);
	}

	@Override
	protected void goCameraSettings() {
		Intent intent = new Intent(activity, CameraSettingsActivity.class);
		activity.startActivity(intent);
	}
}
