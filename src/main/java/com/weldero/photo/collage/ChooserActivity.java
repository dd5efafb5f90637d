package com.weldero.photo.collage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.weldero.photo.collage.competition.InfoCompetitionActivity;
import com.weldero.photo.collage.competition.ReferAndEarnActivity;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.grid.CollegeApplication;

/**
 * The program's start: a home screen with a button per feature. A feature row is tagged with its
 * choose_new_<feature> flag, which a silent push sets; the row then shows its NEW badge until opened.
 */
public class ChooserActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout llFeatures;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooser);
        llFeatures = (LinearLayout) findViewById(R.id.llFeatures);
        for (int i = 0; i < llFeatures.getChildCount(); i++) {
            ((ViewGroup) llFeatures.getChildAt(i)).getChildAt(0).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showNewBadges();
    }

    private void showNewBadges() {
        for (int i = 0; i < llFeatures.getChildCount(); i++) {
            ViewGroup feature = (ViewGroup) llFeatures.getChildAt(i);
            Object flag = feature.getTag();
            boolean isNew = flag != null && Utils.getBooleanSharePref(this, flag.toString(), false);
            feature.getChildAt(1).setVisibility(isNew ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Object flag = ((View) v.getParent()).getTag();
        if (flag != null) {
            Utils.saveValue(this, flag.toString(), false);
        }
        int id = v.getId();
        if (id == R.id.btnCompetition) {
            startActivity(new Intent(this, InfoCompetitionActivity.class));
        } else if (id == R.id.btnReferAndEarn) {
            // the install referrer hands this uid back as referral_id (DashboardActivity)
            String uid = ((CollegeApplication) getApplicationContext()).getUid();
            startActivity(new Intent(this, ReferAndEarnActivity.class).putExtra("url",
                    "https://play.google.com/store/apps/details?id=" + getPackageName() + "&referrer=" + uid));
        }
    }
}
