/*
 * Results a single ad reports to its driver, such as GenericAdInflater.
 */
package ad.inflater;

public interface GenericAdListener <T extends GenericAd>{
    void onAdLoaded(T ad);
    void onAdFailedToLoad(T ad, Channel channel, String errorMessage, int errorCode);
    void onAdClicked(T ad);
}
