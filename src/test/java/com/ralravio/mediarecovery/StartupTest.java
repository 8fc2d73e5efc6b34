/*
 * Tests how the static ads config in MyApplication gets filled from remote config, on three paths:
 * at application start, along the splash screen's path after the static is cleared, and through a
 * direct call to SplashActivity.loadAdsConfig with defaults that lack the entry, where the
 * config's own defaults apply.
 */
package com.ralravio.mediarecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ralravio.mediarecovery.ads.AdsConfig;
import com.ralravio.mediarecovery.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pro.mediarestore.ralravio.audiorestore.R;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void applicationReadsAdsConfigFromBundledDefaults() {
        AdsConfig config = MyApplication.adsConfig;
        assertNotNull(config);
        assertTrue(config.adMobEnabled && config.unityEnabled && config.rewardEnabled);
        // The bundled entry's spelling, not AdsConfig's own default "admob,unity".
        assertEquals("admob, unity", config.adPriority);
    }

    @Test
    public void splashRemoteConfigPathSetsAdsConfig() {
        // Cleared first, so the assertions can only pass if the splash path sets it again; idling
        // the main looper runs the work the activity posted.
        MyApplication.adsConfig = null;
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(MyApplication.adsConfig);
        assertEquals("admob, unity", MyApplication.adsConfig.adPriority);
    }

    @Test
    public void missingEntryGivesDefaultConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // A defaults file without an "ads_config" entry.
        remoteConfig.setDefaultsAsync(R.xml.file_paths);
        MyApplication.adsConfig = null;
        // Calls the loader directly with the fetch task; with no entry in the defaults, all three
        // flags come out true and the priority has no space after the comma.
        SplashActivity.loadAdsConfig(remoteConfig, remoteConfig.fetchAndActivate());
        AdsConfig config = MyApplication.adsConfig;
        assertNotNull(config);
        assertTrue(config.adMobEnabled && config.unityEnabled && config.rewardEnabled);
        assertEquals("admob,unity", config.adPriority);
    }
}
