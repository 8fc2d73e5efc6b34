/*
 * Base for purchase screens that connects a screen to the shared billing singleton and to Firebase
 * Analytics. onCreate reads the caller's "from" and "event" extras and installs a BillingCallback
 * as BillingImpl's listener. It then logs iab_open and takes the yearly trial product from the
 * billing singleton's SKU map when it is present. logCheckout, logIabClose and the failed-purchase
 * path reuse those fields, tagging each event with the subclass's getSource() label. Subclasses
 * supply the billing reactions through the abstract hooks, and the static helpers resolve views
 * and resources by name.
 */
package ui.purchase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import app.premium.BillingImpl;
import app.premium.BillingListener;
import app.premium.PremiumConfig;

import java.util.List;
import java.util.Map;

public abstract class PurchaseBaseActivity extends Activity {

  public String event;

  public String fromSource;

  public FirebaseAnalytics analytics;

  public SkuDetails product;

  public Map<String, SkuDetails> productMap;

  /**
   * Resolves the id name within the activity's own package and searches the activity's view
   * hierarchy; the generic return type lets callers assign the view without a cast.
   */
  public static <T extends View> T findViewById(Activity activity, String name) {
    return activity.findViewById(getIdResource(activity, name));
  }

  /**
   * Same lookup, but limited to the subtree under root; a null context or root is rejected with an
   * explicit NullPointerException before any resource lookup.
   */
  public static <T extends View> T findViewByName(Context context, View root, String name) {
    if (context == null) {
      throw new NullPointerException("Context null!");
    }
    if (root == null) {
      throw new NullPointerException("View null!");
    }
    return root.findViewById(getIdResource(context, name));
  }

  /**
   * getIdentifier returns 0 when no resource of that name and type exists, so these three helpers
   * give 0 rather than throwing for an unknown name.
   */
  public static int getIdResource(Context context, String name) {
    return context.getResources()
        .getIdentifier(name, "id", context.getPackageName());
  }

  public static int getLayoutResource(Context context, String name) {
    return context.getResources()
        .getIdentifier(name, "layout", context.getPackageName());
  }

  public static int getStringResource(Context context, String name) {
    return context.getResources()
        .getIdentifier(name, "string", context.getPackageName());
  }

  /**
   * Product fields are added only when onCreate found a product, but the source and intent keys
   * are always put, even when their values are null.
   */
  public void logCheckout() {
    Bundle params = new Bundle();
    if (product != null) {
      params.putString("item_id", product.b());
      params.putString("item_name", product.b.optString("title"));
      params.putString("price", product.a());
      params.putString("content_type", product.d());
      params.putString("trial_period", product.b.optString("freeTrialPeriod"));
    }
    params.putString("source", getSource());
    params.putString("intent_from", fromSource);
    params.putString("intent_event", event);
    analytics.logEvent("checkout", params);
  }

  public void logIabClose() {
    Bundle params = new Bundle();
    // Records the subscription state at close time, read from the PremiumConfig singleton, as the
    // string "true" or "false".
    params.putString("premium", String.valueOf(PremiumConfig.getInstance(this).isSubscribed()));
    params.putString("source", getSource());
    params.putString("intent_from", fromSource);
    params.putString("intent_event", event);
    analytics.logEvent("iab_close", params);
  }

  public abstract String getSource();

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getIntent().getIntExtra("type", 0);
    fromSource = getIntent().getStringExtra("from");
    event = getIntent().getStringExtra("event");

    // analytics must exist before the iab_open event below and before any logging method runs, so
    // those methods assume onCreate has already run.
    analytics = FirebaseAnalytics.getInstance(this);

    // Assigning the singleton's listener field replaces whatever an earlier purchase screen set,
    // so only the latest screen created is reachable through it.
    BillingImpl.getInstance().listener = new BillingCallback();
    Bundle params = new Bundle();
    params.putString("source", getSource());
    params.putString("intent_from", fromSource);
    params.putString("intent_event", event);
    analytics.logEvent("iab_open", params);

    // This is the singleton's own map, not a copy.
    productMap = BillingImpl.getInstance().skuDetailsMap;
    // Without the yearly trial key, product stays null, and every later analytics event leaves out
    // the product fields.
    if (productMap.containsKey("premium_yearly_3daytrial")) {
      product = productMap.get("premium_yearly_3daytrial");
    }
  }

  /**
   * Subclass hooks for billing outcomes; of these, the BillingCallback shown forwards only
   * onPurchaseFailed.
   */
  public abstract void onProductsLoaded(BillingResult billingResult,
      Map<String, SkuDetails> productDetailsMap);

  public abstract void onPurchaseAction(Purchase.PurchasesResult purchaseAction);

  public abstract void onPurchaseFailed(int errorCode, String message);

  public abstract void onPurchasesUpdated(BillingResult billingResult,
      List<Purchase> purchaseList);

  public abstract void onSetupResult(BillingResult billingResult);

  public abstract void onSkuQueryResult(BillingResult billingResult);

  /**
   * The listener BillingImpl keeps; it reaches this screen through activity.
   */
  public final class BillingCallback implements BillingListener {
    public final PurchaseBaseActivity activity = PurchaseBaseActivity.this;

      /**
       * The subclass reacts first; then purchase_failed is logged with the same product and intent
       * fields as checkout, plus the code as a string (errorCode 3 becomes "3") and the message.
       */
      @Override public void onPurchaseFailed(int errorCode, String message) {
        PurchaseBaseActivity.this.onPurchaseFailed(errorCode, message);

        Bundle params = new Bundle();
        if (product != null) {
          params.putString("item_id", product.b());
          params.putString("item_name", product.b.optString("title"));
          params.putString("price", product.a());
          params.putString("content_type", product.d());
          params.putString("trial_period", product.b.optString("freeTrialPeriod"));
        }
        params.putString("source", getSource());
        params.putString("intent_from", fromSource);
        params.putString("intent_event", event);
        params.putString("result_code", String.valueOf(errorCode));
        params.putString("result_message", message);
        analytics.logEvent("purchase_failed", params);
      }
  }
}
