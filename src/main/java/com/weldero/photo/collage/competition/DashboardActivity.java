/*
 * Shows the signed-in user's competition score and a top-ten leaderboard read from the Firebase
 * Realtime Database under "scores", and settles referral bonuses. onCreate starts two single-value
 * reads: one for the user's own Score node and one for the ten highest scoreOfGameA entries. The
 * leaderboard entries arrive ascending and are reversed before filling twenty fixed TextViews.
 * When the user's record loads, any pending referralScore is folded into scoreOfGameA and zeroed.
 * If the screen was opened right after registration, the referrer id kept in preferences gets 1000
 * added to its referralScore, and this user's own record is then checked for the 500 bonus. Each
 * bonus dialog is given this activity as its click listener, and onDialogClick rereads the user's
 * score and then the leaderboard.
 */
package com.weldero.photo.collage.competition;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.competition.Utils.AppAlertDialog;
import com.weldero.photo.collage.competition.Utils.InterfaceDialogClickListener;
import com.weldero.photo.collage.competition.module.Referral;
import com.weldero.photo.collage.competition.module.ReferralScore;
import com.weldero.photo.collage.competition.module.Score;
import com.weldero.photo.collage.competition.module.User;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.grid.CollegeApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DashboardActivity extends AppCompatActivity implements InterfaceDialogClickListener{

    private static final String TAG = "GameActivity";
    /**
     * Used both as the query limit in getTop10UserScore and as the cap on rows filled in
     * reverseOrder.
     */
    private final int NO_OF_SCORE_TO_DISPLAY = 10; //display top 10 user name and score
    /**
     * Parallel lists: index i of each holds the same leaderboard entry, filled in ascending score
     * order and then reversed together.
     */
    private ArrayList<Integer> scoreArrayList = new ArrayList<>();
    private ArrayList<String> userNameArrayList = new ArrayList<>();
    /**
     * An empty string means the id is not resolved yet; it is filled lazily from getUid() and
     * reused by the refresh path.
     */
    String userId = "";
    ArrayList<String> stringArray = new ArrayList<>();
    /**
     * Holds the most recent leaderboard query; each call to getTop10UserScore replaces it.
     */
    Query queryRef = null;
    /**
     * Set from the "from_reg_screen" intent extra and cleared on the first loaded score, so this
     * instance credits a referrer at most once.
     */
    boolean isFromRegisterScreen = false;
    /**
     * Rows one to ten of the leaderboard; reverseOrder writes index i of the reversed lists into
     * row i + 1.
     */
    private TextView tvUserName, tvScore, tvFirstUserName, tvSecondUserName,
            tvThirdUserName, tvFourthUserName, tvFifthUserName, tvSixthUserName,
              tvSeventhUserName, tvEighthUserName, tvNinthUserName, tvTenthUserName,
            tvFirstUserScore, tvSecondUserScore, tvThirdUserScore, tvForthUserScore,
            tvFifthUserScore, tvSixthUserScore, tvSeventhUserScore, tvEighthUserScore,
            tvNinthUserScore, tvTenthUserScore;

    private TextView tvEndDateInfo;
    /**
     * Created in onCreate and shown each time leaderboard data arrives, including refreshes.
     */
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.competition_result_activity);

        // Must run before the reads start, because both callbacks write into these views.
        findViews();
        Intent data = getIntent();
        if(data != null) isFromRegisterScreen = data.getBooleanExtra("from_reg_screen", false);

        ((CollegeApplication)getApplicationContext()).showProgressDialog(this, "Loading your score...");
        // Both reads run at once and their callbacks may arrive in either order. The catch only
        // covers exceptions thrown while starting them, not errors raised later inside the
        // callbacks.
        try {
            getCurrentUserScore(); //1. Display user score if he/she already register or init new record if new register
            getTop10UserScore();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((CollegeApplication)getApplicationContext()).fetchEndDateInformation(tvEndDateInfo);
        // Firebase delivers listener callbacks on the main thread after onCreate returns, so this
        // field is set before the leaderboard callback reads it.
        interstitialAd = new InterstitialAd(this);
        Utils.initAds(this, interstitialAd);

    }

    private void findViews() {
        tvUserName = (TextView)findViewById(R.id.tvUserName);
        tvScore = (TextView)findViewById(R.id.tvScore);

        tvFirstUserName = (TextView)findViewById(R.id.tvFirstUserName);
        tvFirstUserScore = (TextView)findViewById(R.id.tvFirstUserScore);
        tvSecondUserName = (TextView)findViewById(R.id.tvSecondUserName);
        tvSecondUserScore = (TextView)findViewById(R.id.tvSecondUserScore);
        tvThirdUserName = (TextView)findViewById(R.id.tvThirdUserName);
        tvThirdUserScore = (TextView)findViewById(R.id.tvThirdUserScore);
        tvFourthUserName = (TextView)findViewById(R.id.tvFourthUserName);
        tvForthUserScore = (TextView)findViewById(R.id.tvForthUserScore);
        tvFifthUserName = (TextView)findViewById(R.id.tvFifthUserName);
        tvFifthUserScore = (TextView)findViewById(R.id.tvFifthUserScore);
        tvSixthUserName = (TextView)findViewById(R.id.tvSixthUserName);
        tvSixthUserScore = (TextView)findViewById(R.id.tvSixthUserScore);
        tvSeventhUserName = (TextView)findViewById(R.id.tvSeventhUserName);
        tvSeventhUserScore = (TextView)findViewById(R.id.tvSeventhUserScore);
        tvEighthUserName = (TextView)findViewById(R.id.tvEighthUserName);
        tvEighthUserScore = (TextView)findViewById(R.id.tvEighthUserScore);
        tvNinthUserName = (TextView)findViewById(R.id.tvNinthUserName);
        tvNinthUserScore = (TextView)findViewById(R.id.tvNinthUserScore);
        tvTenthUserName = (TextView)findViewById(R.id.tvTenthUserName);
        tvTenthUserScore = (TextView)findViewById(R.id.tvTenthUserScore);

        tvEndDateInfo = (TextView)findViewById(R.id.tvCompetitionEndDate);
        // Linkify turns any URL, email or phone text into spans, and LinkMovementMethod makes
        // those spans respond to taps.
        Linkify.addLinks(tvEndDateInfo,Linkify.ALL);
        tvEndDateInfo.setMovementMethod(LinkMovementMethod.getInstance());
        tvEndDateInfo.setClickable(true);
    }

    /*
         GET RECORDS FROM FIREBASE
         fetch only top 10 score
       */
    private void getTop10UserScore() {
        // orderByChild plus limitToLast keeps the ten largest scoreOfGameA values, but hands them
        // back smallest first. For example, three users with 900, 300 and 700 arrive as 300, 700,
        // 900.
        queryRef = ((CollegeApplication)getApplicationContext()).mDatabase.child("scores").orderByChild("scoreOfGameA").limitToLast(NO_OF_SCORE_TO_DISPLAY);
        queryRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                Utils.displayFullScreenAds(interstitialAd);
                scoreArrayList.clear(); // the board is read again after each dialog
                userNameArrayList.clear();
                // Set when any child cannot be mapped to Score; a single bad child suppresses the
                // whole board rather than showing the readable rows.
                boolean hasError = false;
                for (DataSnapshot postSnapshot: dataSnapshot.getChildren())
                {
                    Score score = postSnapshot.getValue( Score.class);
                    if(score!=null) {
                        scoreArrayList.add(score.getScoreOfGameA());
                        userNameArrayList.add(score.getUserName());
                    } else hasError = true;
                }

                // On error the rows keep whatever text they had before, and the progress dialog is
                // still hidden below.
                if(hasError) ((CollegeApplication)getApplicationContext()).showMessage(getResources().getString(R.string.info_error));
                else reverseOrder();
                ((CollegeApplication)getApplicationContext()).hideProgressDialog();
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                ((CollegeApplication)getApplicationContext()).hideProgressDialog();
                // A cancelled read is only logged; the board is left unchanged.
                databaseError.toException().printStackTrace();
            }
        });

    }


    private void reverseOrder() {

        Collections.reverse(scoreArrayList); //reverse Array one from firebase give Asc order, result required has Desc order
        // Names are reversed in the same way, so each name keeps the index of its own score.
        Collections.reverse(userNameArrayList);

        int noOfRecoredToDisplay = 0;
        // With fewer entries than the limit, only that many rows are written. For example, four
        // entries fill rows one to four, and rows five to ten keep their layout text.
        if(scoreArrayList.size()>NO_OF_SCORE_TO_DISPLAY) noOfRecoredToDisplay = NO_OF_SCORE_TO_DISPLAY;
        else noOfRecoredToDisplay = scoreArrayList.size();

        for(int i=0; i<noOfRecoredToDisplay; i++) { //display top 10 user name and score

            // Each index maps to a fixed pair of name and score views; the default branch is never
            // reached because the loop stops below NO_OF_SCORE_TO_DISPLAY.
            switch(i) {

                case 0:
                    tvFirstUserName.setText(userNameArrayList.get(i));
                    tvFirstUserScore.setText(String.valueOf(scoreArrayList.get(i)));
                    break;

                case 1:
                    tvSecondUserName.setText(userNameArrayList.get(i));
                    tvSecondUserScore.setText(String.valueOf(scoreArrayList.get(i)));
                    break;

                case 2:
                    tvThirdUserName.setText(userNameArrayList.get(i));
                    tvThirdUserScore.setText(String.valueOf(scoreArrayList.get(i)));
                    break;

                case 3:
                    tvFourthUserName.setText(userNameArrayList.get(i));
                    tvForthUserScore.setText(String.valueOf(scoreArrayList.get(i)));
                    break;

                case 4:
                    tvFifthUserName.setText(userNameArrayList.get(i));
                    tvFifthUserScore.setText(String.valueOf(scoreArrayList.get(i)));
                    break;

                case 5:
                    tvSixthUserName.setText(userNameArrayList.get(i));
                    tvSixthUserScore.setText(String.valueOf(scoreArrayList.get(i)));
                    break;

                case 6:
                    tvSeventhUserName.setText(userNameArrayList.get(i));
                    tvSeventhUserScore.setText(String.valueOf(scoreArrayList.get(i)));
                    break;

                case 7:
                    tvEighthUserName.setText(userNameArrayList.get(i));
                    tvEighthUserScore.setText(String.valueOf(scoreArrayList.get(i)));
                    break;

                case 8:
                    tvNinthUserName.setText(userNameArrayList.get(i));
                    tvNinthUserScore.setText(String.valueOf(scoreArrayList.get(i)));
                    break;

                case 9:
                    tvTenthUserName.setText(userNameArrayList.get(i));
                    tvTenthUserScore.setText(String.valueOf(scoreArrayList.get(i)));
                    break;
                default:
                    break;
            }
        }
    }


    /*
   get single user score right after login
   if scrore object is null assume this is first time login user
    */
    private void getCurrentUserScore() {

        // Resolved once and stored in the field, so onDialogClick can reuse the same id.
        if(userId.equals("")) userId = ((CollegeApplication)getApplicationContext()).getUid();
        // With no uid, nothing is read and the header views keep their layout text.
        if(!userId.equals("")) {
            final DatabaseReference mDatabase = ((CollegeApplication) getApplicationContext()).mDatabase;
            mDatabase.child("scores").child(userId).addListenerForSingleValueEvent(
                    new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            // A null Score means there is no node at scores/userId yet.
                            Score score = dataSnapshot.getValue(Score.class);
                            if (score != null) {
                                int strScore = score.getScoreOfGameA();
                                // Stored in the static field on CollegeApplication, so other
                                // screens read the same name.
                                CollegeApplication.mUserName = score.getUserName();

                                tvUserName.setText(getResources().getString(R.string.score_hello) + " "+ CollegeApplication.mUserName);
                                tvScore.setText(getResources().getString(R.string.score_score) + " "+strScore);

                                //check if any referral bonus score got from referral link
                                checkIfAnyReferralIGot(mDatabase, userId, score);

                                //If user is comming just after register(isFromRegisterScreen)
                                //call function to check this user got any bonus score from any referral link
                                //and show bonus score to this user
                                if(isFromRegisterScreen) {
                                    // Cleared before crediting, so a later load in this instance
                                    // does not credit the referrer again.
                                    isFromRegisterScreen = false;
                                    updateReferralBonusScore(userId, CollegeApplication.mUserName);
                                }

                            } else {//Assume this is new user, init new score for this user
                                ((CollegeApplication) getApplicationContext()).initNewScore(DashboardActivity.this, tvUserName, tvScore, 0);
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            ((CollegeApplication) getApplicationContext()).showErrorMessage();
                        }
                    });
        }
    }


    /*
    Gives the current user the referral bonus score (500)
    and tells who referred him/her
     */
    private void updateReferralBonusScore(String referralName) {

        ((CollegeApplication) getApplicationContext()).showProgressDialog(this, "Updating Referral Bonus Score...");

        // Fetched fresh rather than from the field; a local variable named userId hides the field
        // here.
        String userId = ((CollegeApplication)getApplicationContext()).getUid();
        if (!userId.equals("")) {
            ((CollegeApplication) getApplicationContext()).mDatabase.child("scores").child(userId).addListenerForSingleValueEvent(
                    new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            ((CollegeApplication) getApplicationContext()).hideProgressDialog();
                            Score score = dataSnapshot.getValue(Score.class);
                            // A non-null Score means this user's record exists. initNewScore is
                            // then called with 500 and null views, so the header is not updated
                            // here; it is refreshed when the dialog is clicked, through
                            // onDialogClick.
                            if (score != null) {
                                ((CollegeApplication) getApplicationContext()).initNewScore(DashboardActivity.this, null, null, 500);
                                new AppAlertDialog(DashboardActivity.this)
                                        .showDialogWithSingleButton("Congratulation, you got Referral Bonus Score from "+referralName+", your new score is : 500", DashboardActivity.this);
                            } else Toast.makeText(DashboardActivity.this, "Sorry, you can get Referral Bonus Score only once time", Toast.LENGTH_SHORT).show();

                            // Runs in both branches, so the stored referral is used at most once,
                            // whether or not a bonus was given.
                            Utils.resetReferral(DashboardActivity.this);
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            ((CollegeApplication) getApplicationContext()).hideProgressDialog();
                            // On cancel the dialog is hidden, the error is only logged, and the
                            // stored referral is not reset.
                            databaseError.toException().printStackTrace();
                        }
                    });

        } else {
            ((CollegeApplication)getApplicationContext()).hideProgressDialog();
            ((CollegeApplication)getApplicationContext()).showMessage("Something went wrong, Please try again");
        }
    }


    /*
    on every main screen enteranace, check if user got any referral bonus score
    */
    public void checkIfAnyReferralIGot(final DatabaseReference mDatabase, final String userId, Score score) {

        // The caller passes a non-null Score; a record without a ReferralScore node is left
        // unwritten.
        ReferralScore referralScoreOb = score.getReferralScore();

        if(referralScoreOb != null) {
            int referralScore = referralScoreOb.getReferralScore();

            // The dialog appears only for a positive bonus, but the write-back below still runs
            // when the bonus is zero.
            if(referralScore>0) {
                new AppAlertDialog(this).showDialogWithSingleButton("Congratulation, your friend has register with your referral link, and bonus score is "+referralScore, this);
            }

            // Example: scoreOfGameA 1200 with a pending referralScore of 2000 becomes 3200, and
            // the pending amount is then reset to 0.
            int totalScore = score.getScoreOfGameA() + referralScore;
            score.setScoreOfGameA(totalScore);
            referralScoreOb.setReferralScore(0);

            ArrayList<Referral> referral = referralScoreOb.getReferral();
            // A null referral list is replaced with an empty one before the object is written
            // back.
            if(referral==null) {
                referral = new ArrayList<>();
                referralScoreOb.setReferral(referral);
            }

            score.setReferralScore(referralScoreOb);
            Map<String, Object> childUpdates = new HashMap<>();
            // Keyed by path, updateChildren overwrites the whole scores/userId node with this
            // Score. No completion listener is attached, so a failed write goes unnoticed.
            childUpdates.put("/scores/" + userId, score);
            mDatabase.updateChildren(childUpdates);
        }
    }

    /*
   1. Check Preference has saved any referral id
   2. This referral person has his/Her user name and score and we update score (score+1000)
   */
    private void updateReferralBonusScore(String userId, String userName) {

        // An empty string means no referrer id was stored.
        String referralId = Utils.getValue(this, "referral_id");
        if (!referralId.equals("")) {
            // Referring oneself is rejected and the stored id is cleared, so the check does not
            // repeat.
            if (referralId.equals(userId)) {
                Toast.makeText(this, "You can not refer to own...", Toast.LENGTH_SHORT).show();
                Utils.resetReferral(this);
            } else {
                refferralFriendUpdateScore(referralId, userId, userName);
            }
        }
    }

    /*
    Increment referrer's user score
     */
    public void refferralFriendUpdateScore(final String referralId,
                                           final String myUserId,
                                           final String myName) {

        //get the Score object of referral
        ((CollegeApplication) getApplicationContext()).mDatabase.child("scores")
                .child(referralId)
                .addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Logs the referrer id before the record is read, including for referrers with no
                // Score node.
                Utils.trackEvent("ReferralList", referralId);
                Score score = dataSnapshot.getValue(Score.class);

                if (score != null) { //means this use already has score object

                    String referralName = score.getUserName();
                    ReferralScore updateScoreValueOb = score.getReferralScore();

                    // The referrer already has a ReferralScore: this user is appended to its list
                    // and 1000 is added to its pending amount.
                    if(updateScoreValueOb!=null) {

                        int previouseReferralScorllValue = updateScoreValueOb.getReferralScore();

                        ArrayList<Referral> previousReferralList = updateScoreValueOb.getReferral();
                        if(previousReferralList==null) previousReferralList = new ArrayList<>();

                        //add me as new referral in the list
                        Referral referral = new Referral();
                        referral.setReferralId(myUserId);
                        referral.setReferralName(myName);

                        previousReferralList.add(referral);

                        // Example: a pending 2000 becomes 3000. The referrer collects it through
                        // checkIfAnyReferralIGot the next time their own score loads.
                        previouseReferralScorllValue = previouseReferralScorllValue + 1000;
                        updateScoreValueOb.setReferralScore(previouseReferralScorllValue);
                        score.setReferralScore(updateScoreValueOb);

                        Map<String, Object> childUpdates = new HashMap<>();
                        // The whole referrer node at scores/referralId is rewritten with the
                        // updated object.
                        childUpdates.put("/scores/" + referralId, score);
                        ((CollegeApplication)getApplicationContext()).mDatabase.updateChildren(childUpdates);
                    } else {
                        Utils.trackEvent("TestFunction","initNewReferralFriendScore SCROLL = NULL");
                        // The referrer has a Score but no ReferralScore: a new one is built
                        // holding 1000 and this user as its only entry.
                        initNewReferralFriendOb(score, myUserId, myName, referralId, 1000);
                    }

                    // Once the referrer is credited, the one-argument overload checks this user's
                    // own record and shows the message with the referrer's name.
                    updateReferralBonusScore(referralName);

                } else { //Assume this is new user, init new score for this user
                    Utils.trackEvent("TestFunction","initNewReferralFriendScore SCROLL = NULL");
                    // The referrer has no Score node, so one is built from users/referralId. This
                    // branch does not call updateReferralBonusScore(referralName) or reset the
                    // stored referral.
                    initNewReferralFriendScore(referralId, 1000);
                }
            }

            // A cancelled read is ignored, so the referrer gets no credit and nothing is shown.
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    /*
    I am a new user, and I refer my new firend(referralId),
    then called this fuction
    */
    public void initNewReferralFriendScore(final String referralId, final int newScore) {
        // Called only when the referrer has no Score node at all.
        Utils.trackEvent("TestFunction","initNewReferralFrinedScore");
        ((CollegeApplication) getApplicationContext()).mDatabase.child("users").child(referralId).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        User user = dataSnapshot.getValue(User.class);
                        // Without a users entry for the referrer, nothing is written.
                        if (user == null) return;
                        // The new record holds only the referral bonus, the id and the name; this
                        // user is not added to its referral list in this path.
                        Score score = new Score();

                        ReferralScore referralScoreOb = new ReferralScore();
                            referralScoreOb.setReferralScore(newScore);

                            ArrayList<Referral> referral = referralScoreOb.getReferral();
                            if(referral==null) {
                                referral = new ArrayList<>();
                                referralScoreOb.setReferral(referral);
                            }

                            score.setReferralScore(referralScoreOb);
                            // userId and userName are set from the users node, so the leaderboard
                            // can show the referrer's name.
                            score.setUserId(referralId);
                            score.setUserName(user.getName());

                        Map<String, Object> childUpdates = new HashMap<>();
                        // Writes the new Score at scores/referralId; any node already there would
                        // be overwritten.
                        childUpdates.put("/scores/" + referralId, score);
                        ((CollegeApplication)getApplicationContext()).mDatabase.updateChildren(childUpdates);

                    }
                    @Override
                    public void onCancelled(DatabaseError databaseError) {}
                });
    }

    /*
    its now automatically increase the referral score 1000
    without any condition checking
     */
    public void initNewReferralFriendOb(Score score, String myUserId, String myName, String referralId, int newScore) {
        // Replaces the referrer's missing ReferralScore; every other field of the passed Score is
        // kept as read.
        ReferralScore referralScoreOb = new ReferralScore();
        referralScoreOb.setReferralScore(newScore);

        ArrayList<Referral> referralList = new ArrayList<>();
        Referral referral = new Referral();
        referral.setReferralId(myUserId);
        referral.setReferralName(myName);
        referralList.add(referral);
        referralScoreOb.setReferral(referralList);
        score.setReferralScore(referralScoreOb);

        Map<String, Object> childUpdates = new HashMap<>();
        // Rewrites the full referrer node, so the fields read earlier are written back unchanged.
        childUpdates.put("/scores/" + referralId, score);
        ((CollegeApplication)getApplicationContext()).mDatabase.updateChildren(childUpdates);
    }

    /*
    when user click on dialog button, this fucntion will refresh the score
    objectj because
    multiple users waiting for referral bonus score one by one
     */
    @Override
    public void onDialogClick() {
        // Each bonus dialog is given this activity as its listener, so every click reloads the
        // score. Several pending bonuses can therefore be shown one after another, each followed
        // by a fresh read.
        afterBonusUpdateGetCurrentUserScore();
    }

    private void afterBonusUpdateGetCurrentUserScore() {

        // Uses the same lazy resolution as getCurrentUserScore, in case that method found no uid.
        if(userId.equals("")) userId = ((CollegeApplication)getApplicationContext()).getUid();
        if(!userId.equals("")) {
            ((CollegeApplication)getApplicationContext()).mDatabase.child("scores").child(userId).addListenerForSingleValueEvent(
                    new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            Score score = dataSnapshot.getValue(Score.class);
                            if (score != null) {
                                int strScore = score.getScoreOfGameA();
                                CollegeApplication.mUserName = score.getUserName();

                                tvUserName.setText(getResources().getString(R.string.score_hello) + " "+ CollegeApplication.mUserName);
                                tvScore.setText(getResources().getString(R.string.score_score) + " "+strScore);
                                // The leaderboard is reread only when the user's own record
                                // exists, so the board reflects totals that now include the bonus.
                                getTop10UserScore();
                            } else ((CollegeApplication)getApplicationContext()).initNewScore(DashboardActivity.this, tvUserName, tvScore, 0);

                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            ((CollegeApplication)getApplicationContext()).showErrorMessage();
                        }
                    });
        }
    }
}
