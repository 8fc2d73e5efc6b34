// Stand-in for one of Play Billing's service requests (buy-intent request (extra params)). With no billing service
// there is nothing to ask, so it answers null and the caller reports the client's error.
package g.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.*;

import java.util.concurrent.Callable;

public class n_2 implements Callable<Bundle> {
    public n_2(BillingClientImpl client, int apiVersion, SkuDetails skuDetails, String skuType, BillingFlowParams params, Bundle extraParams) {
    }

    @Override
    public Bundle call() {
        return null;
    }
}
