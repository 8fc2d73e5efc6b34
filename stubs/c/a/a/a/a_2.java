// Stand-in for the install referrer library's log helper.
package c.a.a.a;

import android.util.Log;

public final class a_2 {
    public static void y0(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void z0(String tag, String msg) {
        Log.w(tag, msg);
    }
}
