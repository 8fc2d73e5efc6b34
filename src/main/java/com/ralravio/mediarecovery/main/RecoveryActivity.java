/*
 * Screen that walks external storage on a background thread, groups media files into per-folder
 * lists and posts progress to a ring animation on the UI thread. At the end the rows and per-type
 * counts go into MyApplication's static fields, and a RecoveryTimerTask is scheduled one second
 * later. Dismissing the interstitial opens ResultActivity and finishes the screen. The cancelled
 * flag, set by onDestroy and finishScreen, is shared between the threads: it stops the walk and
 * drops late results.
 */
package com.ralravio.mediarecovery.main;

import ad.inflater.channel.admob.AdMobInterstitialOptions;
import ad.inflater.channel.admob.AdMobNativeOptions;
import ad.inflater.channel.unity.UnityInterstitialOptions;
import ad.inflater.interstitial.InterstitialAdInflater;
import ad.inflater.interstitial.InterstitialAdInflaterListenerImpl;
import ad.inflater.nativead.NativeAdInflater;
import ad.inflater.nativead.NativeAdInflaterView;
import ad.inflater.nativead.NativeAdViewOptions;
import ad.inflater.nativead.template.NativeTemplate;

import style.options.ViewOptions;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralravio.mediarecovery.MyApplication;
import com.ralravio.mediarecovery.ui.view.ScanProgressView;

import ads.image.AdImageLoader;

import app.premium.PremiumConfig;
import app.restore.result.HeaderItem;
import app.restore.result.MediaItem;
import app.restore.result.ResultItem;

import com.recovery.app.util.AdTestDevices;
import com.recovery.app.util.FileUtils;

import g.e.b.e.f.g.x9;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import ui.ads.RecoveryAdListener;
import ui.ads.RecoveryResetTask;
import ui.ads.RecoveryTimerTask;
import ui.purchase.PurchaseBaseActivity;

import pro.mediarestore.ralravio.audiorestore.R;

/**
 * Scans external storage for photos, videos and audio (leaving out the app's own
 * MediaRecoveryDir), groups them by folder for ResultActivity, and shows the progress, a native ad
 * and, at the end, an interstitial.
 */
public class RecoveryActivity extends AppCompatActivity {
    public static final int PERMISSION_REQUEST = 632;

    public ObjectAnimator progressAnimator;
    public ScanProgressView progressView;
    public TextView statusText;
    public NativeAdInflaterView adContainer;
    public NativeAdInflater nativeInflater;
    public InterstitialAdInflater interstitialInflater;
    public Timer timer;
    /**
     * Written on the UI thread and read by the scan thread; volatile makes the write visible
     * there.
     */
    public volatile boolean cancelled = false;

    public static InterstitialAdInflater getInterstitial(RecoveryActivity activity) {
        return activity.interstitialInflater;
    }

    public static void finishScreen(RecoveryActivity activity) {
        activity.cancelled = true;
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recovery);
        setSupportActionBar((Toolbar) findViewById(R.id.main_toolbar));

        progressView = (ScanProgressView) findViewById(R.id.scan_progress);
        statusText = (TextView) findViewById(R.id.scan_status);

        adContainer = (NativeAdInflaterView) PurchaseBaseActivity.findViewById(this, "fl_adplaceholder");
        adContainer.setVisibility(View.GONE);

        ViewOptions adViewStyle = new ViewOptions<>();
        adViewStyle.setStrokeWidth(5);
        adViewStyle.setStrokeColorRes(R.color.colorPrimaryDark);

        // Both inflaters are turned off for subscribers. They take their per-network switches and
        // network order from MyApplication.adsConfig, whose AdsConfig default order is
        // "admob,unity".
        nativeInflater = new NativeAdInflater.Builder(this)
                .setEnabled(PremiumConfig.getInstance(this).isNotSubscribed())
                .setAdPlacementName("scan")
                .setAdView(adContainer, new AdImageLoader())
                .setNativeTemplate(NativeTemplate.BANNER_2)
                .setAdMobOptions(AdMobNativeOptions.create()
                        .setEnabled(MyApplication.adsConfig.adMobEnabled)
                        .setAdUnitId("YOUR_ADMOB_SCAN_NATIVE_AD_UNIT_ID")
                        .setDeviceList(AdTestDevices.deviceIds)
                )
                .setNativeTemplateOptions(
                        NativeAdViewOptions.create().setAdViewOptions(adViewStyle)
                )
                .setAdPriority(MyApplication.adsConfig.adPriority)
                .setListener(new RecoveryAdListener(this))
                .build();

        interstitialInflater = new InterstitialAdInflater.Builder(this)
                .setEnabled(PremiumConfig.getInstance(this).isNotSubscribed())
                .setAdPlacementName("scan_photo")
                .setAdMobOptions(AdMobInterstitialOptions.create()
                        .setEnabled(MyApplication.adsConfig.adMobEnabled)
                        .setAdUnitId("YOUR_ADMOB_SCAN_INTERSTITIAL_AD_UNIT_ID")
                        .setDeviceList(AdTestDevices.deviceIds)
                )
                .setUnityOptions(UnityInterstitialOptions.create()
                        .setEnabled(MyApplication.adsConfig.unityEnabled)
                        .setAdUnitId("video")
                )
                .setAdPriority(MyApplication.adsConfig.adPriority)
                .setListener(new InterstitialAdInflaterListenerImpl() {
                    // Opens ResultActivity, then finishes through finishScreen, which also cancels
                    // any pending timer task and sets cancelled.
                    @Override
                    public void onAdDismissed(InterstitialAdInflater adInflater) {
                        startActivity(new Intent(RecoveryActivity.this, ResultActivity.class));
                        finishScreen(RecoveryActivity.this);
                    }
                })
                .build();
        // Loading starts at creation, so it runs alongside the scan.
        interstitialInflater.load();

        // The scan starts here only when x9.x returns true. Otherwise it is left to
        // onRequestPermissionsResult, which scans when x9.y0 returns true and closes the screen
        // when it returns false.
        if (x9.x(this, PERMISSION_REQUEST)) {
            startScan();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (x9.y0(this, permissions, grantResults)) {
            startScan();
        } else {
            Toast.makeText(this, "We can't scan for media without read/write storage permission!", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded each time the screen comes to the front, the first start included, since
        // onResume follows onCreate.
        if (nativeInflater != null) {
            nativeInflater.reload();
        }
    }

    @Override
    public void onDestroy() {
        // Setting cancelled first stops the scan thread's loops. A late onFinished post then drops
        // its results instead of touching a destroyed screen.
        cancelled = true;
        if (timer != null) {
            timer.cancel();
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        super.onDestroy();
    }

    public void startScan() {
        ProgressCallback callback = new ProgressCallback();
        // Each call starts a new thread and another full scan.
        new Thread(() -> scan(callback), "media-scan").start();
    }

    /**
     * Runs off the UI thread. Progress is the share of top-level entries done.
     */
    public void scan(ProgressCallback callback) {
        // Posts a RecoveryResetTask to the UI thread before any entry is visited.
        callback.onStart();
        File root = Environment.getExternalStorageDirectory();
        File ownDir = new File(root, "MediaRecoveryDir");
        Map<File, List<MediaItem>> folders = new LinkedHashMap<>();
        // listFiles returns null when the root cannot be listed. The empty array used instead
        // gives no progress steps and an empty result.
        File[] entries = root.listFiles();
        if (entries == null) {
            entries = new File[0];
        }
        // Progress counts top-level entries, not files. With 8 entries, finishing the third
        // reports 100 * 3 / 8 = 37.5, however many files each held. A cancel ends the loop early;
        // onFinished then drops the partial result.
        for (int i = 0; i < entries.length && !cancelled; i++) {
            collect(entries[i], ownDir, folders);
            callback.onProgress(100f * (i + 1) / entries.length);
        }
        List<ResultItem> rows = new ArrayList<>();
        // One counter per MediaType value, indexed by ordinal.
        int[] counts = new int[MediaItem.MediaType.values().length];
        String rootPath = root.getAbsolutePath();
        for (Map.Entry<File, List<MediaItem>> folder : folders.entrySet()) {
            // Titles are paths relative to the storage root. With root /storage/emulated/0, the
            // folder /storage/emulated/0/DCIM/Camera becomes /DCIM/Camera, and the root itself
            // gives an empty string, shown as /. Math.min keeps substring in range for a path
            // shorter than the root's.
            String title = folder.getKey().getAbsolutePath().substring(Math.min(rootPath.length(), folder.getKey().getAbsolutePath().length()));
            rows.add(new HeaderItem(title.isEmpty() ? "/" : title));
            // Each folder becomes a header followed by its items, with folders in the order the
            // walk first found them.
            for (MediaItem item : folder.getValue()) {
                rows.add(item);
                counts[item.mediaType.ordinal()]++;
            }
        }
        callback.onFinished(rows, counts[MediaItem.MediaType.Photo.ordinal()], counts[MediaItem.MediaType.Video.ordinal()], counts[MediaItem.MediaType.Audio.ordinal()]);
    }

    /**
     * Depth first, hidden folders included; the app's own output folder is skipped.
     */
    public void collect(File file, File ownDir, Map<File, List<MediaItem>> folders) {
        // Checked on every call, so a cancel also stops the recursion partway down the tree.
        // Matching ownDir skips that folder's whole subtree.
        if (cancelled || file.equals(ownDir)) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // Null children, from a folder that cannot be listed, are skipped without error.
            if (children != null) {
                for (File child : children) {
                    collect(child, ownDir, folders);
                }
            }
        } else if (FileUtils.isMediaFile(file)) {
            // The MIME string decides the type: containing video/ gives Video, audio/ gives Audio,
            // and anything else stays Photo, a null MIME type included.
            MediaItem.MediaType mediaType = MediaItem.MediaType.Photo;
            String mimeType = FileUtils.getMimeType(file.getAbsolutePath());
            if (mimeType != null && mimeType.contains("video/")) {
                mediaType = MediaItem.MediaType.Video;
            } else if (mimeType != null && mimeType.contains("audio/")) {
                mediaType = MediaItem.MediaType.Audio;
            }
            String name = file.getName();
            // The extension is the text after the last dot: clip.mp4 gives mp4, and a name with no
            // dot gives an empty string.
            String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.') + 1) : "";
            // The absolute parent file is the grouping key, so all files of one folder share one
            // list.
            File folder = file.getAbsoluteFile().getParentFile();
            MediaItem item = new MediaItem(mediaType, file.getAbsolutePath(), name, ext, file.lastModified(), FileUtils.getFileSize(file), folder);
            // The share list reads label, which a restore replaces with the copy's path.
            item.label = item.path;
            List<MediaItem> items = folders.get(folder);
            if (items == null) {
                items = new ArrayList<>();
                folders.put(folder, items);
            }
            items.add(item);
        }
    }

    public void animateProgress(float to) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // Animates the view's percent property from its current value, so a restarted animation
        // continues from where the ring stopped. The property name relies on ScanProgressView's
        // getPercent and setPercent.
        progressAnimator = ObjectAnimator.ofFloat(progressView, "percent", progressView.getPercent(), to);
        progressAnimator.setDuration(300);
        progressAnimator.start();
        // The text shows the rounded target at once, for example 38 for 37.5, while the ring is
        // still moving.
        statusText.setText(getString(R.string.scan_status, Math.round(to)));
    }

    /**
     * Called by the scan thread; every step is posted to the UI thread.
     */
    public class ProgressCallback {
        public final RecoveryActivity activity = RecoveryActivity.this;

        public void onStart() {
            activity.runOnUiThread(new RecoveryResetTask(this));
        }

        public void onProgress(float percent) {
            activity.runOnUiThread(() -> activity.animateProgress(percent));
        }

        public void onFinished(List<ResultItem> rows, int images, int videos, int audio) {
            activity.runOnUiThread(() -> {
                // Checked on the UI thread after the post, since the screen may have been
                // destroyed between the end of the scan and this run.
                if (activity.cancelled) {
                    return;
                }
                // The previous scan's rows are cleared first, so the static list holds one scan
                // only.
                MyApplication.scanResults.clear();
                MyApplication.scanResults.addAll(rows);
                MyApplication.imageCount = images;
                MyApplication.videoCount = videos;
                MyApplication.audioCount = audio;
                activity.animateProgress(100f);
                // The timer is kept so onDestroy and finishScreen can cancel the RecoveryTimerTask
                // before its one-second delay runs out.
                activity.timer = new Timer();
                activity.timer.schedule(new RecoveryTimerTask(activity), 1000);
            });
        }
    }
}
