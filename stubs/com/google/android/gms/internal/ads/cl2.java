// Stand-in for the AdMob SDK's internal client factory.
package com.google.android.gms.internal.ads;

public class cl2 {
}
