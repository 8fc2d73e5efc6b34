/*
 * Shows the about screen: a toolbar with an up button and a title, plus a version string; pressing
 * up acts like the back button.
 */
package com.ralravio.mediarecovery.main;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import pro.mediarestore.ralravio.audiorestore.R;

public class AboutActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setSupportActionBar((Toolbar) findViewById(R.id.main_toolbar));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(R.string.assent_about_title);

        TextView version = findViewById(R.id.app_version);
        // The version is a fixed literal, so it changes only when this line is edited.
        version.setText("1.0.3");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up is handled through back handling, and returning true reports that the navigation was
        // handled.
        onBackPressed();
        return true;
    }
}
