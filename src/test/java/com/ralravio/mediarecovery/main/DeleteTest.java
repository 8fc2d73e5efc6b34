/*
 * Tests the delete flow on the results screen for a paid user. Each test selects one of two
 * fixture photos, presses delete and answers the confirmation dialog. It then checks the file on
 * disk, the adapter rows, the pending count and the preview panel.
 */
package com.ralravio.mediarecovery.main;

import static com.ralravio.mediarecovery.main.MediaFixtures.JPEG;
import static com.ralravio.mediarecovery.main.MediaFixtures.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.restore.result.MediaItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import pro.mediarestore.ralravio.audiorestore.R;

@RunWith(RobolectricTestRunner.class)
public class DeleteTest {
    private MediaItem[] items;
    private ResultActivity activity;

    @Before
    public void setUp() throws Exception {
        MediaFixtures.subscribe(true);
        items = MediaFixtures.results(write("DCIM/a.jpg", JPEG), write("DCIM/b.jpg", JPEG));
        activity = Robolectric.buildActivity(ResultActivity.class).setup().get();
    }

    /**
     * Selects the item by tapping its row, presses delete and returns the newest dialog, which
     * must already be showing.
     */
    private Dialog askToDelete(MediaItem item) {
        ResultsTest.tap(activity, item);
        activity.findViewById(R.id.btn_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void confirmingRemovesTheFileAndItsRow() {
        Dialog dialog = askToDelete(items[0]);
        assertEquals("Delete 1 file? It cannot be undone.", ((TextView) dialog.findViewById(R.id.delete_message)).getText().toString());
        dialog.findViewById(R.id.delete_confirm).performClick();
        // Idles the main looper so work posted by the confirm handler finishes before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertFalse(new File(items[0].path).exists());
        // Before deletion there are three rows, one folder header plus two photos, so two remain
        // once one photo is gone.
        assertEquals(2, activity.adapter.getItemCount());
        assertFalse(activity.adapter.visibleItems.contains(items[0]));
        assertEquals(0, activity.pendingCount);
        assertEquals(View.GONE, activity.bottomSlideView.getVisibility());
    }

    @Test
    public void cancellingKeepsTheFileAndItsRow() {
        Dialog dialog = askToDelete(items[1]);
        dialog.findViewById(R.id.delete_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertTrue(new File(items[1].path).exists());
        // Cancelling leaves the header and both photos, and the tapped item stays selected.
        assertEquals(3, activity.adapter.getItemCount());
        assertEquals(items[1], activity.adapter.getSelectedItems().get(0));
    }
}
