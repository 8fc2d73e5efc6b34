// Stand-in for the AdMob SDK's internal mediation adapter creator.
package g.e.b.e.f.a;

public class fb {
    public fb() {
    }
}
