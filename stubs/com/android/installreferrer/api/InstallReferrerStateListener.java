// Stand-in for the install referrer's InstallReferrerStateListener. Its callbacks are no-ops by default; the app's
// listener overrides only the setup one.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    default void onInstallReferrerSetupFinished(int responseCode) {
    }

    default void onInstallReferrerServiceDisconnected() {
    }
}
