// Stand-in for the AdMob SDK's internal flag: one value with its default.
package g.e.b.e.f.a;

public class p_2<T> {
    public final T a;

    public p_2(T defaultValue) {
        this.a = defaultValue;
    }
}
