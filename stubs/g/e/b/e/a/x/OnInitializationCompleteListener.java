// Stand-in for the AdMob SDK's OnInitializationCompleteListener (com.google.android.gms.ads.initialization).
package g.e.b.e.a.x;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
