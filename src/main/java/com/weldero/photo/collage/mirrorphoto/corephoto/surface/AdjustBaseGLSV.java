/*
 * Runs the editor surface used for photo adjustments. It holds seven adjustment values and resets
 * them to neutral values when constructed. addOverlays builds one AdjustOverlay per file on the GL
 * thread and makes the first entry in the list current. updateOverlay then pushes all seven values
 * into that overlay and asks for a redraw, so it must come after the overlays have been added.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.surface;

import android.content.Context;

import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.AdjustOverlay;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;

import java.io.File;

public class AdjustBaseGLSV extends EditorBaseGLSV{

	private static final String TAG = "AdjustBaseGLSV";

	private float brightness;
	private float contrast;
	private float saturation;
	private float vignette;
	private float redShift;
	private float greenShift;
	private float blueShift;

	public AdjustBaseGLSV(Context ctx, GLSVListener l) {
		super(ctx, l);
		// When the constructor calls this, the fields still hold Java's default 0, so the first
		// log lines print zeros before the neutral values are set.
		resetParams();
	}

	@Override
	public boolean isSquare() {
		return false;
	}

	public float getBrightness() {
		return brightness;
	}

	public void setBrightness(float brightness) {
		this.brightness = brightness;
	}

	public float getContrast() {
		return contrast;
	}

	public void setContrast(float contrast) {
		this.contrast = contrast;
	}

	public float getSaturation() {
		return saturation;
	}

	public void setSaturation(float saturation) {
		this.saturation = saturation;
	}

	public float getVignette() {
		return vignette;
	}

	public void setVignette(float vignette) {
		this.vignette = vignette;
	}

	public float getRedShift() {
		return redShift;
	}

	public void setRedShift(float redShift) {
		this.redShift = redShift;
	}

	public float getGreenShift() {
		return greenShift;
	}

	public void setGreenShift(float greenShift) {
		this.greenShift = greenShift;
	}

	public float getBlueShift() {
		return blueShift;
	}

	public void setBlueShift(float blueShift) {
		this.blueShift = blueShift;
	}

	@Override
	public void addOverlays(final File[] files){
		// Queued onto the GL thread because building the overlay uses the surface size and GL
		// state. Callers return before the overlays exist.
		queueEvent(new Runnable() {

			@Override
			public void run() {
				if (files != null && files.length > 0) {
					for (File file : files) {
						// The overlay index is the list size before adding, so overlays added
						// together get consecutive numbers.
						AdjustOverlay overlay = new AdjustOverlay(file.getAbsolutePath(), (int)surWidth, (int)surHeight, overlays.size());
						overlays.add(overlay);
					}
					// Points at the first entry in the list, which may be an overlay added by an
					// earlier call rather than one from this batch.
					curOverlay = (OpenGLOverlay) overlays.get(0);
				}
			}
		});
	}

	/**
	 * Throws if no AdjustOverlay has been made current yet, for example when called before the
	 * queued addOverlays task has run.
	 */
	public void updateOverlay(){
		((AdjustOverlay)curOverlay).setParams(brightness, contrast, saturation, vignette, redShift, greenShift, blueShift);
		requestRender();
	}

	/**
	 * Neutral values: brightness, contrast and saturation act as factors set to 1, while vignette
	 * and the three color shifts are offsets set to 0.
	 */
	public void resetParams() {
		Utils.printLog(TAG," Adjust Parameters1: contrast:" + contrast +
				" brightness:" + brightness +
				" saturation:" + saturation +
				" vignette:" + vignette);
		Utils.printLog(TAG," Adjust Parameters2: redshift:" + redShift +
				" greenshift:" + greenShift +
				" blueshift:" + blueShift);
		brightness = 1;
		contrast = 1;
		saturation = 1;
		vignette = 0;
		redShift = 0;
		greenShift = 0;
		blueShift = 0;
	}

}
