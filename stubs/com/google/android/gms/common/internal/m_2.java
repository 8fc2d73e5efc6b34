// Stand-in for the AdMob SDK's internal log and precondition helpers.
package com.google.android.gms.common.internal;

import android.util.Log;

public class m_2 {
    private static final String TAG = "Ads";

    public static <T> T m(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static void u3(String message, Throwable e) {
        Log.e(TAG, message, e);
    }

    public static void A3(String message, Throwable e) {
        Log.w(TAG, message, e);
    }

    public static void G3(String message, Throwable e) {
        Log.w(TAG, message, e);
    }

    public static void S3(String message) {
        Log.i(TAG, message);
    }
}
