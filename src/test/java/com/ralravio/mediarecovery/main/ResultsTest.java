/*
 * Tests the results screen built from MediaFixtures.results. The type spinner in the toolbar
 * filters the list while keeping each match's folder header. Tapping a row selects it and opens
 * the bottom preview, with the photo view or the video player chosen by type. The tap helper is
 * also used by the delete and restore tests.
 */
package com.ralravio.mediarecovery.main;

import static com.ralravio.mediarecovery.main.MediaFixtures.DATA;
import static com.ralravio.mediarecovery.main.MediaFixtures.JPEG;
import static com.ralravio.mediarecovery.main.MediaFixtures.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import app.restore.result.HeaderItem;
import app.restore.result.MediaItem;
import app.restore.result.ResultAdapter;
import app.restore.result.ResultFilter;
import app.restore.result.ResultItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import pro.mediarestore.ralravio.audiorestore.R;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    /**
     * Idles the looper, then measures and lays out the list at 1080 by 1920 so view holders exist;
     * with a null item it stops there, otherwise it clicks the row at the item's index in
     * visibleItems.
     */
    static void tap(ResultActivity activity, MediaItem item) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1080, 1920);
        if (item != null) {
            activity.recyclerView.findViewHolderForAdapterPosition(activity.adapter.visibleItems.indexOf(item)).itemView.performClick();
        }
    }

    /**
     * Reads the select icon's visibility on the item's row after a fresh layout pass.
     */
    private static int mark(ResultActivity activity, MediaItem item) {
        tap(activity, null);
        return ((ResultAdapter.MediaViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(activity.adapter.visibleItems.indexOf(item))).selectIcon.getVisibility();
    }

    /**
     * Renders visibleItems as text, headers as # plus the title, so a list reads like [#DCIM,
     * a.jpg].
     */
    private static List<String> shown(ResultActivity activity) {
        List<String> names = new ArrayList<>();
        for (ResultItem item : activity.adapter.visibleItems) {
            names.add(item instanceof HeaderItem ? "#" + ((HeaderItem) item).title : ((MediaItem) item).title);
        }
        return names;
    }

    private static List<String> select(ResultActivity activity, int position) throws Exception {
        // Assumes the spinner is the toolbar's first child.
        Spinner spinner = (Spinner) ((Toolbar) activity.findViewById(R.id.result_toolbar)).getChildAt(0);
        List<ResultItem> before = activity.adapter.visibleItems;
        // Calls the listener directly instead of changing the spinner's selection, passing the
        // position as the id too.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
        // Filtering installs a new list object, so a changed reference shows that the result has
        // arrived.
        MediaFixtures.waitFor(() -> activity.adapter.visibleItems != before);
        return shown(activity);
    }

    @Test
    public void typeFilterKeepsMatchingItemsAndTheirHeaders() throws Exception {
        MediaFixtures.results(write("DCIM/a.jpg", JPEG), write("DCIM/b.mp4", DATA), write("Music/c.mp3", DATA), write("Music/d.jpg", JPEG));
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class).setup().get();
        assertEquals("[#DCIM, a.jpg, b.mp4, #Music, c.mp3, d.jpg]", shown(activity).toString());
        // the worker's pass leaves the shown list for the UI thread to replace
        List<ResultItem> shownList = activity.adapter.visibleItems;
        // Running performFiltering by hand on the test thread checks that it builds its result
        // without touching the adapter.
        new ResultFilter(activity.adapter).performFiltering("Video");
        assertSame(shownList, activity.adapter.visibleItems);

        // Spinner positions as used here: 0 all, 1 video, 2 photo, 3 audio; a header with no match
        // is dropped, as #Music is for video.
        assertEquals("[#DCIM, b.mp4]", select(activity, 1).toString());
        assertEquals("[#DCIM, a.jpg, #Music, d.jpg]", select(activity, 2).toString());
        assertEquals("[#Music, c.mp3]", select(activity, 3).toString());
        assertEquals("[#DCIM, a.jpg, b.mp4, #Music, c.mp3, d.jpg]", select(activity, 0).toString());
    }

    @Test
    public void tappingAPhotoShowsItsPreview() throws Exception {
        MediaItem[] items = MediaFixtures.results(write("DCIM/a.jpg", JPEG), write("DCIM/b.mp4", DATA));
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class).setup().get();
        assertEquals(View.GONE, activity.bottomSlideView.getVisibility());

        tap(activity, items[0]);
        assertEquals(View.VISIBLE, activity.bottomSlideView.getVisibility());
        assertEquals(View.VISIBLE, activity.photoPreview.getVisibility());
        assertEquals(View.GONE, activity.videoPlayer.getVisibility());
        assertEquals(items[0], activity.adapter.getSelectedItems().get(0));
        // The photo loads into the preview asynchronously, so the test waits for a drawable.
        MediaFixtures.waitFor(() -> activity.photoPreview.getDrawable() != null);

        tap(activity, items[1]);
        assertEquals(View.VISIBLE, activity.videoPlayer.getVisibility());
        assertEquals(items[1], activity.adapter.getSelectedItems().get(0));
        // After the second tap only the new item shows its select icon, so selection holds one
        // item.
        assertEquals(View.GONE, mark(activity, items[0]));
        assertEquals(View.VISIBLE, mark(activity, items[1]));

        activity.findViewById(R.id.btn_cancel).performClick();
        assertEquals(View.GONE, activity.bottomSlideView.getVisibility());
    }
}
