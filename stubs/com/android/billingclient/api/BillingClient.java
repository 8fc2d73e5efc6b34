// Stand-in for Play Billing's BillingClient: only the readiness check the app calls.
package com.android.billingclient.api;

public abstract class BillingClient {
    public abstract boolean isReady();
}
