/*
 * Maps a loaded Google unified native ad onto the library's own native ad view. map() clears the
 * target view, wraps the inflated layout in a UnifiedNativeAdView, then copies the title, the
 * optional body, the call-to-action text, an optional icon and optional media into the target. The
 * views and the ad it reads are inherited from NativeAdMapper, and nativeAd must be set before
 * map() runs, or the view is only reset. Any exception during mapping is caught and sent to
 * AdInflaterLogger instead of reaching the caller.
 */
package ad.inflater.channel.admob;

import ad.inflater.AdInflaterLogger;
import ad.inflater.nativead.NativeAdInflaterView;
import ad.inflater.nativead.NativeAdMapper;

import android.content.Context;
import android.os.RemoteException;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.common.internal.m_2;
import com.google.android.gms.internal.ads.ho2;
import com.google.android.gms.internal.ads.w4;

public class AdMobNativeAdMapper extends NativeAdMapper {

    public AdMobNativeAdMapper(Context context, NativeAdInflaterView nativeAdInflaterView, boolean forNativeManager) {
        super(context, nativeAdInflaterView, forNativeManager);
    }

    public void map() {
        try {
            if (nativeAdView == null) {
                return;
            }

            // Reset runs before the nativeAd check, so a null ad still leaves the target view
            // cleared.
            nativeAdView.reset();

            if (nativeAd == null) {
                return;
            }
            // The cast assumes nativeAd holds a UnifiedNativeAd; any other type throws
            // ClassCastException, which the outer catch logs.
            UnifiedNativeAd googleNativeAd = (UnifiedNativeAd) nativeAd;
            // The inflated layout becomes a child of the Google ad view, which in turn becomes the
            // child of nativeAdView.
            UnifiedNativeAdView googleNativeAdView = new UnifiedNativeAdView(context);
            googleNativeAdView.addView(layoutAd);
            nativeAdView.addView(googleNativeAdView);

            // The values are read straight from the remote native ad; failures leave them null
            w4 unifiedNativeAd = (w4) googleNativeAd;

            String headline;
            try {
                headline = unifiedNativeAd.a.g();
            } catch (RemoteException e) {
                m_2.u3("", e);
                headline = null;
            }
            nativeAdView.setAdTitle(headline);

            // The body is fetched only when the layout has a body view, so a layout without one
            // skips that remote call entirely.
            if (adBody != null) {
                String body;
                try {
                    body = unifiedNativeAd.a.h();
                } catch (RemoteException e) {
                    m_2.u3("", e);
                    body = null;
                }
                nativeAdView.setAdBody(body);
            }

            String callToActionText;
            try {
                callToActionText = unifiedNativeAd.a.i();
            } catch (RemoteException e) {
                m_2.u3("", e);
                callToActionText = null;
            }
            nativeAdView.setAdCallToAction(callToActionText);

            // Registers the layout's call-to-action view on the Google ad view so that view is
            // tied to the ad when it is bound below.
            googleNativeAdView.setCallToActionView(adCallToAction);

            // An icon view is built only when the layout has an icon slot and unifiedNativeAd.c is
            // non-null; the new ImageView fills its parent and shows the drawable taken from c.
            if (layoutAdIcon != null && unifiedNativeAd.c != null) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setImageDrawable(unifiedNativeAd.c.b_3);
                nativeAdView.setAdIcon(imageView);
            }

            // Media is mapped only when the layout has a media slot; if H0() returns null or
            // throws RemoteException, mediaContent stays null and is still passed to
            // setMediaContent.
            if (adMediaView != null) {
                MediaView mediaView = new MediaView(context);
                mediaView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ho2 mediaContent = null;
                try {
                    if (unifiedNativeAd.a.H0() != null) {
                        mediaContent = new ho2(unifiedNativeAd.a.H0());
                    }
                } catch (RemoteException e) {
                    m_2.u3("", e);
                }
                mediaView.setMediaContent(mediaContent);
                mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
                // The same MediaView is registered with the Google ad view and handed to
                // nativeAdView.
                googleNativeAdView.setMediaView(mediaView);
                nativeAdView.setAdMediaView(mediaView);
            }

            // Binding comes last, after the call-to-action and media views are registered on
            // googleNativeAdView.
            googleNativeAdView.setNativeAd(googleNativeAd);
        } catch (Exception e) {
            AdInflaterLogger.getInstance(context).log(e);
        }
    }

}
