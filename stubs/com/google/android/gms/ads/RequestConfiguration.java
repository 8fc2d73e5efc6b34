// Stand-in for the AdMob SDK's RequestConfiguration: child-directed and under-age tags, -1 when unset.
package com.google.android.gms.ads;

public class RequestConfiguration {
    public int a = -1;
    public int b = -1;
}
