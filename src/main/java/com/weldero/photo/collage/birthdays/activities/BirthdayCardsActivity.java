/*
 * Shows birthday card images, with two horizontal thumbnail rows, a large preview and a share
 * button. When the device is online, onCreate starts a FetchOnlineData request and passes this
 * activity as its AvailableBirthdayList. onDataAvailable then attaches a ThumbImageViewAdapter to
 * rvCards and previews the first image. rvOnItemClick turns a thumbnail URL into a full-size URL,
 * displays it and keeps it in the preview's view tag. The share handler reads that tag, finds the
 * image in ImageLoader's disk cache, copies it through createFileForShare and shares the copy.
 */
package com.weldero.photo.collage.birthdays.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.birthdays.adapter.RvOnItemClickListener;
import com.weldero.photo.collage.birthdays.adapter.ThumbImageViewAdapter;
import com.weldero.photo.collage.birthdays.model.images.BirthdayImages;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.util.AvailableBirthdayList;
import com.weldero.photo.collage.util.FetchOnlineData;

import java.io.File;
import java.util.ArrayList;

public class BirthdayCardsActivity extends Activity implements RvOnItemClickListener, AvailableBirthdayList {

    private static final String TAG = "BirthdayFrameActivity";
    RecyclerView rvCards;
    RecyclerView rvSubCards;
    LinearLayoutManager layoutManagerCards;
    LinearLayoutManager layoutManagerSubCards;
    ArrayList<BirthdayImages> mBirthdayImages = new ArrayList<>();
    ImageView ivMainCards;
    ImageView ivShare;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that the layout inflates
        // with it.
        setTheme(R.style.BlueTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birthday_cards_activity);

        ivShare = (ImageView) findViewById(R.id.ivShare);
        rvCards = (RecyclerView) findViewById(R.id.rvCards);
        rvSubCards = (RecyclerView) findViewById(R.id.rvSubCards);
        ivMainCards = (ImageView) findViewById(R.id.ivMainCard);

        // When offline no fetch starts, so rvCards gets no adapter, the preview stays empty and
        // sharing has no URL to use.
        if (Utils.isOnline(this)) {
            String url = getResources().getString(R.string.url_birthday);
            // The last argument is this activity as the AvailableBirthdayList callback.
            new FetchOnlineData(this, "birthday cards...", url, "birthday.json", this);
        }


        layoutManagerCards = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvCards.setLayoutManager(layoutManagerCards);

        layoutManagerSubCards = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvSubCards.setLayoutManager(layoutManagerSubCards);

        mInterstitialAd = new InterstitialAd(this);
        Utils.initAds(this, mInterstitialAd);

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    // The tag is set only in rvOnItemClick, so it is null until an image has been
                    // chosen or previewed.
                    String cardUrl = (String) ivMainCards.getTag();
                    // Sharing reads the disk-cached copy, so it depends on ImageLoader having
                    // already stored the full-size image; any failure in this chain is only
                    // printed, and the share silently does nothing.
                    File originalFile = DiskCacheUtils.findInCache(cardUrl, ImageLoader.getInstance().getDiskCache());
                    String filePath = Utils.createFileForShare(BirthdayCardsActivity.this, originalFile);
                    Utils.trackEvent("BirthdayActivity", "BDAY_CARDS_SHARE");
                    Utils.shareImage(BirthdayCardsActivity.this, Uri.parse(filePath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Utils.trackEvent("BirthdayActivity", "Open");
    }

    @Override
    public void rvOnItemClick(String strImageUri) {
        // Every occurrence of "small" is replaced, e.g. ".../small/card1.jpg" becomes
        // ".../full/card1.jpg".
        String s = strImageUri.replace("small", "full");
        ImageLoader.getInstance().displayImage(s, ivMainCards);
        // Stores the full-size URL for the share handler to look up later.
        ivMainCards.setTag(s);
    }

    @Override
    public void onDataAvailable(ArrayList<BirthdayImages> birthdayImages) {
        // The adapter receives rvSubCards and this activity as its click listener, so thumbnail
        // clicks route back into rvOnItemClick.
        ThumbImageViewAdapter mThumbImageViewAdapter = new ThumbImageViewAdapter(birthdayImages, rvSubCards, this);
        rvCards.setAdapter(mThumbImageViewAdapter);
        showFirstImageAtLoadScreen(birthdayImages);
    }

    /**
     * Previews the first image of the first entry; an empty list or an entry with no images
     * throws, the exception is printed and the preview stays blank.
     */
    private void showFirstImageAtLoadScreen(ArrayList<BirthdayImages> birthdayImages) {
        try {
            rvOnItemClick(birthdayImages.get(0).getImages().get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
