package com.weldero.photo.collage.birthdays.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.birthdays.model.images.BirthdayImages;
import com.weldero.photo.collage.birthdays.viewholder.ThumbImageViewHolder;

import java.util.ArrayList;

/**
 * Lists BirthdayImages entries as named thumbnails and drives a second RecyclerView that holds one
 * entry's images. The constructor fills that sub-view with the first entry's images. Each bound
 * holder gets the sub-view, the listener and its own position, so its click handler can work on
 * the sub-view for that entry.
 */
public class ThumbImageViewAdapter extends RecyclerView.Adapter<ThumbImageViewHolder> {

    ArrayList<BirthdayImages> birthdayImages;
    RecyclerView recyclerSubView;
    RvOnItemClickListener rvOnItemClickListener;

    public ThumbImageViewAdapter(ArrayList<BirthdayImages> birthdayData, RecyclerView rvSubView, RvOnItemClickListener ivCard) {
        birthdayImages = birthdayData;
        recyclerSubView = rvSubView;
        rvOnItemClickListener = ivCard;
        // With null or empty data the sub-view's adapter is left untouched. Otherwise entry 0 is
        // preselected, so the sub-list is filled before any tap.
        if (birthdayData != null && birthdayImages.size() > 0) {
            recyclerSubView.setAdapter(new ThumbSubImageViewAdapter(birthdayImages.get(0).getImages(), rvOnItemClickListener));
        }
    }

    @Override
    public ThumbImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.birthday_thumb_image_item, viewGroup, false);
        return new ThumbImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ThumbImageViewHolder viewHolder, int position) {
        BirthdayImages
                person = birthdayImages.get(position);
        // The tag carries the whole entry, so the holder can later reach its image list.
        viewHolder.setTag(person);
        viewHolder.setText(person.getName());
        viewHolder.setImage(person.getDefaultImage());
        viewHolder.setImageClickListener(recyclerSubView, rvOnItemClickListener, position);
    }

    @Override
    public int getItemCount() {
        return birthdayImages.size();
    }


}
