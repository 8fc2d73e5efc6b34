/*
 * Supplies the default styling for the dialog-style native ad template: a white container, grey
 * body text, black title, and a bold white call-to-action on the default CTA background.
 * GenericNativeTemplate's constructor calls each default method once and stores the results. These
 * methods therefore run before this class's own constructor body, and they read only the context
 * that the base class has already set.
 */
package ad.inflater.nativead.dialog;

import ad.inflater.nativead.template.GenericNativeTemplate;
import ad.inflater.nativead.template.NativeTemplate;

import android.content.Context;
import android.graphics.Typeface;

import common.android.res.util.ResourceUtils;

import style.options.TextOptions;
import style.options.ViewOptions;

import global.android.text.util.StringUtils;

public class Dialog1 extends GenericNativeTemplate {

    public Dialog1(Context context) {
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
        // The size comes from a resource named by string. Unlike the banner and in-feed templates,
        // color and weight are set directly with setTextColor and setBold instead of through
        // StringUtils.applyTextColor.
        StringUtils.applyTextSize(context, "ad_inflater_sp14", bodyTextOptions, Typeface.NORMAL);
        bodyTextOptions.setTextColor(ResourceUtils.getColor(context, "ad_inflater_color_grey"));
        bodyTextOptions.setBold(false);
        return bodyTextOptions;
    }

    @Override
    public TextOptions defaultCtaOptions() {
        TextOptions ctaOptions = new TextOptions<>();
        // A radius of 0 leaves the CTA corners unrounded, where the banners use 100 and 8.
        ctaOptions.setCornerRadius(0);
        ctaOptions.setBackgroundColor(ResourceUtils.getColor(context,"ad_inflater_color_default_cta_bg"));
        StringUtils.applyTextSize(context, "ad_inflater_sp16", ctaOptions, Typeface.NORMAL);
        ctaOptions.setTextColor( ResourceUtils.getColor(context,"ad_inflater_color_white"));
        ctaOptions.setBold(true);
        return ctaOptions;
    }

    @Override
    public ViewOptions defaultIconOptions() {
        // Nothing is changed, so the icon keeps the ViewOptions defaults. Unlike the other
        // templates, it is not set clickable.
        ViewOptions iconOptions = new ViewOptions<>();
        return iconOptions;
    }

    @Override
    public ViewOptions defaultMediaViewOptions() {
        ViewOptions mediaViewOptions = new ViewOptions<>();
        // This template has a media view, while the banner templates have none.
        mediaViewOptions.hasMediaView = true;
        return mediaViewOptions;
    }

    @Override
    public TextOptions defaultTitleOptions() {
        TextOptions titleOptions = new TextOptions<>();
        StringUtils.applyTextSize(context, "ad_inflater_sp16", titleOptions, Typeface.NORMAL);
        titleOptions.setTextColor( ResourceUtils.getColor(context,"ad_inflater_color_black"));
        titleOptions.setBold(false);
        return titleOptions;
    }

    @Override
    public int getLayout() {
        // Resolved by name at run time. The base constructor stores the returned id in its layout
        // field.
        return ResourceUtils.getLayout(context,"layout_native_ad_template_dialog_style_1");
    }

    @Override
    public NativeTemplate getNativeTemplate() {
        // Only this override returns the constant; init() fills the nativeTemplate field from its
        // own argument.
        return NativeTemplate.DIALOG_1;
    }
}
