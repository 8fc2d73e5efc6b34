/*
 * Base per-channel options with an enabled flag, true by default, and an ad unit id, empty by
 * default. Setters return this cast to G, so a class declared as Sub extends GenericOptions<Sub>
 * keeps its own type through a chain. The cast is unchecked and relies on G matching the object's
 * real class.
 */
package ad.inflater.options;

/**
 * isEnabled: enable/disable the channel.
 * adUnitId: the unique id of certain ad channel.
 */
public class GenericOptions<G extends GenericOptions> {
    public boolean isEnabled;
    public String adUnitId;

    public static GenericOptions<?> create() {
        return new GenericOptions<>();
    }

    public GenericOptions() {
        isEnabled = true;
        adUnitId = "";
    }

    public G setEnabled(boolean enabled) {
        this.isEnabled = enabled;
        return (G) this;
    }

    /**
     * The id is stored as given, with no check for null or empty values.
     */
    public G setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return (G) this;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public boolean isEnabled() {
        return isEnabled;
    }
}
