/*
 * Shows the scan results from MyApplication.scanResults in a three-column grid, with header rows
 * across the full width, and lets the user restore or delete the adapter's selected media only
 * with a subscription. For a subscriber, a button press acts at once: restore starts
 * RestoreResultActivity with the selection, and delete opens DeleteConfirmDialog. For a
 * non-subscriber, the press records the action in restoreRequested or deleteRequested and opens
 * the subscription screen. On return, onResume carries out the action if the user subscribed, or
 * offers a rewarded ad if one is loaded. After a rewarded ad closes, onAdDismissed carries out the
 * recorded action, with restore limited to the first selected item.
 */
package com.ralravio.mediarecovery.main;

import ad.inflater.Channel;
import ad.inflater.channel.admob.AdMobRewardOptions;
import ad.inflater.channel.unity.UnityRewardOptions;
import ad.inflater.reward.RewardAdInflater;
import ad.inflater.reward.RewardAdInflaterListener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralravio.mediarecovery.MyApplication;
import com.ralravio.mediarecovery.sub.SubActivity;

import ui.ads.ResultDismissListener;
import ui.ads.ResultSpinnerListener;

import com.recovery.app.util.AdTestDevices;
import app.premium.PremiumConfig;
import app.restore.result.MediaItem;
import app.restore.result.ResultAdapter;
import app.restore.result.ResultItem;
import com.ralravio.mediarecovery.ui.callback.ConfirmCallback;
import com.ralravio.mediarecovery.ui.decoration.GridSpacingDecoration;
import com.ralravio.mediarecovery.ui.dialog.DeleteConfirmDialog;
import com.ralravio.mediarecovery.ui.dialog.DismissClickListener;
import com.ralravio.mediarecovery.ui.dialog.WatchClickListener;
import ui.purchase.PurchaseBaseActivity;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.util.ArrayList;

import pro.mediarestore.ralravio.audiorestore.R;

public class ResultActivity extends AppCompatActivity implements View.OnClickListener, ConfirmCallback, ResultAdapter.ResultCallback {
    /**
     * Each delete dialog's dismiss handler checks this; a positive value is reset to 0 and makes
     * the adapter run removeMissingItems, while 0 leaves the list untouched.
     */
    public int pendingCount = 0;

    /**
     * Records which gated action a non-subscriber tried before being sent to the subscription
     * screen. Each button sets one flag and clears the other, so at most one is true; onResume and
     * the reward listener read and clear them.
     */
    public boolean restoreRequested = false;
    public boolean deleteRequested = false;

    public View deleteButton;
    public View restoreButton;

    /**
     * Hidden at creation and again by the cancel button, which also stops the video player.
     */
    public View bottomSlideView;

    /**
     * Built and first loaded at the end of onCreate, then reloaded after every ad dismissal except
     * a completed restore, and on each resume that does not use it.
     */
    public RewardAdInflater rewardAdInflater;

    /**
     * Only the restore and delete buttons are handled; any other view id falls through the switch
     * and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_restore: {
                // The subscription check comes first, so a non-subscriber's selection is not read
                // until the request is resumed in onResume or after the ad.
                if (PremiumConfig.requireInstance().isSubscribed()) {
                    ArrayList<MediaItem> items = adapter.getSelectedItems();
                    Intent i = new Intent(this, RestoreResultActivity.class);
                    // The whole selection goes under the key RestoreData as a Serializable extra.
                    i.putExtra("RestoreData", items);
                    startActivity(i);

                    // This runs as soon as startActivity returns, not after the restore screen has
                    // finished.
                    adapter.removeMissingItems();
                } else {
                    // The flag set here is what onResume and onAdDismissed use to decide whether
                    // to restore or delete once the user comes back.
                    deleteRequested = false;
                    restoreRequested = true;
                    SubActivity.launchIfNotSubscribed(ResultActivity.this, "btn_restore");
                }
                break;
            }
            case R.id.btn_delete: {
                if (PremiumConfig.requireInstance().isSubscribed()) {
                    ArrayList<MediaItem> data = adapter.getSelectedItems();
                    // The activity is passed as the ConfirmCallback, and the dialog receives the
                    // number of selected items.
                    Dialog d = new DeleteConfirmDialog(this, this, data.size());
                    d.show();

                    // On dismissal, a positive pendingCount is cleared and the adapter refreshed;
                    // a dismissal with pendingCount at 0 changes nothing.
                    d.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (pendingCount > 0) {
                                pendingCount = 0;
                                adapter.removeMissingItems();
                            }
                        }
                    });
                } else {
                    deleteRequested = true;
                    restoreRequested = false;
                    SubActivity.launchIfNotSubscribed(ResultActivity.this, "btn_delete");
                }
                break;
            }
        }
    }

    /**
     * Default labels, replaced in onCreate by the scan_category array so they match the spinner
     * entries one to one.
     */
    public String[] categories = {"All", "Video", "Photo", "Audio"};
    public IndexFastScrollRecyclerView recyclerView;
    public ResultAdapter adapter;
    public TextView audioNumber;
    public TextView imagesNumber;
    public TextView videosNumber;
    public View errorMessage;
    public ProgressBar loadingBar;
    public ImageView photoPreview;
    public VideoView videoPlayer;


    /**
     * Builds the toolbar spinner, buttons, preview views, grid and adapter, then creates the
     * rewarded ad and starts loading it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_media);

        Toolbar toolbar = (Toolbar) findViewById(R.id.result_toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.scan_category, R.layout.spinner_dropdown_item);

        // The spinner uses the action bar's themed context so it matches the toolbar. Inserting it
        // at index 0 makes it the toolbar's first child.
        Spinner spinner = new Spinner(getSupportActionBar().getThemedContext());
        spinner.setAdapter(spinnerAdapter);
        toolbar.addView(spinner, 0);

        categories = getResources().getStringArray(R.array.scan_category);
        // Category selection is handled by ResultSpinnerListener, which receives the whole
        // activity.
        spinner.setOnItemSelectedListener(new ResultSpinnerListener(this));

        restoreButton = findViewById(R.id.btn_restore);
        restoreButton.setOnClickListener(this);

        deleteButton = findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(this);

        bottomSlideView = findViewById(R.id.bottom_slide_view);
        bottomSlideView.setVisibility(View.GONE);

        photoPreview = (ImageView) findViewById(R.id.photo_preview);
        videoPlayer = (VideoView) findViewById(R.id.video_player);

        // Setting a listener makes each preview view clickable, so taps on it are consumed and do
        // not reach the views beneath.
        photoPreview.setOnClickListener(v -> {
        });
        videoPlayer.setOnClickListener(v -> {
        });

        // Playback is stopped as well as hidden, so a video does not keep playing behind a gone
        // panel.
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            bottomSlideView.setVisibility(View.GONE);
            videoPlayer.stopPlayback();
        });

        audioNumber = (TextView) findViewById(R.id.tvAudioNumber);
        imagesNumber = (TextView) findViewById(R.id.tvImagesNumber);
        videosNumber = (TextView) findViewById(R.id.tvVideosNumber);

        loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
        loadingBar.setVisibility(View.GONE);

        errorMessage = findViewById(R.id.error_message);
        errorMessage.setVisibility(View.GONE);

        recyclerView = (IndexFastScrollRecyclerView) findViewById(R.id.recycler_view);

        recyclerView.setIndexBarColor(R.color.semi_transparent);
        recyclerView.setIndexBarStrokeVisibility(false);
        recyclerView.setIndexBarTextColor(R.color.light_gray);
        recyclerView.setIndexbarHighLightTextColor(R.color.dark_gray);
        recyclerView.setIndexBarHighLightTextVisibility(false);
        recyclerView.setIndexbarWidth(30);
        recyclerView.setIndexTextSize(0);

        // Three columns. The span lookup below widens header rows to all of them.
        layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // When the adapter does not exist yet, is empty, or the position is past its end,
                // the lookup returns -1 instead of a span count.
                if (adapter == null) return -1;

                if (adapter.getItemCount() == 0) return -1;

                if (adapter.getItemCount() > position) {
                    // view type 0 is a header row that spans the whole grid
                    boolean isHeader = adapter.visibleItems.get(position).getViewType() == ResultItem.TYPE_HEADER;

                    // With three columns, a header gets span 3 and a media item gets 1, so each
                    // header fills its own row and the items after it start on a new row.
                    return isHeader ? layoutManager.getSpanCount() : 1;
                }

                return -1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);


        // The _5sdp dimension, converted to pixels, sets the gap GridSpacingDecoration leaves
        // between cells.
        int space = getResources().getDimensionPixelSize(R.dimen._5sdp);
        recyclerView.addItemDecoration(new GridSpacingDecoration(space));
        recyclerView.setHasFixedSize(true);


        // The adapter is built over the shared scanResults list, and callback is set so that its
        // ResultCallback events reach this activity.
        adapter = new ResultAdapter(this, MyApplication.scanResults);
        adapter.callback = this;

        // onChanged fires only for whole-dataset notifications, so the empty-state message is
        // updated only on those, not on item-range changes.
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (adapter.getItemCount() == 0) {
                    errorMessage.setVisibility(View.VISIBLE);
                } else {
                    errorMessage.setVisibility(View.GONE);
                }
            }
        };
        adapter.registerAdapterDataObserver(observer);

        recyclerView.setAdapter(adapter);

        // The message stays hidden here whatever the initial count. Only a later onChanged with
        // zero items shows it.
        errorMessage.setVisibility(View.GONE);
        audioNumber.setText(String.valueOf(MyApplication.audioCount));
        videosNumber.setText(String.valueOf(MyApplication.videoCount));
        imagesNumber.setText(String.valueOf(MyApplication.imageCount));

        // ads
        rewardAdInflater = new RewardAdInflater.Builder(this)
                .setEnabled(MyApplication.adsConfig.rewardEnabled && PremiumConfig.getInstance(this).isNotSubscribed())
                .setAdPlacementName("rw_restore")
                .setAdMobOptions(AdMobRewardOptions.create().setEnabled(MyApplication.adsConfig.adMobEnabled).setAdUnitId("ca-app-pub-0000000000000000/0000000000").setDeviceList(AdTestDevices.deviceIds))
                .setUnityOptions(UnityRewardOptions.create().setEnabled(MyApplication.adsConfig.unityEnabled).setAdUnitId("rewardedVideo"))
                .setAdPriority(MyApplication.adsConfig.adPriority)
                .setListener(new RewardAdInflaterListener() {

                    // Set by onRewarded and used once in onAdDismissed, so an ad closed before the
                    // reward was earned only triggers a reload.
                    boolean rewarded = false;

                    @Override
                    public void onAdLoaded(RewardAdInflater ad) {
                    }

                    @Override
                    public void onAdFailedToLoad(RewardAdInflater ad, Channel channel, String id, int error) {
                    }

                    @Override
                    public void onRewarded(RewardAdInflater adInflater) {
                        rewarded = true;
                    }

                    @Override
                    public void onAdImpression(RewardAdInflater adInflater) {
                    }

                    @Override
                    public void onAdClicked(RewardAdInflater ad) {
                    }

                    @Override
                    public void onAdDismissed(RewardAdInflater adInflater) {
                        // The flag is cleared before acting, so a second dismissal without a new
                        // reward does nothing but reload.
                        if (rewarded) {
                            rewarded = false;

                            try {
                                if (restoreRequested) {
                                    restoreRequested = false;

                                    // After an ad, only the first selected item is restored; for
                                    // example, a selection of 5 sends 1. With nothing selected,
                                    // subList throws IndexOutOfBoundsException, the catch below
                                    // handles it, and the ad still reloads.
                                    int count = 1;
                                    ArrayList<MediaItem> data = adapter.getSelectedItems();
                                    // Copying into a new ArrayList is needed because subList
                                    // returns a view, and that view is not Serializable for
                                    // putExtra.
                                    data = new ArrayList<>(data.subList(0, count));

                                    Intent i = new Intent(ResultActivity.this, RestoreResultActivity.class);
                                    i.putExtra("RestoreData", data);
                                    startActivity(i);

                                    adapter.removeMissingItems();
                                    // Returning here skips the reload at the end, so only the
                                    // restore path leaves the ad unreloaded.
                                    return;
                                } else if (deleteRequested) {
                                    deleteRequested = false;

                                    int deleteNumber = 1;
                                    // deleteNumber stays 1 unless the user has subscribed by now,
                                    // in which case it becomes the size of the full selection.
                                    if (!PremiumConfig.requireInstance().isNotSubscribed()) {
                                        ArrayList<MediaItem> data = adapter.getSelectedItems();
                                        deleteNumber = data.size();
                                    }
                                    Dialog d = new DeleteConfirmDialog(ResultActivity.this, ResultActivity.this, deleteNumber);
                                    d.show();
                                    d.setOnDismissListener(dialog -> {
                                        if (pendingCount > 0) {
                                            pendingCount = 0;
                                            adapter.removeMissingItems();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached after every dismissal except a completed restore, including
                        // dismissals with no reward and caught failures.
                        rewardAdInflater.reload();
                    }
                })
                .build();
        // First load. The ad only becomes showable in onResume once isAdLoaded is true.
        rewardAdInflater.load();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_scan_filter, menu);
        return true;
    }

    /**
     * Up navigation behaves like the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Read inside the span lookup to get the column count that header rows should span.
     */
    public GridLayoutManager layoutManager;

    /**
     * Three cases. A non-subscriber with a pending request and a loaded ad gets the watch-ad
     * dialog. A subscriber with a pending request has it carried out. Anything else reloads the
     * ad. A non-subscriber with a pending request but no loaded ad falls into the last case, and
     * the flags stay set.
     */
    @Override
    public void onResume() {
        super.onResume();

        boolean isSubscribed = PremiumConfig.requireInstance().isSubscribed();

        if (!isSubscribed && (restoreRequested || deleteRequested) && (rewardAdInflater != null && rewardAdInflater.isAdLoaded())) {
            // watch ads dialog
            View.OnClickListener watchClickAction = view -> rewardAdInflater.show();

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The layout and view ids are looked up by name through PurchaseBaseActivity helpers
            // rather than through R fields.
            View dialogView = LayoutInflater.from(this).inflate(PurchaseBaseActivity.getLayoutResource(this, "sub_rewarded_dialog"), null, false);
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();
            // A transparent window background lets only the inflated layout's own shape show.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();

            // WatchClickListener gets both the show action and the dialog; closing goes through
            // DismissClickListener.
            dialogView.findViewById(PurchaseBaseActivity.getIdResource(this, "sub_watch_btn")).setOnClickListener(new WatchClickListener(watchClickAction, dialog));
            dialogView.findViewById(PurchaseBaseActivity.getIdResource(this, "sub_dialog_close")).setOnClickListener(new DismissClickListener(dialog));

        } else if (isSubscribed && (restoreRequested || deleteRequested)) {
            // updated sub
            Toast.makeText(getApplicationContext(), "Update VIP Account successfully", Toast.LENGTH_LONG).show();

            try {
                // Unlike the ad path, a new subscriber restores the whole selection, not just the
                // first item.
                if (restoreRequested) {
                    restoreRequested = false;

                    ArrayList<MediaItem> items = adapter.getSelectedItems();
                    Intent i = new Intent(ResultActivity.this, RestoreResultActivity.class);
                    i.putExtra("RestoreData", items);
                    startActivity(i);

                    adapter.removeMissingItems();
                } else if (deleteRequested) {
                    deleteRequested = false;

                    ArrayList<MediaItem> data = adapter.getSelectedItems();
                    Dialog d = new DeleteConfirmDialog(ResultActivity.this, this, data.size());
                    d.show();
                    // Here dismissal is handled by ResultDismissListener rather than the inline
                    // pendingCount check used elsewhere.
                    d.setOnDismissListener(new ResultDismissListener(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Also reached on a plain resume with no pending request, so every such resume asks
            // the ad to reload.
            rewardAdInflater.reload();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        // Drops Glide's in-memory image cache when the system reports low memory.
        Glide.get(this).clearMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // The system's trim level is passed to Glide so it can shrink its caches to match.
        Glide.get(this).onTrimMemory(level);
        Glide.get(this).onTrimMemory(level);
    }

    @Override
    public void onRestart() {
        super.onRestart();

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
