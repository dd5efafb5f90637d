/*
 * Drives the competition screens end to end under Robolectric, from the home chooser screen
 * through competition info, register, log-in and dashboard, then checks screen text and the
 * records under users and scores in the Firebase database. Each screen is reached by reading the
 * intent the previous activity asked for and building that activity from it. The main looper is
 * idled after every click so posted work and database callbacks finish before the assertions.
 * register fills and submits the form, and registerAndLogIn follows the log-in screen that a
 * sign-up opens. Every test starts from the state that clean resets.
 */
package com.weldero.photo.collage.competition;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.weldero.photo.collage.ChooserActivity;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.competition.module.Score;
import com.weldero.photo.collage.competition.module.User;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.grid.CollegeApplication;
import com.weldero.photo.collage.referral.ReferralReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The competition's jobs, from the home screen through sign-up, log-in and the dashboard, on the Firebase stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class CompetitionTest {

    /**
     * Long enough to pass the register form's length rule, unlike the seven-character password in
     * missingFieldStopsSignUp.
     */
    private static final String PASSWORD = "secret123";
    /**
     * getUid on it returns the signed-in account's id, or the empty string when nobody is signed
     * in, as wrongPasswordIsRefused checks.
     */
    private final CollegeApplication app = (CollegeApplication) RuntimeEnvironment.getApplication();
    /**
     * Root reference: tests seed and read paths such as users/<uid>, scores/<uid> and info/...
     * relative to it.
     */
    private final DatabaseReference db = FirebaseDatabase.getInstance().getReference();

    /**
     * Runs before each test so no test sees data, a session, a pending referral or a cached name
     * left by another.
     */
    @Before
    public void clean() {
        // Writing null at the root deletes every child node in the database.
        db.setValue(null);
        FirebaseAuth.getInstance().signOut();
        Utils.resetReferral(app);
        // A static field, so without this it could keep a name set during an earlier test.
        CollegeApplication.mUserName = null;
    }

    @Test
    public void signUpThenFirstLogInWritesUserAndScoreAndOpensDashboard() {
        // Sign-up with mobile verification, then a first log-in; the stored user must carry the
        // state picked at list position 2 and the number typed into the verification dialog.
        DashboardActivity dashboard = registerAndLogIn("Asha", "asha@example.com");

        String uid = app.getUid();
        User user = read("users/" + uid, User.class);
        assertEquals("Asha", user.getName());
        assertEquals("asha@example.com", user.getEmail());
        assertEquals("Assam", user.getState());
        assertEquals("9876543210", user.getMobileNo());
        assertEquals("Asha", read("scores/" + uid, Score.class).getUserName());
        // The from_reg_screen extra marks a dashboard reached straight after registration.
        assertTrue(dashboard.getIntent().getBooleanExtra("from_reg_screen", false));
        assertEquals("Hello Asha", text(dashboard, R.id.tvUserName));
    }

    @Test
    public void missingFieldStopsSignUp() {
        // "short7!" has seven characters, one too few for the length rule, so the field shows the
        // error and nothing is submitted.
        RegisterActivity shortPassword = register("Ravi", "ravi@example.com", "short7!", true);
        assertEquals("Password must be more than 7 character",
                ((TextView) shortPassword.findViewById(R.id.edRegPassword)).getError().toString());
        // The password is valid here, but skipping mobile verification must also stop the form.
        RegisterActivity noMobile = register("Ravi", "ravi@example.com", PASSWORD, false);

        assertNull(shadowOf(shortPassword).getNextStartedActivity());
        assertNull(shadowOf(noMobile).getNextStartedActivity());
        // Neither attempt created an account, so signing in with this address does not succeed.
        assertFalse(FirebaseAuth.getInstance().signInWithEmailAndPassword("ravi@example.com", PASSWORD).isSuccessful());
    }

    @Test
    public void wrongPasswordIsRefused() {
        registerAndLogIn("Meena", "meena@example.com");
        // Signed out so the log-in below starts with nobody authenticated.
        FirebaseAuth.getInstance().signOut();

        LoginActivity login = openLogIn();
        type(login, R.id.edLoginEmail, "meena@example.com");
        type(login, R.id.edLoginPassword, "wrongpass");
        click(login, R.id.email_login_account_button);

        assertNull(shadowOf(login).getNextStartedActivity());
        // The empty uid shows the refused attempt left nobody signed in.
        assertEquals("", app.getUid());
        // A failed attempt clears the password field.
        assertEquals("", text(login, R.id.edLoginPassword));
    }

    @Test
    public void resetPasswordForKnownAndUnknownMail() {
        registerAndLogIn("Kiran", "kiran@example.com");
        FirebaseAuth.getInstance().signOut();
        LoginActivity login = openLogIn();
        click(login, R.id.tvForgetPassword);
        // Forgot-password mode hides the password field; the log-in button then sends a reset mail
        // instead of logging in.
        assertEquals(View.GONE, login.findViewById(R.id.tilLoginPassword).getVisibility());

        type(login, R.id.edLoginEmail, "nobody@example.com");
        click(login, R.id.email_login_account_button);
        // An unknown address shows the failure toast and leaves the button in retrieve-password
        // mode, so the user can retry.
        assertEquals(app.getString(R.string.mail_un_success), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.login_retrive_password), text(login, R.id.email_login_account_button));

        type(login, R.id.edLoginEmail, "kiran@example.com");
        click(login, R.id.email_login_account_button);
        assertEquals(app.getString(R.string.mail_success), ShadowToast.getTextOfLatestToast());
        // After a reset mail to a known address the password field returns, meaning the screen is
        // back in normal log-in mode.
        assertEquals(View.VISIBLE, login.findViewById(R.id.tilLoginPassword).getVisibility());
    }

    @Test
    public void registeredUserSeesTheTopTenInOrder() {
        // Creating the account also signs it in, so the competition screen treats the user as
        // registered without the form.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("top@example.com", PASSWORD);
        for (int i = 1; i <= 12; i++) {
            Score score = new Score();
            score.setUserName("player" + i);
            // Worked values: i = 1 gives 37 % 13 = 11, so 110; i = 7 gives 259 % 13 = 12, so 120,
            // the top; i = 6 gives 10 and i = 12 gives 20, the two lowest.
            score.setScoreOfGameA(i * 37 % 13 * 10);
            // Keys u1 to u12 under scores are the records the dashboard ranks.
            db.child("scores").child("u" + i).setValue(score);
        }
        db.child("info/endDate/message").setValue("Ends on 31 December");

        // a signed-in user goes from the competition screen straight to the dashboard
        InfoCompetitionActivity info = next(home(), R.id.btnCompetition, InfoCompetitionActivity.class);
        // Click id 0: for a signed-in user the info screen starts the dashboard on its own, with
        // no button pressed.
        DashboardActivity dashboard = next(info, 0, DashboardActivity.class);

        // scores 110, 90, 70, 50, 30, 10, 120, 100, 80, 60, 40, 20: the two lowest are left out
        assertEquals("player7", text(dashboard, R.id.tvFirstUserName));
        assertEquals("120", text(dashboard, R.id.tvFirstUserScore));
        assertEquals("player1", text(dashboard, R.id.tvSecondUserName));
        // Sorted descending the order is player7, player1, player8, player2 and so on, so the
        // fourth place is player2 with 90.
        assertEquals("player2", text(dashboard, R.id.tvFourthUserName));
        assertEquals("90", text(dashboard, R.id.tvForthUserScore));
        // The tenth place is player5 with 30; player12 with 20 and player6 with 10 fall outside
        // the top ten.
        assertEquals("player5", text(dashboard, R.id.tvTenthUserName));
        assertEquals("30", text(dashboard, R.id.tvTenthUserScore));
        // The text stored at info/endDate/message is shown unchanged.
        assertEquals("Ends on 31 December", text(dashboard, R.id.tvCompetitionEndDate));
    }

    @Test
    public void referralBonusCreditsBothSidesOnce() {
        registerAndLogIn("Priya", "priya@example.com");
        String referrer = app.getUid();
        FirebaseAuth.getInstance().signOut();
        // The receiver stores the referrer's uid as the pending referral id, which the next
        // sign-up on this device consumes.
        new ReferralReceiver().onReceive(app, new Intent().putExtra("referrer", referrer));

        DashboardActivity newUser = registerAndLogIn("Arjun", "arjun@example.com");
        String friend = app.getUid();
        // The referrer's 1000 points sit in the pending referral score, not yet in the game score,
        // with the new user's id as the first referral entry.
        assertEquals(1000, read("scores/" + referrer, Score.class).getReferralScore().getReferralScore());
        assertEquals(friend, read("scores/" + referrer, Score.class).getReferralScore().getReferral().get(0).getReferralId());
        // The referred user gets 500 added to the game score straight away.
        assertEquals(500, read("scores/" + friend, Score.class).getScoreOfGameA());
        okOnDialog("Congratulation, you got Referral Bonus Score from Priya, your new score is : 500");
        assertEquals("Score 500", text(newUser, R.id.tvScore));
        assertEquals("Arjun", text(newUser, R.id.tvFirstUserName)); // the board, read again, lists each once
        // Only two scores exist, so the third row stays blank; a board listing someone twice would
        // fill it.
        assertEquals("", text(newUser, R.id.tvThirdUserName));
        // The pending referral id is cleared, so a later sign-up on this device earns no second
        // bonus.
        assertEquals("", Utils.getValue(app, "referral_id"));

        // the referrer's next visit credits the pending points, once
        FirebaseAuth.getInstance().signOut();
        // The referrer's next log-in shows the bonus dialog and moves the pending points into the
        // game score.
        logIn("priya@example.com");
        okOnDialog("Congratulation, your friend has register with your referral link, and bonus score is 1000");
        // A second log-in must not credit the bonus again: the game score stays 1000 and the
        // pending score is 0.
        logIn("priya@example.com");
        Score score = read("scores/" + referrer, Score.class);
        assertEquals(1000, score.getScoreOfGameA());
        assertEquals(0, score.getReferralScore().getReferralScore());
        // Crediting the referrer leaves the referred user's 500 untouched.
        assertEquals(500, read("scores/" + friend, Score.class).getScoreOfGameA());
    }

    @Test
    public void referAndEarnSharesTheLinkWithTheUid() {
        registerAndLogIn("Sana", "sana@example.com");
        // The text at info/referNEarn/message becomes the refer screen's information line.
        db.child("info/referNEarn/message").setValue("Share and get 1000 points");

        ReferAndEarnActivity refer = next(home(), R.id.btnReferAndEarn, ReferAndEarnActivity.class);
        assertEquals("Share and get 1000 points", text(refer, R.id.tvInformation));
        // The share icon starts a chooser that wraps a send intent carrying text with the link.
        click(refer, R.id.ivReferNEarnShare);

        Intent chooser = shadowOf(refer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        String link = shared.substring(shared.indexOf("https://"));
        assertEquals(refer.getIntent().getStringExtra("url"), link);
        assertEquals(app.getUid(), Uri.parse(link).getQueryParameter("referrer"));
        assertEquals(app.getPackageName(), Uri.parse(link).getQueryParameter("id"));
    }

    @Test
    public void yesOnThePointsDialogAddsThePointsToTheScore() {
        registerAndLogIn("Dev", "dev@example.com");
        Activity editor = home();
        // Reports 25 points for the signed-in competitor, with the home activity as the dialog's
        // host.
        app.showUpdateScoreDialogIfUserRegisterdForCompetition(editor, new InterstitialAd(editor), 25);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the database write made by the Yes button finish before reading the score
        // back.
        idle();
        assertEquals(25, read("scores/" + app.getUid(), Score.class).getScoreOfGameA());
    }

    /* Home -> Competition -> Register, the form filled (state from its list, mobile from the verification) and sent. */
    private RegisterActivity register(String name, String email, String password, boolean verifyMobile) {
        // Each call starts from a fresh home screen, so the form is always empty before typing.
        InfoCompetitionActivity info = next(home(), R.id.btnCompetition, InfoCompetitionActivity.class);
        RegisterActivity register = next(info, R.id.btnCompetitionRegister, RegisterActivity.class);
        type(register, R.id.edRegName, name);
        type(register, R.id.edRegEmail, email);
        type(register, R.id.edRegPassword, password);
        click(register, R.id.tvRegState);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        if (verifyMobile) {
            // The verify button opens a dialog for the number; OK confirms it and idling applies
            // the verification before the form is sent.
            click(register, R.id.auth_button);
            AlertDialog phone = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(phone).getView()).setText("9876543210");
            phone.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        // Submitting asks for the next activity; callers read that intent or check that none was
        // started.
        click(register, R.id.email_create_account_button);
        return register;
    }

    private DashboardActivity registerAndLogIn(String name, String email) {
        // A successful sign-up opens the log-in screen with the email filled in, so only the
        // password is typed; click id 0 because registration already asked for the screen.
        LoginActivity login = next(register(name, email, PASSWORD, true), 0, LoginActivity.class);
        assertEquals(email, text(login, R.id.edLoginEmail));
        type(login, R.id.edLoginPassword, PASSWORD);
        return next(login, R.id.email_login_account_button, DashboardActivity.class);
    }

    private DashboardActivity logIn(String email) {
        // Signing out first makes every call perform a real email and password log-in.
        FirebaseAuth.getInstance().signOut();
        LoginActivity login = openLogIn();
        type(login, R.id.edLoginEmail, email);
        type(login, R.id.edLoginPassword, PASSWORD);
        return next(login, R.id.email_login_account_button, DashboardActivity.class);
    }

    private LoginActivity openLogIn() {
        InfoCompetitionActivity info = next(home(), R.id.btnCompetition, InfoCompetitionActivity.class);
        return next(info, R.id.btnCompetitionLogin, LoginActivity.class);
    }

    private Activity home() {
        // setup runs the full create, start and resume lifecycle, and each call builds a new home
        // activity.
        return Robolectric.buildActivity(ChooserActivity.class).setup().get();
    }

    /** Clicks the view (none for 0) and starts the activity the click asked for, which must be of the given type. */
    private <T extends Activity> T next(Activity from, int clickId, Class<T> type) {
        if (clickId != 0) {
            click(from, clickId);
        }
        // Takes the most recently requested intent from the shadow; if nothing was started it is
        // null and the next line fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the intent so its extras reach the new activity; idling then lets work posted
        // during creation, such as database reads, complete.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private void okOnDialog(String message) {
        // Checks the message of the latest dialog and presses its OK view, which is what applies
        // the bonus it announces.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.dialog_comman_textview_msg)).getText().toString());
        dialog.findViewById(R.id.dialog_comman_textview_ok).performClick();
        idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after each click runs handlers the click posted before the caller's next step.
        idle();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Reads one value at a path and maps it to the given class; an absent node gives null.
     */
    private <T> T read(String path, final Class<T> type) {
        // A one-element array lets the anonymous listener hand its result back to this method.
        final Object[] value = new Object[1];
        db.child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(type);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The listener is called back on the main looper, so it must be idled before the result is
        // read.
        idle();
        return type.cast(value[0]);
    }
}
