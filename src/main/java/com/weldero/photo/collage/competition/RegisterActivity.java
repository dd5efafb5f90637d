/*
 * Collects name, email, verified mobile number, state and password, validates them, and creates an
 * email/password account through the shared auth object on CollegeApplication. The mobile number
 * can only come from the PhoneVerification callback, and the state only from the list dialog. On
 * success the details and the new uid are passed to LoginActivity with fromReg=true, and this
 * screen finishes. LoginActivity then signs in and stores the profile.
 */
package com.weldero.photo.collage.competition;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.weldero.photo.collage.R;
import com.weldero.photo.collage.competition.Utils.AppAlertDialog;
import com.weldero.photo.collage.effect.utils.Utils;
import com.weldero.photo.collage.grid.CollegeApplication;

import phoneverify.PhoneVerification;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "EmailPassword";
    private TextInputEditText edRegName;
    private TextInputEditText edRegEmail;
    private TextView tvRegState;
    private Button digitsButton;
    private TextInputEditText edRegPassword;
    private String strName;
    private String strEmail;
    /**
     * Null until PhoneVerification reports a number; validateForm rejects the form while it is
     * empty.
     */
    private String strMobileNo;
    private String strState;
    private String strPassword;
    private boolean isFromCreateAccount = false;
    /**
     * Loaded from resources each time the state dialog opens, and the dialog callback indexes into
     * it.
     */
    String[] statesArray = new String[]{};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.competition_register_activity);
        Utils.trackEvent("RegisterActivity", "Register_Open");
        findViews();
    }

    private void findViews() {
        edRegName = (TextInputEditText) findViewById(R.id.edRegName);
        edRegEmail = (TextInputEditText) findViewById(R.id.edRegEmail);
        tvRegState = (TextView) findViewById(R.id.tvRegState);
        edRegPassword = (TextInputEditText) findViewById(R.id.edRegPassword);
        findViewById(R.id.email_create_account_button).setOnClickListener(this);
        tvRegState.setOnClickListener(this);

        digitsButton = (Button) findViewById(R.id.auth_button);
        digitsButton.setOnClickListener(this);
    }

    /**
     * logUser runs after validation, so the Crashlytics and analytics values it records are the
     * non-empty validated fields.
     */
    private void createAccount() {
        if (validateForm()) {
            logUser();
            ((CollegeApplication) getApplicationContext()).showProgressDialog(RegisterActivity.this, "Creating an account...");
            ((CollegeApplication) getApplicationContext()).mAuth.createUserWithEmailAndPassword(strEmail, strPassword)
                    .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            Utils.printLog(TAG, "onComplete: " + task.isSuccessful());
                            Utils.trackEvent("RegisterActivity", "Register_Success");
                            if (task.isSuccessful()) {
                                AuthResult authResult = task.getResult();
                                if (authResult != null) {
                                    FirebaseUser user = authResult.getUser();
                                    // The user's email, uid and the stored fields are passed on to
                                    // LoginActivity, but the password is not, so it must be typed
                                    // again there.
                                    updateUI(user);
                                }
                            } else {
                                Toast.makeText(RegisterActivity.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            ((CollegeApplication) getApplicationContext()).hideProgressDialog();
                        }
                    }).addOnFailureListener(this, new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    ((CollegeApplication) getApplicationContext()).hideProgressDialog();
                    if (e != null)
                        Toast.makeText(RegisterActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * Checks every field without stopping at the first error, and stores strName, strEmail,
     * strState and strPassword as it goes. The format check for a non-empty email is delegated to
     * AppAlertDialog.checkValidEmail with the field passed in.
     */
    private boolean validateForm() {
        boolean valid = true;

        strName = edRegName.getText().toString();
        if (TextUtils.isEmpty(strName)) {
            edRegName.setError("Required.");
            valid = false;
        } else {
            edRegName.setError(null);
        }

        strEmail = edRegEmail.getText().toString();
        if (TextUtils.isEmpty(strEmail)) {
            edRegEmail.setError("Required.");
            valid = false;
        } else if (!new AppAlertDialog(this).checkValidEmail(strEmail, edRegEmail)) {
            valid = false;
        } else {
            edRegEmail.setError(null);
        }

        if (TextUtils.isEmpty(strMobileNo)) {
            Toast.makeText(this, "Please verify your mobile no. first", Toast.LENGTH_LONG).show();
            valid = false;
        }

        strState = tvRegState.getText().toString();
        // The state counts as unselected while the label still reads exactly "Choose state";
        // picking an item in the dialog replaces that text.
        if (strState.equals("Choose state")) {
            Toast.makeText(this, "Please choose your state", Toast.LENGTH_SHORT).show();
            valid = false;
        } else {
            tvRegState.setError(null);
        }

        strPassword = edRegPassword.getText().toString();
        if (TextUtils.isEmpty(strPassword)) {
            edRegPassword.setError("Required.");
            valid = false;
        } else if (strPassword.length() < 8) {
            edRegPassword.setError("Password must be more than 7 character");
            valid = false;
        } else {
            edRegPassword.setError(null);
        }
        return valid;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();

        if (i == R.id.email_create_account_button) {
            // Account creation starts only when Utils.isOnline returns true; otherwise this click
            // does nothing here.
            if (Utils.isOnline(this))
                createAccount();
        } else if (i == R.id.tvRegState) {
            showStateListDialog();
        } else if (i == R.id.auth_button) {
            // The callback only stores the number; the form is not validated again until the
            // create button is pressed.
            PhoneVerification.verify(this, phoneNumber -> strMobileNo = phoneNumber);
        }
    }

    /**
     * The tapped index maps directly into statesArray, and the chosen name becomes the label that
     * validateForm reads.
     */
    private void showStateListDialog() {
        statesArray = getResources().getStringArray(R.array.state_array);
        AlertDialog.Builder builder = new AlertDialog.Builder(RegisterActivity.this);
        builder.setTitle("Select");
        builder.setItems(statesArray, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                tvRegState.setText(statesArray[item]);
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void updateUI(FirebaseUser user) {
        ((CollegeApplication) getApplicationContext()).hideProgressDialog();
        if (user != null) {
            Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
            intent.putExtra("userId", user.getUid());
            intent.putExtra("userName", strName);
            intent.putExtra("userEmail", user.getEmail());
            intent.putExtra("userMobileNo", strMobileNo);
            intent.putExtra("userState", strState);
            intent.putExtra("fromReg", true);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Sets the Crashlytics user id, email and name from the form, and sends the email and mobile
     * number as analytics events.
     */
    private void logUser() {
        Crashlytics.setUserIdentifier(strMobileNo);
        Crashlytics.setUserEmail(strEmail);
        Crashlytics.setUserName(strName);
        Utils.trackEvent("RegisterEmail",strEmail);
        Utils.trackEvent("RegisterMobile",strMobileNo);
    }
}
