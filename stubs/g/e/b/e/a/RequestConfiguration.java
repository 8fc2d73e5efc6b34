// Stand-in for the AdMob SDK's RequestConfiguration: child-directed and under-age tags, -1 when unset.
package g.e.b.e.a;

public class RequestConfiguration {
    public int a = -1;
    public int b = -1;
}
