/*
 * Runs a camera screen whose preview is laid out by a curve-based collage template on the
 * CollageCameraSGLSV surface, with a background color or pattern and a border width. It is set up
 * like the grid variant, but the layout is given to the surface directly through setCollage rather
 * than as an operation. Only the effect goes through updateOperations, and effects are disabled on
 * surfaces reporting 8 or fewer for getMaxNumOfText(). Captured bitmaps are rotated, written to
 * outputFile, and either opened in the gallery or returned as the activity result.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.View;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.CameraBaseActivity;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.AppUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.CfManager;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.HelperUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.TemplateGenerator;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.CollageCameraSGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.IOperation;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.collage.curve.ICurve;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.effect.NoEffect;

import java.util.List;
import java.util.Random;

/**
 * The Class CameraCollageSHelper.
 */
public class CameraCollageSHelper extends CameraBaseHelper {
	
	/** The patterns. */
    private List patterns;
    
    /** The curves. */
    private List layouts;
    
    /** The cur curve. */
    private IOperation curCurve;
	
	/** The Constant OP_TYPE_CURVE. */
	private static final int OP_TYPE_CURVE = 101;
	
	/** The Constant TYPE_BG_BORDER_WIDTH. */
	private static final int TYPE_BG_BORDER_WIDTH = 201;

	/**
	 * Constructor.
	 *
	 * @param activity the activity
	 */
	public CameraCollageSHelper(CameraBaseActivity activity) {
		super(activity);
		
		// The curve layouts use the same preference key as the grid helper, so a stored index may
		// come from the other screen; the bounds check below resets any out-of-range value to 0.
		layouts = TemplateGenerator.loadAllCurves(5);
		int index = CfManager.getInstantce().getPrefValue(
				"PREF_COLLAGE_CAMERA_GRID_ID", 27);
		if (index >= layouts.size())
			index = 0;
		curCurve = (IOperation) layouts.get(index);
		
		patterns = HelperUtils.loadPatterns(0);
		
		cameraMenuNames = activity.getResources().getStringArray(
				R.array.collageCameraSMenuList);
	}
	
	@Override
	protected void createSurfaceView() {
		mSurfaceView = new CollageCameraSGLSV(activity, this);
	}
	
	@Override
	public void onActivityResume(Camera camera)	{
		super.onActivityResume(camera);
		((CollageCameraSGLSV) mSurfaceView).resetIndex();
	}

	@Override
	public void onBtnClick(int id) {
        // Panels open at once here, with no dismiss animation before them, unlike the color picker
        // in onConfigClick.
        if (id == R.id.camera_r1_btn) {
        	curOpIndex = layouts.indexOf(curCurve);
        	curOps = layouts;
        	showOperationGrid(OP_TYPE_CURVE);
        } else if (id == R.id.camera_frame_btn) {
        	showConfigMenu(OP_TYPE_MENU);
        } else {
        	super.onBtnClick(id);
        }
	}
	
	@Override
	protected void onColorChanged(int newColor) {
		int pickedColor = newColor + 0x0;
		pickedColor = pickedColor & 0x00FFFFFF;

		CfManager.getInstantce().setPrefValue(
				"PREF_COLLAGE_CAMERA_BG_COLOR", pickedColor);
		((CollageCameraSGLSV) mSurfaceView).updateBackground(pickedColor);
	}
	
	@Override
	protected void onConfigClick(int index) {
		// Background config menu
		if (curOpType == OP_TYPE_MENU) {
			switch (index) {
			// Menu positions 0 to 2 map to border width, color picker and pattern list; the
			// pattern choice is shown as a list rather than a grid.
			case 2: {
				curOps = patterns;
				showOperationList(OP_TYPE_PATTERN);
				
				break;
			}
			case 1: {
				dismissViewModal();
				showColorPickDialog(0x00FFFFFF);
				break;
			}
			case 0: {
				float value = CfManager.getInstantce().getPrefValue(
						"PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", 0.02F);
				// The slider position equals width divided by 0.2, so the default width of 0.02
				// opens at 0.1.
				float progress = value / 0.2F;
				showOperationSb(TYPE_BG_BORDER_WIDTH, R.array.collageBorderWidth,
						new float[] {progress});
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
		if (curOpType == OP_TYPE_CURVE) {
			// The curve is pushed to the surface at once with setCollage, since updateOperations
			// sends only the effect.
			curCurve = (IOperation) layouts.get(index);
			CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_GRID_ID", index);
			((CollageCameraSGLSV) mSurfaceView).setCollage((ICurve) curCurve);
			dismissViewModal();
		} else if (curOpType == OP_TYPE_PATTERN) {
			// Patterns are stored above the RGB range
            int index1 = 0x01000000 + index;
			CfManager.getInstantce().setPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", index1);
            ((CollageCameraSGLSV) mSurfaceView).updateBackground(index1);
		}
		super.onOperationClick(index);
	}
	
    @Override
    protected void onProgressChanged(float newProgress) {
		if (curOpType == TYPE_BG_BORDER_WIDTH) {
			// Slider progress is scaled to a width from 0 to 0.2, for example 0.25 gives 0.05; the
			// surface rereads the saved width.
			float result = newProgress * 0.2F;
			CfManager.getInstantce().setPrefValue(
					"PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH", result);

			((CollageCameraSGLSV) mSurfaceView).updateBorderWidth();
		}
    }

	/**
	 * The current curve is applied again on every size change so its layout matches the new
	 * surface size.
	 */
	@Override
	public void onSurfaceChanged(int width, int height) {
		((CollageCameraSGLSV) mSurfaceView).setCollage((ICurve) curCurve);
	}
	
	@Override
	public void onSurfaceCreated() {
		super.onSurfaceCreated();

		// Load background pref
		int initColor = CfManager.getInstantce().getPrefValue(
				"PREF_COLLAGE_CAMERA_BG_COLOR", 0x00547A00);
		((CollageCameraSGLSV) mSurfaceView).updateBackground(initColor);
		
		// On surfaces reporting 8 or fewer for getMaxNumOfText(), the effect button is hidden on
		// the UI thread, to match updateOperations forcing NoEffect.
		if (mSurfaceView.getMaxNumOfText() <= 8) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.findViewById(R.id.camera_effect_btn).setVisibility(View.INVISIBLE);
				}
			});
		}
	}
	
	@Override
	protected void processImageReady(Bitmap bmp) {
		try {
			if (bmp == null) {
				hideBusyLayer();
				boolean useAutoCapture = CfManager.getInstantce().getPrefValue("PREF_CAPTURE_N", true);
				if (useAutoCapture) {
					// The random effect preference defaults to true here. The chosen index comes
					// from Math.random() * 17, giving a value from 0 to 16.
					boolean useRandomEffect = CfManager.getInstantce().getPrefValue("PREF_RANDOM_EFFECT", true);
					if (useRandomEffect) {
						if (effects.size() > 0) {
							int index = (int) (Math.random() * 17);
							curEffect = (IOperation) effects.get(index);
						}
						updateOperations();

					}
					
					capturePicture();
				}
			} else {
				// The bitmap is rotated to match the activity orientation before being written to
				// outputFile.
				bmp = AppUtils.rotateImageIfRequired(bmp, activity.getOrientation());
				AppUtils.getInstantce().copyImageToFile(bmp, outputFile);

				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideBusyLayer();
					}
				});

				// In normal use a fresh output file is assigned after each capture so the next one
				// does not overwrite it. With doneToFinish, the saved file goes back to the caller
				// as RESULT_OK and the activity finishes.
				if (!doneToFinish) {
					boolean showAfterCapture = CfManager.getInstantce().getPrefValue("PREF_SHOW_AFTER_CAPTURE", true);
					if (showAfterCapture) {
						goGallery(outputFile);
					}
					outputFile = AppUtils.getInstantce().getNewPhotoFile();
				} else {
					Intent intent = new Intent();
			        intent.putExtra("INTENT_FILE", outputFile);
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				}
				((CollageCameraSGLSV) mSurfaceView).resetIndex();
			}
		} catch (Exception e) {
			// Any failure in saving or navigation is printed, and the busy layer is still hidden
			// so the screen does not stay blocked.
			e.printStackTrace();
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					hideBusyLayer();
				}
			});
		}
	}
	
	@Override
	public void randomOperations() {
		int index;
		// Only the background and the curve are randomized here, with the same coin flip between a
		// pattern code and a masked random RGB color. The effect is not randomized and the base
		// method is not called.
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
        ((CollageCameraSGLSV) mSurfaceView).updateBackground(index);
		
		List[] ops = { layouts };
		curCurve = getRandomOperation(ops);
		((CollageCameraSGLSV) mSurfaceView).setCollage((ICurve) curCurve);
	}

	@Override
	public void updateOperations() {
		// When getMaxNumOfText() is 8 or fewer, the effect is replaced with NoEffect before every
		// update, whatever was chosen before.
		if (mSurfaceView.getMaxNumOfText() <= 8) {
			curEffect = new NoEffect();
		}
		mSurfaceView.setOperation(new IOperation[] {curEffect});
	}

	@Override
	protected void capturePicture() {
		// The progress view must be changed on the UI thread because this can be called from the
		// capture callback in processImageReady.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.findViewById(R.id.process_tv).setVisibility(View.VISIBLE);
			}
		});
		mSurfaceView.requestToCapture();
	}
}
