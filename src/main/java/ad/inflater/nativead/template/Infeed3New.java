package ad.inflater.nativead.template;

import android.content.Context;
import android.graphics.Typeface;

import common.android.res.util.ResourceUtils;

import style.options.TextOptions;
import style.options.ViewOptions;

import global.android.text.util.StringUtils;

/**
 * Template registered under NativeTemplate.INFEED_3_NEW. NativeTemplate.fromString returns that
 * constant for unknown or null styles, and getClazz maps it to this class.
 */
public final class Infeed3New extends GenericNativeTemplate {

    /**
     * Resource names below resolve against the context given to the superclass.
     */
    public Infeed3New(final Context context) {
        super(context);
    }

    /**
     * Provides default ad view options for this template.
     *
     * @return default ad view options.
     */
    @Override
    public ViewOptions defaultAdViewOptions() {
        // A new options object per call, so callers may modify it freely.
        final ViewOptions adViewOptions = new ViewOptions();
        adViewOptions.setBackgroundColor(ResourceUtils.getColor(context, "ad_inflater_color_white"));
        return adViewOptions;
    }

    /**
     * Provides default Body options for this template.
     *
     * @return default Body options
     */
    @Override
    public TextOptions defaultBodyOptions() {
        final TextOptions bodyOptions = new TextOptions();
        StringUtils.applyTextSize(context, "ad_inflater_sp12", bodyOptions, Typeface.NORMAL);
        StringUtils.applyTextColor(context, "ad_inflater_color_grey", bodyOptions, false, true);
        return bodyOptions;
    }

    /**
     * Provides default CTA options for this template.
     *
     * @return default CTA options
     */
    @Override
    public TextOptions defaultCtaOptions() {
        final TextOptions ctaOptions = new TextOptions();
        // ad_inflater_cta_blue, shared with the other New templates and InfeedTop.
        ctaOptions.setBackgroundColor(ResourceUtils.getColor(context, "ad_inflater_cta_blue"));
        // Radius 5; Infeed3 uses 100.
        ctaOptions.setCornerRadius(5);
        // BOLD, matching the title; Infeed3 has NORMAL for both.
        StringUtils.applyTextSize(context, "ad_inflater_sp14", ctaOptions, Typeface.BOLD);
        StringUtils.applyTextColor(context, "ad_inflater_color_white", ctaOptions, true, true);
        return ctaOptions;
    }

    /**
     * Provides default icon options for this template.
     *
     * @return default icon options
     */
    @Override
    public ViewOptions defaultIconOptions() {
        final ViewOptions iconOptions = new ViewOptions();
        iconOptions.setClickable(true);
        return iconOptions;
    }

    /**
     * Provides default media view options for this template.
     *
     * @return default media view options
     */
    @Override
    public ViewOptions defaultMediaViewOptions() {
        final ViewOptions mediaViewOptions = new ViewOptions();
        mediaViewOptions.hasMediaView = true;
        mediaViewOptions.setClickable(true);
        mediaViewOptions.setBackgroundColor(ResourceUtils.getColor(context, "ad_inflater_color_white"));
        return mediaViewOptions;
    }

    /**
     * Provides default Title options for this template.
     *
     * @return default Title options.
     */
    @Override
    public TextOptions defaultTitleOptions() {
        final TextOptions titleOptions = new TextOptions();
        StringUtils.applyTextSize(context, "ad_inflater_sp14", titleOptions, Typeface.BOLD);
        StringUtils.applyTextColor(context, "ad_inflater_color_black", titleOptions, false, true);
        return titleOptions;
    }

    /**
     * Provides the ad view layout resource id for this template.
     *
     * @return the layout resource id.
     */
    @Override
    public int getLayout() {
        // Resolved by name at run time, so a layout rename must be mirrored in this string.
        return ResourceUtils.getLayoutId(context, "layout_native_ad_template_infeed_style_3_new");
    }

    /**
     * Provides the {@link NativeTemplate} instance which represents this {@link GenericNativeTemplate}.
     *
     * @return the {@link NativeTemplate} instance which represents this {@link GenericNativeTemplate}.
     */
    @Override
    public NativeTemplate getNativeTemplate() {
        // Must match the key mapped to Infeed3New in templateStyleClassMap.
        return NativeTemplate.INFEED_3_NEW;
    }
}
