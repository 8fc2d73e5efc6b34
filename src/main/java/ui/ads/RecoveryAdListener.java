package ui.ads;

import ad.inflater.Channel;
import ad.inflater.GenericAdInflater;
import ad.inflater.nativead.NativeAdInflater;
import ad.inflater.nativead.NativeAdInflaterListenerImpl;

import android.view.View;

import com.ralravio.mediarecovery.main.RecoveryActivity;

public class RecoveryAdListener extends NativeAdInflaterListenerImpl {

  public final RecoveryActivity activity;

  public RecoveryAdListener(RecoveryActivity activity) {
    this.activity = activity;
  }

  /**
   * Each generic overload casts and forwards to the native handling. A non-native inflater throws
   * ClassCastException here.
   */
  @Override public void onAdFailedToLoad(GenericAdInflater adInflater, Channel channel,
      String adUnitId, int errorCode) {
    super.onAdFailedToLoad((NativeAdInflater) adInflater, channel, adUnitId, errorCode);
  }

  @Override public void onAdLoaded(GenericAdInflater adInflater) {
    super.onAdLoaded((NativeAdInflater) adInflater);
    // Only a successful load reveals the container. A failed load keeps whatever visibility it
    // had.
    activity.adContainer.setVisibility(View.VISIBLE);
  }

  @Override public void onAdFailedToLoad(NativeAdInflater adInflater, Channel channel,
      String adUnitId, int errorCode) {
    super.onAdFailedToLoad(adInflater, channel, adUnitId, errorCode);
  }

  @Override public void onAdLoaded(NativeAdInflater adInflater) {
    super.onAdLoaded(adInflater);
    activity.adContainer.setVisibility(View.VISIBLE);
  }
}
