/*
 * Sets up process-wide services when the app process starts and holds static state that other
 * screens share. onCreate runs in a fixed order: Firebase, the shared ContextHolder, an AdsConfig
 * parsed with Gson from the ads_config value read for the remote_config_defaults resource, a Play
 * Billing connection built inline on the BillingImpl singleton, the ad SDK, the policy launcher
 * and a one-shot install referrer binding. It finishes by creating empty result lists. onTerminate
 * tears down the billing connection that onCreate opened.
 */
package com.ralravio.mediarecovery;

import ad.inflater.AdInflater;
import ad.inflater.options.AdInflaterOptions;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;

import app.common.core.store.ContextHolder;
import app.theme.util.ThemeColors;
import com.ralravio.mediarecovery.ads.AdsConfig;
import app.premium.BillingImpl;
import app.restore.result.MediaItem;
import app.restore.result.ResultItem;

import app.assent.policy.PolicyConfig;
import app.assent.policy.PolicyLauncher;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.multidex.MultiDexApplication;

import com.android.billingclient.api.BillingClientImpl;
import com.android.installreferrer.api.InstallReferrerClientImpl;
import com.android.installreferrer.api.InstallReferrerClientImpl.InstallReferrerServiceConnection;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.commons.InstallReferrerCommons;

import g.a.a.a.v;
import g.a.a.a.x;
import g.a.a.a.y;
import g.e.b.e.f.g.x9;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pro.mediarestore.ralravio.audiorestore.R;

public class MyApplication extends MultiDexApplication {
    private static final String BILLING_TAG = "MyBillingImpl";
    /**
     * Both lists stay null until the end of onCreate, when each is set to a new empty ArrayList.
     */
    public static List<ResultItem> scanResults;
    public static List<MediaItem> mediaItems;
    public static int imageCount = 0;
    public static int videoCount = 0;
    public static int audioCount = 0;
    /**
     * Null only before onCreate runs; afterwards it always holds an object, because a default
     * AdsConfig replaces a null parse result.
     */
    public static AdsConfig adsConfig = null;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        FirebaseAnalytics.getInstance(this);
        // The holder is created once per process, and one that already exists is kept.
        if (ContextHolder.instance == null) {
            ContextHolder.instance = new ContextHolder(this);
        }
        String ads_str = x9.m0(this, R.xml.remote_config_defaults).get("ads_config");
        // Gson returns null for a null or empty string, but malformed JSON makes fromJson throw,
        // which would stop onCreate here.
        adsConfig = new Gson().fromJson(ads_str, AdsConfig.class);

        // If the string was null or empty, create a new object.
        if (adsConfig == null) {
            adsConfig = new AdsConfig();
        }

        // Connect to the Play Billing service.
        BillingImpl billing = BillingImpl.getInstance();
        // The context is stored on the singleton before any setup result is passed to it.
        billing.context = this;
        // The assignment stores a new client on the singleton, replacing any earlier one, and the
        // setup below runs only when isReady returns false.
        if (!(billing.billingClient = new BillingClientImpl(true, this, billing)).isReady()) {
            Log.d(BILLING_TAG, "BillingClient: Start connection...");
            BillingClientImpl billingClient = (BillingClientImpl) billing.billingClient;
            // This repeats the readiness check on the cast reference, so with the outer check
            // already false it is reached only if readiness changed in between.
            if (billingClient.isReady()) {
                g.e.b.e.f.h.b.e("BillingClient", "Service connection is valid. No need to re-initialize.");
                billing.onBillingSetupFinished(v.k);
            } else {
                // Values 1 and 3 each report immediately through onBillingSetupFinished with their
                // own v constant, and any other value goes on to bind.
                int clientState = billingClient.a;
                if (clientState == 1) {
                    g.e.b.e.f.h.b.h("BillingClient",
                            "Client is already in the process of connecting to billing service.");
                    billing.onBillingSetupFinished(v.d);
                } else if (clientState == 3) {
                    g.e.b.e.f.h.b.h("BillingClient",
                            "Client was already closed and can't be reused. Please create another instance.");
                    billing.onBillingSetupFinished(v.l);
                } else {
                    // The field is set to 1 before binding, so a second start in the meantime
                    // takes the branch for 1 above; each failure below sets it back to 0, so a
                    // later start can try again.
                    billingClient.a = 1;
                    x broadcastManager = billingClient.d;
                    y receiver = broadcastManager.b_3;
                    Context receiverContext = broadcastManager.a;
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    // Registration happens only while receiver.b_3 is false, and b_3 is set to
                    // true right after, so repeated starts register the receiver once.
                    if (!receiver.b_3) {
                        receiverContext.registerReceiver(receiver.c.b_3, filter);
                        receiver.b_3 = true;
                    }
                    g.e.b.e.f.h.b.e("BillingClient", "Starting in-app billing setup.");
                    // The connection is built with billing and stored on the client before
                    // binding, because onTerminate later unbinds through this same field.
                    billingClient.g_3 = billingClient.new a_2(billing, null);
                    Intent billingIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    billingIntent.setPackage("com.android.vending");
                    // Only the first resolved service is checked, and it must belong to
                    // com.android.vending and have a name; otherwise setup fails with v.c.
                    List<ResolveInfo> services = billingClient.e.getPackageManager().queryIntentServices(billingIntent, 0);
                    if (services != null && !services.isEmpty()) {
                        ServiceInfo serviceInfo = services.get(0).serviceInfo;
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String name = serviceInfo.name;
                            if ("com.android.vending".equals(packageName) && name != null) {
                                ComponentName componentName = new ComponentName(packageName, name);
                                Intent bindIntent = new Intent(billingIntent);
                                bindIntent.setComponent(componentName);
                                bindIntent.putExtra("playBillingLibraryVersion", billingClient.b_3);
                                // Flag 1 is Context.BIND_AUTO_CREATE; a false result sets the
                                // field back to 0 and reports v.c, the same as the other failures.
                                if (billingClient.e.bindService(bindIntent, billingClient.g_3, 1)) {
                                    g.e.b.e.f.h.b.e("BillingClient", "Service was bonded successfully.");
                                } else {
                                    g.e.b.e.f.h.b.h("BillingClient", "Connection to Billing service is blocked.");
                                    billingClient.a = 0;
                                    g.e.b.e.f.h.b.e("BillingClient", "Billing service unavailable on device.");
                                    billing.onBillingSetupFinished(v.c);
                                }
                            } else {
                                g.e.b.e.f.h.b.h("BillingClient", "The device doesn't have valid Play Store.");
                                billingClient.a = 0;
                                g.e.b.e.f.h.b.e("BillingClient", "Billing service unavailable on device.");
                                billing.onBillingSetupFinished(v.c);
                            }
                        } else {
                            billingClient.a = 0;
                            g.e.b.e.f.h.b.e("BillingClient", "Billing service unavailable on device.");
                            billing.onBillingSetupFinished(v.c);
                        }
                    } else {
                        billingClient.a = 0;
                        g.e.b.e.f.h.b.e("BillingClient", "Billing service unavailable on device.");
                        billing.onBillingSetupFinished(v.c);
                    }
                }
            }
        }
        // Limit options are enabled with a period of 2 hours and a limit of 3, and both the
        // interstitial alert and the native confirm dialog are turned off.
        AdInflater.initialize(
                this,
                AdInflaterOptions.create()
                        .withAdMob("ADMOB_APP_ID_PLACEHOLDER")
                        .withUnity("UNITY_GAME_ID_PLACEHOLDER")
                        .showInterAlertDialog(false)
                        .showNativeConfirmDialog(false)
                        .limitOptions(AdInflaterOptions.LimitOptions.create()
                                .enable(true)
                                .period(2L, TimeUnit.HOURS)
                                .limit(3))
        );
        PolicyConfig.Builder policyBuilder = new PolicyConfig.Builder();
        // The colorPrimary attribute is resolved from the current theme, so the policy action bar
        // follows the app theme.
        policyBuilder.actionBarColorRes = ThemeColors.getAttrColor(this, "colorPrimary");
        policyBuilder.policyUrl = "https://app-docs.example/privacy";
        PolicyConfig policyConfig = new PolicyConfig(policyBuilder);
        // Double-checked locking: the outer check skips the lock once a launcher exists, and the
        // inner check stops two threads from both creating one; an existing launcher keeps its
        // first config.
        if (PolicyLauncher.instance == null) {
            synchronized (PolicyLauncher.class) {
                if (PolicyLauncher.instance == null) {
                    PolicyLauncher.instance = new PolicyLauncher(this, policyConfig);
                }
            }
        }

        // Bind to the install referrer service.
        InstallReferrerClientImpl referrerClient = new InstallReferrerClientImpl(this);
        // Nothing reads the referrer, so the binding is released as soon as it is set up.
        InstallReferrerStateListener listener = new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // This unbinds for every response code, whether setup succeeded or failed.
                referrerClient.mApplicationContext.unbindService(referrerClient.serviceConnection);
            }
        };
        // State 2 with both a live service and a connection counts as already connected; states 1
        // and 3 only log, and any other state starts setup.
        if (referrerClient.clientState == 2 && referrerClient.service != null && referrerClient.serviceConnection != null) {
            InstallReferrerCommons.logVerbose("InstallReferrerClient", "Service connection is valid. No need to re-initialize.");
        } else {
            int referrerState = referrerClient.clientState;
            if (referrerState == 1) {
                InstallReferrerCommons.logWarn("InstallReferrerClient", "Client is already in the process of connecting to the service.");
            } else if (referrerState == 3) {
                InstallReferrerCommons.logWarn("InstallReferrerClient", "Client was already closed and can't be reused. Please create another instance.");
            } else {
                InstallReferrerCommons.logVerbose("InstallReferrerClient", "Starting install referrer service setup.");
                Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
                intent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
                // The intent names the Play Store component explicitly, so an empty result means
                // the service is not on the device, and the state is set to 0 without binding.
                List<ResolveInfo> queryIntentServices = referrerClient.mApplicationContext.getPackageManager().queryIntentServices(intent, 0);
                if (queryIntentServices == null || queryIntentServices.isEmpty()) {
                    referrerClient.clientState = 0;
                    InstallReferrerCommons.logVerbose("InstallReferrerClient", "Install Referrer service unavailable on device.");
                } else {
                    ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String name = serviceInfo.name;
                        // A service from another package, or one without a name, is rejected with
                        // the same warning and state 0 as an old Play Store.
                        if (!"com.android.vending".equals(packageName) || name == null) {
                            InstallReferrerCommons.logWarn("InstallReferrerClient", "Play Store missing or incompatible. Version 8.3.73 or later required.");
                            referrerClient.clientState = 0;
                        } else {
                            PackageManager packageManager = referrerClient.mApplicationContext.getPackageManager();
                            boolean supported = false;
                            try {
                                // Only versionCode is read; if the package is not found the
                                // exception is swallowed and supported stays false.
                                int versionCode = packageManager.getPackageInfo("com.android.vending", PackageManager.GET_META_DATA).versionCode;
                                if (versionCode >= 80837300) {
                                    supported = true;
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                // Play Store is not installed.
                            }
                            if (supported) {
                                // The connection is stored on the client before bindService,
                                // because the listener unbinds through
                                // referrerClient.serviceConnection.
                                Intent intent2 = new Intent(intent);
                                InstallReferrerServiceConnection connection = referrerClient.new InstallReferrerServiceConnection(listener, null);
                                referrerClient.serviceConnection = connection;
                                if (referrerClient.mApplicationContext.bindService(intent2, connection, Context.BIND_AUTO_CREATE)) {
                                    InstallReferrerCommons.logVerbose("InstallReferrerClient", "Service was bonded successfully.");
                                } else {
                                    InstallReferrerCommons.logWarn("InstallReferrerClient", "Connection to service is blocked.");
                                    referrerClient.clientState = 0;
                                }
                            } else {
                                InstallReferrerCommons.logWarn("InstallReferrerClient", "Play Store missing or incompatible. Version 8.3.73 or later required.");
                                referrerClient.clientState = 0;
                            }
                        }
                    } else {
                        referrerClient.clientState = 0;
                        InstallReferrerCommons.logVerbose("InstallReferrerClient", "Install Referrer service unavailable on device.");
                    }
                }
            }
        }
        // The lists are created last, so they stay null if any step above throws.
        scanResults = new ArrayList<>();
        mediaItems = new ArrayList<>();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Only a ready client is torn down; a client that never finished connecting is left
        // untouched.
        BillingImpl billing = BillingImpl.getInstance();
        Log.d(BILLING_TAG, "ON_DESTROY");
        if (billing.billingClient.isReady()) {
            Log.d(BILLING_TAG, "BillingClient can only be used once -- closing connection");
            BillingClientImpl billingClient = (BillingClientImpl) billing.billingClient;
            try {
                billingClient.d.a();
                if (billingClient.g_3 != null) {
                    BillingClientImpl.a_2 connection = billingClient.g_3;
                    // Both fields change while connection.a is held, so any code that locks the
                    // same object sees them change together.
                    synchronized (connection.a) {
                        connection.c = null;
                        connection.b_3 = true;
                    }
                }
                // Unbinding needs both g_3 and f to be set, and g_3 is cleared afterwards so the
                // same connection is not unbound twice.
                if (billingClient.g_3 != null && billingClient.f != null) {
                    g.e.b.e.f.h.b.e("BillingClient", "Unbinding from service.");
                    billingClient.e.unbindService(billingClient.g_3);
                    billingClient.g_3 = null;
                }
                billingClient.f = null;
                if (billingClient.q != null) {
                    billingClient.q.shutdownNow();
                    billingClient.q = null;
                }
            } catch (Exception e) {
                g.e.b.e.f.h.b.h("BillingClient", "There was an exception while ending connection: " + e);
            } finally {
                billingClient.a = 3;
            }
        }
    }

}
