// Stand-in for Firebase's FirebaseApp (R8 name g.e.d.c_2): e(Context) = initializeApp.
package g.e.d;

import android.content.Context;

public class c_2 {
    private static c_2 instance;
    public final Context context;

    private c_2(Context context) {
        this.context = context;
    }

    /** The first call makes the default app; later calls return it. */
    public static synchronized c_2 e(Context context) {
        if (instance == null) {
            instance = new c_2(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized c_2 getInstance() {
        if (instance == null) {
            throw new IllegalStateException("FirebaseApp not initialized");
        }
        return instance;
    }
}
