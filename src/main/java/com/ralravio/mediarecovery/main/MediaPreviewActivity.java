/*
 * Shows one local image full size: Glide loads the file whose path arrives in the "url" extra, and
 * placeholder_color is drawn while it loads and if loading fails.
 */
package com.ralravio.mediarecovery.main;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;

import pro.mediarestore.ralravio.audiorestore.R;

public class MediaPreviewActivity extends AppCompatActivity {

    public ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_media_preview);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        imageView = findViewById(R.id.imageView);

        // The extra is read as a file system path, not a web address; if it is absent, new
        // File(null) throws a NullPointerException.
        String url = getIntent().getStringExtra("url");

        Glide.with(this).load(new File(url)).placeholder(R.drawable.placeholder_color).error(R.drawable.placeholder_color).into(imageView);
    }
}
