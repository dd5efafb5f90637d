/*
 * Shows the refer-and-earn information and shares the referral URL received in the "url" extra
 * through a plain-text chooser.
 */
package com.weldero.photo.collage.competition;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.grid.CollegeApplication;

public class ReferAndEarnActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "ReferAndEarnActivity";
    ImageView ivReferNEarnShare;
    /**
     * Starts empty, and onCreate resets it to empty when the extra is missing, so shareIntent
     * never gets null.
     */
    String referalUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refer_and_earn_money);
        referalUrl = getIntent().getStringExtra("url");
        // Without a URL the views are never wired, so the share icon has no listener and only an
        // error message appears.
        if (referalUrl != null) {
            Utils.trackEvent("url", referalUrl);
            findViews();
        } else {
            referalUrl = "";
            ((CollegeApplication) getApplicationContext()).showErrorMessage();
        }

    }

    private void findViews() {
        ivReferNEarnShare = (ImageView) findViewById(R.id.ivReferNEarnShare);
        ivReferNEarnShare.setOnClickListener(this);
        // The text is loaded by CollegeApplication.fetchReferNEarnInformation, which is given this
        // activity and the view.
        TextView tvReferNEarnInfo = (TextView) findViewById(R.id.tvInformation);
        ((CollegeApplication) getApplicationContext()).fetchReferNEarnInformation(ReferAndEarnActivity.this, tvReferNEarnInfo);
    }

    @Override
    public void onClick(View v) {
        // Compares the view by reference against the stored share icon rather than by id.
        if (v == ivReferNEarnShare)
            shareIntent(referalUrl);
    }

    /**
     * Sends an ACTION_SEND of type text/plain, with the app name as subject and the URL appended
     * to the fixed message. createChooser makes the user pick the target app each time.
     */
    public void shareIntent(String url) {
        Utils.printLog(TAG, "shareIntent: " + url);
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        i.putExtra(Intent.EXTRA_TEXT, "Install this Instamag-Photo Collage App, and earn money, if you install this app I will get 1000 points and you will get 500 points " + url);

        startActivity(Intent.createChooser(i, "Share Via"));
    }
}
