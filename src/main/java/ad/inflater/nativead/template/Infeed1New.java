/*
 * Supplies default styles for the newer in-feed native ad layout: a white container, grey body,
 * black bold title, and a clickable icon. The media view is enabled. The CTA has white bold text
 * on a blue background with corner radius 100. Each value is a resource named by string and
 * resolved through the context that the base constructor sets first, and the results become the
 * template's stored defaults.
 */
package ad.inflater.nativead.template;

import android.content.Context;
import android.graphics.Typeface;

import common.android.res.util.ResourceUtils;

import style.options.TextOptions;
import style.options.ViewOptions;

import global.android.text.util.StringUtils;

public final class Infeed1New extends GenericNativeTemplate {
    public Infeed1New(Context context) {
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
        // Same size resource and style as Infeed1's body, but grey text instead of white.
        StringUtils.applyTextSize(context, "ad_inflater_sp12", bodyTextOptions, Typeface.NORMAL);
        StringUtils.applyTextColor(context, "ad_inflater_color_grey", bodyTextOptions, false, true);
        return bodyTextOptions;
    }

    @Override
    public TextOptions defaultCtaOptions() {
        TextOptions ctaOptions = new TextOptions<>();
        ctaOptions.setBackgroundColor(ResourceUtils.getColor(context,"ad_inflater_cta_blue"));
        // 100 matches Banner1's CTA radius; Infeed1 uses 0.
        ctaOptions.setCornerRadius(100);
        // The CTA passes Typeface.BOLD for size sp14, while Infeed1 passes NORMAL for the same
        // size.
        StringUtils.applyTextSize(context, "ad_inflater_sp14", ctaOptions, Typeface.BOLD);
        // The CTA passes true as the first flag, where body and title pass false. The second flag
        // is true in all three calls.
        StringUtils.applyTextColor(context, "ad_inflater_color_white", ctaOptions, true, true);
        return ctaOptions;
    }

    @Override
    public ViewOptions defaultIconOptions() {
        ViewOptions iconOptions = new ViewOptions<>();
        // A clickable icon, as in Infeed1 and both banners.
        iconOptions.setClickable(true);
        return iconOptions;
    }

    @Override
    public ViewOptions defaultMediaViewOptions() {
        ViewOptions mediaViewOptions = new ViewOptions<>();
        // Same media settings as Infeed1: media view, clicks, white background. Only the
        // order of the calls differs.
        mediaViewOptions.hasMediaView = true;
        mediaViewOptions.setClickable(true);
        mediaViewOptions.setBackgroundColor( ResourceUtils.getColor(context,"ad_inflater_color_white"));
        return mediaViewOptions;
    }

    @Override
    public TextOptions defaultTitleOptions() {
        TextOptions titleOptions = new TextOptions<>();
        // A BOLD title with black text, where Infeed1 uses NORMAL style and white text for the
        // same size resource.
        StringUtils.applyTextSize(context, "ad_inflater_sp14", titleOptions, Typeface.BOLD);
        StringUtils.applyTextColor(context, "ad_inflater_color_black", titleOptions, false, true);
        return titleOptions;
    }

    @Override
    public int getLayout() {
        // The base constructor resolves this layout name once and stores it in layout.
        return ResourceUtils.getLayout(context,"layout_native_ad_template_infeed_style_1_new");
    }

    @Override
    public NativeTemplate getNativeTemplate() {
        // init() sets the nativeTemplate field from its argument instead of calling this override.
        return NativeTemplate.INFEED_1_NEW;
    }
}
