/*
 * Tests call subscribe or grantStorage before building a screen, then write files under the
 * external storage root. They pass those files to results, which replaces the shared static
 * scanResults list that the result screens read. waitFor then drives the main looper until an
 * asynchronous outcome can be seen.
 */
package com.ralravio.mediarecovery.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.premium.PremiumConfig;

import com.ralravio.mediarecovery.MyApplication;

import app.restore.result.HeaderItem;
import app.restore.result.MediaItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Shared set-up for the screen tests: media files on Robolectric's external storage, paid state. */
final class MediaFixtures {
    /**
     * ScanTest relies on JPEG counting as media by its content alone under a name with no
     * extension, and on DATA not counting.
     */
    static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, 1};
    static final byte[] DATA = {1, 2, 3, 4, 5, 6, 7, 8};

    private MediaFixtures() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static File root() {
        return Environment.getExternalStorageDirectory();
    }

    static File write(String relative, byte[] data) throws IOException {
        File file = new File(root(), relative);
        // Creates any missing folders first, since the output stream cannot create them; an
        // existing file is overwritten.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    /** Paid state, set by test code only. */
    static void subscribe(boolean paid) {
        // commit saves synchronously, so a screen built right after already sees the new paid
        // state.
        PremiumConfig.getInstance(app()).getPrefs().edit().putBoolean("key_ps", paid).commit();
    }

    static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Fills the scan's output as RecoveryActivity does: a header per folder, then its items. */
    static MediaItem[] results(File... files) {
        // The list is static and keeps entries from earlier tests, so it is cleared first.
        MyApplication.scanResults.clear();
        MediaItem[] items = new MediaItem[files.length];
        File folder = null;
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            // A header is added only when the folder differs from the previous file's, so files
            // must be passed grouped by folder: a and b in DCIM, then c in Music, give header, a,
            // b, header, c.
            if (!file.getParentFile().equals(folder)) {
                folder = file.getParentFile();
                MyApplication.scanResults.add(new HeaderItem(folder.getName()));
            }
            String name = file.getName();
            // The type comes from the suffix only: .mp4 is video, .mp3 is audio and anything else
            // is a photo; the extension field is the text after the last dot, so jpg for a.jpg.
            MediaItem.MediaType type = name.endsWith(".mp4") ? MediaItem.MediaType.Video
                    : name.endsWith(".mp3") ? MediaItem.MediaType.Audio : MediaItem.MediaType.Photo;
            items[i] = new MediaItem(type, file.getPath(), name, name.substring(name.lastIndexOf('.') + 1), file.lastModified(), "1 KB", folder);
            items[i].label = items[i].path;
            MyApplication.scanResults.add(items[i]);
        }
        return items;
    }

    /** Runs the main looper until the condition holds (background threads and timers run meanwhile). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms, about ten seconds, before the final assertion fails with
        // "timed out".
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
