/*
 * Serves as the home screen of the birthday section, where eight tile layouts share one click
 * handler that opens other screens, five of them only when Utils.isOnline returns true. On the
 * first resume it adds a RecyclerListFragment to the container. On later resumes it empties the
 * static birthdaysList and starts a LoadBirthdaysTaskForBdayMain. The static dataChangedUiThread
 * sorts, refreshes the fragment's static adapter and updates its empty message. A static field
 * keeps the latest instance for getAppContext, and onDestroy cancels a running load and empties
 * the shared list.
 */
package com.weldero.photo.collage.birthdays.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.weldero.photo.collage.DownloadFrameActivity;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.birthdays.Constants;
import com.weldero.photo.collage.birthdays.adapter.BirthdayViewAdapter;
import com.weldero.photo.collage.birthdays.fragments.RecyclerListFragment;
import com.weldero.photo.collage.birthdays.model.Birthday;
import com.weldero.photo.collage.birthdays.model.tasks.LoadBirthdaysTaskForBdayMain;
import com.weldero.photo.collage.effect.utils.Utils;

import java.util.ArrayList;

public class BirthdayMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate to the most recent instance, so getAppContext returns null until an onCreate
     * has run.
     */
    static BirthdayMainActivity mAppContext;
    /**
     * Static, so it outlives each instance; it is cleared on every later resume and again in
     * onDestroy.
     */
    public static ArrayList<Birthday> birthdaysList = new ArrayList<>();
    LinearLayout llBirthdayList, llAddBirthday, llBirthdayCards, llBirthdayFrames, llBirthdayQuotes, llBirthdaySettings,
            llBirthdayGif, llNameOnCake;
    RecyclerListFragment mainScreenRecyclerListFragment = null;
    LoadBirthdaysTaskForBdayMain loadBirthdaysTask = null;
    /**
     * Written only when the frames tile is clicked and the launching intent carries extras.
     */
    private boolean isItNotificationBirthday;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated layout picks
        // it up.
        setTheme(R.style.BlueTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birthday_activity_main_viewpager);
        mAppContext = this;
        llBirthdayList = (LinearLayout) findViewById(R.id.llBirthdayList);
        llAddBirthday = (LinearLayout) findViewById(R.id.llAddBirthday);
        llBirthdayCards = (LinearLayout) findViewById(R.id.llBirthdayCards);
        llBirthdayFrames = (LinearLayout) findViewById(R.id.llBirthdayFrames);
        llBirthdayQuotes = (LinearLayout) findViewById(R.id.llBirthdayQuotes);
        llBirthdaySettings = (LinearLayout) findViewById(R.id.llBirthdaySettings);
        llBirthdayGif = (LinearLayout) findViewById(R.id.llBirthdayGif);
        llNameOnCake = (LinearLayout) findViewById(R.id.llNameOnCake);

        llBirthdayList.setOnClickListener(this);
        llAddBirthday.setOnClickListener(this);
        llBirthdayCards.setOnClickListener(this);
        llBirthdayFrames.setOnClickListener(this);
        llBirthdayQuotes.setOnClickListener(this);
        llBirthdaySettings.setOnClickListener(this);
        llBirthdayGif.setOnClickListener(this);
        llNameOnCake.setOnClickListener(this);

        Utils.initAds(BirthdayMainActivity.this, null);

    }

    public static Context getAppContext() {
        return (Context) mAppContext;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fragment field belongs to this instance, so a recreated activity adds a fresh
        // fragment on its first resume and starts no load task from here; only later resumes clear
        // the list and reload.
        if (mainScreenRecyclerListFragment == null) {
            mainScreenRecyclerListFragment = RecyclerListFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.container, mainScreenRecyclerListFragment).commit();
        } else {
            birthdaysList.clear();
            launchLoadBirthdaysTask();
        }
    }

    //this method loads bday info asynchronously
    public void launchLoadBirthdaysTask() {
        // A new task is built on each call because an AsyncTask instance may be executed only
        // once.
        loadBirthdaysTask = new LoadBirthdaysTaskForBdayMain(BirthdayMainActivity.this);
        loadBirthdaysTask.execute();
    }

    //this method checks whether the BG load task is still running
    private boolean isTaskRunning() {
        // Only RUNNING counts, so onDestroy does not cancel a task that is still PENDING or
        // already FINISHED.
        return (loadBirthdaysTask != null && loadBirthdaysTask.getStatus() == AsyncTask.Status.RUNNING) ? true : false;
    }

    //cancel BG thread if alive and dispose objects
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (isTaskRunning()) {
            // Passing true allows the worker thread to be interrupted if it is running.
            loadBirthdaysTask.cancel(true);
        }

        loadBirthdaysTask = null;
        // The list is static, so clearing it here keeps its entries from lingering after this
        // instance is gone.
        birthdaysList.clear();
    }

    //this method once BG thread completes handles and displays data on UI
    public static void dataChangedUiThread() {
        // Sorting comes before notifyDataSetChanged so the refresh shows the sorted order; this
        // dereferences RecyclerListFragment.mAdapter, so the fragment's adapter must already be
        // set when it is called.
        BirthdayViewAdapter.sortBirthdaysByDate();
        RecyclerListFragment.mAdapter.notifyDataSetChanged();
        RecyclerListFragment.showEmptyMessageIfRequired();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBirthdayList:
                startActivity(new Intent(BirthdayMainActivity.this, BirthdayListActivity.class));
                break;
            case R.id.llAddBirthday:
                startActivity(new Intent(BirthdayMainActivity.this, ImportContactsActivity.class));
                break;
            case R.id.llBirthdayCards:
                // The tiles for cards, GIFs, frames, quotes and name on cake start their screen
                // only when isOnline is true; otherwise this handler starts nothing.
                if (Utils.isOnline(BirthdayMainActivity.this)) {
                    Intent intentBdayCards = new Intent(BirthdayMainActivity.this, BirthdayCardsActivity.class);
                    startActivity(intentBdayCards);
                }
                break;
            case R.id.llBirthdayGif:
                if (Utils.isOnline(BirthdayMainActivity.this)) {
                    startActivity(new Intent(BirthdayMainActivity.this, BirthdayGifListActivity.class));
                }
                break;
            case R.id.llBirthdayFrames:
                if (Utils.isOnline(BirthdayMainActivity.this)) {
                    Intent downloadFrameIntent = new Intent(BirthdayMainActivity.this, DownloadFrameActivity.class);

                    // The notification flag and name are forwarded only if this activity was
                    // itself launched with extras whose notification flag is true. For example, an
                    // intent with the flag true and a name in NOTIFICATION_MSG passes both on. A
                    // missing intent, missing extras or a false flag all lead to
                    // INTENT_FROM_BIRTHDAY_MAIN_KEY being set instead.
                    Intent intent = getIntent();
                    if (intent != null) {
                        if (intent.getExtras() != null) {
                            isItNotificationBirthday = intent.getBooleanExtra(Constants.INTENT_FROM_NOTIFICATION_KEY, false);
                            if (isItNotificationBirthday) {
                                String birthdayPersonName = intent.getStringExtra(Constants.NOTIFICATION_MSG);
                                downloadFrameIntent.putExtra(Constants.INTENT_FROM_NOTIFICATION_KEY, true);
                                downloadFrameIntent.putExtra(Constants.NOTIFICATION_MSG, birthdayPersonName);
                            } else {
                                downloadFrameIntent.putExtra(Constants.INTENT_FROM_BIRTHDAY_MAIN_KEY, true);
                            }
                        } else {
                            downloadFrameIntent.putExtra(Constants.INTENT_FROM_BIRTHDAY_MAIN_KEY, true);
                        }
                    } else {
                        downloadFrameIntent.putExtra(Constants.INTENT_FROM_BIRTHDAY_MAIN_KEY, true);
                    }

                    startActivity(downloadFrameIntent);
                }
                break;
            case R.id.llBirthdayQuotes:
                if (Utils.isOnline(BirthdayMainActivity.this)) {
                    Intent intentBdayQuotes = new Intent(BirthdayMainActivity.this, BirthdayQuotesActivity.class);
                    startActivity(intentBdayQuotes);
                }
                break;
            case R.id.llBirthdaySettings:
                // Settings, the birthday list and adding birthdays open without the online check.
                startActivity(new Intent(BirthdayMainActivity.this, SettingsActivity.class));
                break;
            case R.id.llNameOnCake:
                if (Utils.isOnline(BirthdayMainActivity.this)) {
                    startActivity(new Intent(BirthdayMainActivity.this, NameOnCakeActivity.class));
                }
                break;
        }
    }

}
