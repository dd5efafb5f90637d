/*
 * Signs a user in with email and password through the shared auth object on CollegeApplication, or
 * sends a password reset email, and flagLogin switches the screen between these two modes. When
 * the screen is opened with the registration extras and the signed-in uid matches the passed
 * userId, it writes the profile under "users" and an initial entry under "scores" before opening
 * DashboardActivity with from_reg_screen set. Any other successful sign-in shows a success message
 * and opens DashboardActivity. Progress dialogs and messages all go through CollegeApplication,
 * and validateForm must run first because it fills the email and password fields that both
 * requests read.
 */
package com.weldero.photo.collage.competition;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.competition.module.Score;
import com.weldero.photo.collage.competition.module.User;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.grid.CollegeApplication;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "EmailPassword";
    private TextInputEditText edLoginEmail;
    private TextInputEditText edLoginPassword;
    private TextInputLayout tilLoginPassword;
    private Button btnLogin;
    /**
     * Written by validateForm on every submit and read by signIn and forgotPassword, so they
     * always hold the text from the latest validation.
     */
    private String strEmail;
    private String strPassword;
    /**
     * The strUser values come from the intent extras sent by the registration screen;
     * getStringExtra gives null for each one when the screen is opened without them.
     */
    private String strUserId;
    private String strUserName;
    private String strUserEmail;
    private String strUserMobileNo;
    private String strUserState;
    /**
     * Stays false unless the intent carries fromReg=true; together with a matching uid it selects
     * the first-login path in signIn.
     */
    private boolean isFromRegScreen;
    private TextView tvForgetPassword;
    /**
     * True means sign-in mode, false means reset mode with the password field hidden;
     * validateForm, onClick and onBackPressed all branch on it.
     */
    private boolean flagLogin = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.competition_login_activity);
        Utils.trackEvent("LoginActivity", "Login_Oepn");
        findViews();
    }

    private void findViews() {
        edLoginEmail = (TextInputEditText) findViewById(R.id.edLoginEmail);
        edLoginPassword = (TextInputEditText) findViewById(R.id.edLoginPassword);
        tilLoginPassword = (TextInputLayout) findViewById(R.id.tilLoginPassword);
        btnLogin = (Button) findViewById(R.id.email_login_account_button);
        btnLogin.setOnClickListener(this);
        tvForgetPassword = (TextView) findViewById(R.id.tvForgetPassword);
        tvForgetPassword.setClickable(true);
        tvForgetPassword.setMovementMethod(LinkMovementMethod.getInstance());
        tvForgetPassword.setOnClickListener(this);

        // Prefills the email with the address passed from registration; when that extra is absent,
        // setText(null) leaves the field empty.
        Intent intent = getIntent();
        if (intent != null) {
            strUserId = intent.getStringExtra("userId");
            strUserName = intent.getStringExtra("userName");
            strUserEmail = intent.getStringExtra("userEmail");
            strUserMobileNo = intent.getStringExtra("userMobileNo");
            strUserState = intent.getStringExtra("userState");
            isFromRegScreen = intent.getBooleanExtra("fromReg", false);
            edLoginEmail.setText(strUserEmail);
        }
    }

    /**
     * Runs only when validateForm passes, and then uses the strEmail and strPassword values it
     * stored. Both listeners are registered with this activity, so the Tasks API scopes them to
     * its lifecycle.
     */
    private void signIn() {
        if (validateForm()) {
            ((CollegeApplication) getApplicationContext()).showProgressDialog(LoginActivity.this, "Sign in...");
            ((CollegeApplication) getApplicationContext()).mAuth.signInWithEmailAndPassword(strEmail, strPassword)
                    .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            ((CollegeApplication) getApplicationContext()).hideProgressDialog();
                            Utils.trackEvent("LoginActivity", "Login_Success");
                            if (task.isSuccessful()) {
                                AuthResult authResult = task.getResult();
                                if (authResult != null) {
                                    FirebaseUser user = authResult.getUser();
                                    // First login right after registration: store the profile and an initial score
                                    if (isFromRegScreen && user.getUid().equalsIgnoreCase(strUserId)) {
                                        // The profile write is not awaited, and registerScore
                                        // takes over from here: it hides the progress dialog and
                                        // navigates, so updateUI is not used on this path.
                                        writeNewUser();
                                        registerScore();
                                    } else {
                                        // Reached on a normal sign-in, or when the fromReg extras
                                        // were passed but the uid differs from strUserId (compared
                                        // ignoring case).
                                        updateUI(user);
                                    }
                                }
                            } else {
                                ((CollegeApplication) getApplicationContext()).showMessage(task.getException().getMessage());
                            }
                        }
                    }).addOnFailureListener(this, new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    ((CollegeApplication) getApplicationContext()).hideProgressDialog();
                    if (e != null) {
                        Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        // Clears the password after a failed attempt so the user types it again,
                        // while the email stays filled in.
                        edLoginPassword.setText("");
                    }
                }
            });
        }

    }

    private boolean validateForm() {
        boolean valid = true;

        strEmail = edLoginEmail.getText().toString();
        if (TextUtils.isEmpty(strEmail)) {
            edLoginEmail.setError("Required.");
            valid = false;
        } else {
            edLoginEmail.setError(null);
        }

        if (flagLogin) {
            strPassword = edLoginPassword.getText().toString();
            if (TextUtils.isEmpty(strPassword)) {
                edLoginPassword.setError("Required.");
                valid = false;
            } else {
                edLoginPassword.setError(null);
            }
        }
        return valid;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.email_login_account_button) {
            // The same button submits either the sign-in or the reset request, depending on the
            // current mode.
            if (flagLogin)
                signIn();
            else
                forgotPassword();
        } else if (i == R.id.tvForgetPassword) {
            forgotPasswordUI();
        }
    }

    /**
     * Needs only a non-empty email, because validateForm skips the password in reset mode. A
     * successful send switches back to sign-in mode, and the progress dialog is hidden after
     * either outcome.
     */
    private void forgotPassword() {
        if (validateForm()) {
            Utils.trackEvent("LoginActivity", "Forget_Password");
            ((CollegeApplication) getApplicationContext()).showProgressDialog(LoginActivity.this, "Checking account...");
            ((CollegeApplication) getApplicationContext()).mAuth.sendPasswordResetEmail(strEmail).addOnCompleteListener
                    (new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful()) {
                                Utils.trackEvent("LoginActivity", "Forget_Password_Success");
                                ((CollegeApplication) getApplicationContext()).showMessage(getResources().getString(R.string.mail_success));
                                loginUI();
                            } else {
                                Utils.trackEvent("LoginActivity", "Forget_Password_Failed");
                                ((CollegeApplication) getApplicationContext()).showMessage(getResources().getString(R.string.mail_un_success));
                            }
                            ((CollegeApplication) getApplicationContext()).hideProgressDialog();
                        }
                    });
        }

    }

    /**
     * Enters reset mode; loginUI reverses all three changes, so the two must be kept in step.
     */
    private void forgotPasswordUI() {
        tilLoginPassword.setVisibility(View.GONE);
        flagLogin = false;
        btnLogin.setText(getResources().getString(R.string.login_retrive_password));
    }

    private void loginUI() {
        tilLoginPassword.setVisibility(View.VISIBLE);
        flagLogin = true;
        btnLogin.setText(getResources().getString(R.string.info_login));
    }

    /**
     * In reset mode, Back returns to sign-in mode instead of leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if (flagLogin)
            super.onBackPressed();
        else
            loginUI();
    }

    /**
     * Builds the profile from the registration extras and stores it under users/strUserId. It also
     * sets mUserName on the application so other screens can read the name.
     */
    private void writeNewUser() {
        User user = new User(strUserName, strUserEmail, strUserState, strUserMobileNo);
        ((CollegeApplication) getApplicationContext()).mUserName = strUserName;
        ((CollegeApplication) getApplicationContext()).mDatabase.child("users").child(strUserId).setValue(user);
    }

    /**
     * Hides the progress dialog a second time. With a null user the screen stays open and no
     * message is shown.
     */
    private void updateUI(FirebaseUser user) {
        ((CollegeApplication) getApplicationContext()).hideProgressDialog();
        if (user != null) {
            ((CollegeApplication) getApplicationContext()).showMessage(getResources().getString(R.string.login_success));
            startActivity(new Intent(LoginActivity.this, DashboardActivity.class));
            finish();
        }
    }

    /**
     * Keys the score by CollegeApplication.getUid(), not by the strUserId extra. A single read of
     * scores/<uid> triggers the write and the navigation.
     */
    private void registerScore() {
        ((CollegeApplication) getApplicationContext()).showProgressDialog(LoginActivity.this, "Getting details...");
        String userId = ((CollegeApplication) getApplicationContext()).getUid();
        // An empty id skips the database entirely and shows a generic error message instead.
        if (!userId.equals("")) {
            ((CollegeApplication) getApplicationContext()).mDatabase.child("scores").child(userId).addListenerForSingleValueEvent
                    (new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            ((CollegeApplication) getApplicationContext()).hideProgressDialog();
                            // The snapshot contents are not used; a new Score that holds only the
                            // user name is written.
                            Score score = new Score();
                            score.setUserName(strUserName);

                            Map<String, Object> childUpdates = new HashMap<>();
                            // The path-keyed updateChildren map sets scores/<uid> to this Score,
                            // replacing whatever value was stored there.
                            childUpdates.put("/scores/" + userId, score);
                            ((CollegeApplication) getApplicationContext()).mDatabase.updateChildren(childUpdates);
                            ((CollegeApplication) getApplicationContext()).hideProgressDialog();
                            Intent intent = new Intent(LoginActivity.this, com.weldero.photo.collage.competition.DashboardActivity.class);
                            // Tells the dashboard it was reached from the registration flow; the
                            // normal sign-in path in updateUI sends no extra.
                            intent.putExtra("from_reg_screen",true);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            ((CollegeApplication) getApplicationContext()).hideProgressDialog();
                            ((CollegeApplication) getApplicationContext()).showErrorMessage();
                        }
                    });
        } else {
            ((CollegeApplication) getApplicationContext()).hideProgressDialog();
            ((CollegeApplication) getApplicationContext()).showMessage("Something went wrong");
        }
    }
}
