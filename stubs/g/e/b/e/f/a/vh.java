// Stand-in for the AdMob SDK's RewardedVideoAd implementation.
package g.e.b.e.f.a;

import android.content.Context;

import g.e.b.e.a.c0.c_2;
import g.e.b.e.a.c0.d_2;

public class vh implements c_2 {
    public lh a = new lh();
    public Context b;
    public Object c = new Object();
    public ListenerAdapter d = new ListenerAdapter();

    public vh(Context context) {
        this.b = context;
    }

    /** isLoaded */
    public boolean a() {
        synchronized (c) {
            return a.loaded;
        }
    }

    /** adapter passing the remote ad's events to the app's listener */
    public static class ListenerAdapter {
        public d_2 e;
    }
}
