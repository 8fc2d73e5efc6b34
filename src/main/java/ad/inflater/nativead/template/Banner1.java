/*
 * Supplies default styles for the first banner native ad layout: a white container, grey body,
 * black bold title, clickable icon, no media view, and white CTA text on a blue background with
 * corner radius 100. Colors, sizes and the layout are resources named by string and resolved
 * through the context. The base constructor sets that context before it calls these default
 * methods, so each method can read it safely.
 */
package ad.inflater.nativead.template;

import android.content.Context;
import android.graphics.Typeface;

import common.android.res.util.ResourceUtils;

import style.options.TextOptions;
import style.options.ViewOptions;

import global.android.text.util.StringUtils;

/**
 * Differs from Banner2 in the CTA background color, the CTA corner radius (100 here, 8 there), the
 * title's typeface style, and the layout.
 */
public final class Banner1 extends GenericNativeTemplate {
    public Banner1(Context context) {
        super(context);
    }

    @Override
    public ViewOptions defaultAdViewOptions() {
        ViewOptions adViewOptions = new ViewOptions<>();
        adViewOptions.setBackgroundColor(ResourceUtils.getColor(context,"ad_inflater_color_white"));
        return adViewOptions;
    }

    @Override
    public TextOptions defaultBodyOptions() {
        TextOptions bodyTextOptions = new TextOptions<>();
        // The body and title use size resources named sp10 and sp12. Each passes its own Typeface
        // style: NORMAL here, BOLD for the title.
        StringUtils.applyTextSize(context, "ad_inflater_sp10", bodyTextOptions, Typeface.NORMAL);
        StringUtils.applyTextColor(context, "ad_inflater_color_grey", bodyTextOptions, false, true);
        return bodyTextOptions;
    }

    @Override
    public TextOptions defaultCtaOptions() {
        TextOptions ctaOptions = new TextOptions<>();
        ctaOptions.setBackgroundColor(ResourceUtils.getColor(context,"ad_inflater_cta_blue"));
        ctaOptions.setCornerRadius(100);
        StringUtils.applyTextSize(context, "ad_inflater_sp12", ctaOptions, Typeface.NORMAL);
        // The CTA passes true as the first flag, where body and title pass false. The second flag
        // is true in all three calls.
        StringUtils.applyTextColor(context, "ad_inflater_color_white", ctaOptions, true, true);
        return ctaOptions;
    }

    @Override
    public ViewOptions defaultIconOptions() {
        ViewOptions iconOptions = new ViewOptions<>();
        // The icon is made clickable, as in Banner2 and both in-feed templates, but not in
        // Dialog1.
        iconOptions.setClickable(true);
        return iconOptions;
    }

    @Override
    public ViewOptions defaultMediaViewOptions() {
        ViewOptions mediaViewOptions = new ViewOptions<>();
        // The banner templates ask for no media view.
        mediaViewOptions.hasMediaView = false;
        return mediaViewOptions;
    }

    @Override
    public TextOptions defaultTitleOptions() {
        TextOptions titleOptions = new TextOptions<>();
        StringUtils.applyTextSize(context, "ad_inflater_sp12", titleOptions, Typeface.BOLD);
        StringUtils.applyTextColor(context, "ad_inflater_color_black", titleOptions, false, true);
        return titleOptions;
    }

    @Override
    public int getLayout() {
        // The base constructor stores the returned id in its layout field.
        return ResourceUtils.getLayout(context,"layout_native_ad_template_banner_style_1");
    }

    @Override
    public NativeTemplate getNativeTemplate() {
        // init() does not call this; it sets the nativeTemplate field from its own argument.
        return NativeTemplate.BANNER_1;
    }
}
