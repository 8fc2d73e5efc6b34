/*
 * Adds a media-view flag, false by default, to the generic per-channel options. Its setter returns
 * this cast to G, so chained calls keep the concrete options type.
 */
package ad.inflater.options;

/**
 * hasMediaView: includes media view or not.
 */
public class GenericNativeOptions<G extends GenericNativeOptions> extends GenericOptions<G> {
    public boolean hasMediaView;

    public static GenericNativeOptions<?> create() {
        return new GenericNativeOptions<>();
    }

    public GenericNativeOptions() {
        super();
        this.hasMediaView = false;
    }

    public G setHasMediaView(boolean hasMediaView) {
        this.hasMediaView = hasMediaView;
        return (G) this;
    }

    public boolean isHasMediaView() {
        return hasMediaView;
    }
}
