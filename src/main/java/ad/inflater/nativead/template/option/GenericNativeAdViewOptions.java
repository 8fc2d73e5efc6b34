/*
 * Holds the style options for each part of a generic native ad view: text options for the title,
 * body and call-to-action, and view options for the icon, the media view and the ad view itself.
 * There is no constructor, so any part that is never assigned stays null, and its getter then
 * returns null.
 */
package ad.inflater.nativead.template.option;

import style.options.TextOptions;
import style.options.ViewOptions;

public class GenericNativeAdViewOptions {
    public TextOptions titleOptions, bodyOptions, ctaOptions;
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

    public TextOptions getBodyOptions() {
        return bodyOptions;
    }

    public TextOptions getCtaOptions() {
        return ctaOptions;
    }

    public TextOptions getTitleOptions() {
        return titleOptions;
    }
}
