/*
 * Sets up the fullscreen main screen with its toolbar, a native ad in the "fl_adplaceholder"
 * container and an interstitial ad for the "scan_photo" placement. Both ad objects are built once
 * in onCreate and kept in fields. onResume reloads them each time the screen returns to the front.
 * For subscribed users, the interstitial is reloaded only if its last ad was shown. Back presses
 * do nothing on this screen.
 */
package com.ralravio.mediarecovery.main;

import ad.inflater.channel.admob.AdMobInterstitialOptions;
import ad.inflater.channel.admob.AdMobNativeOptions;
import ad.inflater.channel.unity.UnityInterstitialOptions;
import ad.inflater.interstitial.InterstitialAdInflater;
import ad.inflater.nativead.NativeAdInflater;
import ad.inflater.nativead.NativeAdInflaterView;
import ad.inflater.nativead.NativeAdViewOptions;
import ad.inflater.nativead.template.NativeTemplate;

import style.options.ViewOptions;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralravio.mediarecovery.MyApplication;

import ads.image.AdImageLoader;

import app.premium.PremiumConfig;

import ui.ads.MainAdListener;

import com.recovery.app.util.AdTestDevices;

import ui.purchase.PurchaseBaseActivity;

import pro.mediarestore.ralravio.audiorestore.R;

public class MainActivity extends AppCompatActivity {

    /**
     * Container view looked up by its id name through PurchaseBaseActivity.findViewById; onCreate
     * hands it to the native ad builder, which renders the ad inside it.
     */
    public NativeAdInflaterView adContainer;
    public NativeAdInflater nativeInflater;

    public InterstitialAdInflater interstitialInflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView; the platform throws an
        // AndroidRuntimeException if it is called after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);

        setSupportActionBar((Toolbar) findViewById(R.id.main_toolbar));

        adContainer = (NativeAdInflaterView) PurchaseBaseActivity.findViewById(this, "fl_adplaceholder");

        // Ad border style: a stroke width of 5 in colorPrimaryDark, passed to the native template
        // through NativeAdViewOptions.
        ViewOptions adViewStyle = new ViewOptions<>();
        adViewStyle.setStrokeWidth(5);
        adViewStyle.setStrokeColorRes(R.color.colorPrimaryDark);

        // The native ad here is enabled whatever the subscription state, unlike the result
        // screen's native ad. The channel flag and the priority come from the shared
        // MyApplication.adsConfig, and MainAdListener receives this activity.
        nativeInflater = new NativeAdInflater.Builder(this)
                .setEnabled(true)
                .setAdPlacementName("main")
                .setAdView(adContainer, new AdImageLoader())
                .setNativeTemplate(NativeTemplate.BANNER_2)
                .setAdMobOptions(AdMobNativeOptions.create()
                        .setEnabled(MyApplication.adsConfig.adMobEnabled)
                        .setAdUnitId("YOUR_ADMOB_MAIN_NATIVE_AD_UNIT_ID")
                        .setDeviceList(AdTestDevices.deviceIds)
                )
                .setNativeTemplateOptions(
                        NativeAdViewOptions.create().setAdViewOptions(adViewStyle)
                )
                .setAdPriority(MyApplication.adsConfig.adPriority)
                .setListener(new MainAdListener(this))
                .build();

        // The interstitial has two channels, each switched on by its own adsConfig flag, and uses
        // the same priority setting as the native ad; no listener is attached.
        interstitialInflater = new InterstitialAdInflater.Builder(this)
                .setEnabled(true)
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
                .build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An interstitial that has already been shown is reloaded, so a fresh ad is ready for the
        // next display.
        if (interstitialInflater != null && interstitialInflater.isAdShowed()) {
            interstitialInflater.reload();
        }
        // For non-subscribers the interstitial is reloaded on every resume. For a subscribed user
        // whose last ad was not shown, neither branch runs and nothing reloads.
        if (interstitialInflater != null) {
            if (!PremiumConfig.getInstance(this).isSubscribed()) {
                interstitialInflater.reload();
            }
        }

        // The native ad is refreshed on every resume, whether or not the user is subscribed.
        if (nativeInflater != null) {
            nativeInflater.reload();
        }
    }

    /**
     * Because super.onBackPressed is never called, a back press does not finish this activity.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }
}
