/*
 * Adds image adjustment controls (contrast, brightness, saturation, vignette and an RGB color
 * shift) on top of the shared editor helper and applies them to an AdjustBaseGLSV surface. A menu
 * click first closes any open modal, then opens a slider preloaded with the surface's current
 * value converted to slider scale. onProgressChanged converts each slider value back and calls the
 * matching setter, and updateOverlay redraws after each change. curOpType decides which setter a
 * change reaches. The RGB entry instead inflates three sliders that share one listener.
 * onSurfaceCreated loads the input files into the surface once, and onViewReady sizes the surface
 * to the first image's width/height ratio.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.weldero.photo.collage.mirrorphoto.corephoto.support.HelperUtils;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.AdjustBaseGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.weldero.photo.collage.mirrorphoto.corephoto.surface.operation.menu.Menu;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoAdjustBaseHelper extends PhotoEditorBaseHelper {

	/**
	 * Command ids carried by the Menu entries built in loadMenus and matched against getCmd() in
	 * onMenuClick and against curOpType in onProgressChanged.
	 */
	private static final int OP_TYPE_CONTRAST = 101;
	private static final int OP_TYPE_BRIGHTNESS = 102;
	private static final int OP_TYPE_SATURATION = 103;
	private static final int OP_TYPE_EXPOSURE = 104;
	private static final int OP_TYPE_WARMTH = 105;
	private static final int OP_TYPE_VIGNETTE = 106;
	private static final int OP_TYPE_RGBSHIFT = 107;
	// ----- initialization:

	public PhotoAdjustBaseHelper(EditorBaseActivityHolder baseActivityHolder) {
		super(baseActivityHolder);
	}

	@Override
	protected void createSurfaceView(EditorBaseGLSV surfaceView) {
		// Every cast in this class assumes an AdjustBaseGLSV, so a surface passed in here must be
		// one or the casts throw ClassCastException.
		this.surfaceView = surfaceView == null ? new AdjustBaseGLSV(activity,
				this) : surfaceView;
	}

	@Override
	protected List loadMenus() {
		// The order of this list is the index order that onMenuClick receives, and each entry's
		// last argument is the command it dispatches on.
		List menus = new ArrayList();
		menus.add(new Menu(activity.getString(R.string.editor_adjust_contrast),
				"thumbs/menus/adjust_contrast.png", null, OP_TYPE_CONTRAST));
		menus.add(new Menu(
				activity.getString(R.string.editor_adjust_brightness),
				"thumbs/menus/adjust_brightness.png", null, OP_TYPE_BRIGHTNESS));
		menus.add(new Menu(
				activity.getString(R.string.editor_adjust_saturation),
				"thumbs/menus/adjust_saturation.png", null, OP_TYPE_SATURATION));
		menus.add(new Menu(activity.getString(R.string.editor_adjust_vignette),
				"thumbs/menus/adjust_vignette.png", null, OP_TYPE_VIGNETTE));
		menus.add(new Menu(activity.getString(R.string.editor_common_color),
				"thumbs/menus/adjust_rgb.png", null, OP_TYPE_RGBSHIFT));
		return menus;
	}

	/**
	 * called when a menu is clicked, this method should be implemented by all
	 * derived classes according to their own menu items
	 * 
	 * @param index
	 */
	@Override
	protected void onMenuClick(int index) {
		// Dispatch uses the menu's command rather than its position, so reordering loadMenus does
		// not change what each entry does.
		IMenu parent = (IMenu) menus.get(index);
		switch (parent.getCmd()) {
		case OP_TYPE_CONTRAST:
			// The slider is only built once the dismiss animation ends. The initial value is the
			// surface value scaled to the slider: contrast 1.0 shows as 0.5, and onProgressChanged
			// turns it back into 1.0 with progress * 2.
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					showOperationSb(
							OP_TYPE_CONTRAST,
							R.array.adjustV,
							new float[] { ((AdjustBaseGLSV) surfaceView)
									.getContrast() / 2 });
				}
			});
			break;
		case OP_TYPE_BRIGHTNESS:
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// Brightness is offset rather than scaled: a surface value of 0.5 shows as 0,
					// and onProgressChanged adds the 0.5 back.
					showOperationSb(
							OP_TYPE_BRIGHTNESS,
							R.array.adjustV,
							new float[] { ((AdjustBaseGLSV) surfaceView)
									.getBrightness() - 0.5f });
				}
			});
			break;
		case OP_TYPE_SATURATION:
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// Halved the same way as contrast: saturation 2.0 shows as 1.0.
					showOperationSb(OP_TYPE_SATURATION, R.array.adjustV,
							new float[] { ((AdjustBaseGLSV) surfaceView)
									.getSaturation() / 2 });
				}
			});
			break;
		case OP_TYPE_VIGNETTE:
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// Vignette needs no conversion, so the slider and the surface use the same
					// value.
					showOperationSb(OP_TYPE_VIGNETTE, R.array.adjustV,
							new float[] { ((AdjustBaseGLSV) surfaceView)
									.getVignette() });
				}
			});
			break;
		case OP_TYPE_RGBSHIFT:
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// RGB uses its own three-slider panel instead of the single slider from
					// showOperationSb.
					showRGBShiftOperationSb();
				}
			});
			break;
		default:
			// do nothing
		}
	}

	@Override
	protected void onProgressChanged(float progress) {
		// Each case undoes the scaling applied when its slider opened; for example, contrast
		// progress 0.75 becomes 1.5. updateOverlay still runs when the type matches no case.
		switch (curOpType) {
		case OP_TYPE_CONTRAST:
			((AdjustBaseGLSV) surfaceView).setContrast(progress * 2);
			break;
		case OP_TYPE_BRIGHTNESS:
			((AdjustBaseGLSV) surfaceView).setBrightness(progress + 0.5f);
			break;
		case OP_TYPE_SATURATION:
			((AdjustBaseGLSV) surfaceView).setSaturation(progress * 2);
			break;
		case OP_TYPE_VIGNETTE:
			((AdjustBaseGLSV) surfaceView).setVignette(progress);
			break;
		// Only the red channel is reached from here; the three RGB sliders report through
		// rgbSeekBarChangeListener instead.
		case OP_TYPE_RGBSHIFT:
			((AdjustBaseGLSV) surfaceView).setRedShift(progress);
			break;
		default:
			// do nothing
		}
		((AdjustBaseGLSV) surfaceView).updateOverlay();
	}

	private void showRGBShiftOperationSb() {
		// Set here directly because this panel does not go through showOperationSb.
		curOpType = OP_TYPE_RGBSHIFT;
		// inflate the three RGB shift seekbars into the operations area
		LayoutInflater inflater = activity.getLayoutInflater();
		View oprv = inflater.inflate(R.layout.part_operations_rgbshift_range,
				null);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		lp.setMargins(10, 10, 10, 10);
		oprv.setBackgroundDrawable(operationViewBg);
		oprv.setPadding(10, 20, 10, 10);
		operationsLl.addView(oprv, lp);
		curTempView = oprv;

		SeekBar rseek = (SeekBar) oprv.findViewById(R.id.redshift_operation_sb);
		SeekBar gseek = (SeekBar) oprv.findViewById(R.id.greenshift_operation_sb);
		SeekBar bseek = (SeekBar) oprv.findViewById(R.id.blueshift_operation_sb);
		float rs = ((AdjustBaseGLSV) surfaceView).getRedShift();
		float gs = ((AdjustBaseGLSV) surfaceView).getGreenShift();
		float bs = ((AdjustBaseGLSV) surfaceView).getBlueShift();
		// Converts each shift from -1..1 to the slider's 0..100, the inverse of the listener's
		// mapping: a shift of 0 gives 50 and -1 gives 0. The int cast truncates, so a shift of
		// 0.333 gives 66.
		rs = (1 + rs) / 2.0f * 100;
		gs = (1 + gs) / 2.0f * 100;
		bs = (1 + bs) / 2.0f * 100;
		rseek.setProgress((int) rs);
		gseek.setProgress((int) gs);
		bseek.setProgress((int) bs);
		// The listeners are attached after setProgress, so the initial positions are not written
		// back to the surface.
		rseek.setOnSeekBarChangeListener(rgbSeekBarChangeListener);
		gseek.setOnSeekBarChangeListener(rgbSeekBarChangeListener);
		bseek.setOnSeekBarChangeListener(rgbSeekBarChangeListener);
	}

	/**
	 * One listener serves all three sliders and tells them apart by view id.
	 */
	private SeekBar.OnSeekBarChangeListener rgbSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			int id = seekBar.getId();
			// map progress 0..100 to a shift of -1..1
			float f = 2 * ((float) progress / 100) - 1;
			// Progress 75 gives a shift of 0.5. A slider with none of the three ids changes
			// nothing but still triggers the redraw.
			if (id == R.id.redshift_operation_sb) {
				((AdjustBaseGLSV) surfaceView).setRedShift(f);
			} else if (id == R.id.greenshift_operation_sb) {
				((AdjustBaseGLSV) surfaceView).setGreenShift(f);
			} else if (id == R.id.blueshift_operation_sb) {
				((AdjustBaseGLSV) surfaceView).setBlueShift(f);
			}
			((AdjustBaseGLSV) surfaceView).updateOverlay();
		}
	};

	@Override
	public void onSurfaceCreated() {
		// If this runs more than once, the isFilesPopulated flag makes sure the overlays are added
		// only the first time.
		showBusyLayer();
		// first draw bitmaps into the textures
		if (!isFilesPopulated) {
			// toArray with an empty array yields a correctly sized File array, so inputFiles must
			// hold only File objects.
			surfaceView
					.addOverlays((File[]) inputFiles.toArray(new File[] {}));
			isFilesPopulated = true;
		}
	}

	@Override
	public void onViewReady() {
		// called after the surface view is layout on the screen with its real
		// sizing.
		// calculate the screen width/height ratio for photo editor
		float fWhRatio = 1.0f;
		// With no input files, the ratio stays at 1.0.
		if (inputFiles != null && inputFiles.size() > 0) {
			File file = (File) inputFiles.get(0);
			// decode bitmap with inJustDecodeBounds = true to check dimensions
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// Only the image header is read, so no pixel memory is allocated.
			BitmapFactory.decodeFile(file.getAbsolutePath(), options);

			final float srcWidth = options.outWidth;
			final float srcHeight = options.outHeight;
			// Zero dimensions keep the ratio at 1.0 and avoid a division by zero; a 4000x3000
			// photo gives 1.333.
			if (srcWidth != 0 && srcHeight != 0) {
				fWhRatio = srcWidth / srcHeight;
			}
		}

		// fWhRatio is reassigned above, so the anonymous Runnable needs this final copy to capture
		// it.
		final float fWhRatio2 = fWhRatio;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Posted to the UI thread because Android views may only be resized there.
				HelperUtils.adjustResolution(activity, surfaceView, fWhRatio2);
			}
		});
	}

	public void resetParams() {
		// Any exception from the dismissal, the cast or the reset is caught and ignored, so the
		// caller gets no sign of whether the reset happened.
		try {
			dismissViewModal();
			((AdjustBaseGLSV) surfaceView).resetParams();
			((AdjustBaseGLSV) surfaceView).updateOverlay();
		} catch (Exception e) {
		}
	}
}
