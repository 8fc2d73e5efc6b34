// Stand-in for Play Billing's sku-details timeout task: reports the timeout to the listener.
package g.a.a.a;

import com.android.billingclient.api.SkuDetailsResponseListener;

public class b0 implements Runnable {
    public final SkuDetailsResponseListener listener;

    public b0(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(v.m, null);
    }
}
