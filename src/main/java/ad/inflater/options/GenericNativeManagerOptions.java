package ad.inflater.options;

/**
 * adNum: the number of native ads requested in one batch, default 1.
 */
public class GenericNativeManagerOptions<G extends GenericNativeManagerOptions> extends GenericOptions<G> {
    public int adNum;

    public GenericNativeManagerOptions() {
        super();
        this.adNum = 1;
    }

    public G setAdNum(int adNum) {
        this.adNum = adNum;
        return (G) this;
    }

    public int getAdNum() {
        return adNum;
    }
}
