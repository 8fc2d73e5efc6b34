package ad.inflater.nativead.template.option;

import view.option.TextViewOptions;
import view.option.ViewOptions;

/**
 * All fields are public and start null. Callers must set each view's options before the template
 * reads them.
 */
public class GenericNativeAdViewOptions {
    public TextViewOptions titleOptions, bodyOptions, ctaOptions;
    public ViewOptions iconOptions, mediaViewOptions, adViewOptions;

    public ViewOptions getAdViewOptions() {
        return adViewOptions;
    }

    public ViewOptions getIconOptions() {
        return iconOptions;
    }

    public ViewOptions getMediaViewOptions() {
        return mediaViewOptions;
    }

    public TextViewOptions getBodyOptions() {
        return bodyOptions;
    }

    public TextViewOptions getCtaOptions() {
        return ctaOptions;
    }

    public TextViewOptions getTitleOptions() {
        return titleOptions;
    }
}
