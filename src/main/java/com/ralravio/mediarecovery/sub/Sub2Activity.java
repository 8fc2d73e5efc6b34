/*
 * Presents the subscription offer as a dialog-style screen, opened through launchForResult, for
 * example by SubActivity when it refuses a back press. Billing callbacks from the base class store
 * the yearly trial SKU in the inherited product field. onClick hands that product to BillingImpl,
 * and onPurchasesUpdated reacts to a completed purchase by opening the thank-you screen. The close
 * button, a purchase and a 256 result all end in finishWithResult, which reports RESULT_OK to the
 * caller.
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

import ui.purchase.PurchaseBaseActivity;
import ui.purchase.Sub2ClickableSpan;
import app.premium.BillingImpl;
import app.premium.PremiumConfig;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Sub2Activity extends PurchaseBaseActivity implements View.OnClickListener {

    public View buyButton;

    public TextView afterTrialText;
    public TextView dialogButtonText;
    public TextView explainText;

    /**
     * Labels this screen "dialog"; SubActivity returns "activity" from the same method.
     */
    @Override
    public String getSource() {
        return "dialog";
    }

    /**
     * Setup and SKU query results are ignored here; only onProductsLoaded acts on what billing
     * returns.
     */
    @Override
    public void onSetupResult(BillingResult result) {
    }

    @Override
    public void onSkuQueryResult(BillingResult result) {
    }

    /**
     * The cast requires context to be an Activity, and any other Context throws
     * ClassCastException. The caller gets the result in its onActivityResult under requestCode;
     * SubActivity uses 256.
     */
    public static void launchForResult(Context context, int type, String fromSource, int requestCode) {
        Intent intent = new Intent(context, Sub2Activity.class);
        intent.putExtra("type", type);
        intent.putExtra("from", fromSource);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Only a non-null, non-empty list counts as success, and result is not checked. On success
        // each purchase is logged by its a() value, a toast shows, SubCongrate opens and this
        // dialog closes with RESULT_OK.
        if (purchases != null && purchases.size() > 0) {
            for (Purchase purchase : purchases) {
                Log.d("SubActivity", "Purchase success = " + purchase.a());
            }
            Toast.makeText(this, getResources().getString(getStringResource(this, "sub_premium_sub_success")), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, SubCongrate.class));
            finishWithResult();
        }
    }

    @Override
    public void onPurchaseFailed(int responseCode, String responseMsg) {
    }

    /**
     * Only logs whether PremiumConfig reports a subscription; no state changes.
     */
    @Override
    public void onPurchaseAction(Purchase.PurchasesResult action) {
        PremiumConfig premiumConfig = PremiumConfig.getInstance(this);
        Log.d("SubActivity", "User " + (premiumConfig.isSubscribed() ? "HAS" : "DOES NOT HAVE")
                + " subscription.");
    }

    @Override
    public void onProductsLoaded(BillingResult result, Map<String, SkuDetails> products) {
        // An empty map leaves product unchanged. If the map lacks the trial key, get returns null
        // and product becomes null, which onClick answers with an error toast.
        if (products.size() > 0) {
            // 3天试用
            product = products.get("premium_yearly_3daytrial");
        }
    }

    /**
     * Logs the close before setting RESULT_OK. Callers therefore see success even when the user
     * only pressed close, and SubActivity finishes on it.
     */
    public final void finishWithResult() {
        logIabClose();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("SubActivity", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 256 closes this dialog; any other result is just logged
        // and passed to the base class.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 256) {
                finishWithResult();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == getIdResource(this, "sub_quit_buy_btn")) {
            // With no product loaded there is nothing to buy, so the user sees
            // sub_premium_error_reason and no checkout is logged.
            if (product == null) {
                Toast.makeText(this, getResources().getString(getStringResource(this, "sub_premium_error_reason")), Toast.LENGTH_LONG).show();
                return;
            }

            logCheckout();

            Log.d("SubActivity", "Launching purchase flow for subscription.");

            // builder.b receives a one-element list holding product, and a() builds the params
            // that BillingImpl uses to start the purchase from this activity.
            BillingFlowParams.Builder builder = new BillingFlowParams.Builder(null);
            ArrayList<SkuDetails> skuList = new ArrayList<>();
            skuList.add(product);
            builder.b = skuList;
            BillingFlowParams flowParams = builder.a();
            BillingImpl.getInstance().launchBillingFlow(this,
                    flowParams);

        } else if (id == getIdResource(this, "sub_dialog_close")) {
            finishWithResult();
        } else {
            getIdResource(this, "sub_dialog");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set first, because every view lookup below resolves ids by name
        // against it.
        setContentView(getLayoutResource(this, "sub_iab_dialog"));

        View closeButton = findViewById(this, "sub_dialog_close");
        closeButton.setOnClickListener(this);
        closeButton.setVisibility(View.VISIBLE);

        buyButton = findViewById(this, "sub_quit_buy_btn");
        buyButton.setOnClickListener(this);

        // afterTrialText and explainText use the same id, so they hold one view. The text set
        // later for explainText replaces the after-trial text.
        afterTrialText = (TextView) findViewById(this, "sub_quit_explain");
        dialogButtonText = (TextView) findViewById(this, "sub_iab_btn_text2");
        explainText = (TextView) findViewById(this, "sub_quit_explain");

        // Clicks on the dialog body also reach onClick, where they fall to the last branch.
        View centDialog = findViewById(this, "sub_dialog");
        centDialog.setOnClickListener(this);


        String pricePerMonth =
                getResources().getString(getStringResource(this, "sub_price_none"));
        String price = getResources().getString(getStringResource(this, "sub_price_none"));

        // Both strings default to sub_price_none. With a product, price takes its a() value, and
        // pricePerMonth takes a label when c() equals the ISO 8601 period P1M, P6M or P1Y; any
        // other period keeps the default.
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

        // Each template receives price and pricePerMonth as its two format arguments, in that
        // order.
        afterTrialText.setText(getResources().getString(getStringResource(this,
                "sub_premium_explain_after_trial"), price, pricePerMonth));
        dialogButtonText.setText(getResources().getString(getStringResource(this, "sub_premium_dialog_button2"), price,
                pricePerMonth));
        explainText.setText(getResources().getString(getStringResource(this, "sub_premium_explain"), price, pricePerMonth));

        // message hyperlink
        TextView messageText = (TextView) findViewById(this, "sub_quit_explain");
        // The cast requires the text set above to be a plain String. Styled text would throw
        // ClassCastException.
        String message = (String) messageText.getText();
        SpannableString spanableInfo = new SpannableString(message);
        // For "See our Privacy Policy." indexOf gives 8, so the span covers 8 to 22, the 14
        // characters of the phrase. If the phrase is absent, indexOf gives -1 and setSpan throws.
        int policyStart = message.indexOf("Privacy Policy");
        spanableInfo.setSpan(new Sub2ClickableSpan(this), policyStart, policyStart + 14,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps to the clickable span, and the SPANNABLE buffer type
        // keeps the span on the text.
        messageText.setLinksClickable(true);
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        messageText.setText(spanableInfo, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only when the activity is finishing does the exit use the platform fade animations.
        if (isFinishing()) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * Back is swallowed, so the dialog closes only through the close button, a purchase or a 256
     * result.
     */
    @Override
    public void onBackPressed() {

    }
}
