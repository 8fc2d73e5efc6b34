// Stand-in for Play Billing's AcknowledgePurchaseParams: holds the purchase token.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    public String a;

    public AcknowledgePurchaseParams(Object unused) {
    }
}
