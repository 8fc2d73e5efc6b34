// Stand-in for Play Billing's purchases-updated broadcast manager.
package g.a.a.a;

import android.content.Context;

import com.android.billingclient.api.PurchasesUpdatedListener;

public class x {
    public Context a;
    public y b_3;
    public final PurchasesUpdatedListener listener;

    public x(Context context, PurchasesUpdatedListener listener) {
        this.a = context;
        this.listener = listener;
        this.b_3 = new y(this);
    }

    /** Unregisters the receiver if it is registered. */
    public void a() {
        if (b_3.b_3) {
            a.unregisterReceiver(b_3);
            b_3.b_3 = false;
        }
    }
}
