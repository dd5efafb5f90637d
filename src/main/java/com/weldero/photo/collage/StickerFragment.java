/*
 * Lets the user add stickers to the collage and set their opacity. It builds a row of group
 * buttons and a row for the chosen group's stickers, with each icon read from the assets at about
 * 80x80. Tapping a sticker adds a new StickerImageView to WorkSpace.layerStickers, makes it the
 * only active one and moves the opacity bar to its alpha. The bar then sets the alpha of each
 * active sticker.
 */
package com.weldero.photo.collage;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.weldero.photo.collage.classes.StickerImageView;

/**
 * The collage's sticker picker: the sticker groups of the assets (images/stickers/s<group>/<n>.png, n from 0),
 * the stickers of the chosen group, and the opacity of the active sticker.
 */
public class StickerFragment extends Fragment {

	LinearLayout linearLayoutStickerGroups, linearLayoutStickers;
	SeekBar seekBarStickerOpacity;

	OnClickListener onGroupClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			showGroup((Integer) v.getTag());
		}
	};

	OnClickListener onStickerClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Sticker buttons are tagged {group, index} by showGroup.
			int[] sticker = (int[]) v.getTag();
			// Deactivating the others first leaves the new sticker as the only one the opacity bar
			// affects.
			WorkSpace.resetAllStickerActive();
			StickerImageView stickerImageView = new StickerImageView(getActivity(), sticker[0], sticker[1]);
			WorkSpace.layerStickers.addView(stickerImageView);
			stickerImageView.setActive(true);
			// Moving the bar here also fires its change listener, which reapplies this alpha to
			// the active sticker.
			setOpacitySeekBar(stickerImageView.getMyAlpha());
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_sticker, container, false);
		linearLayoutStickerGroups = (LinearLayout) v.findViewById(R.id.linearLayoutStickerGroups);
		linearLayoutStickers = (LinearLayout) v.findViewById(R.id.linearLayoutStickers);
		seekBarStickerOpacity = (SeekBar) v.findViewById(R.id.seekBarStickerOpacity);

		for (int group = 0; group < WorkSpace.stickerCountofGroup.length; group++) {
			addButton(linearLayoutStickerGroups, group, 0, group, onGroupClickListener);
		}
		showGroup(0);

		// Set to full opacity before the listener is attached, so no sticker changes here.
		seekBarStickerOpacity.setProgress(seekBarStickerOpacity.getMax());
		seekBarStickerOpacity.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) { }
			public void onStartTrackingTouch(SeekBar seekBar) { }
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				for (int i = 0; i < WorkSpace.layerStickers.getChildCount(); i++) {
					View view = WorkSpace.layerStickers.getChildAt(i);
					// Every active sticker is changed; after a sticker tap that is only the new
					// one.
					if (view instanceof StickerImageView && ((StickerImageView) view).isActive()) {
						// E.g. with a maximum of 100, progress 40 gives an alpha of 0.4.
						view.setAlpha(((float) progress) / ((float) seekBar.getMax()));
					}
				}
			}
		});
		return v;
	}

	void showGroup(int group) {
		// The previous group's buttons are removed, so only one group's stickers are shown.
		linearLayoutStickers.removeAllViews();
		for (int i = 0; i < WorkSpace.stickerCountofGroup[group]; i++) {
			addButton(linearLayoutStickers, group, i, new int[]{group, i}, onStickerClickListener);
		}
	}

	void addButton(LinearLayout layout, int group, int sticker, Object tag, OnClickListener listener) {
		int size = WorkSpace.screenHeight / 12;
		ImageButton buttonImage = new ImageButton(getActivity());
		// A group button shows its sticker 0, since the group loop passes 0 as the sticker.
		String assetPath = "images/stickers/s" + group + "/" + sticker + ".png";
		buttonImage.setBackgroundDrawable(new BitmapDrawable(getResources(), ImageLoader.getInstance().loadImageSync("assets://" + assetPath, new ImageSize(80, 80))));
		layout.addView(buttonImage, new LayoutParams(size, size));
		buttonImage.setTag(tag);
		buttonImage.setOnClickListener(listener);
	}

	/* Shows the opacity (0..1) of the sticker that is being activated */
	public void setOpacitySeekBar(float alpha) {
		// E.g. an alpha of 0.5 with a maximum of 100 sets progress 50; the fraction is truncated.
		seekBarStickerOpacity.setProgress((int) (alpha * seekBarStickerOpacity.getMax()));
	}
}
