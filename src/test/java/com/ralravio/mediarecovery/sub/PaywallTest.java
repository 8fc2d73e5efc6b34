/*
 * Opens SubActivity through launchIfNotSubscribed and checks one part of it per test. The parts
 * are the Banner carousel, with an extra page copy at each end, and the price texts that fall back
 * when no price is known. They also include the privacy link span and the close button that opens
 * Sub2Activity, whose result finishes the paywall. A last test covers a user who becomes paid.
 */
package com.ralravio.mediarecovery.sub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ralravio.mediarecovery.sub.view.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.assent.AssentActivity;
import app.assent.policy.PolicyLauncher;
import app.premium.PremiumConfig;
import pro.mediarestore.ralravio.audiorestore.R;

/** The paywall as SplashActivity and ResultActivity open it, with billing answering unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Statics outlive the per-test application: bind them to this one.
        PremiumConfig.instance = null;
        // Keeps the old launcher's config and only swaps in this test's application.
        PolicyLauncher.instance = new PolicyLauncher(app, PolicyLauncher.instance.config);
    }

    @After
    public void tearDown() {
        // Cleared again after each test so no test leaves its instance to the next.
        PremiumConfig.instance = null;
    }

    private ActivityController<SubActivity> open() {
        // Uses the splash screen's source tag; with billing unpaid this must start SubActivity,
        // and that intent is used to build it.
        SubActivity.launchIfNotSubscribed(app, "splash");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(SubActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SubActivity.class, intent).setup();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Looks up a page title by name, as sub_premium_sub_title_ plus the page string, so the test
     * follows whatever pages the resource array lists.
     */
    private String title(String page) {
        return app.getString(app.getResources().getIdentifier(
                "sub_premium_sub_title_" + page, "string", app.getPackageName()));
    }

    /**
     * Collects the feature name of each page view the pager currently has as a child.
     */
    private static java.util.List<String> titlesShown(Banner banner) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < banner.viewPager.getChildCount(); i++) {
            TextView name = banner.viewPager.getChildAt(i).findViewById(R.id.sub_feature_name);
            titles.add(name.getText().toString());
        }
        return titles;
    }

    @Test
    public void paywallShowsPagesFallbackPricesAndLeadsToTheLeaveDialog() {
        SubActivity activity = open().get();

        Banner banner = activity.findViewById(R.id.sub_banner);
        String[] pages = app.getResources().getStringArray(R.array.sub_premium_sub_pages);
        // Two more pages than the list holds, and the carousel starts at index 1.
        assertEquals(pages.length + 2, banner.count);
        assertEquals(1, banner.currentItem);
        assertEquals(banner.count, banner.viewPager.getAdapter().getCount());
        assertTrue(titlesShown(banner).contains(title(pages[0])));
        // Advancing the looper by one delay moves the carousel forward one page.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(banner.delayTime));
        assertEquals(2, banner.currentItem);
        int[] clicked = {-1};
        // The one-slot array lets the lambda record the reported position.
        banner.onBannerClickListener = position -> clicked[0] = position;
        banner.viewPager.getChildAt(0).performClick();
        assertEquals(1, clicked[0]);

        String none = app.getString(R.string.sub_price_none);
        // With no price loaded, both placeholders hold the none string.
        assertEquals(app.getString(R.string.sub_premium_explain_after_trial, none, none),
                text(activity, R.id.sub_explain_price));

        activity.findViewById(R.id.sub_buy_btn).performClick();
        assertEquals(app.getString(R.string.sub_premium_error_reason), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.sub_close_iv).performClick();
        // Closing does not finish the paywall; it opens Sub2Activity for a result with request
        // code 256.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Sub2Activity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(256, next.requestCode);
        assertFalse(activity.isFinishing());

        Sub2Activity dialog = Robolectric.buildActivity(Sub2Activity.class, next.intent).setup().get();
        // Back is ignored on the leave dialog; only its close button finishes it, with RESULT_OK.
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());
        dialog.findViewById(R.id.sub_dialog_close).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        // Delivering that result to the paywall finishes it.
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void carouselLoopsBackToTheFirstPageAndStopsWhenHidden() {
        ActivityController<SubActivity> controller = open();
        Banner banner = controller.get().mSubBanner;
        String[] pages = app.getResources().getStringArray(R.array.sub_premium_sub_pages);
        // pages: [copy of last, p1 .. pN, copy of p1]; page 1 and its neighbours are built
        assertTrue(titlesShown(banner).contains(title(pages[pages.length - 1])));

        // Each tick must keep the position within 1 to count-1 and keep the pager in step with
        // currentItem.
        for (int i = 0; i < banner.count - 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(banner.delayTime));
            assertTrue(banner.currentItem >= 1 && banner.currentItem < banner.count);
            assertEquals(banner.currentItem, banner.viewPager.getCurrentItem());
        }
        // count - 1 ticks: 1 -> count - 1, then the silent jump to 1 and on to 2
        assertEquals(2, banner.currentItem);

        // After stop the timer no longer advances: three delays later the position is unchanged.
        controller.stop();
        int before = banner.currentItem;
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(banner.delayTime * 3L));
        assertEquals(before, banner.currentItem);
    }

    @Test
    public void privacyPolicyLinkSurvivesThePriceTextsAndOpensThePolicy() {
        SubActivity activity = open().get();
        CharSequence explain = ((TextView) activity.findViewById(R.id.sub_explain)).getText();
        // The explain text begins with the formatted price sentence and must still carry exactly
        // one clickable span, over "Privacy Policy".
        assertTrue(explain.toString().startsWith(app.getString(R.string.sub_premium_explain,
                app.getString(R.string.sub_price_none), app.getString(R.string.sub_price_none))));
        ClickableSpan[] spans = ((Spanned) explain).getSpans(0, explain.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals("Privacy Policy", explain.subSequence(((Spanned) explain).getSpanStart(spans[0]),
                ((Spanned) explain).getSpanEnd(spans[0])).toString());
        // The span starts the policy screen through the application, so the intent is read from
        // the application's shadow.
        spans[0].onClick(activity.findViewById(R.id.sub_explain));
        Intent policy = shadowOf(app).getNextStartedActivity();
        assertEquals(AssentActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("policy", policy.getStringExtra("type"));

        // The leave dialog, built here with no intent, carries its own single link.
        Sub2Activity dialog = Robolectric.buildActivity(Sub2Activity.class).setup().get();
        Spanned quit = (Spanned) ((TextView) dialog.findViewById(R.id.sub_quit_explain)).getText();
        assertEquals(1, quit.getSpans(0, quit.length(), ClickableSpan.class).length);
    }

    @Test
    public void subscriberIsNotSentToThePaywallAndLeavesItAtOnce() {
        ActivityController<SubActivity> controller = open();
        // Marks the user paid while the paywall is open, using the same flag that
        // MediaFixtures.subscribe writes.
        PremiumConfig.getInstance(app).getPrefs().edit().putBoolean("key_ps", true).commit();

        // A paid user is not sent to the paywall, so no intent is started.
        SubActivity.launchIfNotSubscribed(app, "btn_restore");
        assertNull(shadowOf(app).getNextStartedActivity());

        SubActivity activity = controller.get();
        // Back now finishes the paywall at once, without opening the leave dialog.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
