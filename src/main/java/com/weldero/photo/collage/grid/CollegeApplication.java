/*
 * Application object that sets up Firebase auth, the database root, Paper storage and the image
 * loader with memory and disk caching. PIPActivity later reads frames from that disk cache.
 * Activities reach this shared state by casting the application context, as GifActivity does. The
 * class holds at most one progress dialog, shows toasts, reads competition texts from /info and
 * writes scores under /scores/<uid>. mUserName keeps the name first read from /users/<uid>.
 */
package com.weldero.photo.collage.grid;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.competition.Utils.AppAlertDialog;
import com.weldero.photo.collage.competition.Utils.InterfaceDialogClickListener;
import com.weldero.photo.collage.competition.module.Info;
import com.weldero.photo.collage.competition.module.Score;
import com.weldero.photo.collage.competition.module.User;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.mirrorphoto.photolib.CorePhotoApp;

import io.paperdb.Paper;

public class CollegeApplication extends CorePhotoApp {

    /* Keys of the image-share flags that the share entries hand to ChooserActivity */
    public static final String BLUR = "BLUR";
    public static final String CROP = "CROP";
    public static final String DRAW = "DRAW";
    public static final String MEME = "MEME";
    public static final String ROTATE = "ROTATE";
    public static final String TEXT = "TEXT";
    public static final String INTENT_MIRROR = "INTENT_MIRROR";
    public static final String OVERLAY = "OVERLAY";
    public static final String PIP = "PIP";
    public static final String BLENDER_BG = "BLENDER_BG";

    /**
     * Static, so it lives for the whole process. Once set, later initNewScore calls reuse it
     * instead of the user record's current name.
     */
    public static String mUserName;

    public FirebaseAuth mAuth;
    /*
     * The database's nodes of online lists: "BirthdayGif" (GIF URLs), "BirthdayQuotes" (quote texts),
     * "Gifs" and "Messages" (category name -> GIF / message picture URLs).
     */
    public DatabaseReference mDatabase;
    private ProgressDialog mProgressDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity. This makes mDatabase and the image loader
        // ready when screens use them, and ImageLoader must be initialised before its first
        // display call.
        mAuth = FirebaseAuth.getInstance();
        mDatabase = FirebaseDatabase.getInstance().getReference();
        Paper.init(this);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // The default options cache every loaded image on disk. PIPActivity relies on this to find
        // frames and masks by URL.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options)
                .build());
    }

    public void showProgressDialog(Activity activity, String message) {
        // Any previous dialog is dismissed first, so only one is ever referenced.
        hideProgressDialog();
        // The dialog is built on the activity, which a dialog needs as its window, not on the
        // application.
        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setMessage(message);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.show();
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a repeated hide does nothing.
        mProgressDialog = null;
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showErrorMessage() {
        showMessage(getString(R.string.info_error));
    }

    public String getUid() {
        FirebaseUser user = mAuth.getCurrentUser();
        // Empty string when nobody is signed in. initNewScore checks for this before writing.
        return user == null ? "" : user.getUid();
    }

    public boolean isUserRegistred() {
        return mAuth.getCurrentUser() != null;
    }

    public void fetchInformation(Activity activity, TextView tvInformation) {
        fetchInfo("competition", tvInformation);
    }

    public void fetchEndDateInformation(TextView tvEndDate) {
        fetchInfo("endDate", tvEndDate);
    }

    public void fetchReferNEarnInformation(Activity activity, TextView tvInformation) {
        fetchInfo("referNEarn", tvInformation);
    }

    /* The texts shown on the competition screens are kept under /info/<name> */
    private void fetchInfo(String name, final TextView textView) {
        // A single read with no live updates. A missing node maps to null, and the TextView keeps
        // its old text.
        mDatabase.child("info").child(name).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Info info = dataSnapshot.getValue(Info.class);
                if (info != null) {
                    textView.setText(info.getMessage());
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                showErrorMessage();
            }
        });
    }

    /* Writes a new score for the signed-in user and shows it in the TextViews, when given. */
    public void initNewScore(Activity activity, final TextView tvUserName, final TextView tvScore, final int newScore) {
        final String userId = getUid();
        if (userId.equals("")) {
            showErrorMessage();
            return;
        }
        mDatabase.child("users").child(userId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                User user = dataSnapshot.getValue(User.class);
                // The name is taken only when none is cached yet. A missing user record leaves
                // mUserName null, and that null is written into the score.
                if (mUserName == null && user != null) {
                    mUserName = user.getName();
                }
                // setValue replaces the whole /scores/<uid> node with the fields set here, so the
                // game score is overwritten, not added to.
                Score score = new Score();
                score.setUserId(userId);
                score.setUserName(mUserName);
                score.setScoreOfGameA(newScore);
                mDatabase.child("scores").child(userId).setValue(score);
                // Either TextView may be null when the caller only wants the score stored.
                if (tvUserName != null) {
                    tvUserName.setText(getString(R.string.score_hello) + " " + mUserName);
                }
                if (tvScore != null) {
                    tvScore.setText(getString(R.string.score_score) + " " + newScore);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                showErrorMessage();
            }
        });
    }

    /* A registered competitor may take the points for using an editor; Yes adds them to the score. */
    public void showUpdateScoreDialogIfUserRegisterdForCompetition(Activity activity, final InterstitialAd interstitialAd,
                                                                   final int points) {
        // Users who are not signed in get neither the dialog nor an ad.
        if (!isUserRegistred()) {
            return;
        }
        new AppAlertDialog(activity).showDoYouWantToGet10Points(points, new InterfaceDialogClickListener() {
            @Override
            public void onDialogClick() {
                // The score is read when Yes is tapped, not when the dialog opens, so the points
                // are added to the value stored at that moment.
                final DatabaseReference scoreRef = mDatabase.child("scores").child(getUid());
                scoreRef.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        Score score = dataSnapshot.getValue(Score.class);
                        // With no score node yet nothing is written, but the ad is still offered.
                        if (score != null) {
                            // Only this child is written, leaving the node's other fields.
                            // Example: a stored 40 with points 10 writes 50.
                            scoreRef.child("scoreOfGameA").setValue(score.getScoreOfGameA() + points);
                            Utils.trackEvent("Competition", "Points_" + points);
                        }
                        Utils.displayFullScreenAds(interstitialAd);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        showErrorMessage();
                    }
                });
            }
        });
    }
}
