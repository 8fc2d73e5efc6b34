// Stand-in for Play Billing's internal log and bundle helper.
package g.e.b.e.f.h;

import android.os.Bundle;
import android.util.Log;

public final class b {
    public static void h(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.v(tag, msg);
    }

    /** Response code of a service answer; 6 (error) when there is none. */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            Log.w(tag, "Unexpected null bundle received!");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 6);
    }

    /** Debug message of a service answer; "" when there is none. */
    public static String g(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        String message = bundle.getString("DEBUG_MESSAGE");
        return message == null ? "" : message;
    }
}
