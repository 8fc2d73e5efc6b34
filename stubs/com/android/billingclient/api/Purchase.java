// Stand-in for Play Billing's Purchase: a purchase read from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Purchase {
    public final String json;
    public JSONObject c;

    public Purchase(String json) throws JSONException {
        this.json = json;
        this.c = new JSONObject(json);
    }

    public String a() {
        return json;
    }

    public String getSku() {
        return c.optString("productId");
    }

    public int getPurchaseState() {
        // Gives the raw JSON value, 0 when absent; Play Billing instead maps it onto the
        // PurchaseState constants.
        return c.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE);
    }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    public static class PurchasesResult {
        public List<Purchase> a;
        public BillingResult b;

        public PurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
            this.b = billingResult;
            this.a = purchases;
        }
    }
}
