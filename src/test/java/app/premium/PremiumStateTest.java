/*
 * Checks how BillingImpl turns billing callbacks into the subscribed flag that PremiumConfig
 * reports, and how the paywall screens react. Tests call onSkuDetailsResponse, onPurchasesUpdated
 * and processPurchases directly, using Purchase and SkuDetails objects parsed from JSON built
 * here. setUp and tearDown clear PremiumConfig.instance, the SKU map and the listener, because
 * BillingImpl is a singleton that outlives each test. A purchase in the PURCHASED state for the
 * yearly trial SKU is the one case the tests expect to set the flag.
 */
package app.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.ralravio.mediarecovery.sub.Sub2Activity;
import com.ralravio.mediarecovery.sub.SubActivity;
import com.ralravio.mediarecovery.sub.SubCongrate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import g.a.a.a.v;
import pro.mediarestore.ralravio.audiorestore.R;

/** Premium state as BillingImpl keeps it; paid results come only from this test code. */
@RunWith(RobolectricTestRunner.class)
public class PremiumStateTest {

    /**
     * The one SKU expected to grant premium; a purchased "other_sku" is refused.
     */
    private static final String SKU = "premium_yearly_3daytrial";
    private Application app;
    private BillingImpl billing;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // With the instance cleared, getInstance builds a new PremiumConfig from the test
        // application, so a flag set in an earlier test does not carry over.
        PremiumConfig.instance = null;
        billing = BillingImpl.getInstance();
        // The singleton's product map would otherwise keep products added by an earlier test.
        billing.skuDetailsMap.clear();
    }

    @After
    public void tearDown() {
        PremiumConfig.instance = null;
        billing.skuDetailsMap.clear();
        // Clearing the listener stops a screen from an earlier test from receiving later purchase
        // callbacks.
        billing.listener = null;
    }

    private static Purchase purchase(String sku, int state) throws Exception {
        // Builds a Purchase from JSON with the given SKU and state. The order id and token are
        // fixed, and acknowledged is false.
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseState\":" + state
                + ",\"orderId\":\"GPA.1\",\"purchaseToken\":\"tok\",\"acknowledged\":false}");
    }

    private boolean subscribed() {
        return PremiumConfig.getInstance(app).isSubscribed();
    }

    @Test
    public void withTheStandInTheUserStaysUnpaidEvenWhenBuying() throws Exception {
        // Started by MyApplication: the client is never ready and no product was loaded.
        assertFalse(billing.billingClient.isReady());
        assertTrue(billing.skuDetailsMap.isEmpty());
        // Nothing has been bought yet, so the user starts unsubscribed.
        assertFalse(subscribed());

        // A product in the map (put here by the test) reaches the paywall under its own names.
        billing.onSkuDetailsResponse(v.k, Collections.singletonList(new SkuDetails(
                "{\"productId\":\"" + SKU + "\",\"type\":\"subs\",\"price\":\"$29.99\",\"subscriptionPeriod\":\"P1Y\"}")));
        SubActivity activity = Robolectric.buildActivity(SubActivity.class).setup().get();
        assertEquals(SKU, activity.product.getSku());
        // The explain text is built from the product's price and the yearly label.
        assertEquals(app.getString(R.string.sub_premium_explain_after_trial, "$29.99", app.getString(R.string.sub_yearly)),
                ((TextView) activity.findViewById(R.id.sub_explain_price)).getText().toString());

        // The billing client is not ready, so buying shows no toast, opens no screen, keeps the
        // paywall open and leaves the user unsubscribed.
        activity.findViewById(R.id.sub_buy_btn).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertFalse(subscribed());
    }

    @Test
    public void purchaseOpensTheThankYouScreenAndClosesThePaywalls() throws Exception {
        SubActivity activity = Robolectric.buildActivity(SubActivity.class).setup().get();
        // A purchase arriving while the paywall is open sets the flag, shows the success toast,
        // opens SubCongrate and finishes the paywall.
        billing.onPurchasesUpdated(v.k, Collections.singletonList(purchase(SKU, Purchase.PurchaseState.PURCHASED)));

        assertTrue(subscribed());
        assertEquals(app.getString(R.string.sub_premium_sub_success), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubCongrate.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        SubCongrate thanks = Robolectric.buildActivity(SubCongrate.class, next).setup().get();
        thanks.findViewById(R.id.sub_ok_btn).performClick();
        assertTrue(thanks.isFinishing());
        // A second thanks screen is built from the same intent, because the first has already
        // finished; the close button must finish it too.
        thanks = Robolectric.buildActivity(SubCongrate.class, next).setup().get();
        thanks.findViewById(R.id.sub_dialog_close).performClick();
        assertTrue(thanks.isFinishing());

        // From the leave dialog, the purchase also hands RESULT_OK back to the paywall.
        Sub2Activity dialog = Robolectric.buildActivity(Sub2Activity.class).setup().get();
        billing.onPurchasesUpdated(v.k, Collections.singletonList(purchase(SKU, Purchase.PurchaseState.PURCHASED)));
        assertEquals(SubCongrate.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void onlyAPurchasedYearlyTrialMakesTheUserPremium() throws Exception {
        // A pending purchase of the right SKU, a purchased other SKU and a null list all leave the
        // user unsubscribed. Only the last call sets the flag.
        billing.processPurchases(Collections.singletonList(purchase(SKU, Purchase.PurchaseState.PENDING)));
        assertFalse(subscribed());
        billing.processPurchases(Collections.singletonList(purchase("other_sku", Purchase.PurchaseState.PURCHASED)));
        assertFalse(subscribed());
        billing.processPurchases(null);
        assertFalse(subscribed());
        billing.processPurchases(Collections.singletonList(purchase(SKU, Purchase.PurchaseState.PURCHASED)));
        assertTrue(subscribed());
    }

    @Test
    public void failedOrEmptyPurchaseKeepsThePaywallOpen() throws Exception {
        SubActivity activity = Robolectric.buildActivity(SubActivity.class).setup().get();
        // A null purchase list is ignored. The same purchased list passed with v.l instead of v.k
        // must not grant premium either.
        billing.onPurchasesUpdated(v.k, null);
        billing.onPurchasesUpdated(v.l, Collections.singletonList(purchase(SKU, Purchase.PurchaseState.PURCHASED)));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertFalse(subscribed());
    }
}
