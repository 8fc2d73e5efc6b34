// Stand-in for the AdMob SDK's internal main-thread handler holder.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public class qn {
    public static Handler b = new Handler(Looper.getMainLooper());
}
