// Stand-in for Firebase's FirebaseApp (R8 name g.e.d.c_2): e(Context) = initializeApp.
package g.e.d;

import android.content.Context;

public class c_2 {
    private static c_2 instance;
    public final Context context;

    private c_2(Context context) {
        this.context = context;
    }

    /** A new application (a new process) starts a new default app; the same one keeps it. */
    public static synchronized c_2 e(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new c_2(app);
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
