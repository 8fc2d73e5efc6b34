// Stand-in for one of Play Billing's service requests (sku details query). With no billing service
// there is nothing to ask, so it answers null and the caller reports the client's error.
package g.a.a.a;

import com.android.billingclient.api.*;

import java.util.List;
import java.util.concurrent.Callable;

public class z implements Callable<Object> {
    public z(BillingClientImpl client, String skuType, List<String> skus, Object unused, SkuDetailsResponseListener listener) {
    }

    @Override
    public Object call() {
        return null;
    }
}
