/*
 * Shows a splash screen that asks for agreement to the privacy policy, and to the EULA when one is
 * configured, on first launch. It then sends subscribers to RecoveryActivity and everyone else to
 * the subscription screen. Agreement is stored under user_accept_eula in the app_splash
 * preferences, and once it is set, launches go straight to a three-second loading delay. Every
 * launch also fetches Firebase Remote Config, parses its ads_config JSON into
 * MyApplication.adsConfig, and initialises the Unity ads SDK. For a non-subscriber,
 * recoveryPending makes the next onResume open RecoveryActivity whether or not a purchase was
 * made.
 */
package com.ralravio.mediarecovery.main;

import ad.inflater.AdInflater;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralravio.mediarecovery.MyApplication;
import com.ralravio.mediarecovery.sub.SubActivity;

import consent.assent.AssentColors;
import app.assent.policy.EulaClickListener;
import app.assent.policy.PolicyClickListener;
import app.assent.policy.PolicyLauncher;

import app.premium.PremiumConfig;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.ralravio.mediarecovery.ads.AdsConfig;
import ui.purchase.PurchaseBaseActivity;

import pro.mediarestore.ralravio.audiorestore.R;

public class SplashActivity extends Activity {
    public Button continueButton;
    public TextView agreeText;
    public ProgressBar loadingBar;
    public SharedPreferences prefs;

    /**
     * The task result is ignored; getString returns the activated value or the XML default. Gson
     * returns null for an empty string, and in that case a default AdsConfig is used instead.
     */
    public static void loadAdsConfig(FirebaseRemoteConfig instance, Task<Boolean> task) {
        String json = instance.getString("ads_config");

        MyApplication.adsConfig = new Gson().fromJson(json, AdsConfig.class);

        if (MyApplication.adsConfig == null) {
            MyApplication.adsConfig = new AdsConfig();
        }
    }

    /**
     * The Handler is created on the main thread, so openNextScreen runs on it 3000 ms later with
     * the button and text hidden.
     */
    public void showLoadingThenProceed() {
        loadingBar.setVisibility(View.VISIBLE);
        continueButton.setVisibility(View.INVISIBLE);
        agreeText.setVisibility(View.INVISIBLE);

        Handler handler = new Handler();
        handler.postDelayed(() -> {
            openNextScreen();
        }, 3000);
    }

    public void openNextScreen() {
        boolean isSubscribed = PremiumConfig.getInstance(SplashActivity.this).isSubscribed();

        if (isSubscribed) {
            try {
                Intent i = new Intent(SplashActivity.this, RecoveryActivity.class);
                startActivity(i);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // recoveryPending is set after launching the subscription screen, so returning to this
            // activity opens RecoveryActivity.
            SubActivity.launch(SplashActivity.this, "splash", "");
            recoveryPending = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        prefs = getSharedPreferences("app_splash", MODE_PRIVATE);

        continueButton = (Button) findViewById(R.id.premium_btn_continue);

        agreeText = (TextView) findViewById(R.id.premium_txt_agree);

        loadingBar = (ProgressBar) findViewById(R.id.premium_loading_bar);
        loadingBar.setVisibility(View.GONE);

        // Both start hidden; which of them become visible depends on the stored agreement flag.
        continueButton.setVisibility(View.INVISIBLE);
        agreeText.setVisibility(View.INVISIBLE);

        // Once accepted, later launches skip the consent text and button; the remote config and
        // ad setup below run on every launch.
        boolean userAcceptEula = prefs.getBoolean("user_accept_eula", false);

        if (userAcceptEula) {
            showLoadingThenProceed();
        } else {
            loadingBar.setVisibility(View.GONE);
            continueButton.setVisibility(View.VISIBLE);
            agreeText.setVisibility(View.VISIBLE);

            continueButton.setOnClickListener(v -> {
                // The flag is saved before the delay starts, so a later launch skips the agreement
                // text even if this one is interrupted.
                prefs.edit().putBoolean("user_accept_eula", true).apply();
                showLoadingThenProceed();
            });

            TextView textView = agreeText;

            if (textView != null) {
                if (PolicyLauncher.instance.config == null) {
                    try {
                        throw new InstantiationException("Consent SDK must be init before used");
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    }
                }
                // TextUtils.isEmpty is true for null or empty, so a missing EULA URL switches to
                // the privacy-policy-only sentence.
                boolean privacyPolicyOnly = TextUtils.isEmpty(PolicyLauncher.instance.config.eulaUrl);
                String agreeText;
                String eula = getResources().getString(PurchaseBaseActivity.getStringResource(this, "assent_end_user_license_agreement_title")).trim();
                String privacyPolicy = getResources().getString(PurchaseBaseActivity.getStringResource(this, "assent_privacy_policy_title")).trim();
                String agree = String.format(getResources().getString(PurchaseBaseActivity.getStringResource(this, "assent_agree_w_uela")), eula, privacyPolicy);

                if (privacyPolicyOnly) {
                    agreeText = String.format(getResources().getString(PurchaseBaseActivity.getStringResource(this, "assent_agree")), privacyPolicy);
                } else {
                    agreeText = agree;
                }
                SpannableStringBuilder spannableWithLinks = new SpannableStringBuilder(agreeText);
                if (!privacyPolicyOnly) {
                    int colorBlue = getResources().getColor(AssentColors.colorAccent);
                    int colorBlueDark = getResources().getColor(AssentColors.colorPrimaryDark);
                    EulaClickListener eulaClickListener = new EulaClickListener(colorBlue, colorBlueDark, true, SplashActivity.this);
                    // indexOf finds the first place the EULA title appears in the built sentence,
                    // and the link span covers exactly that title.
                    int startIndexOfEulaLink = spannableWithLinks.toString().indexOf(eula);
                    spannableWithLinks.setSpan(
                            eulaClickListener, startIndexOfEulaLink,
                            startIndexOfEulaLink + eula.length(), 0);
                }
                {
                    int colorBlue = getResources().getColor(AssentColors.colorAccent);
                    int colorBlueDark = getResources().getColor(AssentColors.colorPrimaryDark);
                    PolicyClickListener policyClickListener = new PolicyClickListener(colorBlue, colorBlueDark, true, SplashActivity.this);
                    // The privacy policy link is added in both cases, since that title appears in
                    // either sentence.
                    int startIndexOfPolicyLink = spannableWithLinks.toString().indexOf(privacyPolicy);
                    spannableWithLinks.setSpan(
                            policyClickListener, startIndexOfPolicyLink,
                            startIndexOfPolicyLink + privacyPolicy.length(), 0);
                }
                // LinkMovementMethod is what lets spans in the text receive clicks.
                textView.setMovementMethod(LinkMovementMethod.getInstance());

                // Make clicking on text not cause highlight to show behind the text
                textView.setHighlightColor(Color.TRANSPARENT);
                textView.setText(spannableWithLinks, TextView.BufferType.SPANNABLE);
            }
        }

        FirebaseRemoteConfig instance = FirebaseRemoteConfig.getInstance();

        // With a 300-second minimum interval, a fetch within five minutes of the last successful
        // one uses cached values instead of the network.
        instance.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(300L).build());

        // The XML defaults apply until fetched values are activated, so loadAdsConfig always has
        // some value to read.
        instance.setDefaultsAsync(R.xml.remote_config_defaults);

        // The listener is tied to this activity and is removed if it stops before the fetch
        // completes.
        instance.fetchAndActivate().addOnCompleteListener(this, task -> loadAdsConfig(instance, task));

        AdInflater.getInstance().initUnitySdk(this);
    }

    /**
     * Empty, so the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    public boolean recoveryPending = false;

    @Override
    public void onResume() {
        super.onResume();

        // Set only by openNextScreen for non-subscribers. RecoveryActivity opens and this screen
        // finishes, whatever the subscription outcome.
        if (recoveryPending) {
            try {
                Intent i = new Intent(SplashActivity.this, RecoveryActivity.class);
                startActivity(i);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
