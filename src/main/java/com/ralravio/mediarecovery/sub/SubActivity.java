/*
 * Shows the full-screen subscription offer with a paging feature banner and a buy button, started
 * by launch or launchIfNotSubscribed. Billing callbacks from the base class store the yearly trial
 * SKU in the inherited product field. onClick passes that product to BillingImpl, and a completed
 * purchase opens SubCongrate and finishes this screen. Back and the close icon both run
 * onBackPressed, which opens Sub2Activity with request code 256 for users who are not subscribed.
 * A RESULT_OK from that dialog then finishes this screen too.
 */
package com.ralravio.mediarecovery.sub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralravio.mediarecovery.sub.view.Banner;

import ui.purchase.PurchaseBaseActivity;
import ui.purchase.SubClickableSpan;
import ui.purchase.SubFeatureBinder;
import app.banner.ViewBinder;
import app.premium.BillingImpl;
import app.premium.PremiumConfig;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class SubActivity extends PurchaseBaseActivity implements View.OnClickListener {

    public View buyButton;

    public TextView afterTrialText;
    public TextView dialogButtonText;
    public TextView explainText;
    public Banner mSubBanner;
    public ViewBinder<String, View> pageViews;

    /**
     * Labels this screen "activity"; Sub2Activity returns "dialog".
     */
    @Override
    public String getSource() {
        return "activity";
    }

    public static void launch(Context context, String fromSource, String event) {
        Intent intent = new Intent(context, SubActivity.class);
        intent.putExtra("from", fromSource);
        intent.putExtra("event", event);
        // A non-Activity context has no task to start into, and Android rejects startActivity from
        // such a context unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launchIfNotSubscribed(Context context, String fromSource) {
        PremiumConfig premiumConfig = PremiumConfig.getInstance(context);
        // Subscribed users get nothing; everyone else opens the screen with an empty event string.
        if (!premiumConfig.isSubscribed()) {
            SubActivity.launch(context, fromSource, "");
        }
    }

    /**
     * Setup and SKU query results are ignored; only onProductsLoaded stores a product.
     */
    @Override
    public void onSetupResult(BillingResult result) {
    }

    @Override
    public void onSkuQueryResult(BillingResult result) {
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Only a non-null, non-empty list counts as success, and result is not checked. Unlike
        // Sub2Activity, this finishes without setting a result.
        if (purchases != null && purchases.size() > 0) {
            for (Purchase purchase : purchases) {
                Log.d("SubActivity", "Purchase success = " + purchase.a());
            }
            Toast.makeText(this, getResources().getString(getStringResource(this, "sub_premium_sub_success")), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, SubCongrate.class));
            finish();
        }
    }

    @Override
    public void onPurchaseFailed(int responseCode, String responseMsg) {
    }

    @Override
    public void onPurchaseAction(Purchase.PurchasesResult action) {
        // Only logs PremiumConfig's subscription state.
        PremiumConfig premiumConfig = PremiumConfig.getInstance(this);
        Log.d("SubActivity", "User " + (premiumConfig.isSubscribed() ? "HAS" : "DOES NOT HAVE")
                + " subscription.");
    }

    @Override
    public void onProductsLoaded(BillingResult result, Map<String, SkuDetails> products) {
        // An empty map leaves product unchanged. A missing trial key sets product to null, which
        // makes the buy button show an error toast.
        if (products.size() > 0) {
            // 3天试用
            product = products.get("premium_yearly_3daytrial");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("SubActivity", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 256 belongs to the Sub2Activity dialog opened in onBackPressed. Its
        // finishWithResult sets RESULT_OK, so closing or buying there closes this screen as well.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 256) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // logIabClose runs in both branches. Subscribed users, and those whose event is
        // "click_check_more", leave normally. Everyone else stays here, under the Sub2Activity
        // dialog launched with type 1 and request code 256.
        logIabClose();
        if (PremiumConfig.getInstance(this).isSubscribed()
                || "click_check_more".equals(event)) {
            super.onBackPressed();
        } else {
            Sub2Activity.launchForResult(this, 1, fromSource, 256);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == getIdResource(this, "sub_buy_btn")) {
            // With no product loaded the user sees sub_premium_error_reason, and neither checkout
            // logging nor billing happens.
            if (product == null) {
                Toast.makeText(this, getResources().getString(getStringResource(this, "sub_premium_error_reason")), Toast.LENGTH_LONG).show();
                return;
            }

            logCheckout();

            Log.d("SubActivity", "Launching purchase flow for subscription.");

            // builder.b receives a one-element list holding product, and a() builds the params
            // BillingImpl uses to start the purchase.
            BillingFlowParams.Builder builder = new BillingFlowParams.Builder(null);
            ArrayList<SkuDetails> skuList = new ArrayList<>();
            skuList.add(product);
            builder.b = skuList;
            BillingFlowParams flowParams = builder.a();
            BillingImpl.getInstance().launchBillingFlow(this,
                    flowParams);

        } else if (id == getIdResource(this, "sub_close_iv")) {
            // The close icon follows the same subscribed/event rule as the back key.
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set first, because every lookup below resolves ids by name against
        // it.
        setContentView(getLayoutResource(this, "sub_iab_activity"));

        buyButton = findViewById(this, "sub_buy_btn");
        buyButton.setOnClickListener(this);

        afterTrialText = (TextView) findViewById(this, "sub_explain_price");
        dialogButtonText = (TextView) findViewById(this, "sub_iab_btn_text2");
        explainText = (TextView) findViewById(this, "sub_explain");

        View closeButton = findViewById(this, "sub_close_iv");
        closeButton.setOnClickListener(this);
        closeButton.setVisibility(View.VISIBLE);

        // The banner and pageViews share one SubFeatureBinder. setData passes it the
        // sub_premium_sub_pages string array, found by name with getIdentifier. If that array is
        // absent, getIdentifier gives 0 and getStringArray throws.
        mSubBanner = (Banner) findViewById(this, "sub_banner");
        SubFeatureBinder featureBinder = new SubFeatureBinder(this);
        pageViews = featureBinder;
        mSubBanner.viewBinder = featureBinder;
        mSubBanner.setData(Arrays.asList(getResources().getStringArray(getResources().getIdentifier("sub_premium_sub_pages",
                "array", getPackageName()))));

        String pricePerMonth =
                getResources().getString(getStringResource(this, "sub_price_none"));
        String price = getResources().getString(getStringResource(this, "sub_price_none"));

        // Both strings default to sub_price_none. With a product, price takes its a() value, and
        // pricePerMonth takes a label for the ISO 8601 periods P1M, P6M or P1Y from c(); other
        // periods keep the default.
        if (product != null) {
            price = product.a();
            if ("P1M".equals(product.c())) {
                pricePerMonth = getResources().getString(getStringResource(this, "sub_monthly"));
            } else if ("P6M".equals(product.c())) {
                pricePerMonth = getResources().getString(getStringResource(this, "sub_six_monthly"));
            } else if ("P1Y".equals(product.c())) {
                pricePerMonth = getResources().getString(getStringResource(this, "sub_yearly"));
            }
        }

        // Each template takes price and pricePerMonth as its two format arguments, in that order.
        afterTrialText.setText(getResources().getString(getStringResource(this,
                "sub_premium_explain_after_trial"), price, pricePerMonth));
        dialogButtonText.setText(getResources().getString(getStringResource(this, "sub_premium_dialog_button2"), price,
                pricePerMonth));
        explainText.setText(getResources().getString(getStringResource(this, "sub_premium_explain"), price, pricePerMonth));

        // message hyperlink
        TextView messageText = (TextView) findViewById(this, "sub_explain");
        // The cast requires the plain String set above. The span below needs "Privacy Policy"
        // present, or indexOf gives -1 and setSpan throws.
        String message = (String) messageText.getText();
        SpannableString spanableInfo = new SpannableString(message);
        // For "Read our Privacy Policy" indexOf gives 9, so the span covers 9 to 23, the 14
        // characters of the phrase.
        int policyStart = message.indexOf("Privacy Policy");
        spanableInfo.setSpan(new SubClickableSpan(this), policyStart, policyStart + 14,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps to the clickable span, and the SPANNABLE buffer type
        // keeps the span attached.
        messageText.setLinksClickable(true);
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        messageText.setText(spanableInfo, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play starts each time the screen becomes visible and is stopped in onStop, so the
        // scroll loop runs only while the screen is shown.
        mSubBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();

        // stop the banner's auto-scroll loop while the activity is hidden
        Banner banner = mSubBanner;
        // Callbacks are removed only when auto-play is on and there is more than one page; with
        // zero or one page nothing is removed.
        if (banner.isAutoPlay && banner.count > 1) {
            banner.handler.removeCallbacks(banner.autoScrollTask);
        }
    }
}
