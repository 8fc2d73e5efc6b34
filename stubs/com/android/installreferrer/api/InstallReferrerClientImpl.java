// Stand-in for the install referrer client, InstallReferrerClientImpl: holds the state and the
// service connection the app binds with. The service answer is not read (nothing uses the
// referrer), so a connection only reports its outcome to the listener.
package com.android.installreferrer.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public class InstallReferrerClientImpl {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int clientState;
    public Context mApplicationContext;
    public Object service;
    public InstallReferrerServiceConnection serviceConnection;

    public InstallReferrerClientImpl(Context context) {
        this.mApplicationContext = context.getApplicationContext();
        this.clientState = 0;
    }

    public class InstallReferrerServiceConnection implements ServiceConnection {
        public final InstallReferrerStateListener listener;

        public InstallReferrerServiceConnection(InstallReferrerStateListener listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            InstallReferrerClientImpl.this.service = service;
            clientState = 2;
            listener.onInstallReferrerSetupFinished(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            InstallReferrerClientImpl.this.service = null;
            clientState = 0;
            listener.onInstallReferrerServiceDisconnected();
        }
    }
}
