/*
 * Receives an inflater's load, failure and click results, each with the inflater itself.
 */
package ad.inflater;

public interface GenericAdInflaterListener <G extends GenericAdInflater>{
    void onAdLoaded(G inflater);
    void onAdFailedToLoad(G inflater, Channel channel, String errorMessage, int errorCode);
    void onAdClicked(G inflater);
}
