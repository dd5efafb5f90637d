/*
 * Shows one image file in a zoomable view. newInstance stores the File in the arguments, onCreate
 * reads it back and builds the loading options, and onCreateView inflates the layout and loads the
 * picture through the shared image loader.
 */
package com.weldero.photo.collage.mirrorphoto.corephoto.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.weldero.photo.collage.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.File;

public class PhotoFragment extends ListFragment {
	protected File file;
	protected ImageViewTouch photoIv;
	private DisplayImageOptions options;

	public static Fragment newInstance(File file) {
		PhotoFragment fragment = new PhotoFragment();
		Bundle b = new Bundle();
		b.putSerializable("INTENT_FILE", file);
		fragment.setArguments(b);
		return fragment;
	}

	public void onCreate(Bundle b) {
		super.onCreate(b);
		
		options = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.build();
		
		// This key must match the one newInstance writes, or file stays null and updateImage loads
		// nothing.
		file = (File) getArguments().getSerializable("INTENT_FILE");
	}
	
	public View onCreateView(LayoutInflater inf, ViewGroup p, Bundle b) {
		View v = inf.inflate(R.layout.fragment_photo, p, false);
		
		photoIv = (ImageViewTouch) v.findViewById(R.id.photo_iv);
		updateImage();
		
		return v;
	}
		
    /**
     * Uses photoIv, so it only works after onCreateView has run; with a null file it leaves the
     * view untouched.
     */
    public void updateImage() {
        if (file != null) {
	        photoIv.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
	        String imageUri = "file://" + file.getAbsolutePath();
	        
	        ImageLoader.getInstance().displayImage(imageUri, photoIv, options);
        }
    }

}
