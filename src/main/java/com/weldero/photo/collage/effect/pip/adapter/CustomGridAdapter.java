/*
 * Fills a grid with one thumbnail per image in a category. When an image is tapped, it makes sure
 * that image's original and thumb files are in the image loader's disk cache, then returns their
 * URLs to the hosting activity as its result. getView binds each row and tags the image view with
 * its URLs. The click handler copies those URLs into the saved*URI fields, which the download
 * callbacks and saveImagesIfAlreadyNotSaved read later. The steps run in order: original first,
 * then thumb, then the URL triple is recorded in the stored used-images list and the activity
 * finishes.
 */
package com.weldero.photo.collage.effect.pip.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.effect.pip.CategoryPIPImagesActivity;
import com.weldero.photo.collage.effect.pip.PIPActivity;
import com.weldero.photo.collage.effect.pip.model.PIPCategory;
import com.weldero.photo.collage.effect.pip.model.PIPSubCategory;
import com.weldero.photo.collage.effect.utils.Utils;

import io.paperdb.Paper;

import java.util.ArrayList;

public class CustomGridAdapter extends BaseAdapter {

    private static final String TAG = "CustomGridAdapter";
    private Activity mContext;
    private PIPCategory mList;
    /**
     * Defaults for loads that pass no options: cache on disk, decode as RGB_565 at half the bytes
     * per pixel of ARGB_8888, fade in over 100 ms, and scale to exactly the target size.
     */
    DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new FadeInBitmapDisplayer(100)).imageScaleType(ImageScaleType.EXACTLY).build();
    /**  Image loading */
    ImageSize imageSize;
    ImageLoader imageLoader;

    /** Saving images on device */
    PIPSubCategory pipSubCategory;
    /**
     * URLs of the last tapped item: the click handler sets them before any download starts, and
     * the completion callbacks and saveImagesIfAlreadyNotSaved read them rather than their own
     * arguments.
     */
    String savedSampleURI, savedThumbURI, savedOriginalURI;
    /**
     * In-memory copy of the stored used-images list, newest first, written back in full on each
     * change.
     */
    ArrayList<PIPSubCategory> arrayListUsedPIPImages;

    private LayoutInflater mLayoutInflater = null;
    private int width = 0;

    public CustomGridAdapter(Activity context, PIPCategory list) {
        mContext = context;
        mList = list;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext).defaultDisplayImageOptions(defaultOptions).threadPoolSize(1).build();

        Display display = context.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;

        // Thumbnails decode to a square a quarter of the screen width wide, e.g. a 1080 px wide
        // display gives 270 x 270.
        imageSize = new ImageSize(width / 4, width / 4);
        // getInstance returns a process-wide singleton, shared with any other screen that loads
        // images through it.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);

        // Paper gives null when nothing has been stored under this key yet, so the list starts
        // empty.
        arrayListUsedPIPImages = Paper.book().read(Utils.MyPaper.USED_PIP_IMAGES);
        if (null == arrayListUsedPIPImages)
            arrayListUsedPIPImages = new ArrayList<>();
    }


    /**
     * One cell per image in the category, so getPipImages must not be null.
     */
    public int getCount() {
        return mList.getPipImages().size();
    }

    public Object getItem(int pos) {
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView and its holder when the grid passes one; otherwise it inflates row_grid
     * and attaches a new holder as the tag.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        CompleteListViewHolder viewHolder;
        if (convertView == null) {
            v = ((LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_grid, null);
            viewHolder = new CompleteListViewHolder(v);
            v.setTag(viewHolder);
        } else {
            viewHolder = (CompleteListViewHolder) v.getTag();
        }
        ArrayList<PIPSubCategory> pipSubCategory = mList.getPipImages();

        String sampleURL = pipSubCategory.get(position).getSampleURL();
        final String orignalURL = pipSubCategory.get(position).getOrigURL();
        final String thumbURL = pipSubCategory.get(position).getThumbURL();
        // Rows are recycled, so the URLs travel on the image view's tag and the click handler
        // reads them from the clicked view.
        viewHolder.mImageView.setTag(new PIPSubCategory(sampleURL, thumbURL, orignalURL));

        // Only the sample URL is shown in the grid; the thumb and original are fetched on a tap.
        showLoaderDuringLoadThumbImage(viewHolder, sampleURL);

        viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PIPSubCategory mPIPSubCategory = (PIPSubCategory) v.getTag();
                // These are copied into fields because the asynchronous callbacks and
                // saveImagesIfAlreadyNotSaved read the fields, not the arguments passed below.
                savedThumbURI = mPIPSubCategory.getThumbURL();
                savedOriginalURI = mPIPSubCategory.getOrigURL();
                savedSampleURI = mPIPSubCategory.getSampleURL();
                loadAndSaveOriginalImage(mPIPSubCategory.getOrigURL(), mPIPSubCategory.getThumbURL());
            }
        });
        return v;
    }


    private void showLoaderDuringLoadThumbImage(CompleteListViewHolder viewHolder, String sampleURL) {
        // The false flag stops the wrapper from reading the view's measured size, so the fixed
        // imageSize sets the decode size; null options fall back to defaultOptions.
        ImageAware imageAware = new ImageViewAware(viewHolder.mImageView, false);
        imageLoader.displayImage(sampleURL, imageAware, null, imageSize, null, null);
    }


    /**
     * Finishes at once with the saved URLs when the original is already in the disk cache;
     * otherwise it downloads the original and hands off to the thumb step. A failed or cancelled
     * download only dismisses the dialog.
     */
    private void loadAndSaveOriginalImage(final String orignalURL, final String thumbURL) {

        // Final so the anonymous listener can dismiss it; it is assigned only on the download
        // path.
        final ProgressDialog pDialog;
        /** Check the already downloaded file exist or not,exist then move to next activity */
        if (!imageLoader.getDiskCache().get(orignalURL).exists()) {
            pDialog = ProgressDialog.show(mContext, "Please wait...", "Fetching data from server...");
            // With no options passed, defaultOptions apply and the original is written to the disk
            // cache, which is the file the exists check looks for on the next tap.
            imageLoader.loadImage(orignalURL, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    if (null != pDialog && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    /** Recycle bitmap after load */
                    try {
                        // Only the cached file is needed, not the pixels, so the bitmap is freed
                        // at once; the try keeps a recycle error from blocking the thumb step.
                        if (null != loadedImage && !loadedImage.isRecycled()) {
                            loadedImage.recycle();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Reached only on success, so the thumb is always fetched after the original.
                    loadAndSaveThumbImageThenSaveResult(thumbURL, pDialog);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    if (null != pDialog && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            });
        } else {
            // Cached path: no dialog and no download, and the saved URLs are returned without
            // touching the used-images list.
            Intent intent = new Intent(mContext, PIPActivity.class);
            // Casts mContext, so the adapter must be hosted by CategoryPIPImagesActivity, or this
            // throws ClassCastException.
            intent.putExtra(Utils.PIP_IMAGE_PATH, ((CategoryPIPImagesActivity) mContext).cameraOrGalleryImagePath);
            intent.putExtra("original_url", savedOriginalURI);
            intent.putExtra("thumb_url", savedThumbURI);
            mContext.setResult(Activity.RESULT_OK, intent);
            mContext.finish();
        }
    }


    /**
     * once original downloaded successfully then start downloading thumb file
     *
     * @param thumbURL
     * @param pDialog
     */
    private void loadAndSaveThumbImageThenSaveResult(final String thumbURL, final ProgressDialog pDialog) {
        // Same default options as the original load, so the thumb is decoded and cached on disk
        // too.
        imageLoader.loadImage(thumbURL, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (null != pDialog && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                try {
                    // Records the selection first, so it is stored even if a later step in this
                    // block throws.
                    saveImagesIfAlreadyNotSaved();

                    // Writes the decoded bitmap to the disk cache under its URL; this must come
                    // before recycle, which frees the pixels the save reads.
                    imageLoader.getDiskCache().save(imageUri, loadedImage);
                    /** Recycle bitmap after load */
                    if (null != loadedImage && !loadedImage.isRecycled()) {
                        loadedImage.recycle();
                    }
                    if (null != pDialog && pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    Intent intent = new Intent(mContext, PIPActivity.class);
                    intent.putExtra(Utils.PIP_IMAGE_PATH, ((CategoryPIPImagesActivity) mContext).cameraOrGalleryImagePath);
                    intent.putExtra("original_url", savedOriginalURI);
                    intent.putExtra("thumb_url", savedThumbURI);
                    mContext.setResult(Activity.RESULT_OK, intent);
                    mContext.finish();
                } catch (Exception e) {
                    // Any exception in this block is printed, and the steps after it are skipped.
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (null != pDialog && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        });
    }

    /**
     * Looks up savedOriginalURI by string equality. If it is absent, the saved triple goes in at
     * index 0 and the whole list is persisted; a repeated pick leaves the order unchanged.
     * Example: [B, A] plus a pick of C gives [C, B, A], and picking A again keeps [C, B, A].
     */
    private void saveImagesIfAlreadyNotSaved() {

        boolean isItAlreadySaved = false;
        for (PIPSubCategory pipSubCategoryTemp : arrayListUsedPIPImages) {
            if (pipSubCategoryTemp.getOrigURL().equals(savedOriginalURI)) {
                isItAlreadySaved = true;
                break;
            }
        }
        if (!isItAlreadySaved) {
            // the stored list is newest first
            arrayListUsedPIPImages.add(0, new PIPSubCategory(savedSampleURI, savedThumbURI, savedOriginalURI));

            // Writes under the same key the constructor reads, so the next adapter instance sees
            // this pick.
            Paper.book().write(Utils.MyPaper.USED_PIP_IMAGES, arrayListUsedPIPImages);
        }
    }
}
