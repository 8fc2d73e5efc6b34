/*
 * Connects the app's subscription screen to the Play billing client. When setup succeeds, it asks
 * for details of the one subscription SKU and for the current subscription purchases, and sends
 * those results through onSkuDetailsResponse and processPurchases. Results reach the screen by
 * casting listener to BillingCallback and calling its activity. processPurchases records ownership
 * in the "key_ps" flag of PremiumConfig's preferences and sends acknowledgement requests for
 * unacknowledged purchases. launchBillingFlow builds the buy request from the client's own fields
 * and starts ProxyBillingActivity, returning only a response code. billingClient must be a
 * BillingClientImpl and context must be set before the callbacks run.
 */
package app.premium;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import g.a.a.a.b0;
import g.a.a.a.d0;
import g.a.a.a.h0;
import g.a.a.a.m_2;
import g.a.a.a.n_2;
import g.a.a.a.o_2;
import g.a.a.a.p_2;
import g.a.a.a.v;
import g.a.a.a.z;
import ui.purchase.PurchaseBaseActivity;
import ui.purchase.PurchaseBaseActivity.BillingCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BillingImpl implements PurchasesUpdatedListener, BillingClientStateListener, SkuDetailsResponseListener {

    /**
     * Set only by getInstance; no constructor fills the other fields, so billingClient, listener
     * and context stay null until assigned from outside.
     */
    public static BillingImpl instance;

    /**
     * Every request casts this to BillingClientImpl, so any other BillingClient implementation
     * causes a ClassCastException at the first call.
     */
    public BillingClient billingClient;

    /**
     * Each use casts this to BillingCallback, so any other BillingListener implementation stored
     * here causes a ClassCastException.
     */
    public BillingListener listener;

    /**
     * Keyed by SKU. It is cleared and refilled on each successful details response and handed to
     * the activity by reference.
     */
    public Map<String, SkuDetails> skuDetailsMap = new HashMap<>();

    public Context context;

    /**
     * Grows with every non-null list passed to processPurchases; no code in this class removes
     * entries.
     */
    public List<Purchase> purchases = new ArrayList<>();

    public static BillingImpl getInstance() {
        if (instance == null) {
            instance = new BillingImpl();
        }
        return instance;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.a;
        Log.d("MyBillingImpl", "onBillingSetupFinished: " + responseCode + " " + billingResult.b);
        switch (responseCode) {
            case 0:
                if (listener != null) {
                    BillingCallback callback = (BillingCallback) listener;
                    callback.activity.onSetupResult(billingResult);
                }
                Log.d("MyBillingImpl", "querySkuDetails");
                // The request holds exactly one SKU, so the details map can contain at most that
                // one entry.
                ArrayList<String> skuStore = new ArrayList<>();
                skuStore.add("premium_yearly_3daytrial");
                ArrayList<String> skuList = new ArrayList<>(skuStore);
                Log.i("MyBillingImpl", "querySkuDetailsAsync");
                BillingClientImpl skuClient = (BillingClientImpl) billingClient;
                // Each failure branch passes its result with a null list straight into
                // onSkuDetailsResponse, so an early failure takes the same error path as a real
                // response. A non-null return from c needs nothing more here.
                if (!skuClient.isReady()) {
                    onSkuDetailsResponse(v.l, null);
                } else if (TextUtils.isEmpty("subs")) {
                    g.e.b.e.f.h.b.h("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    onSkuDetailsResponse(v.g_3, null);
                } else if (skuClient.c(new z(skuClient, "subs", skuList, null, this), 30000L, new b0(this)) == null) {
                    onSkuDetailsResponse(skuClient.e(), null);
                }
                // This check only logs; the query below still runs and takes its own not-ready
                // branch.
                if (!billingClient.isReady()) {
                    Log.e("MyBillingImpl", "queryPurchases: BillingClient is not ready");
                }
                Log.d("MyBillingImpl", "queryPurchases: SUBS");
                BillingClientImpl purchasesClient = (BillingClientImpl) billingClient;
                Purchase.PurchasesResult purchaseAction;
                if (!purchasesClient.isReady()) {
                    purchaseAction = new Purchase.PurchasesResult(v.l, null);
                } else if (TextUtils.isEmpty("subs")) {
                    g.e.b.e.f.h.b.h("BillingClient", "Please provide a valid SKU type.");
                    purchaseAction = new Purchase.PurchasesResult(v.g_3, null);
                } else {
                    // Blocks the calling thread for up to 5000 ms. A timeout or cancellation, and
                    // any other exception, each become a result with a null list instead of
                    // throwing.
                    Future future = purchasesClient.c(new o_2(purchasesClient, "subs"), 5000L, null);
                    try {
                        purchaseAction = (Purchase.PurchasesResult) future.get(5000L, TimeUnit.MILLISECONDS);
                    } catch (TimeoutException | CancellationException e) {
                        purchaseAction = new Purchase.PurchasesResult(v.m, null);
                    } catch (Exception e) {
                        purchaseAction = new Purchase.PurchasesResult(v.j, null);
                    }
                }
                if (purchaseAction == null) {
                    Log.i("MyBillingImpl", "queryPurchases: null purchase result");
                    processPurchases(null);
                } else {
                    // Clears the subscribed flag before processing, so afterwards it is true only
                    // if processPurchases finds a purchased premium_yearly_3daytrial. A failed or
                    // empty query therefore reads as not subscribed.
                    PremiumConfig.getInstance(context).getPrefs().edit().putBoolean("key_ps", false).apply();
                    // This local hides the purchases field; the field itself changes only inside
                    // processPurchases.
                    List<Purchase> purchases = purchaseAction.a;
                    if (purchases == null) {
                        Log.i("MyBillingImpl", "queryPurchases: null purchase list");
                        if (listener != null) {
                            BillingCallback callback = (BillingCallback) listener;
                            callback.activity.onPurchaseAction(purchaseAction);
                        }
                        processPurchases(null);
                    } else {
                        if (listener != null) {
                            BillingCallback callback = (BillingCallback) listener;
                            callback.activity.onPurchaseAction(purchaseAction);
                        }
                        processPurchases(purchaseAction.a);
                    }
                }
                break;
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult == null) {
            Log.wtf("MyBillingImpl", "onPurchasesUpdated: null BillingResult");
            return;
        }
        int responseCode = billingResult.a;
        String debugMessage = billingResult.b;
        Log.d("MyBillingImpl", "onPurchasesUpdated: $responseCode $debugMessage");
        switch (responseCode) {
            case 0:
                // A success code without a list is still reported as a failure, carrying response
                // code 0.
                if (purchases == null) {
                    Log.d("MyBillingImpl", "onPurchasesUpdated: null purchase list");
                    processPurchases(null);
                    if (listener != null) {
                        BillingCallback callback = (BillingCallback) listener;
                        callback.onPurchaseFailed(responseCode, debugMessage);
                    }
                    return;
                }
                processPurchases(purchases);
                if (listener != null) {
                    BillingCallback callback = (BillingCallback) listener;
                    Log.d("SubActivity", "subscription purchased.");
                    callback.activity.onPurchasesUpdated(billingResult, purchases);
                    // For example, two purchases produce two "purchase" events, each with its own
                    // item_id and order_id and the same source.
                    for (Purchase purchase : purchases) {
                        PurchaseBaseActivity activity = callback.activity;
                        Bundle bundle = new Bundle();
                        bundle.putString("item_id", purchase.getSku());
                        bundle.putString("order_id", purchase.c.optString("orderId"));
                        bundle.putString("source", activity.getSource());
                        bundle.putString("auto_renewming", String.valueOf(purchase.c.optBoolean("autoRenewing")));
                        activity.analytics.logEvent("purchase", bundle);
                    }
                    return;
                }
                return;
            // Codes 1, 5 and 7 only choose the log line. They then fall through to the same
            // onPurchaseFailed call as unlisted codes.
            case 1:
                Log.i("MyBillingImpl", "onPurchasesUpdated: User canceled the purchase");
                break;
            case 5:
                Log.e("MyBillingImpl", "onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys.");
                break;
            case 7:
                Log.i("MyBillingImpl", "onPurchasesUpdated: The user already owns this item");
                break;
        }
        if (listener != null) {
            BillingCallback callback = (BillingCallback) listener;
            callback.onPurchaseFailed(responseCode, debugMessage);
        }
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult == null) {
            Log.wtf("MyBillingImpl", "onSkuDetailsResponse: null BillingResult");
            return;
        }
        int responseCode = billingResult.a;
        String debugMessage = billingResult.b;
        switch (responseCode) {
            case -1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                Log.e("MyBillingImpl", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case 1:
                Log.i("MyBillingImpl", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
            case 0:
                // Cleared even when the list is null, so a success response without a list leaves
                // the activity with an empty map.
                skuDetailsMap.clear();
                Log.i("MyBillingImpl", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                if (skuDetailsList == null) {
                    Log.w("MyBillingImpl", "onSkuDetailsResponse: null SkuDetails list");
                } else {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        skuDetailsMap.put(skuDetails.getSku(), skuDetails);
                    }
                    Log.i("MyBillingImpl", "onSkuDetailsResponse: count " + skuDetailsList.size());
                }
                if (listener != null) {
                    BillingCallback callback = (BillingCallback) listener;
                    // The activity receives this same map object, so a later clear here also
                    // empties what the activity sees.
                    callback.activity.productMap = skuDetailsMap;
                    // If this response lacks the SKU, product keeps whatever value the activity
                    // already had.
                    if (skuDetailsMap.containsKey("premium_yearly_3daytrial")) {
                        callback.activity.product = skuDetailsMap.get("premium_yearly_3daytrial");
                    }
                    callback.activity.onProductsLoaded(billingResult, skuDetailsMap);
                }
                return;
            default:
                Log.wtf("MyBillingImpl", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                break;
        }
        if (listener != null) {
            BillingCallback callback = (BillingCallback) listener;
            callback.activity.onSkuQueryResult(billingResult);
        }
    }

    /**
     * Makes three passes over a non-null list: keep a copy of each purchase, set the subscribed
     * flag, and acknowledge purchases that need it. A null list only produces a log line.
     */
    public final void processPurchases(List<Purchase> purchases) {
        if (purchases != null) {
            Log.d("MyBillingImpl", "processPurchases: " + purchases.size() + " purchase(s)");
        } else {
            Log.d("MyBillingImpl", "processPurchases: with no purchases");
        }
        if (purchases != null) {
            this.purchases.addAll(purchases);
        }
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                // Stops at the first purchased match. This method only ever writes true; clearing
                // the flag happens in onBillingSetupFinished before the call.
                if (TextUtils.equals("premium_yearly_3daytrial", purchase.getSku())
                        && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    PremiumConfig.getInstance(context).getPrefs().edit().putBoolean("key_ps", true).apply();
                    break;
                }
            }
        }
        if (purchases != null) {
            int acknowledged = 0;
            int unacknowledged = 0;
            for (Purchase purchase : purchases) {
                // A missing acknowledged value defaults to true, so only an explicit false starts
                // an acknowledgement request.
                if (purchase.c.optBoolean("acknowledged", true)) {
                    acknowledged++;
                } else {
                    unacknowledged++;
                    AcknowledgePurchaseResponseListener listener = BillingImpl::onAcknowledged;
                    // The "token" value is tried first, with "purchaseToken" as the fallback
                    // default.
                    String token = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                    Log.d("MyBillingImpl", "acknowledgePurchase: " + token);
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AcknowledgePurchaseParams params = new AcknowledgePurchaseParams(null);
                    params.a = token;
                    BillingClientImpl ackClient = (BillingClientImpl) billingClient;
                    // Each branch that fails before submission calls onAcknowledged directly, so
                    // every unacknowledged purchase gives either a logged result or a submitted
                    // request.
                    if (!ackClient.isReady()) {
                        onAcknowledged(v.l);
                    } else if (TextUtils.isEmpty(params.a)) {
                        g.e.b.e.f.h.b.h("BillingClient", "Please provide a valid purchase token.");
                        onAcknowledged(v.i);
                    } else if (!ackClient.l) {
                        onAcknowledged(v.b);
                    } else if (ackClient.c(new d0(ackClient, params, listener), 30000L, new h0(listener)) == null) {
                        onAcknowledged(ackClient.e());
                    }
                }
            }
            // For example, three purchases with one explicit acknowledged=false log acknowledged=2
            // unacknowledged=1.
            Log.d("MyBillingImpl", "logAcknowledgementStatus: acknowledged=" + acknowledged + " unacknowledged=" + unacknowledged);
        }
    }

    /**
     * Static so it can serve as a method reference for the acknowledgement listener. It only logs
     * the code and message, so a failed acknowledgement is not retried.
     */
    public static void onAcknowledged(BillingResult billingResult) {
        Log.d("MyBillingImpl", "acknowledgePurchase: " + billingResult.a + " " + billingResult.b);
    }

    /**
     * Reproduces the client's launch steps and returns the result's response code. Each early exit
     * assigns an error result, passes it to clientImpl.b and breaks out of the flow block.
     * billingFlowParams.g must be non-empty, because its first SKU is read for the log before any
     * check.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams billingFlowParams) {
        ArrayList<SkuDetails> skuDetailsParamsList = billingFlowParams.g;
        Log.i("MyBillingImpl", "launchBillingFlow: sku: " + skuDetailsParamsList.get(0).getSku() + ", oldSku: " + billingFlowParams.c);
        // This check only logs; the not-ready case is handled again inside the flow block.
        if (!billingClient.isReady()) {
            Log.e("MyBillingImpl", "launchBillingFlow: BillingClient is not ready");
        }
        BillingClientImpl clientImpl = (BillingClientImpl) billingClient;
        BillingResult billingResult;
        flow:
        {
            if (!clientImpl.isReady()) {
                billingResult = v.l;
                clientImpl.b(billingResult);
                break flow;
            }
            ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
            skuDetailsList.addAll(billingFlowParams.g);
            // The first SKU sets the item type and is the main item; any further SKUs go into
            // additionalSkus.
            SkuDetails skuDetails = skuDetailsList.get(0);
            String skuType = skuDetails.getType();
            if (skuType.equals("subs") && !clientImpl.h) {
                g.e.b.e.f.h.b.h("BillingClient", "Current client doesn't support subscriptions.");
                billingResult = v.n;
                clientImpl.b(billingResult);
                break flow;
            }
            // A non-null c makes this an update request, which fails early when clientImpl.i is
            // false.
            boolean isUpdate = billingFlowParams.c != null;
            if (isUpdate && !clientImpl.i) {
                g.e.b.e.f.h.b.h("BillingClient", "Current client doesn't support subscriptions update.");
                billingResult = v.o;
                clientImpl.b(billingResult);
                break flow;
            }
            // true only when every SKU carries a package name
            boolean allHavePackageName = true;
            for (SkuDetails details : billingFlowParams.g) {
                if (details.e().isEmpty()) {
                    allHavePackageName = false;
                    break;
                }
            }
            // If any of these fields is set, or every SKU has a package name, the request needs
            // clientImpl.j. Without j the launch fails instead of dropping the fields.
            boolean hasExtraParams = billingFlowParams.h || billingFlowParams.b != null || billingFlowParams.a != null
                    || billingFlowParams.e != null || billingFlowParams.f != 0 || allHavePackageName;
            if (hasExtraParams && !clientImpl.j) {
                g.e.b.e.f.h.b.h("BillingClient", "Current client doesn't support extra params for buy intent.");
                billingResult = v.h;
                clientImpl.b(billingResult);
                break flow;
            }
            // For example, SKUs A and B produce "A, B" from each SkuDetails' string form. The text
            // is used only in log lines.
            String skuNames = "";
            for (int i = 0; i < skuDetailsList.size(); i++) {
                skuNames = skuNames + String.valueOf(skuDetailsList.get(i));
                if (i < skuDetailsList.size() - 1) {
                    skuNames = skuNames.concat(", ");
                }
            }
            g.e.b.e.f.h.b.e("BillingClient", "Constructing buy intent for " + skuNames + ", item type: " + skuType);
            Future future;
            // With j set, each optional field goes into the Bundle only when present, so absent
            // values are left out rather than sent blank.
            if (clientImpl.j) {
                boolean pendingSupported = clientImpl.l;
                boolean pendingEnabled = clientImpl.p;
                String libraryVersion = clientImpl.b_3;
                Bundle extraParams = new Bundle();
                extraParams.putString("playBillingLibraryVersion", libraryVersion);
                int prorationMode = billingFlowParams.f;
                if (prorationMode != 0) {
                    extraParams.putInt("prorationMode", prorationMode);
                }
                if (!TextUtils.isEmpty(billingFlowParams.b)) {
                    extraParams.putString("accountId", billingFlowParams.b);
                }
                if (!TextUtils.isEmpty(billingFlowParams.e)) {
                    extraParams.putString("obfuscatedProfileId", billingFlowParams.e);
                }
                if (billingFlowParams.h) {
                    extraParams.putBoolean("vr", true);
                }
                if (!TextUtils.isEmpty(billingFlowParams.c)) {
                    extraParams.putStringArrayList("skusToReplace",
                            new ArrayList<>(Arrays.asList(new String[]{billingFlowParams.c})));
                }
                if (!TextUtils.isEmpty(billingFlowParams.d)) {
                    extraParams.putString("oldSkuPurchaseToken", billingFlowParams.d);
                }
                if (pendingSupported && pendingEnabled) {
                    extraParams.putBoolean("enablePendingPurchases", true);
                }
                if (!skuDetails.b.optString("skuDetailsToken").isEmpty()) {
                    extraParams.putString("skuDetailsToken", skuDetails.b.optString("skuDetailsToken"));
                }
                if (!TextUtils.isEmpty(skuDetails.e())) {
                    extraParams.putString("skuPackageName", skuDetails.e());
                }
                if (!TextUtils.isEmpty(clientImpl.r)) {
                    extraParams.putString("accountName", clientImpl.r);
                }
                if (skuDetailsList.size() > 1) {
                    ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                    for (int i = 1; i < skuDetailsList.size(); i++) {
                        additionalSkus.add(skuDetailsList.get(i).getSku());
                    }
                    extraParams.putStringArrayList("additionalSkus", additionalSkus);
                }
                int apiVersion = clientImpl.l ? 9 : billingFlowParams.h ? 7 : 6;
                future = clientImpl.c(new n_2(clientImpl, apiVersion, skuDetails, skuType, billingFlowParams, extraParams), 5000L, null);
            } else {
                // Without j, the request is either an update or a plain buy, and none of the
                // extras are sent.
                future = isUpdate ? clientImpl.c(new m_2(clientImpl, billingFlowParams, skuDetails), 5000L, null)
                        : clientImpl.c(new p_2(clientImpl, skuDetails, skuType), 5000L, null);
            }
            try {
                // Blocks for up to 5000 ms. A nonzero code read from the bundle ends the flow with
                // a result built from that code and its message.
                Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                int buyResponseCode = g.e.b.e.f.h.b.a(buyIntentBundle, "BillingClient");
                String buyDebugMessage = g.e.b.e.f.h.b.g(buyIntentBundle, "BillingClient");
                if (buyResponseCode != 0) {
                    g.e.b.e.f.h.b.h("BillingClient", "Unable to buy item, Error response code: " + buyResponseCode);
                    BillingResult.Builder builder = BillingResult.newBuilder();
                    builder.a = buyResponseCode;
                    builder.b = buyDebugMessage;
                    billingResult = builder.build();
                    clientImpl.b(billingResult);
                    break flow;
                }
                // The activity start is the only success outcome here; the return value says
                // whether the launch began, not whether anything was bought.
                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                intent.putExtra("result_receiver", clientImpl.s);
                intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                activity.startActivity(intent);
            } catch (TimeoutException | CancellationException e) {
                g.e.b.e.f.h.b.h("BillingClient",
                        "Time out while launching billing flow: ; for sku: " + skuNames + "; try to reconnect");
                billingResult = v.m;
                clientImpl.b(billingResult);
                break flow;
            } catch (Exception e) {
                g.e.b.e.f.h.b.h("BillingClient",
                        "Exception while launching billing flow: ; for sku: " + skuNames + "; try to reconnect");
                billingResult = v.l;
                clientImpl.b(billingResult);
                break flow;
            }
            billingResult = v.k;
        }
        // Every path reaches here with billingResult assigned, either before a break or by the
        // success line above.
        int responseCode = billingResult.a;
        String debugMessage = billingResult.b;
        Log.d("MyBillingImpl", "launchBillingFlow: BillingResponse " + responseCode + " " + debugMessage);
        return responseCode;
    }
}
