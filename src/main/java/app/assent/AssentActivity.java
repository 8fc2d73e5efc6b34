/*
 * Shows a web page chosen by intent extras in a WebView under a toolbar, titled as an end-user
 * license agreement or a privacy policy. onCreate reads the url, type, title and styling resource
 * ids from the extras, binds views by resource name, styles the toolbar, configures and loads the
 * WebView, then registers a connectivity receiver. When connectivity comes back, the receiver
 * calls onRetry, which hides the retry layout and loads the url again if online, or shows the
 * retry layout otherwise. onResume reloads the page, and onDestroy unregisters the receiver and
 * detaches and destroys the WebView.
 */
package app.assent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.assent.policy.FinishOnClickListener;
import app.assent.policy.PolicyWebViewClient;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import sdk.res.util.ResourceHelper;
import ui.purchase.PurchaseBaseActivity;

public class AssentActivity extends AppCompatActivity {

    /*--------------------------------------------Vars-------------------------------------------------------*/

    public ConnectivityReceiver networkReceiver;

    public String url;
    public String type;
    public String title;
    public int backIconRes;
    public int actionBarColor;
    public int titleColor;
    public int titleTextSize;

    public Toolbar toolbar;
    public WebView webView;
    public View retryView;
    public TextView titleView;
    public LinearLayout retryLayout;
    public LinearLayout loadingLayout;

    /*--------------------------------------------Methods-------------------------------------------------------*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            super.setContentView(PurchaseBaseActivity.getLayoutResource(this, "activity_assent"));
        } catch (Exception pEx) {
            pEx.printStackTrace();
        }
        // getExtras() is dereferenced without a check, so the activity has to be started with
        // extras; url, type and title fall back to empty strings.
        Bundle bundle = getIntent().getExtras();
        url = bundle.getString("url", "");
        type = bundle.getString("type", "");
        title = bundle.getString("title", "");
        // Each styling extra defaults to a resource looked up by name in the app package;
        // getIdentifier yields 0 when no such resource exists, and the isResourceSet checks below
        // decide whether each value is applied.
        backIconRes = bundle.getInt(
                "back_icon_res", getResources().getIdentifier("assent_ic_back", "drawable", getPackageName())
        );
        actionBarColor = bundle.getInt("action_bar_color_res", ResourceHelper.getColorResId(this, "assent_action_bar_color"));
        titleColor =
                bundle.getInt("title_color_res", ResourceHelper.getColorResId(this, "assent_action_bar_title_color"));
        titleTextSize = bundle.getInt(
                "title_text_size_res", getResources().getIdentifier("assent_action_bar_title_text_size", "dimen", getPackageName())
        );

        // Ids are resolved by name through PurchaseBaseActivity and views are found through the
        // AppCompat delegate, so the inflated layout must define views with these names.
        toolbar = super.getDelegate().findViewById(PurchaseBaseActivity.getIdResource(this, "assent_toolbar"));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new FinishOnClickListener(this));

        titleView = super.getDelegate().findViewById(PurchaseBaseActivity.getIdResource(this, "assent_toolbar_title"));
        webView = super.getDelegate().findViewById(PurchaseBaseActivity.getIdResource(this, "assent_web_view"));
        loadingLayout = super.getDelegate().findViewById(PurchaseBaseActivity.getIdResource(this, "assent_layout_loading"));
        retryLayout = super.getDelegate().findViewById(PurchaseBaseActivity.getIdResource(this, "assent_layout_retry"));
        retryView = super.getDelegate().findViewById(PurchaseBaseActivity.getIdResource(this, "assent_tv_retry"));

        // An unknown type finishes the screen but the WebView setup below still runs
        boolean isKnownType = true;
        // Only "eula" and "policy" set a default title from string resources; a non-empty title
        // extra then replaces that default.
        switch (type) {
            case "eula":
                titleView.setText(PurchaseBaseActivity.getStringResource(this, "assent_end_user_license_agreement_title"));
                break;
            case "policy":
                titleView.setText(PurchaseBaseActivity.getStringResource(this, "assent_privacy_policy_title"));
                break;
            default:
                finish();
                isKnownType = false;
                break;
        }
        if (isKnownType) {
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }

            // Properties configuration
            if (ResourceHelper.isResourceSet(this, titleColor)) {
                titleView.setTextColor(ContextCompat.getColor(this, titleColor));
            }
            if (ResourceHelper.isResourceSet(this, titleTextSize)) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(titleTextSize));
            }
            if (ResourceHelper.isResourceSet(this, actionBarColor)) {
                toolbar.setBackgroundColor(ContextCompat.getColor(this, actionBarColor));
            }
            // The back icon is the extra or name-resolved drawable when isResourceSet accepts it,
            // and the action bar's own title is cleared because the title is shown in titleView.
            try {
                if (getSupportActionBar() != null) {
                    boolean isBackIconSet = ResourceHelper.isResourceSet(this, backIconRes);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(isBackIconSet ? backIconRes : PurchaseBaseActivity.getIdResource(this, "assent_ic_back"));
                    getSupportActionBar().setTitle("");
                }
            } catch (Exception pEx) {
                pEx.printStackTrace();
            }
        }

        // WebView Config
        final WebSettings settings = webView.getSettings();
        // JavaScript is enabled and the page uses the wide viewport with a single-column layout;
        // LOAD_DEFAULT lets valid cached content be used.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setNeedInitialFocus(false);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.setWebViewClient(new PolicyWebViewClient(this));

        // A failing loadUrl closes the screen instead of leaving a blank page.
        try {
            webView.loadUrl(url);
        } catch (Exception pEx) {
            pEx.printStackTrace();
            finish();
        }

        // The receiver is kept in a field so onDestroy can unregister it; if registration throws,
        // the field is still set and onDestroy's try block absorbs the resulting unregister error.
        try {
            networkReceiver = new ConnectivityReceiver();
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception pEx) {
            pEx.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (networkReceiver != null) {
                unregisterReceiver(networkReceiver);
            }
        } catch (Exception pEx) {
            pEx.printStackTrace();
        }
        // The WebView is detached from its parent before destroy(); the cast requires the parent
        // to be a ViewManager, such as a ViewGroup.
        try {
            if (webView != null) {
                webView.removeAllViews();
                ((ViewManager) webView.getParent()).removeView(webView);
                webView.destroy();
            }
        } catch (Exception pEx) {
            pEx.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including the first one right after onCreate, reloads the page.
        if (webView != null) {
            webView.reload();
        } else {
            finish();
        }
    }

    // Clears the night-mode bits of the override configuration below API level 25
    @Override
    public void applyOverrideConfiguration(Configuration pOverrideConfiguration) {
        // Clearing UI_MODE_NIGHT_MASK leaves the night field as UI_MODE_NIGHT_UNDEFINED, which is
        // 0, so resources resolve as if no night mode were requested.
        if (Build.VERSION.SDK_INT < 25) {
            pOverrideConfiguration.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
        }
        super.applyOverrideConfiguration(pOverrideConfiguration);
    }

    /*--------------------------------------------Utils-------------------------------------------------------*/

    public void onRetry(View pView) {
        if (isNetworkConnected()) {
            retryLayout.setVisibility(View.GONE);
            try {
                webView.loadUrl(url);
            } catch (Exception pEx) {
                pEx.printStackTrace();
                finish();
            }
        } else {
            retryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A network that is still connecting counts as connected, and any exception, such as an
     * unavailable service, is reported as offline.
     */
    public final boolean isNetworkConnected() {
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        } catch (Exception pEx) {
            pEx.printStackTrace();
            return false;
        }
    }

    /**
     * Handles CONNECTIVITY_ACTION broadcasts and retries the load only when a network is up;
     * broadcasts while offline do nothing.
     */
    public final class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isNetworkConnected()) {
                onRetry(retryView);
            }
        }
    }
}
