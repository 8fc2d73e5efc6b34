/*
 * Opens the policy viewer activity from the intents that PolicyLauncher and EulaClickListener
 * start. It checks the title, toolbar styling, the loaded URL, and the client's error and link
 * handling. Each test starts from a new PolicyLauncher that reuses the previous instance's config,
 * which ties the launcher to the test application. Network state is set through the shadow
 * ConnectivityManager. WebViewClient callbacks are called directly on the client the activity
 * installed, because the shadow WebView only records loads.
 */
package app.assent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Proxy;

import app.assent.policy.EulaClickListener;
import app.assent.policy.PolicyLauncher;
import app.assent.policy.PolicyWebViewClient;
import pro.mediarestore.ralravio.audiorestore.R;

/** The policy / EULA viewer as PolicyLauncher and the consent links open it. */
@RunWith(RobolectricTestRunner.class)
public class PolicyViewerTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Reads the config from the existing instance before replacing it, so
        // PolicyLauncher.instance must already be non-null when setUp runs.
        PolicyLauncher.instance = new PolicyLauncher(app, PolicyLauncher.instance.config);
    }

    private AssentActivity open(Intent intent) {
        // setup() drives the activity through create, start and resume, so its views and web view
        // exist when the test reads them.
        return Robolectric.buildActivity(AssentActivity.class, intent).setup().get();
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the device offline; online means a connected
        // Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void policyLoadsItsUrlUnderThePolicyTitle() {
        PolicyLauncher.openPolicy();
        // openPolicy starts the activity through the application, so the started intent is read
        // from the application's shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        AssentActivity activity = open(intent);

        assertFalse(activity.isFinishing());
        assertEquals(PolicyLauncher.instance.config.policyUrl, shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(PolicyLauncher.instance.config.policyUrl.startsWith("https://"));
        assertEquals(app.getString(R.string.assent_privacy_policy_title), activity.titleView.getText().toString());
        // the action bar takes the theme's colorPrimary, the title the pinned text size
        TypedValue primary = new TypedValue();
        // Resolves colorPrimary to its resource id so the expected colour is whatever the theme
        // defines, not a fixed value.
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(ContextCompat.getColor(app, primary.resourceId),
                ((ColorDrawable) activity.toolbar.getBackground()).getColor());
        assertEquals(app.getResources().getDimension(R.dimen.assent_action_bar_title_text_size),
                activity.titleView.getTextSize(), 0.01f);
        assertEquals(0x7f07006f, R.dimen.assent_action_bar_title_text_size);

        // Clicks every ImageButton child of the toolbar; the test expects one of these clicks to
        // finish the activity.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                activity.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eulaLinkOpensTheEulaTitleAndUnknownTypeCloses() {
        // Called with a null view. The listener starts an intent with type "eula", which the next
        // line checks.
        new EulaClickListener(0, 0, true, app).onClick(null);
        Intent eula = shadowOf(app).getNextStartedActivity();
        assertEquals("eula", eula.getStringExtra("type"));
        AssentActivity activity = open(eula);
        assertEquals(app.getString(R.string.assent_end_user_license_agreement_title),
                activity.titleView.getText().toString());

        // Copies the eula intent and replaces its type with one the viewer does not handle, which
        // makes the activity finish on open.
        Intent unknown = new Intent(eula).putExtra("type", "terms");
        assertTrue(open(unknown).isFinishing());
    }

    @Test
    public void offlineShowsRetryAndRetryReloadsWhenOnline() {
        setOnline(false);
        AssentActivity activity = open(PolicyLauncher.instance.config.createIntent(app, "policy"));
        // The client is taken from the web view shadow, so the callbacks below reach the same
        // client the activity uses.
        PolicyWebViewClient client = (PolicyWebViewClient) shadowOf(activity.webView).getWebViewClient();

        // a failing image leaves the page; a failing page shows the retry layout
        client.onReceivedError(activity.webView, request(false), null);
        assertEquals(View.GONE, activity.retryLayout.getVisibility());
        // The page-level error overload, for the activity's own URL, is the one that leads to the
        // retry layout.
        client.onReceivedError(activity.webView, -2, "net::ERR_INTERNET_DISCONNECTED", activity.url);
        // the blank page it loads in the failed page's place finishes too
        client.onPageFinished(activity.webView, "about:blank");
        assertEquals(View.VISIBLE, activity.retryLayout.getVisibility());
        assertEquals(View.GONE, activity.webView.getVisibility());
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());

        // Still offline, so retry does nothing and the retry layout stays visible.
        activity.retryView.performClick();
        assertEquals(View.VISIBLE, activity.retryLayout.getVisibility());

        setOnline(true);
        // Now online, so retry hides the retry layout and loads the same URL again.
        activity.retryView.performClick();
        assertEquals(View.GONE, activity.retryLayout.getVisibility());
        assertEquals(activity.url, shadowOf(activity.webView).getLastLoadedUrl());
        // Only when the reloaded page finishes does the web view become visible again.
        client.onPageFinished(activity.webView, activity.url);
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
    }

    /**
     * Every method of the proxy returns mainFrame, so only methods that return a boolean, such as
     * isForMainFrame, can be called on it.
     */
    private static WebResourceRequest request(boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> mainFrame);
    }

    @Test
    public void webLinksOpenOutsideTheViewer() {
        AssentActivity activity = open(PolicyLauncher.instance.config.createIntent(app, "policy"));
        PolicyWebViewClient client = (PolicyWebViewClient) shadowOf(activity.webView).getWebViewClient();
        WebView view = activity.webView;

        // An https link is handled outside the viewer: the client returns true and the activity
        // starts an ACTION_VIEW intent for the URL.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://example.org/terms"));
        Intent external = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals("https://example.org/terms", external.getDataString());
        // about:blank is not overridden, so it stays in the web view.
        assertFalse(client.shouldOverrideUrlLoading(view, "about:blank"));
    }
}
