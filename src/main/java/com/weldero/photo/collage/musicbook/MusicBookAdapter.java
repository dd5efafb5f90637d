/*
 * Binds a list of MusicBook entries to RecyclerView rows, each showing a title and a cover image.
 * Tapping a row reports its view and position to the RvClickListener given at construction, which
 * MainActivity uses to start the download.
 */
package com.weldero.photo.collage.musicbook;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.weldero.photo.collage.R;

import java.util.List;

public class MusicBookAdapter extends RecyclerView.Adapter<MusicBookAdapter.MyViewHolder> {
    /**
     * Lets the host react to row taps without the adapter knowing what a tap does.
     */
    public interface RvClickListener {
        void onClick(View view, int position);
    }

    RvClickListener mRvClickListener;

    /**
     * Looks up the row's child views once, so they are not searched for again each time the row is
     * rebound.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvMusicBookTitle;
        public ImageView ivMusicBookCoverPhoto;
        public RelativeLayout relativeLayout;

        public MyViewHolder(View view) {
            super(view);
            tvMusicBookTitle = (TextView) view.findViewById(R.id.tvMusicBookTitle);
            ivMusicBookCoverPhoto = (ImageView) view.findViewById(R.id.ivMusicBookCoverPhoto);
            relativeLayout = (RelativeLayout) view.findViewById(R.id.rlMusicBook);
        }
    }


    private int mScreenWidth;
    private List<MusicBook> musicBookList;

    public MusicBookAdapter(List<MusicBook> MusicBookList,RvClickListener rvClickListener,int screenWidth) {
        // The list is stored as given, so getItemCount and binding both read the caller's list.
        this.musicBookList = MusicBookList;
        this.mRvClickListener = rvClickListener;
        this.mScreenWidth = screenWidth;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.music_book_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        MusicBook moModel = musicBookList.get(position);
        holder.tvMusicBookTitle.setText(moModel.getTitle());
        // The decode size comes from the screen width: on a 1080-pixel screen it is 432 by 900
        // pixels (1080/2.5 and 1080/1.2, cut to whole numbers).
        ImageLoader.getInstance().displayImage(moModel.getCoverPhotoUrl(), holder.ivMusicBookCoverPhoto,
                new ImageSize((int) (mScreenWidth / 2.5), (int) (mScreenWidth / 1.2)));
        // The listener is set on the whole row layout and captures the position it had when bound.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRvClickListener.onClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list must not be null; MainActivity only creates the adapter after checking this.
        return musicBookList.size();
    }


}
