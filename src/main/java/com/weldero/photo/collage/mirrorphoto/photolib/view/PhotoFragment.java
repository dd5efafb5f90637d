/*
 * Shows one image file full-size in a zoomable touch view and opens the editor on that file when
 * the image is tapped. newInstance puts the file into the fragment's argument bundle, and
 * onCreateView builds the view, binds the inherited photoIv field, adds the tap handler and then
 * loads the picture through the inherited updateImage.
 */
package com.weldero.photo.collage.mirrorphoto.photolib.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.mirrorphoto.photolib.Home2BaseActivity;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.File;

public class PhotoFragment extends com.weldero.photo.collage.mirrorphoto.corephoto.view.PhotoFragment {

	/** The Constant LOG_TAG. */
	private static final String LOG_TAG = "PhotoFragment";

	/**
	 * New instance.
	 *
	 * @param file the file
	 * @return the fragment
	 */
	public static Fragment newInstance(File file) {
		PhotoFragment photoFragment = new PhotoFragment();

		Bundle args = new Bundle();
		// The file is passed through the arguments bundle rather than a field, so Android can
		// restore it when it re-creates the fragment.
		args.putSerializable("INTENT_FILE", file);
		photoFragment.setArguments(args);
		return photoFragment;
	}

	/* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_photo, container, false);
		photoIv = (ImageViewTouch) view.findViewById(R.id.photo_iv);
		// CENTER_CROP fills the view and crops the edges instead of letting the image sit inside
		// borders.
		photoIv.setScaleType(ImageView.ScaleType.CENTER_CROP);

		// The cast means the fragment only works inside a Home2BaseActivity; any other host
		// activity throws ClassCastException on the first tap.
		photoIv.setSingleTapListener(new ImageViewTouch.OnImageViewTouchSingleTapListener() {

			@Override
			public void onSingleTapConfirmed() {
				((Home2BaseActivity) getActivity()).goEditorActivity(file);
			}
		});

		// This has to run after photoIv is assigned above, because it loads the image into that
		// view.
		updateImage();

		return view;
	}

}
