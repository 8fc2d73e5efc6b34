// Stand-in for Play Billing's client: there is no billing service here, so it is never ready
// and every request ends in "not connected" / "billing unavailable" (the user stays unpaid).
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.ResultReceiver;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import g.a.a.a.v;
import g.a.a.a.x;

public class BillingClientImpl extends BillingClient {
    /** 0 idle, 1 connecting, 2 connected, 3 closed. */
    public int a;
    public String b_3 = "3.0.0-standin";
    public x d;
    public Context e;
    public Object f;
    public a_2 g_3;
    public boolean h;
    public boolean i;
    public boolean j;
    public boolean l;
    public boolean p;
    public ExecutorService q;
    public String r;
    public ResultReceiver s;
    public final PurchasesUpdatedListener listener;

    public BillingClientImpl(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.p = enablePendingPurchases;
        this.e = context.getApplicationContext();
        this.listener = listener;
        this.d = new x(e, listener);
        this.a = 0;
    }

    @Override
    public boolean isReady() {
        return a == 2 && f != null;
    }

    /** Runs nothing: there is no service to run requests against. */
    public <T> Future<T> c(Callable<T> task, long timeoutMillis, Runnable onTimeout) {
        return null;
    }

    public BillingResult e() {
        return a == 0 || a == 3 ? v.l : v.j;
    }

    public void b(BillingResult result) {
        listener.onPurchasesUpdated(result, null);
    }

    public class a_2 implements ServiceConnection {
        public final Object a = new Object();
        public BillingClientStateListener c;
        public boolean b_3;

        public a_2(BillingClientStateListener listener, Object unused) {
            this.c = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Connecting resets the state to 0 and never stores the bound service in f, so isReady
            // stays false even after a bind, whereas Play Billing's client reports ready once
            // connected.
            BillingClientImpl.this.a = 0;
            synchronized (a) {
                if (c != null) {
                    c.onBillingSetupFinished(v.c);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            BillingClientImpl.this.f = null;
            BillingClientImpl.this.a = 0;
        }
    }
}
