// Stand-in for the AdMob SDK's internal AdListener wrapper.
package g.e.b.e.f.a;

import g.e.b.e.a.AdListener;

public class jk2 {
    public final AdListener a;

    public jk2(AdListener listener) {
        this.a = listener;
    }
}
