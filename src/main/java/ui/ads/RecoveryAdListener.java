/*
 * Reacts to native-ad inflater events for the recovery screen: failures go straight to the base
 * listener, while a successful load first runs the base handling and then shows the recovery
 * activity's ad container.
 */
package ui.ads;

import ad.inflater.Channel;
import ad.inflater.nativead.NativeAdInflater;
import ad.inflater.nativead.NativeAdInflaterListenerImpl;

import android.view.View;

import com.ralravio.mediarecovery.main.RecoveryActivity;

public class RecoveryAdListener extends NativeAdInflaterListenerImpl {

  public final RecoveryActivity activity;

  public RecoveryAdListener(RecoveryActivity activity) {
    this.activity = activity;
  }

  @Override public void onAdFailedToLoad(NativeAdInflater adInflater, Channel channel,
      String adUnitId, int errorCode) {
    super.onAdFailedToLoad(adInflater, channel, adUnitId, errorCode);
  }

  @Override public void onAdLoaded(NativeAdInflater adInflater) {
    super.onAdLoaded(adInflater);
    // Only this success path touches the container, so a failed load leaves its visibility
    // unchanged.
    activity.adContainer.setVisibility(View.VISIBLE);
  }
}
