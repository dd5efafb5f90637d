/*
 * Entry screen for the competition. A registered user is sent straight to DashboardActivity, and
 * this screen finishes. Others see information text and two buttons, each of which opens the
 * register or login screen and finishes this one.
 */
package com.weldero.photo.collage.competition;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weldero.photo.collage.R;
import com.weldero.photo.collage.grid.CollegeApplication;

public class InfoCompetitionActivity extends AppCompatActivity implements View.OnClickListener{

    private static final String TAG = "InfoCompetitionActivity";
    Button btnRegister, btnLogin;
    TextView tvInformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.competition_register_login);

        tvInformation = (TextView)findViewById(R.id.tvInformation);
        // finish() does not end onCreate, so the buttons below are still wired while the activity
        // closes.
        if(((CollegeApplication)getApplicationContext()).isUserRegistred()) {
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
        } else {
            ((CollegeApplication)getApplicationContext()).fetchInformation(this, tvInformation);
        }

        btnRegister = (Button)findViewById(R.id.btnCompetitionRegister);
        btnLogin = (Button)findViewById(R.id.btnCompetitionLogin);
        btnRegister.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.btnCompetitionRegister) {
            // Finishing after each start removes this screen from the back stack, so Back from
            // register or login does not return here.
            startActivity(new Intent(this, RegisterActivity.class));
            finish();
        } else if(v.getId() == R.id.btnCompetitionLogin) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
