/*
 * Starts the Google Mobile Ads SDK and logs its initialization status under the app's package
 * name. initSdk works on the object returned by ao2.f() while holding its lock. Two of its flags
 * choose among three cases: queue the completion listener, report the current status at once, or
 * run the startup sequence here. The appId argument is never read.
 */
package ad.inflater.channel.admob;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.common.internal.m_2;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.a0;
import com.google.android.gms.internal.ads.ao2;
import com.google.android.gms.internal.ads.bo2;
import com.google.android.gms.internal.ads.co2;
import com.google.android.gms.internal.ads.f_2;
import com.google.android.gms.internal.ads.fb;
import com.google.android.gms.internal.ads.nl2;
import com.google.android.gms.internal.ads.p_2;
import com.google.android.gms.internal.ads.qm2;
import com.google.android.gms.internal.ads.qn;
import com.google.android.gms.internal.ads.wa;

/**
 * Use this class when you need to configure AdMob specific properties.
 */
public class AdMobConfiguration {

    /**
     * Call this method early during startup to initialize google admob sdk.
     * @param context   applicaton context.
     * @param appId     not used by this method.
     */
    public static void initSdk(final Context context, String appId) {
        OnInitializationCompleteListener completeListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                // The listener only logs. Depending on the branch below, it is run at once,
                // queued, or posted later.
                Log.d(context.getPackageName(), "Admob Ads initialization complete = " + status.toString());
            }
        };
        ao2 settingManager = ao2.f();
        // All flag checks and changes happen inside this lock, so two concurrent calls cannot both
        // reach the startup branch.
        synchronized (settingManager.b) {
            if (settingManager.d) {
                // initialization already running, just wait for it
                ao2.f().a.add(completeListener);
            } else if (settingManager.e) {
                // already initialized, report the current status right away
                completeListener.onInitializationComplete(settingManager.a());
            } else {
                // The flag is set and the listener queued before the context check and the remote
                // calls. Any later call therefore only queues its listener, including after this
                // call throws IllegalArgumentException for a null context or stops on a
                // RemoteException.
                settingManager.d = true;
                ao2.f().a.add(completeListener);
                if (context == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                try {
                    // The wa instance in the static field b is created on first use and reused
                    // after that.
                    if (wa.b == null) {
                        wa.b = new wa();
                    }
                    wa.b.b(context, null);
                    settingManager.e(context);
                    settingManager.c.Q3(settingManager.new a_2(null));
                    settingManager.c.Y0(new fb());
                    settingManager.c.T();
                    qm2 remoteManager = settingManager.c;
                    // The runnable calls settingManager.b with the context and is passed to the
                    // remote call wrapped in an ObjectWrapper.
                    Runnable runnable = () -> settingManager.b(context);
                    remoteManager.w7(null, new ObjectWrapper<>(runnable));
                    // The request configuration is sent only when at least one of its fields a and
                    // b differs from -1. A RemoteException here is logged and startup continues.
                    if (settingManager.g_3.a != -1 || settingManager.g_3.b != -1) {
                        RequestConfiguration requestConfiguration = settingManager.g_3;
                        try {
                            settingManager.c.C1(new f_2(requestConfiguration));
                        } catch (RemoteException e) {
                            m_2.u3("Unable to set request configuration parcel.", e);
                        }
                    }
                    a0.a(context);
                    p_2<Boolean> initializationFlag = a0.y2;
                    // When the boolean read for a0.y2 is false and the string from c() does not
                    // end in "0", a bo2 is stored in field h and a co2 holding the completion
                    // listener is posted through qn.b.
                    if (!nl2.j.f.a(initializationFlag).booleanValue() && !settingManager.c().endsWith("0")) {
                        m_2.S3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.h = new bo2(settingManager);
                        qn.b.post(new co2(settingManager, completeListener));
                    }
                } catch (RemoteException e) {
                    // A RemoteException from the sequence is logged and the method returns
                    // normally, with the in-progress flag still set.
                    m_2.A3("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
    }
}
