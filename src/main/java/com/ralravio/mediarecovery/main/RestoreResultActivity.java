/*
 * Copies the media items passed in the "RestoreData" extra into MediaRecoveryDir/Recovery under
 * external storage, then shows the copies in a horizontal strip that can be shared. onCreate reads
 * the list, starts RecoveryCopyTask, wires the share button and builds a native ad that is enabled
 * only for non-subscribers. The task changes restoredFiles on a background thread, relabelling
 * copied items and dropping failed ones. Only in onPostExecute does the list reach GridAdapter and
 * the share button become visible, so sharing always reads the finished list.
 */
package com.ralravio.mediarecovery.main;

import ad.inflater.channel.admob.AdMobNativeOptions;
import ad.inflater.nativead.NativeAdInflater;
import ad.inflater.nativead.NativeAdInflaterView;
import ad.inflater.nativead.NativeAdViewOptions;
import ad.inflater.nativead.template.NativeTemplate;

import style.options.ViewOptions;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralravio.mediarecovery.MyApplication;

import ads.image.AdImageLoader;

import app.premium.PremiumConfig;

import ui.ads.RestoreResultAdListener;

import app.restore.ui.GridAdapter;
import app.restore.result.MediaItem;
import com.recovery.app.ui.decoration.ItemSpacingDecoration;

import com.recovery.app.util.AdTestDevices;
import com.recovery.app.util.FileUtils;

import ui.purchase.PurchaseBaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import pro.mediarestore.ralravio.audiorestore.R;

public class RestoreResultActivity extends AppCompatActivity {

    /**
     * Replaced in onCreate by the list from the intent; the copy task and the share handler then
     * read and change this same list.
     */
    public ArrayList<MediaItem> restoredFiles;
    public final File storageDir = Environment.getExternalStorageDirectory();
    /**
     * Number of successful copies in the current run, reset to 0 by onPreExecute and raised once
     * per copied file.
     */
    public int copiedCount = 0;
    /**
     * False from onPreExecute until onPostExecute has attached the adapter and set the path text.
     */
    public boolean resultsReady;
    public GridAdapter adapter;
    public TextView pathText;
    public RecyclerView recyclerView;
    public RelativeLayout shareButton;

    public NativeAdInflater nativeAdInflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        setContentView(R.layout.activity_restore_result);
        setSupportActionBar((Toolbar) findViewById(R.id.restore_toolbar));

        // getSupportActionBar is non-null here because the toolbar was installed just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.rvRestore);
        pathText = (TextView) findViewById(R.id.txtPathRecovery);
        shareButton = (RelativeLayout) findViewById(R.id.btnShare);

        restoredFiles = new ArrayList<>();

        Intent intent = getIntent();
        if (intent != null) {
            // The extra replaces the empty list created above; the cast is unchecked, so the extra
            // must hold an ArrayList of MediaItem.
            restoredFiles = (ArrayList<MediaItem>) intent.getSerializableExtra("RestoreData");
        }

        // execute runs onPreExecute immediately on this thread, so the share button is already
        // hidden before its listener is attached.
        new RecoveryCopyTask().execute();
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                ArrayList<Uri> files = new ArrayList<>();
                // After copying, label holds each copy's absolute path. Items whose source was
                // missing keep their previous label; failed copies are no longer in the list.
                for (int i = 0; i < restoredFiles.size(); i++) {
                    files.add(Uri.fromFile(new File(restoredFiles.get(i).label)));
                }
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                    intent.setType("*/*");
                    startActivity(Intent.createChooser(intent, "Share files to.."));
                } catch (Exception e) {
                    // Sharing failures are ignored.
                }
            }
        });


        NativeAdInflaterView adContainer = (NativeAdInflaterView) PurchaseBaseActivity.findViewById(this, "fl_adplaceholder");

        ViewOptions adViewStyle = new ViewOptions<>();
        adViewStyle.setStrokeWidth(5);
        adViewStyle.setStrokeColorRes(R.color.colorPrimaryDark);

        // Disabled for subscribers through isNotSubscribed. It uses the INFEED_3_NEW template, and
        // the listener is given the container view as well as this activity.
        nativeAdInflater = new NativeAdInflater.Builder(this)
                .setEnabled(PremiumConfig.getInstance(this).isNotSubscribed())
                .setAdPlacementName("main")
                .setAdView(adContainer, new AdImageLoader())
                .setNativeTemplate(NativeTemplate.INFEED_3_NEW)
                .setAdMobOptions(AdMobNativeOptions.create()
                        .setEnabled(MyApplication.adsConfig.adMobEnabled)
                        .setAdUnitId("YOUR_ADMOB_RESULT_NATIVE_AD_UNIT_ID")
                        .setDeviceList(AdTestDevices.deviceIds)
                )
                .setNativeTemplateOptions(
                        NativeAdViewOptions.create().setAdViewOptions(adViewStyle)
                )
                .setAdPriority(MyApplication.adsConfig.adPriority)
                .setListener(new RestoreResultAdListener(this, adContainer))
                .build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the native ad on every return to this screen.
        if (nativeAdInflater != null) {
            nativeAdInflater.reload();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button and always reports the event as
        // handled.
        onBackPressed();
        return true;
    }

    /**
     * onPreExecute resets state on the main thread, doInBackground copies the files off the main
     * thread, and onPostExecute builds the list on the main thread. The three steps run in that
     * order within one execute call.
     */
    public class RecoveryCopyTask extends AsyncTask<Void, Void, Void> {
        public RecoveryCopyTask() {
        }

        @Override
        public Void doInBackground(Void... params) {
            // The folder and any missing parents are created on first use; later runs add new
            // uniquely named files beside the earlier copies.
            File recoveryDir = new File(storageDir, "MediaRecoveryDir/Recovery");
            if (!recoveryDir.exists()) {
                recoveryDir.mkdirs();
            }
            for (int i = 0; i < restoredFiles.size(); i++) {
                File source = new File(restoredFiles.get(i).path);
                // The name is the current millis, an underscore, twice the index, a dot, then
                // the extension. For example, index 3 with extension "jpg" gives
                // "<millis>_6.jpg". The index keeps names apart when several copies land in the
                // same millisecond.
                File target = new File(recoveryDir, Calendar.getInstance().getTimeInMillis() + "_" + (i * 2) + "." + restoredFiles.get(i).extension);
                // A missing source is skipped: nothing is copied, counted or relabelled. A failed
                // copy is deleted and its item dropped, so it is neither listed nor shared.
                if (source.exists()) {
                    try {
                        FileUtils.copyFile(source, target, RestoreResultActivity.this);
                        // The item's label now points at the copy rather than the source, and that
                        // is the path shown and shared later.
                        restoredFiles.get(i).label = target.getAbsolutePath();
                        copiedCount++;
                    } catch (IOException e) {
                        e.printStackTrace();
                        target.delete();
                        // i-- keeps the loop on the same index after the removal, because the next
                        // item shifts into slot i. For example, removing index 2 of 5 sets i to 1,
                        // and the loop's i++ brings it back to 2, which now holds the former
                        // fourth item.
                        restoredFiles.remove(i--);
                    } catch (Exception e) {
                        e.printStackTrace();
                        target.delete();
                        restoredFiles.remove(i--);
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Runs on the main thread after every copy has finished, so the adapter gets the final
            // list with copied labels and failed items removed.
            adapter = new GridAdapter(RestoreResultActivity.this, restoredFiles);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(RestoreResultActivity.this, RecyclerView.HORIZONTAL, false));
            // Spaces the items by the x5dp dimension.
            ItemSpacingDecoration itemDecorator = new ItemSpacingDecoration(RestoreResultActivity.this, R.dimen.x5dp);
            recyclerView.addItemDecoration(itemDecorator);
            resultsReady = true;
            // Shows the first item's path; stays empty when every copy failed.
            if (!restoredFiles.isEmpty()) {
                pathText.setText(restoredFiles.get(0).label);
            }
            // The button appears even when the list is empty, in which case sharing sends an empty
            // stream list.
            shareButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            resultsReady = false;
            copiedCount = 0;
            shareButton.setVisibility(View.GONE);
        }
    }
}
