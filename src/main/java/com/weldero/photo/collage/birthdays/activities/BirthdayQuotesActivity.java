/*
 * Loads a list of quote strings once from the "BirthdayQuotes" node of the application's database
 * reference and shows them in a vertical RecyclerView. The application object supplies the
 * database reference and a progress dialog, which is shown before the request and hidden in both
 * the success and the failure callback.
 */
package com.weldero.photo.collage.birthdays.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.birthdays.adapter.BirthdayTextQuoteAdapter;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.grid.CollegeApplication;

import java.util.List;

/** Birthday quotes from the database node "BirthdayQuotes": a tap copies one, its share icon shares it. */
public class BirthdayQuotesActivity extends Activity {
    RecyclerView rvBirthdayQuotes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so the window is built with it; this
        // screen extends Activity, not BaseActivity, so no action-bar highlight is applied.
        setTheme(R.style.BlueTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birthday_quotes_activity);

        rvBirthdayQuotes = (RecyclerView) findViewById(R.id.rvBirthdayQuotes);
        rvBirthdayQuotes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        Utils.trackEvent("BirthdayActivity", "QUOTES_OPEN");
        fetchBirthdayQuotes();
    }

    public void fetchBirthdayQuotes() {
        final CollegeApplication app = (CollegeApplication) getApplicationContext();
        app.showProgressDialog(this, "Getting quotes...");
        // A single-value listener reads the node once; later changes in the database do not reach
        // this screen.
        app.mDatabase.child("BirthdayQuotes").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                app.hideProgressDialog();
                List<String> quotes = dataSnapshot.getValue(new GenericTypeIndicator<List<String>>() {
                });
                // A missing node gives null, in which case no adapter is set and the list stays
                // blank.
                if (quotes != null) {
                    rvBirthdayQuotes.setAdapter(new BirthdayTextQuoteAdapter(BirthdayQuotesActivity.this, quotes));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                app.hideProgressDialog();
                Utils.trackEvent("BirthdayActivity", "QUOTES_REQUEST_FAILED");
            }
        });
    }
}
