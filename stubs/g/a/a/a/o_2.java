// Stand-in for one of Play Billing's service requests (purchases query). With no billing service
// there is nothing to ask, so it answers null and the caller reports the client's error.
package g.a.a.a;

import com.android.billingclient.api.*;

import java.util.concurrent.Callable;

public class o_2 implements Callable<Purchase.PurchasesResult> {
    public o_2(BillingClientImpl client, String skuType) {
    }

    @Override
    public Purchase.PurchasesResult call() {
        return null;
    }
}
