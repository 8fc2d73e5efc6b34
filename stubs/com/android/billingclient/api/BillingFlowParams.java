// Stand-in for Play Billing's BillingFlowParams and its builder.
package com.android.billingclient.api;

import java.util.ArrayList;

public class BillingFlowParams {
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public int f;
    public ArrayList<SkuDetails> g = new ArrayList<>();
    public boolean h;

    public static class Builder {
        public ArrayList<SkuDetails> b;

        public Builder(Object unused) {
        }

        public BillingFlowParams a() {
            BillingFlowParams params = new BillingFlowParams();
            // Without SKU details this stub builds params with an empty list; Play Billing's build
            // throws instead.
            if (b != null) {
                params.g = new ArrayList<>(b);
            }
            return params;
        }
    }
}
