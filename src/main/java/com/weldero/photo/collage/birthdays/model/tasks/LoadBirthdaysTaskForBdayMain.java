/*
 * Loads the stored birthdays on a background thread and, back on the UI thread, copies them into
 * the hub's shared static list and tells the hub to refresh.
 */
package com.weldero.photo.collage.birthdays.model.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.weldero.photo.collage.birthdays.activities.BirthdayMainActivity;
import com.weldero.photo.collage.birthdays.model.Birthday;

import java.util.ArrayList;

/**
 * Reads the stored birthdays off the UI thread into BirthdayMainActivity.birthdaysList, then lets the hub show them.
 */
public class LoadBirthdaysTaskForBdayMain extends AsyncTask<Void, Void, ArrayList<Birthday>> {

    private Context mContext;

    public LoadBirthdaysTaskForBdayMain(Context context) {
        // Holding the application context keeps the task from holding on to an activity while it
        // runs.
        mContext = context.getApplicationContext();
    }

    @Override
    protected ArrayList<Birthday> doInBackground(Void... params) {
        return Birthday.loadBirthdays(mContext);
    }

    @Override
    protected void onPostExecute(ArrayList<Birthday> birthdays) {
        // Cleared and refilled in place rather than replaced, because the adapters hold this same
        // list object.
        BirthdayMainActivity.birthdaysList.clear();
        BirthdayMainActivity.birthdaysList.addAll(birthdays);
        BirthdayMainActivity.dataChangedUiThread();
    }
}
