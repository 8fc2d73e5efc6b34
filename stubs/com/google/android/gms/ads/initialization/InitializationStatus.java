// Stand-in for the AdMob SDK's InitializationStatus (com.google.android.gms.ads.initialization).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
