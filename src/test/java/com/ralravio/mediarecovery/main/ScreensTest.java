/*
 * Smoke tests for the remaining screens. The restored-files list reads the Recovery folder, and
 * the media preview loads an image path from its url extra. The about screen shows the version and
 * title, and the home screen fills its native ad container.
 */
package com.ralravio.mediarecovery.main;

import static com.ralravio.mediarecovery.main.MediaFixtures.DATA;
import static com.ralravio.mediarecovery.main.MediaFixtures.JPEG;
import static com.ralravio.mediarecovery.main.MediaFixtures.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.restore.ui.RestoreAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import pro.mediarestore.ralravio.audiorestore.R;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /** A valid 1x1 PNG. */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    @Test
    public void restoredFilesListsTheRecoveryFolder() throws Exception {
        MediaFixtures.grantStorage();
        // Three files in the Recovery folder, one of them text, plus a photo elsewhere; only the
        // two media files in Recovery should be listed.
        write("MediaRecoveryDir/Recovery/1_0.jpg", JPEG);
        write("MediaRecoveryDir/Recovery/2_0.mp4", DATA);
        write("MediaRecoveryDir/Recovery/3_0.txt", DATA);
        write("DCIM/other.jpg", JPEG);
        RestoredMediaActivity activity = Robolectric.buildActivity(RestoredMediaActivity.class).setup().get();
        // Waits for the adapter to be set, after which the list is shown and the loading bar
        // hidden.
        MediaFixtures.waitFor(() -> activity.recyclerView.getAdapter() != null);
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals(View.GONE, activity.loadingBar.getVisibility());
        assertEquals(2, ((RestoreAdapter) activity.recyclerView.getAdapter()).items.size());
    }

    @Test
    public void mediaPreviewShowsTheImage() throws Exception {
        File image = write("DCIM/p.png", PNG);
        // Passes the plain file path, not a URI, in the url extra.
        Intent intent = new Intent().putExtra("url", image.getPath());
        MediaPreviewActivity activity = Robolectric.buildActivity(MediaPreviewActivity.class, intent).setup().get();
        ImageView view = activity.imageView;
        // The decoded image arrives asynchronously as a BitmapDrawable, so the wait is the whole
        // check.
        MediaFixtures.waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("1.0.3", ((TextView) activity.findViewById(R.id.app_version)).getText().toString());
        assertEquals("About", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void homeShowsItsNativeAd() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The container turns visible once the native ad is in, and it must then hold at least one
        // view.
        MediaFixtures.waitFor(() -> activity.adContainer.getVisibility() == View.VISIBLE);
        assertTrue(activity.adContainer.getChildCount() > 0);
    }
}
