/*
 * A fluent holder for the six style options of a native ad view: the ad container, body text,
 * call-to-action, icon, media view and title. The values are stored in fields inherited from
 * GenericNativeAdViewOptions. Callers start from create() and chain the setters. Each setter
 * overwrites one field and returns the same instance.
 */
package ad.inflater.nativead;

import ad.inflater.nativead.template.option.GenericNativeAdViewOptions;

import style.options.TextOptions;
import style.options.ViewOptions;

public class NativeAdViewOptions<G extends NativeAdViewOptions> extends GenericNativeAdViewOptions {
    /**
     * Uses the no-argument constructor, so any starting values come from
     * GenericNativeAdViewOptions and not from a template.
     */
    public static NativeAdViewOptions<?> create() {
        return new NativeAdViewOptions<>();
    }

    /**
     * No setter checks its argument, so passing null stores null for that option.
     */
    public NativeAdViewOptions setAdViewOptions(ViewOptions adViewOptions) {
        this.adViewOptions = adViewOptions;
        return this;
    }

    public NativeAdViewOptions setBodyOptions(TextOptions bodyOptions) {
        this.bodyOptions = bodyOptions;
        return this;
    }

    public NativeAdViewOptions setCtaOptions(TextOptions ctaOptions) {
        this.ctaOptions = ctaOptions;
        return this;
    }

    public NativeAdViewOptions setIconOptions(ViewOptions iconOptions) {
        this.iconOptions = iconOptions;
        return this;
    }

    public NativeAdViewOptions setMediaViewOptions(ViewOptions mediaViewOptions) {
        this.mediaViewOptions = mediaViewOptions;
        return this;
    }

    public NativeAdViewOptions setTitleOptions(TextOptions titleOptions) {
        this.titleOptions = titleOptions;
        return this;
    }

}
