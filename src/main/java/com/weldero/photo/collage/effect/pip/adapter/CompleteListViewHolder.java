/*
 * Caches the image view and loading spinner of one inflated grid row, so a recycled row skips
 * repeated view lookups.
 */
package com.weldero.photo.collage.effect.pip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.weldero.photo.collage.R;

class CompleteListViewHolder {

    public ImageView mImageView;
    public ProgressBar spinner;

    public CompleteListViewHolder(View base) {
        this.mImageView = (ImageView) base.findViewById(R.id.image);
        this.spinner = (ProgressBar) base.findViewById(R.id.loading);
    }

}
