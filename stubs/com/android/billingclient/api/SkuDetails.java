// Stand-in for Play Billing's SkuDetails: a product read from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.b = new JSONObject(json);
    }

    public String getSku() {
        return b.optString("productId");
    }

    public String getType() {
        return b.optString("type");
    }

    /** Price text. */
    public String a() {
        return b.optString("price");
    }

    /** Product id. */
    public String b() {
        return getSku();
    }

    /** Subscription period, ISO 8601 (P1M, P6M, P1Y). */
    public String c() {
        return b.optString("subscriptionPeriod");
    }

    /** Product type. */
    public String d() {
        return getType();
    }

    /** Package name of the product, "" when absent. */
    public String e() {
        return b.optString("packageName");
    }
}
