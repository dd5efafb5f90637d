/*
 * Binds a category row: it shows the category name, keeps that category's BirthdayImages on the
 * name view's tag, and when the name is tapped it swaps the adapter of a separate sub list for one
 * holding that category's images. setTag and setImageClickListener must both run before a tap,
 * because onClick reads the tag and the stored sub list.
 */
package com.weldero.photo.collage.birthdays.viewholder;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.birthdays.adapter.RvOnItemClickListener;
import com.weldero.photo.collage.birthdays.adapter.ThumbSubImageViewAdapter;
import com.weldero.photo.collage.birthdays.model.images.BirthdayImages;
import com.weldero.photo.collage.effect.utils.Utils;

public class ThumbImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ImageView thumbImageView;
    private TextView tvCategoryName;

    private RecyclerView mRvSubView;
    private RvOnItemClickListener rvOnItemClickListener;
    private Typeface typeLight;

    public ThumbImageViewHolder(View itemView) {
        super(itemView);
        thumbImageView = (ImageView) itemView.findViewById(R.id.thumbImageView);
        tvCategoryName = (TextView) itemView.findViewById(R.id.tvCategoryName);
    }

    public void setTag(BirthdayImages categoryName) {
        this.tvCategoryName.setTag(categoryName);
    }

    public void setText(String categoryName) {
        this.tvCategoryName.setText(categoryName);
    }

    public void setImage(String imageUrl) {
    }

    /**
     * Only the name view listens for taps. The sub list and the item listener are kept here for
     * onClick and are replaced on each rebind.
     */
    public void setImageClickListener(RecyclerView rvSubView, RvOnItemClickListener rvOnItemClick, int position) {
        this.tvCategoryName.setOnClickListener(this);
        mRvSubView = rvSubView;
        rvOnItemClickListener = rvOnItemClick;
    }

    @Override
    public void onClick(View v) {
        // Reads the object that was given to setTag.
        BirthdayImages birthday = (BirthdayImages) v.getTag();
        Utils.trackEvent("BirthdayActivity", "BDAY_CARDS_CATEGORY");
        // Show the images of the clicked category in the sub list
        mRvSubView.setAdapter(new ThumbSubImageViewAdapter(birthday.getImages(), rvOnItemClickListener));
    }
}
