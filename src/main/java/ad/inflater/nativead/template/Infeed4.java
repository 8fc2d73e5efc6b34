package ad.inflater.nativead.template;

import android.content.Context;
import android.graphics.Typeface;

import common.android.res.util.ResourceUtils;

import style.options.TextOptions;
import style.options.ViewOptions;

import global.android.text.util.StringUtils;

/**
 * Template registered under NativeTemplate.INFEED_4, and also under DIALOG_2 in
 * templateStyleClassMap, so any change here affects both styles.
 */
public final class Infeed4 extends GenericNativeTemplate {

    /**
     * Resource names below resolve against the context given to the superclass.
     */
    public Infeed4(final Context context) {
        super(context);
    }

    /**
     * Provides default ad view options for this template.
     *
     * @return default ad view options.
     */
    @Override
    public ViewOptions defaultAdViewOptions() {
        // A new options object is built on every call, so callers can edit the result safely for
        // later calls.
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
        // Radius 100, as in Infeed3.
        ctaOptions.setCornerRadius(100);
        // The CTA is NORMAL while the title is BOLD; no other Infeed template mixes the two.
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
        // Only template here with the media flag off. Visibility and background are left as
        // ViewOptions sets them.
        mediaViewOptions.hasMediaView = false;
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
        // Found by name at run time; keep this string in step with the layout resource.
        return ResourceUtils.getLayoutId(context, "layout_native_ad_template_infeed_style_4");
    }

    /**
     * Provides the {@link NativeTemplate} instance which represents this {@link GenericNativeTemplate}.
     *
     * @return the {@link NativeTemplate} instance which represents this {@link GenericNativeTemplate}.
     */
    @Override
    public NativeTemplate getNativeTemplate() {
        // Returns INFEED_4 whichever of the two map keys led to this class.
        return NativeTemplate.INFEED_4;
    }
}
