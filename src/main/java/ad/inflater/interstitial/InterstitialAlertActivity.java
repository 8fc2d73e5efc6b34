/*
 * Confirmation screen shown before an interstitial ad. Its confirm button broadcasts
 * "show_<placement>" locally; the receiver that InterstitialAdInflater registered turns that
 * broadcast into showing the ad. The activity then finishes. Back presses are swallowed, so the
 * confirm button is the way out here.
 */
package ad.inflater.interstitial;

import ad.inflater.util.DrawableUtil;
import ad.inflater.util.PrefUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import common.android.res.util.ResourceUtils;

public class InterstitialAlertActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {

    }

    private void sendBroadcast() {
        String adPlacementName = getIntent().getStringExtra("ad_placement_name");
        // Must equal the filter InterstitialAdInflater.show() registers. A missing extra produces
        // "show_null", which that receiver would not match.
        Intent intent = new Intent("show_" + adPlacementName);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayout(this, "activity_interstitial_alert"));

        CheckBox checkBox = findViewById(ResourceUtils.getId(this, "ad_inflater_cb_dont_show_again"));
        // On the first alert the checkbox is hidden, so the user can opt out only from the second
        // alert on.
        if (PrefUtil.getInstance(this).isFirstShowAlert()) {
            checkBox.setVisibility(View.GONE);
        }
        View button = findViewById(ResourceUtils.getId(this, "ad_inflater_btn_confirm"));
        button.setBackground(DrawableUtil.makeSelector(
                ResourceUtils.getColor(this, "ad_inflater_color_alert_dialog"),
                ResourceUtils.getDimen(this, "ad_inflater_dp4")
        ));
        button.setOnClickListener(v -> {
            // Clearing the first-show flag makes the checkbox visible on the next alert.
            PrefUtil.getInstance(this).setFirstShowAlert(false);
            sendBroadcast();
            // Once stored, later show() calls skip this activity and show the ad directly.
            if (checkBox.isChecked()) {
                PrefUtil.getInstance(this).setDontShowAlertAgain(true);
            }
            finish();
        });
    }
}
