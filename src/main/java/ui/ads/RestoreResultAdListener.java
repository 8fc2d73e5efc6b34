/*
 * Native-ad listener for the restore-result screen that holds the ad view it controls. After the
 * base listener handles a successful load, it makes that view visible; failures keep the inherited
 * handling.
 */
package ui.ads;

import ad.inflater.nativead.NativeAdInflater;
import ad.inflater.nativead.NativeAdInflaterListenerImpl;
import ad.inflater.nativead.NativeAdInflaterView;

import android.view.View;

import com.ralravio.mediarecovery.main.RestoreResultActivity;

public class RestoreResultAdListener extends NativeAdInflaterListenerImpl {

  public final NativeAdInflaterView adView;
  public final RestoreResultActivity activity;

  public RestoreResultAdListener(RestoreResultActivity activity, NativeAdInflaterView adView) {
    this.activity = activity;
    this.adView = adView;
  }

  @Override public void onAdLoaded(NativeAdInflater adInflater) {
    super.onAdLoaded(adInflater);
    this.adView.setVisibility(View.VISIBLE);
  }
}
