// Stand-in for Play Billing's table of fixed results (obfuscated name kept, as callers use it).
package g.a.a.a;

import com.android.billingclient.api.BillingResult;

public final class v {
    public static final BillingResult b = make(3, "Client does not support acknowledging purchases.");
    public static final BillingResult c = make(3, "Billing service unavailable on device.");
    public static final BillingResult d = make(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResult g_3 = make(5, "SKU type can't be empty.");
    public static final BillingResult h = make(-2, "Client does not support extra params.");
    public static final BillingResult i = make(5, "Invalid purchase token.");
    public static final BillingResult j = make(6, "An internal error occurred.");
    public static final BillingResult k = make(0, "");
    public static final BillingResult l = make(-1, "Service connection is disconnected.");
    public static final BillingResult m = make(-3, "Timeout communicating with service.");
    public static final BillingResult n = make(-2, "Client does not support subscriptions.");
    public static final BillingResult o = make(-2, "Client does not support subscriptions update.");

    private static BillingResult make(int code, String message) {
        BillingResult.Builder builder = BillingResult.newBuilder();
        builder.a = code;
        builder.b = message;
        return builder.build();
    }
}
