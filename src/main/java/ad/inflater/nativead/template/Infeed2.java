package ad.inflater.nativead.template;

import android.content.Context;
import android.graphics.Typeface;

import common.android.res.util.ResourceUtils;

import style.options.TextOptions;
import style.options.ViewOptions;

import global.android.text.util.StringUtils;

/**
 * Template registered under NativeTemplate.INFEED_2. Every default is built from resources named
 * by string, so each name must exist in the app's resources.
 */
public final class Infeed2 extends GenericNativeTemplate {

    /**
     * All resource names in this class resolve against the context given to the superclass here.
     */
    public Infeed2(final Context context) {
        super(context);
    }

    /**
     * Provides default ad view options for this template.
     *
     * @return default ad view options.
     */
    @Override
    public ViewOptions defaultAdViewOptions() {
        // A new options object is built on every call, so a caller may edit the result without
        // affecting later calls.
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
        // Default CTA background here; Infeed2New uses ad_inflater_cta_blue instead.
        ctaOptions.setBackgroundColor(ResourceUtils.getColor(context, "ad_inflater_color_default_cta_bg"));
        // Radius 5 here, 100 in Infeed3 and Infeed4, and 0 in Infeed2New, so this value sets the
        // CTA shape per template.
        ctaOptions.setCornerRadius(5);
        // NORMAL, as in the title; Infeed2New makes both BOLD.
        StringUtils.applyTextSize(context, "ad_inflater_sp14", ctaOptions, Typeface.NORMAL);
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
        // Media flag and clicks both on; Infeed4 is the one template here that turns the flag
        // off.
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
        StringUtils.applyTextSize(context, "ad_inflater_sp14", titleOptions, Typeface.NORMAL);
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
        // Looked up by name at run time, so renaming the layout without updating this string isn't
        // caught by the compiler.
        return ResourceUtils.getLayoutId(context, "layout_native_ad_template_infeed_style_2");
    }

    /**
     * Provides the {@link NativeTemplate} instance which represents this {@link GenericNativeTemplate}.
     *
     * @return the {@link NativeTemplate} instance which represents this {@link GenericNativeTemplate}.
     */
    @Override
    public NativeTemplate getNativeTemplate() {
        // Must name the constant that maps to Infeed2 in NativeTemplate.templateStyleClassMap.
        return NativeTemplate.INFEED_2;
    }
}
