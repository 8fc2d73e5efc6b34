package ad.inflater.nativead.template;

import android.content.Context;
import android.graphics.Typeface;

import common.android.res.util.ResourceUtils;

import style.options.TextOptions;
import style.options.ViewOptions;

import global.android.text.util.StringUtils;

/**
 * Template registered under NativeTemplate.INFEED_3. Its defaults equal Infeed2's except for the
 * CTA corner radius and the layout.
 */
public final class Infeed3 extends GenericNativeTemplate {

    /**
     * Resource names below resolve against the context given to the superclass.
     */
    public Infeed3(final Context context) {
        super(context);
    }

    /**
     * Provides default ad view options for this template.
     *
     * @return default ad view options.
     */
    @Override
    public ViewOptions defaultAdViewOptions() {
        // A fresh object on each call keeps edits by one caller out of the next result.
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
        ctaOptions.setBackgroundColor(ResourceUtils.getColor(context, "ad_inflater_color_default_cta_bg"));
        // Radius 100, as in Infeed4, compared with 5 in Infeed2.
        ctaOptions.setCornerRadius(100);
        // NORMAL here and in the title; Infeed3New makes both BOLD.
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
        // Media flag and clicks both on; only Infeed4 switches the flag off.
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
        // The layout is found by name at run time; the string must follow any rename of the layout
        // resource.
        return ResourceUtils.getLayoutId(context, "layout_native_ad_template_infeed_style_3");
    }

    /**
     * Provides the {@link NativeTemplate} instance which represents this {@link GenericNativeTemplate}.
     *
     * @return the {@link NativeTemplate} instance which represents this {@link GenericNativeTemplate}.
     */
    @Override
    public NativeTemplate getNativeTemplate() {
        // Must match the key mapped to Infeed3 in templateStyleClassMap.
        return NativeTemplate.INFEED_3;
    }
}
