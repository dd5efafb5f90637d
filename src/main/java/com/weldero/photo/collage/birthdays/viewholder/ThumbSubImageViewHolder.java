/*
 * Binds one image thumbnail: it loads the URL into the ImageView through Universal Image Loader
 * and keeps the URL on the root view's tag. A tap logs a category parsed from the URL, then hands
 * the URL to the item listener. The two-argument setImageClickListener also fires that tap at
 * once, so setTag must be called before it.
 */
package com.weldero.photo.collage.birthdays.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.birthdays.adapter.RvOnItemClickListener;
import com.weldero.photo.collage.effect.utils.Utils;

public class ThumbSubImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final String TAG = "ThumbSubImageViewHolder";
    private View container;
    private ImageView thumbImageView;
    private RvOnItemClickListener rvOnItemClickListener;

    public ThumbSubImageViewHolder(View itemView) {
        super(itemView);
        container = itemView;
        thumbImageView = (ImageView) itemView.findViewById(R.id.thumbImageView);
    }

    public void setTag(String imageUrl) {
        container.setTag(imageUrl);
    }

    public void setImage(String imageUrl) {
        ImageLoader.getInstance().displayImage(imageUrl, thumbImageView);
    }

    public void setImageClickListener(RvOnItemClickListener ivMainCard) {
        container.setOnClickListener(this);
        rvOnItemClickListener = ivMainCard;
    }

    public void setImageClickListener(RvOnItemClickListener ivMainCard, int position) {
        container.setOnClickListener(this);
        rvOnItemClickListener = ivMainCard;
        // Runs the click path right away, using whatever tag is already set.
        onClick(container);
    }

    @Override
    public void onClick(View v) {
        String birthdayMainImage = (String) v.getTag();

        // The category is the path segment between "small/" and the file name
        try {
            // For .../small/cakes/a.jpg, index points at small/, adding 6 skips those six
            // characters, and the last slash ends the segment, which gives cakes. Any exception
            // here is swallowed, so only the event is lost and the listener still gets the URL.
            int index = birthdayMainImage.lastIndexOf("small/");
            String category = birthdayMainImage.substring(index+6,birthdayMainImage.lastIndexOf("/"));
            Utils.trackEvent("BirthdayActivity", category);
        } catch (Exception e) {
        }

        rvOnItemClickListener.rvOnItemClick(birthdayMainImage);
    }
}
