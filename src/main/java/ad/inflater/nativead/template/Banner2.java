/*
 * Supplies default styles for the second banner native ad layout: a white container, grey body,
 * black title in NORMAL style, clickable icon, no media view, and white CTA text on the default
 * CTA background. Every value is resolved from a resource named by string through the context. The
 * base constructor assigns that context before it calls these methods, and it stores each result
 * in the matching option field.
 */
package ad.inflater.nativead.template;

import android.content.Context;
import android.graphics.Typeface;

import common.android.res.util.ResourceUtils;

import style.options.TextOptions;
import style.options.ViewOptions;

import global.android.text.util.StringUtils;

/**
 * Same text sizes and colors as Banner1, apart from the title's typeface style. The CTA uses the
 * default CTA background with a radius of 8.
 */
public final class Banner2 extends GenericNativeTemplate {

    public Banner2(Context context) {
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
        // The size resource named sp10 is the same one Banner1 uses for its body.
        StringUtils.applyTextSize(context, "ad_inflater_sp10", bodyTextOptions, Typeface.NORMAL);
        StringUtils.applyTextColor(context, "ad_inflater_color_grey", bodyTextOptions, false, true);
        return bodyTextOptions;
    }

    @Override
    public TextOptions defaultCtaOptions() {
        TextOptions ctaOptions = new TextOptions<>();
        ctaOptions.setBackgroundColor(ResourceUtils.getColor(context,"ad_inflater_color_default_cta_bg"));
        ctaOptions.setCornerRadius(8);
        StringUtils.applyTextSize(context, "ad_inflater_sp12", ctaOptions, Typeface.NORMAL);
        // The CTA passes true as the first flag, while body and title pass false. The second flag
        // is true in all three calls.
        StringUtils.applyTextColor(context, "ad_inflater_color_white", ctaOptions, true, true);
        return ctaOptions;
    }

    @Override
    public ViewOptions defaultIconOptions() {
        ViewOptions iconOptions = new ViewOptions<>();
        // A clickable icon, matching Banner1 and both in-feed templates.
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
        // NORMAL here, where Banner1 passes BOLD for the same size resource.
        StringUtils.applyTextSize(context, "ad_inflater_sp12", titleOptions, Typeface.NORMAL);
        StringUtils.applyTextColor(context, "ad_inflater_color_black", titleOptions, false, true);
        return titleOptions;
    }

    @Override
    public int getLayout() {
        // The base constructor keeps this id in layout. It is resolved once, when the template is
        // constructed.
        return ResourceUtils.getLayout(context,"layout_native_ad_template_banner_style_2");
    }

    @Override
    public NativeTemplate getNativeTemplate() {
        // init() does not read this; the nativeTemplate field is set from init()'s argument.
        return NativeTemplate.BANNER_2;
    }
}
