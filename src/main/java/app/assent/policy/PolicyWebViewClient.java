/*
 * Drives the WebView on the assent screen: it shows the activity's loading layout while a page
 * loads, hides the page's header and footer elements by injected script once it finishes, and
 * swaps in the retry layout when the page itself fails. Links with an http or https scheme are
 * handed to an external viewer instead of loading in place. It reads and changes the activity's
 * webView, loadingLayout and retryLayout fields directly, so those must exist before any page
 * loads.
 */
package app.assent.policy;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.assent.AssentActivity;

/**
 * 加载隐私政策/EULA 页面，http/https 链接交给外部浏览器打开
 */
public class PolicyWebViewClient extends WebViewClient {

    public final AssentActivity activity;

    public PolicyWebViewClient(AssentActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads about:blank to clear the failed content; if touching the views throws, the activity is
     * closed rather than left showing a half-updated screen.
     */
    public final void showErrorPage(WebView view) {
        try {
            view.loadUrl("about:blank");
            view.setVisibility(View.GONE);
            this.activity.loadingLayout.setVisibility(View.GONE);
            this.activity.retryLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            activity.finish();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.loadingLayout.setVisibility(View.GONE);
        // The same script runs before and after the view is shown; if the page has no element with
        // the id footer, getElementById returns null and the script stops before hiding the
        // header.
        view.loadUrl("javascript:(function() { document.getElementById('footer').style.display='none'; document.getElementById('header').style.display='none';})()");
        // The blank page that showErrorPage loads also ends here; it leaves the retry layout
        // in place.
        if (this.activity.retryLayout.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        view.loadUrl("javascript:(function() { document.getElementById('footer').style.display='none'; document.getElementById('header').style.display='none';})()");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.activity.loadingLayout.setVisibility(View.VISIBLE);
    }

    //证书错误时交由系统默认处理
    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        // Calling super leaves the handler's proceed or cancel decision to the default
        // WebViewClient behaviour.
        super.onReceivedSslError(view, handler, error);
    }

    @TargetApi(android.os.Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // On newer platforms this is also called for failing sub-resources; only a failing page
        // itself is replaced with the retry layout.
        if (request.isForMainFrame()) {
            showErrorPage(view);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // This older callback carries no frame information, so every error it reports shows the
        // retry layout.
        showErrorPage(view);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Delegates to the string overload, passing the activity's own WebView rather than the
        // view given here.
        return shouldOverrideUrlLoading(this.activity.webView, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(intent);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

}
