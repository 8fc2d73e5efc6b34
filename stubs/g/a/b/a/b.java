// Stand-in for the install referrer client: holds the state and the service connection the app
// binds with. The service answer is not read (nothing uses the referrer), so a connection only
// reports its outcome to the listener.
package g.a.b.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public class b {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    public Context b;
    public Object c_4;
    public b_2 d;

    public b(Context context) {
        this.b = context.getApplicationContext();
        this.a = 0;
    }

    public class b_2 implements ServiceConnection {
        public final c_2 listener;

        public b_2(c_2 listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            c_4 = service;
            a = 2;
            listener.onInstallReferrerSetupFinished(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            c_4 = null;
            a = 0;
            listener.onInstallReferrerServiceDisconnected();
        }
    }
}
