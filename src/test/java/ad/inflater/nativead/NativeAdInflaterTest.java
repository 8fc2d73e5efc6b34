/*
 * Loads native ads under Robolectric in an activity that uses the app theme, then checks the view
 * each template produces. Each ad is built through one shared builder chain. The load helper loads
 * the ad, idles the main looper, attaches the view and idles again, so the tests inspect a view
 * after its ad has arrived and it has been attached. The expected title, body and call-to-action
 * texts come from the placeholder created in setUp. The counting listener shows how many times
 * onAdLoaded fired.
 */
package ad.inflater.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.inflater.channel.admob.AdMobNativeOptions;
import ad.inflater.nativead.dialog.NativeDialogAdInflater;
import ad.inflater.nativead.template.NativeTemplate;
import ads.image.AdImageLoader;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.internal.ads.w4;

import io.supercharge.shimmerlayout.ShimmerLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import pro.mediarestore.ralravio.audiorestore.R;
import style.options.TextOptions;
import style.options.ViewOptions;

@RunWith(RobolectricTestRunner.class)
public class NativeAdInflaterTest {

    /**
     * A new activity is built for each test in setUp, so no view or ad is shared between tests.
     */
    private Activity activity;
    /**
     * The assertions read only its g(), h() and i() results, comparing them with the view's title,
     * body and call-to-action text.
     */
    private w4.Remote placeholder;

    /**
     * Counts onAdLoaded calls so a test can expect exactly one per load, or zero when the inflater
     * is destroyed before the ad arrives.
     */
    static class Listener extends NativeAdInflaterListenerImpl {
        int loaded;

        @Override
        public void onAdLoaded(NativeAdInflater nativeAdInflater) {
            loaded++;
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before any ad view is built, so every view inflated later in a test uses this theme.
        activity.setTheme(R.style.AppTheme);
        placeholder = new w4().a;
    }

    /** The builder chain MainActivity and RestoreResultActivity use. */
    private NativeAdInflater.Builder builder(NativeTemplate template, NativeAdViewOptions options, Listener listener) {
        // Priority "admob" with AdMob enabled makes AdMob the only channel tried. The options
        // argument may be null, which leaves every template default in place.
        return new NativeAdInflater.Builder(activity)
                .setEnabled(true)
                .setAdPlacementName("test")
                .setNativeTemplate(template)
                .setAdMobOptions(AdMobNativeOptions.create().setEnabled(true).setAdUnitId("unit"))
                .setNativeTemplateOptions(options)
                .setAdPriority("admob")
                .setListener(listener);
    }

    private NativeAdInflaterView load(NativeTemplate template, NativeAdViewOptions options, Listener listener) {
        NativeAdInflaterView view = new NativeAdInflaterView(activity);
        // setAdView binds the view and image loader before build. load() only starts the request;
        // delivery waits for the looper.
        builder(template, options, listener).setAdView(view, new AdImageLoader()).build().load();
        // Runs the work posted by load() so the ad is bound to the view before it is attached.
        shadowOf(Looper.getMainLooper()).idle();
        // shown once the ad is in: a shimmer still waiting for its first frame would start now
        activity.setContentView(view);
        // Runs whatever attaching the view queued, such as a shimmer start, so the assertions see
        // the settled state.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    @Test
    public void everyTemplateShowsTheLoadedAd() throws Exception {
        // The shimmer colour is resolved once so it can be compared against the title background
        // below.
        int shimmer = ContextCompat.getColor(activity, R.color.ad_inflater_color_shimmer);
        // Loops over every enum value, so a newly added template is covered without changing the
        // test.
        for (NativeTemplate template : NativeTemplate.values()) {
            Listener listener = new Listener();
            // Each template gets a fresh listener, so a count of 1 means exactly one load for that
            // template and not a running total.
            NativeAdInflaterView view = load(template, null, listener);
            // The template name is the message of every assertion, so a failure names the template
            // that broke.
            String name = template.name();
            // the template names itself by a constant that maps back to its own class
            assertEquals(name, view.templateStyle.getClass(), NativeTemplate.templateStyleClassMap.get(view.templateStyle.getNativeTemplate()));

            assertEquals(name, placeholder.g(), view.getAdTitle().getText().toString());
            // Some templates have no body view, so the body text is checked only when one exists.
            if (view.getAdBody() != null) {
                assertEquals(name, placeholder.h(), view.getAdBody().getText().toString());
            }
            assertEquals(name, placeholder.i(), view.getAdCallToAction().getText().toString());
            assertEquals(name, 1, listener.loaded);
            // the shimmer placeholder is gone and the shimmer does not run over the ad
            assertFalse(name, (Boolean) ReflectionHelpers.getField(view.getLayoutAd(), "isAnimationStarted"));
            assertTrue(name, view.getLayoutAd() instanceof ShimmerLayout);
            // Fails only when the title background is a plain colour equal to the shimmer colour;
            // any other background passes.
            assertFalse(name, view.getAdTitle().getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) view.getAdTitle().getBackground()).getColor() == shimmer);
        }
    }

    @Test
    public void anAdArrivingAfterDestroyLeavesThePlacementUnloaded() {
        Listener listener = new Listener();
        // Uses the same chain as load() but keeps the inflater so it can be destroyed before the
        // looper runs.
        NativeAdInflater inflater = builder(NativeTemplate.INFEED_3_NEW, null, listener)
                .setAdView(new NativeAdInflaterView(activity), new AdImageLoader()).build();
        inflater.load();
        inflater.destroy();
        // Idling only after destroy makes the queued ad delivery run against an inflater that has
        // already been destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(inflater.isAdLoaded());
        assertEquals(0, listener.loaded);
    }

    @Test
    public void perCallOptionsOverrideOnlyWhatTheyAreGiven() {
        int white = ContextCompat.getColor(activity, R.color.ad_inflater_color_white);
        int strokeColor = ContextCompat.getColor(activity, R.color.colorPrimaryDark);
        // Only stroke width 5, stroke colour, title colour and CTA allCaps=false are set.
        // Everything else must come from the BANNER_2 template.
        NativeAdViewOptions options = NativeAdViewOptions.create()
                .setAdViewOptions(new ViewOptions<>().setStrokeWidth(5).setStrokeColorRes(R.color.colorPrimaryDark))
                .setTitleOptions(new TextOptions<>().setTextColorRes(R.color.ad_inflater_cta_blue))
                .setCtaOptions(new TextOptions<>().setAllCaps(false));
        NativeAdInflaterView view = load(NativeTemplate.BANNER_2, options, new Listener());

        assertEquals(5, view.getStrokeWidth());
        assertEquals(strokeColor, view.getStrokeColor());
        // The content padding follows the stroke width, so a 5px stroke gives a left padding of 5.
        assertEquals(5, view.getContentPaddingLeft());
        assertEquals(ContextCompat.getColor(activity, R.color.ad_inflater_cta_blue), view.getAdTitle().getCurrentTextColor());
        assertFalse(view.getAdCallToAction().isAllCaps());
        // values the caller did not set keep the template's defaults
        assertEquals(white, view.getCardBackgroundColor().getDefaultColor());
        assertEquals(ContextCompat.getColor(activity, R.color.ad_inflater_color_grey), view.getAdBody().getCurrentTextColor());
        assertFalse(view.getAdBody().isAllCaps());
    }

    @Test
    public void templateDefaultsApplyWithoutOptions() {
        // Null options, so every value checked here is a template default.
        NativeAdInflaterView view = load(NativeTemplate.INFEED_3_NEW, null, new Listener());

        assertEquals(0, view.getStrokeWidth());
        assertTrue(view.getAdCallToAction().isAllCaps());
        assertEquals(ContextCompat.getColor(activity, R.color.ad_inflater_color_black), view.getAdTitle().getCurrentTextColor());
        // getDimension returns pixels, as getTextSize does, so both compare in pixels within 0.01.
        assertEquals(activity.getResources().getDimension(R.dimen.ad_inflater_sp14), view.getAdTitle().getTextSize(), 0.01f);
        // INFEED_3_NEW has a media view: the placeholder's media goes into it
        assertNotNull(view.getAdMediaView());
        // A single child shows that the media content was added once.
        assertEquals(1, view.getAdMediaView().getChildCount());

        // reload inflates the template again in place of the old copy
        view.reload();
        // One child after reload shows that the old template copy was removed, not left beside the
        // new one.
        assertEquals(1, view.getChildCount());
    }

    @Test
    public void dialogShowsAdHeaderAndBodyAndClosesOnItsIcon() throws Exception {
        Listener listener = new Listener();
        // A one-element array lets the close lambda record the call, since a captured local must
        // be effectively final.
        boolean[] closed = new boolean[1];
        NativeDialogAdInflater dialogAd = new NativeDialogAdInflater.Builder(activity)
                .setHeaderTitle("Header")
                .setBodyContent("Body")
                .setAdViewListener(new AdImageLoader())
                .setMatrixAdOptions(builder(NativeTemplate.DIALOG_1, null, listener))
                .setActionCloseListener(() -> closed[0] = true)
                .build();
        dialogAd.showDialog();
        // Idling delivers the ad into the dialog's native view before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialogAd.dialog.isShowing());
        assertEquals(placeholder.g(), dialogAd.nativeAdView.getAdTitle().getText().toString());
        assertEquals(1, listener.loaded);
        assertEquals("Header", ((TextView) dialogAd.viewDialog.findViewById(R.id.tv_header_title)).getText().toString());
        assertEquals("Body", ((TextView) dialogAd.viewDialog.findViewById(R.id.tv_body_content)).getText().toString());

        // The close icon must both run the close callback and dismiss the dialog; the idle lets
        // any posted dismissal finish.
        dialogAd.viewDialog.findViewById(R.id.iv_icon_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closed[0]);
        assertFalse(dialogAd.dialog.isShowing());
    }
}
