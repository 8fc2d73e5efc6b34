/*
 * Tests the scan run by RecoveryActivity. Files on external storage are grouped into scanResults
 * under folder headers, the per-type counters are set, and the next screen is ResultActivity. For
 * unpaid users that screen is reached after an interstitial ad. FileUtils.isMediaFile is also
 * checked on its own.
 */
package com.ralravio.mediarecovery.main;

import static com.ralravio.mediarecovery.main.MediaFixtures.DATA;
import static com.ralravio.mediarecovery.main.MediaFixtures.JPEG;
import static com.ralravio.mediarecovery.main.MediaFixtures.app;
import static com.ralravio.mediarecovery.main.MediaFixtures.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralravio.mediarecovery.MyApplication;
import com.recovery.app.util.FileUtils;

import app.restore.result.HeaderItem;
import app.restore.result.MediaItem;
import app.restore.result.ResultItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Before
    public void setUp() {
        MediaFixtures.grantStorage();
        // Statics outlive a test: start the counters away from any value the scan should set.
        MyApplication.imageCount = MyApplication.videoCount = MyApplication.audioCount = -1;
    }

    /** Folder title → names of the items listed under it, in the order of scanResults. */
    private static Map<String, List<String>> grouped() {
        // TreeMap orders groups by title, so lookups do not depend on scan order; inside a group,
        // items keep scanResults order.
        Map<String, List<String>> groups = new TreeMap<>();
        List<String> current = null;
        for (ResultItem item : MyApplication.scanResults) {
            if (item instanceof HeaderItem) {
                current = new ArrayList<>();
                // put returns non-null only if a folder header appeared twice, which fails the
                // test.
                assertEquals(null, groups.put(((HeaderItem) item).title, current));
            } else {
                // An item that comes before any header would throw here, since current is still
                // null.
                current.add(((MediaItem) item).title);
            }
        }
        return groups;
    }

    @Test
    public void scanGroupsMediaByFolderAndOpensResults() throws Exception {
        MediaFixtures.subscribe(true);
        write("DCIM/Camera/a.jpg", JPEG);
        write("DCIM/Camera/b.mp4", DATA);
        write("DCIM/Camera/notes.txt", DATA);
        write("Music/c.mp3", DATA);
        write("Music/d.jpg", JPEG);
        // The Recovery folder and the .txt file must stay out of the results; only two folders are
        // expected below.
        write("MediaRecoveryDir/Recovery/old.jpg", JPEG);

        Robolectric.buildActivity(RecoveryActivity.class).setup();
        MediaFixtures.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);

        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        Map<String, List<String>> groups = grouped();
        assertEquals(2, groups.size());
        // Header titles are folder paths relative to the storage root, with a leading slash.
        assertEquals(2, groups.get("/DCIM/Camera").size());
        assertTrue(groups.get("/DCIM/Camera").containsAll(java.util.Arrays.asList("a.jpg", "b.mp4")));
        assertTrue(groups.get("/Music").containsAll(java.util.Arrays.asList("c.mp3", "d.jpg")));
        // Counts go by type across folders: two photos, one video, one audio.
        assertEquals(2, MyApplication.imageCount);
        assertEquals(1, MyApplication.videoCount);
        assertEquals(1, MyApplication.audioCount);
    }

    @Test
    public void forNonSubscribersTheInterstitialLeadsToResults() throws Exception {
        MediaFixtures.subscribe(false);
        write("DCIM/a.jpg", JPEG);
        RecoveryActivity activity = Robolectric.buildActivity(RecoveryActivity.class).setup().get();
        // Waits for the screen's interstitial to be shown before expecting the results screen to
        // start.
        MediaFixtures.waitFor(() -> RecoveryActivity.getInterstitial(activity).isAdShowed());
        MediaFixtures.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(ResultActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mediaTestByExtensionOrImageSignature() throws Exception {
        // An upper-case extension still counts as media.
        assertTrue(FileUtils.isMediaFile(write("x/a.PNG", DATA)));
        // With no extension the content decides: the JPEG bytes pass and DATA does not.
        assertTrue(FileUtils.isMediaFile(write("x/cache_0001", JPEG)));
        assertFalse(FileUtils.isMediaFile(write("x/cache_0002", DATA)));
        // An empty file fails even with a media extension, a media signature does not rescue a
        // .txt name, and a folder is not media.
        assertFalse(FileUtils.isMediaFile(write("x/empty.jpg", new byte[0])));
        assertFalse(FileUtils.isMediaFile(write("x/notes.txt", JPEG)));
        assertFalse(FileUtils.isMediaFile(new File(MediaFixtures.root(), "x")));
    }
}
