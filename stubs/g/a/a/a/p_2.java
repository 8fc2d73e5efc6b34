// Stand-in for one of Play Billing's service requests (buy-intent request). With no billing service
// there is nothing to ask, so it answers null and the caller reports the client's error.
package g.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.*;

import java.util.concurrent.Callable;

public class p_2 implements Callable<Bundle> {
    public p_2(BillingClientImpl client, SkuDetails skuDetails, String skuType) {
    }

    @Override
    public Bundle call() {
        return null;
    }
}
