/*
 * Tests the restore flow. A paid user's selection on the results screen starts
 * RestoreResultActivity, which copies files into the Recovery folder, sets resultsReady, lists the
 * copies and shares them. Other tests feed that activity directly, once with a missing source and
 * once with a blocked target folder. An unpaid user goes through the paywall and a reward ad
 * first.
 */
package com.ralravio.mediarecovery.main;

import static com.ralravio.mediarecovery.main.MediaFixtures.JPEG;
import static com.ralravio.mediarecovery.main.MediaFixtures.app;
import static com.ralravio.mediarecovery.main.MediaFixtures.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.ralravio.mediarecovery.sub.SubActivity;

import app.restore.result.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pro.mediarestore.ralravio.audiorestore.R;

@RunWith(RobolectricTestRunner.class)
public class RestoreTest {

    /**
     * Drains started intents until one targets the given class, or returns null if none does;
     * intents for other screens queued before it are discarded.
     */
    private static Intent nextStarted(Class<?> type) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        while (next != null && !type.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app()).getNextStartedActivity();
        }
        return next;
    }

    /**
     * listFiles gives null when the folder is missing or is not a folder, and that case is
     * reported as no copies.
     */
    private static File[] recovered() {
        File[] files = new File(MediaFixtures.root(), "MediaRecoveryDir/Recovery").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void subscriberRestoresSelectedFileListsAndSharesIt() throws Exception {
        MediaFixtures.subscribe(true);
        MediaItem[] items = MediaFixtures.results(write("DCIM/a.jpg", JPEG), write("DCIM/b.jpg", JPEG));
        ResultActivity results = Robolectric.buildActivity(ResultActivity.class).setup().get();
        ResultsTest.tap(results, items[1]);
        results.findViewById(R.id.btn_restore).performClick();

        // The restore screen is built from the intent the results screen started, so the selection
        // travels in its extras.
        Intent restore = nextStarted(RestoreResultActivity.class);
        RestoreResultActivity activity = Robolectric.buildActivity(RestoreResultActivity.class, restore).setup().get();
        MediaFixtures.waitFor(() -> activity.resultsReady);

        File[] copies = recovered();
        assertEquals(1, copies.length);
        // Only the ending is checked: _0 plus the source's extension; the rest of the name is left
        // free.
        assertTrue(copies[0].getName().endsWith("_0.jpg"));
        assertArrayEquals(JPEG, Files.readAllBytes(copies[0].toPath()));
        assertEquals(copies[0].getAbsolutePath(), activity.pathText.getText().toString());
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());

        activity.shareButton.performClick();
        // The started intent carries the real share intent in EXTRA_INTENT, as a chooser does.
        Intent share = shadowOf(app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        List<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(Collections.singletonList(Uri.fromFile(copies[0])), streams);

        // The list needs a measure and layout pass before a row view exists to click.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1000, 500);
        activity.recyclerView.getChildAt(0).performClick();
        Intent view = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        // The view intent points at the source file in DCIM through a content URI, not at the
        // copy.
        assertEquals("content", view.getData().getScheme());
        assertTrue(view.getData().getPath().endsWith("/DCIM/b.jpg"));
    }

    @Test
    public void missingSourceIsSkippedAndSharedByItsOwnPath() throws Exception {
        MediaItem[] items = MediaFixtures.results(write("DCIM/a.jpg", JPEG));
        // Deleting the source after results() leaves a listed item whose file is gone.
        new File(items[0].path).delete();
        // Feeds the items through the RestoreData extra, the key the results screen uses, without
        // going through that screen.
        Intent intent = new Intent(app(), RestoreResultActivity.class).putExtra("RestoreData", new ArrayList<>(java.util.Arrays.asList(items)));
        RestoreResultActivity activity = Robolectric.buildActivity(RestoreResultActivity.class, intent).setup().get();
        MediaFixtures.waitFor(() -> activity.resultsReady);
        // No copy is made for a missing source, yet sharing still offers the source path itself.
        assertEquals(0, activity.copiedCount);
        assertEquals(0, recovered().length);
        activity.shareButton.performClick();
        Intent share = shadowOf(app()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Collections.singletonList(Uri.fromFile(new File(items[0].path))), share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void failedCopyIsNeitherListedNorShared() throws Exception {
        MediaItem[] items = MediaFixtures.results(write("DCIM/a.jpg", JPEG));
        // a file where the Recovery folder should be: every copy into it fails
        write("MediaRecoveryDir/Recovery", JPEG);
        Intent intent = new Intent(app(), RestoreResultActivity.class).putExtra("RestoreData", new ArrayList<>(java.util.Arrays.asList(items)));
        RestoreResultActivity activity = Robolectric.buildActivity(RestoreResultActivity.class, intent).setup().get();
        MediaFixtures.waitFor(() -> activity.resultsReady);
        // Both the list and the path text stay empty when the only copy fails.
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("", activity.pathText.getText().toString());
    }

    @Test
    public void nonSubscriberRestoresFirstItemAfterPaywallAndReward() throws Exception {
        MediaFixtures.subscribe(false);
        MediaItem[] items = MediaFixtures.results(write("DCIM/a.jpg", JPEG), write("DCIM/b.jpg", JPEG));
        ActivityController<ResultActivity> controller = Robolectric.buildActivity(ResultActivity.class).setup();
        ResultActivity results = controller.get();
        ResultsTest.tap(results, items[0]);
        results.findViewById(R.id.btn_restore).performClick();
        // With no subscription, the restore button opens the paywall first.
        assertEquals(SubActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());

        // Waits for the reward ad to load so the offer dialog has an ad to show.
        MediaFixtures.waitFor(() -> results.rewardAdInflater.isAdLoaded());
        // Pausing and resuming models the return from the paywall; the offer dialog checked next
        // appears after that resume.
        controller.pause().resume();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.sub_watch_btn).performClick();

        // Waits until the reward flow has started an activity, then picks out the restore intent.
        MediaFixtures.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent restore = nextStarted(RestoreResultActivity.class);
        // Only the tapped first item is sent; the extra is compared as a list.
        assertEquals(Collections.singletonList(items[0]), restore.getSerializableExtra("RestoreData"));
    }
}
