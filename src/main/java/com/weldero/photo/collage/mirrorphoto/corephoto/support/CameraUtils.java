package com.weldero.photo.collage.mirrorphoto.corephoto.support;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;

public class CameraUtils {
	// Check if running on Ice Cream Sandwich or later
    public static  boolean hasICS(){
    	return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }
    
	/**
	 * Returns null when the camera is in use, absent or fails to open.
	 */
	public static Camera getCameraInstance(int cameraID) {
		Camera c = null;
		try {
			c = Camera.open(cameraID); // attempt to get a Camera instance
		} catch (Exception e) {
			e.printStackTrace();
			// Camera is not available (in use or does not exist)
		}
		return c; // returns null if camera is unavailable
	}

	/**
	 * Picks the size closest by squared distance; on a tie the earlier entry wins, and an empty
	 * list throws. E.g. for 1280x720, 1920x1080 scores 539,200 and 1280x960 scores 57,600, so
	 * 1280x960 is chosen.
	 */
	public static Camera.Size getPerfectPreviewSize(List<Camera.Size> sizes, int width, int height) {
		int index = 0;
		int distance = Integer.MAX_VALUE;
		int num = 0;
		for (Camera.Size size : sizes) {
			int w = size.width;
			int h = size.height;
			int sub = (w - width) * (w - width) + (h - height)
					* (h - height);
			if (sub < distance) {
				distance = sub;
				index = num;
			}
			num++;
		}

		return sizes.get(index);
	}

	@SuppressWarnings("deprecation")
	public static int getScreenWidth(Context ctx) {
		WindowManager w = (WindowManager) ctx
				.getSystemService(Context.WINDOW_SERVICE);
		Display d = w.getDefaultDisplay();

		// Width in pixels of the default display.
		return d.getWidth();
	}

	public static void releaseCamera(Camera mCamera) {
		if (mCamera != null) {
			// Preview is stopped before release; a null camera is ignored.
			mCamera.stopPreview();
			mCamera.release();
		}
	}
}
