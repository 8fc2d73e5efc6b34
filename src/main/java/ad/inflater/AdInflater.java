/*
 * Holds one process-wide ad helper that, when built from an Application context, starts each ad
 * network SDK its options enable. Each network is started by loading that network's configuration
 * class by its fully qualified name and calling its static initSdk method through reflection, so
 * none of those classes is referenced at compile time. Any failure while doing that is caught and
 * logged, and the next network is still tried. The Unity SDK needs an Activity, so it is skipped
 * here and must be started afterwards through initUnitySdk on the instance returned by
 * getInstance.
 */
package ad.inflater;

import ad.inflater.options.AdInflaterOptions;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

public final class AdInflater {
    public AdInflaterOptions options;
    /**
     * Set only by initialize; getInstance returns null until initialize has completed without
     * throwing.
     */
    public static volatile AdInflater instance = null;

    public AdInflater(Context context, AdInflaterOptions options) {
        // Checked before anything is stored or started, so passing an Activity throws and no SDK
        // is touched.
        if (!(context instanceof Application)) {
            throw new RuntimeException("AdInflater context must be init in Application class");
        }
        this.options = options;
        // start init the sdk from here
        if (options.isInitGad()) {
            // A null or empty id throws out of the constructor and out of initialize, leaving
            // instance null, and the FAN and InMobi steps below never run.
            if (TextUtils.isEmpty(options.getGadAppId())) {
                throw new IllegalStateException("ADMOB AppId must be set");
            }
            initAdMobSdk(context, options.getGadAppId());
        }
        if (options.isInitFAN()) {
            initFANSdk(context);
        }

        // Unlike the gad id, the InMobi id is not checked and is passed through as-is, even if
        // null or empty.
        if (options.isInitInMobi()) {
            initInMobiSdk(context, options.getInMobiAppId());
        }
        if (options.isInitUnity()) {
            Log.i("AdInflater", "AdInflater Unity must be manual init in an Activity class: call AdInflater.getInstance().initUnitySdk(activity)");
        }
    }

    public static AdInflater getInstance() {
        return instance;
    }

    public static void initialize(Context context, AdInflaterOptions options) {
        // Only the first call builds the instance; later calls, even with different options, are
        // ignored.
        if (instance == null) {
            instance = new AdInflater(context, options);
        }
    }

    /**
     * init the AdMob sdk through reflection
     */
    private void initAdMobSdk(Context context, String appId) {
        try {
            // If the network's module is absent, loadClass throws ClassNotFoundException, which
            // lands in the catch below and is only logged.
            Class<?> adMobSdkHelperClass = context.getClassLoader()
                    .loadClass("ad.inflater.channel.admob.AdMobConfiguration");
            Method method = adMobSdkHelperClass.getDeclaredMethod("initSdk", Context.class, String.class);
            // The null receiver works only because initSdk is looked up as a static method; an
            // exception thrown inside it arrives wrapped in InvocationTargetException and is
            // caught the same way.
            method.invoke(null, context, appId);
        } catch (final Exception ex) {
            AdInflaterLogger.getInstance(context).log(ex);
        }
    }

    /**
     * init the FAN sdk through reflection
     */
    private void initFANSdk(Context context) {
        try {
            Class<?> fanSdkHelperClass = context.getClassLoader()
                    .loadClass("ad.inflater.channel.fan.FANConfiguration");
            Method method = fanSdkHelperClass.getDeclaredMethod("initSdk", Context.class);
            method.invoke(null, context);
        } catch (final Exception ex) {
            AdInflaterLogger.getInstance(context).log(ex);
        }
    }

    /**
     * init the InMobi sdk through reflection
     */
    private void initInMobiSdk(Context context, String appId) {
        try {
            Class<?> inMobiSdkHelperClass = context.getClassLoader()
                    .loadClass("ad.inflater.channel.inmobi.InMobiConfiguration");
            Method method = inMobiSdkHelperClass.getDeclaredMethod("initSdk", Context.class, String.class);
            method.invoke(null, context, appId);
        } catch (final Exception ex) {
            AdInflaterLogger.getInstance(context).log(ex);
        }
    }

    public AdInflaterOptions getOptions() {
        return options;
    }

    /**
     * init Unity sdk manual, context must be an instance of Activity
     */
    public void initUnitySdk(Context context) {
        try {
            // Returns silently when Unity is disabled, so calling this method is harmless even
            // when the options never asked for Unity.
            if (!options.isInitUnity()) return;
            if (!(context instanceof Activity)) {
                Log.i("AdInflater", "AdInflater Unity context must be init in Activity class");
                return;
            }
            Class<?> unitySdkHelperClass = context.getClassLoader()
                    .loadClass("ad.inflater.channel.unity.UnityConfiguration");
            // Unlike the other networks, Unity's initSdk also receives the Unity app id from the
            // options.
            Method method = unitySdkHelperClass.getDeclaredMethod("initSdk", Context.class, String.class);
            method.invoke(null, context, options.getUnityAppId());
        } catch (final Exception ex) {
            AdInflaterLogger.getInstance(context).log(ex);
        }
    }

}
