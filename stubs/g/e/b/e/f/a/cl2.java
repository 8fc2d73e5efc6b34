// Stand-in for the AdMob SDK's internal client factory.
package g.e.b.e.f.a;

public class cl2 {
}
