/*
 * Supplies default styles for the first in-feed native ad layout: a white container, white title
 * and body text in NORMAL style, a square-cornered CTA on the default CTA background, and a
 * clickable icon. The media view is enabled. Every value is a resource named by string and
 * resolved through the context that the base constructor assigns before it calls these methods.
 * Each returned options object becomes the template's stored default.
 */
package ad.inflater.nativead.template;

import android.content.Context;
import android.graphics.Typeface;

import common.android.res.util.ResourceUtils;

import style.options.TextOptions;
import style.options.ViewOptions;

import global.android.text.util.StringUtils;

public final class Infeed1 extends GenericNativeTemplate {

    public Infeed1(Context context) {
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
        // The body and title use size resources named sp12 and sp14, one step above the banner
        // templates.
        StringUtils.applyTextSize(context, "ad_inflater_sp12", bodyTextOptions, Typeface.NORMAL);
        StringUtils.applyTextColor(context, "ad_inflater_color_white", bodyTextOptions, false, true);
        return bodyTextOptions;
    }

    @Override
    public TextOptions defaultCtaOptions() {
        TextOptions ctaOptions = new TextOptions<>();
        ctaOptions.setBackgroundColor(ResourceUtils.getColor(context,"ad_inflater_color_default_cta_bg"));
        // A radius of 0, the same as Dialog1, where Infeed1New uses 100.
        ctaOptions.setCornerRadius(0);
        StringUtils.applyTextSize(context, "ad_inflater_sp14", ctaOptions, Typeface.NORMAL);
        // The CTA passes true as the first flag, while body and title pass false. The second flag
        // is true in all three calls.
        StringUtils.applyTextColor(context, "ad_inflater_color_white", ctaOptions, true, true);
        return ctaOptions;
    }

    @Override
    public ViewOptions defaultIconOptions() {
        ViewOptions iconOptions = new ViewOptions<>();
        // A clickable icon, as in the banner templates and Infeed1New.
        iconOptions.setClickable(true);
        return iconOptions;
    }

    @Override
    public ViewOptions defaultMediaViewOptions() {
        ViewOptions mediaViewOptions = new ViewOptions<>();
        // Media gets a white background, a media view and clicks. The banner templates have no
        // media view.
        mediaViewOptions.setBackgroundColor( ResourceUtils.getColor(context,"ad_inflater_color_white"));
        mediaViewOptions.hasMediaView = true;
        mediaViewOptions.setClickable(true);
        return mediaViewOptions;
    }

    @Override
    public TextOptions defaultTitleOptions() {
        TextOptions titleOptions = new TextOptions<>();
        StringUtils.applyTextSize(context, "ad_inflater_sp14", titleOptions, Typeface.NORMAL);
        StringUtils.applyTextColor(context, "ad_inflater_color_white", titleOptions, false, true);
        return titleOptions;
    }

    @Override
    public int getLayout() {
        // The base constructor stores the resolved id in layout.
        return ResourceUtils.getLayout(context,"layout_native_ad_template_infeed_style_1");
    }

    @Override
    public NativeTemplate getNativeTemplate() {
        // init() sets the nativeTemplate field from its own argument and does not call this
        // override.
        return NativeTemplate.INFEED_1;
    }
}
