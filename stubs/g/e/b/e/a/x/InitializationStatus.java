// Stand-in for the AdMob SDK's InitializationStatus (com.google.android.gms.ads.initialization).
package g.e.b.e.a.x;

public interface InitializationStatus {
}
