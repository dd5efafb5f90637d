/*
 * Lists birthday GIFs in a vertical RecyclerView. After the layout is set up, onCreate logs an
 * open event and initialises ads. fetchBirthdayGifList then shows the application's progress
 * dialog and reads the "BirthdayGif" node from the application's Firebase database once. The
 * snapshot is read as a list of strings, copied into an array and handed to a GifAdapter. The
 * dialog is hidden on success, on any exception and on a cancelled read.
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
import com.weldero.photo.collage.birthdays.adapter.GifAdapter;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.grid.CollegeApplication;

import java.util.ArrayList;
import java.util.List;

public class BirthdayGifListActivity extends Activity {
    private static final String TAG = "BirthdayFrameActivity";
    RecyclerView rvBirthdayGifList;
    ArrayList<String> gifArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.BlueTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birthday_gif_list_activity);

        rvBirthdayGifList = (RecyclerView) findViewById(R.id.rvBirthdyGif);


        // VERTICAL orientation, unlike the horizontal rows in BirthdayCardsActivity.
        LinearLayoutManager layoutManagerCards = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvBirthdayGifList.setLayoutManager(layoutManagerCards);

        Utils.trackEvent("BirthdayActivity", "GIF_OPEN");
        initAds();

        fetchBirthdayGifList();
    }

    private void initAds() {
        Utils.initAds(this, null);
    }

    /**
     * addListenerForSingleValueEvent delivers one callback and then detaches, so later changes to
     * the node do not refresh the list.
     */
    public void fetchBirthdayGifList() {

        ((CollegeApplication) getApplicationContext()).showProgressDialog(this, "Getting gif list...");
        ((CollegeApplication) getApplicationContext()).mDatabase.child("BirthdayGif").addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        try {
                            // The anonymous subclass keeps the List<String> type argument at
                            // runtime so Firebase can convert the snapshot into a typed list.
                            GenericTypeIndicator<List<String>> quotes = new GenericTypeIndicator<List<String>>() {
                            };
                            // A missing node yields null, so the size() call below throws and
                            // handling moves to the catch block, which hides the dialog and logs
                            // the failure.
                            List<String> gifArrayList = dataSnapshot.getValue(quotes);
                            // The list is copied element by element into an array because
                            // GifAdapter is given a String[].
                            String[] gifArray = new String[gifArrayList.size()];

                            for (int i = 0; i < gifArrayList.size(); i++) {
                                gifArray[i] = gifArrayList.get(i);
                            }


                            if (gifArrayList != null) {
                                rvBirthdayGifList.setAdapter(new GifAdapter(BirthdayGifListActivity.this, "Birthday", gifArray));
                                ((CollegeApplication) getApplicationContext()).hideProgressDialog();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ((CollegeApplication) getApplicationContext()).hideProgressDialog();
                            Utils.trackEvent("BirthdayActivity", "GIF_REQUEST_FAILED");
                        }
                    }


                    // Runs when the read is rejected or fails; it ends the same way as the
                    // exception path, hiding the dialog and logging GIF_REQUEST_FAILED.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        ((CollegeApplication) getApplicationContext()).hideProgressDialog();
                        Utils.trackEvent("BirthdayActivity", "GIF_REQUEST_FAILED");
                    }
                });
    }
}
