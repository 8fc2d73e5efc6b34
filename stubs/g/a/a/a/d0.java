// Stand-in for one of Play Billing's service requests (acknowledge request). With no billing service
// there is nothing to ask, so it answers null and the caller reports the client's error.
package g.a.a.a;

import com.android.billingclient.api.*;

import java.util.concurrent.Callable;

public class d0 implements Callable<Object> {
    public d0(BillingClientImpl client, AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
    }

    @Override
    public Object call() {
        return null;
    }
}
