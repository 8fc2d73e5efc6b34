// Stand-in for the install referrer state listener. Its callbacks are no-ops by default; the app's
// listener overrides only the setup one.
package g.a.b.a;

public interface c_2 {
    default void onInstallReferrerSetupFinished(int responseCode) {
    }

    default void onInstallReferrerServiceDisconnected() {
    }
}
