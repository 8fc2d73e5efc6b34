// Stand-in for Play Billing's acknowledge timeout task: reports the timeout to the listener.
package g.a.a.a;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

public class h0 implements Runnable {
    public final AcknowledgePurchaseResponseListener listener;

    public h0(AcknowledgePurchaseResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAcknowledgePurchaseResponse(v.m);
    }
}
