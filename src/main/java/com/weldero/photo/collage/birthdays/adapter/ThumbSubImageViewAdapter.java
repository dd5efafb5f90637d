package com.weldero.photo.collage.birthdays.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.birthdays.viewholder.ThumbSubImageViewHolder;

import java.util.ArrayList;

/**
 * Shows a list of image strings as thumbnails. Each one is tagged with its string and wired to the
 * shared item-click listener.
 */
public class ThumbSubImageViewAdapter extends RecyclerView.Adapter<ThumbSubImageViewHolder> {

    ArrayList<String> birthdayImages;
    RvOnItemClickListener rvOnItemClickListener;
    /**
     * -1 means no special binding. The three-argument constructor sets it, and 0 is the only value
     * that changes behaviour.
     */
    int mPosition = -1;

    public ThumbSubImageViewAdapter(ArrayList<String> birthdayData, RvOnItemClickListener ivMain) {
        birthdayImages = birthdayData;
        rvOnItemClickListener = ivMain;
    }

    public ThumbSubImageViewAdapter(ArrayList<String> birthdayData, RvOnItemClickListener ivMain, int position) {
        birthdayImages = birthdayData;
        rvOnItemClickListener = ivMain;
        mPosition = position;
    }

    @Override
    public ThumbSubImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.birthday_thumb_sub_image_item, viewGroup, false);
        return new ThumbSubImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ThumbSubImageViewHolder viewHolder, int position) {
        // When mPosition is 0, only the first bind after construction takes this branch, and it
        // then resets the field to -1. If row 0 is bound first, it gets the index-0 listener
        // variant and every later bind, including rebinding row 0 after scrolling, takes the else
        // branch. Any other start value always takes the else branch.
        if (mPosition == 0) {
            viewHolder.setTag(birthdayImages.get(position));
            viewHolder.setImage(birthdayImages.get(position));
            viewHolder.setImageClickListener(rvOnItemClickListener, 0);
            mPosition = -1;
        } else {
            viewHolder.setTag(birthdayImages.get(position));
            viewHolder.setImage(birthdayImages.get(position));
            viewHolder.setImageClickListener(rvOnItemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return birthdayImages.size();
    }


}
