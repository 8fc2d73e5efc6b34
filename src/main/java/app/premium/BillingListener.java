/*
 * Receives a billing response code and message when a purchase fails.
 */
package app.premium;

public interface BillingListener {

    void onPurchaseFailed(int errorCode, String message);
}
