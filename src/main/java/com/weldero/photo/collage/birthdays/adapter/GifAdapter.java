package com.weldero.photo.collage.birthdays.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.birthdays.activities.BirthdayGifListActivity;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.gif.GifActivity;
import com.weldero.photo.collage.quotes.MessagesActivity;
import com.weldero.photo.collage.util.DownloadFileFromURL;

import java.io.File;

/**
 * Shows an array of GIF URLs as cards and picks the image loader by the host activity's type.
 * Glide with full disk caching is used for GifActivity and BirthdayGifListActivity, Universal
 * Image Loader for MessagesActivity, and no image is requested for any other host. The save and
 * share icons carry the item position as a tag, and their listeners repeat the same host check.
 * For the Glide hosts both actions start DownloadFileFromURL on the URL, differing only in the
 * last flag. For MessagesActivity they work from the file Universal Image Loader already holds in
 * its disk cache.
 */
public class GifAdapter extends RecyclerView.Adapter<GifAdapter.MyViewHolder> {

    private String[] gifUrlArray;
    private Activity mActivity;
    /**
     * Used only in analytics labels. The two-argument constructor leaves it empty, so saving item
     * 3 logs "Download__3".
     */
    private String mCategoryName;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView gifImageView,ivGifSave,ivGifShare;

        public MyViewHolder(View view) {
            super(view);

            ivGifSave = (ImageView) view.findViewById(R.id.ivGifSave);
            ivGifShare = (ImageView) view.findViewById(R.id.ivGifShare);
            gifImageView = (ImageView) view.findViewById(R.id.gifView);
        }
    }


    public GifAdapter(Activity mActivity, String[] gifUrlArray) {
        this.mActivity = mActivity;
        this.gifUrlArray = gifUrlArray;
        this.mCategoryName = "";
    }

    public GifAdapter(Activity mActivity,String mCategoryName,String[] gifUrlArray) {
        this.mActivity = mActivity;
        this.gifUrlArray = gifUrlArray;
        this.mCategoryName = mCategoryName;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gif_card_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final String gifUrl = gifUrlArray[position];

        // Show Gif
        if(mActivity instanceof GifActivity || mActivity instanceof BirthdayGifListActivity) {
            Glide.with(mActivity).load(Uri.parse(gifUrl))
                    .asGif()
                    .placeholder(R.drawable.gif_activity_loading)
                    .crossFade(500)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.gifImageView);
        } else if(mActivity instanceof MessagesActivity) {
            // Uses the library's shared singleton, which must already be initialised with a
            // configuration before this runs.
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.displayImage(gifUrl, holder.gifImageView);
        }

        // Store the position as tag so the click listeners can read it back.
        holder.ivGifSave.setTag(position);
        holder.ivGifShare.setTag(position);

        holder.ivGifSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = Integer.parseInt(v.getTag().toString());
                if(mActivity instanceof GifActivity || mActivity instanceof BirthdayGifListActivity) {
                    Utils.trackEvent("GIFActivity",
                            "Download_"+mCategoryName+"_"+position);
                    onGifSaveClick(position);
                } else if(mActivity instanceof MessagesActivity) {
                    try {
                        Utils.trackEvent("MessagesActivity",
                                "Download_"+mCategoryName+"_"+position);
                        // findInCache gives the URL's disk-cache file or null. Any exception from
                        // the lookup or the copy ends in the retry toast. The event is logged
                        // before this is attempted.
                        File cachedFile = DiskCacheUtils.findInCache(gifUrlArray[position],ImageLoader.getInstance().getDiskCache());
                        String savedPath = Utils.createFileForShare(mActivity,cachedFile);

                        Toast.makeText(mActivity,"Image is saved at "+savedPath,Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Toast.makeText(mActivity,"Please try again...",Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        holder.ivGifShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = Integer.parseInt(v.getTag().toString());
                if(mActivity instanceof GifActivity || mActivity instanceof BirthdayGifListActivity) {
                    Utils.trackEvent("GIFActivity",
                            "Share_"+mCategoryName+"_"+position);
                    onGifShareClick(position);
                } else if(mActivity instanceof MessagesActivity) {
                    try {
                        File cachedFile = DiskCacheUtils.findInCache(gifUrlArray[position],ImageLoader.getInstance().getDiskCache());

                        // Share checks for the cached file before using it, unlike save. If the
                        // file is missing, the user gets the retry toast and no share event is
                        // logged.
                        if(cachedFile != null && cachedFile.exists()) {
                            String filePath = Utils.createFileForShare(mActivity,cachedFile);

                            // Logged only once a cached file has been found and copied, so it
                            // counts attempts that reach the share step.
                            Utils.trackEvent("MessagesActivity",
                                    "Share_"+mCategoryName+"_"+position);

                            Utils.shareImage(mActivity, Uri.parse(filePath));
                        } else {
                            Toast.makeText(mActivity,"Please try again...",Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(mActivity,"Please try again...",Toast.LENGTH_SHORT).show();
                        Utils.printLogException(e);
                    }
                }
            }
        });
    }

    /**
     * Passes true as the last DownloadFileFromURL argument, while save passes false; the URL and
     * dialog texts are the same.
     */
    private void onGifShareClick(int position) {
        new DownloadFileFromURL(mActivity,this.gifUrlArray[position],"Please wait...",
                "Downloading Gif from server...",true).execute();
    }

    /**
     * Any exception from building or starting the download is printed and swallowed, so the user
     * sees no message.
     */
    private void onGifSaveClick(int position) {
        try {
            new DownloadFileFromURL(mActivity,this.gifUrlArray[position],"Please wait...",
                    "Downloading Gif from server...",false).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return this.gifUrlArray.length ;
    }
}
