/*
 * Extends the editor activity base with camera hooks, but every getter here returns null and
 * setCamera ignores its argument.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder;

import android.hardware.Camera;
import android.view.View;
import android.widget.SeekBar;

public class CameraBaseActivityHolder extends EditorBaseActivityHolder {

	public View getActionBarView(){
		return null;
	}

	public Camera getCamera() {
		return null;
	}

	public void setCamera(Camera mCamera){

	}

	public SeekBar getZoomSb(){
		return null;
	}
}
