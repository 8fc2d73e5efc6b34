/*
 * FrameLayout that holds a native ad's media. Each constructor inflates the media layout into it.
 * reset and destroy remove every child. setImageUrl adds a full-size ImageView and asks the
 * caller's Listener to load the image into it.
 */
package ad.inflater.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import common.android.res.util.ResourceUtils;

public final class NativeAdInflaterMediaView extends FrameLayout {
    public interface Listener {
        void loadBanner(String photoUrl, ImageView imageView);
    }

    public NativeAdInflaterMediaView(Context context) {
        super(context);
        init();
    }

    public NativeAdInflaterMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NativeAdInflaterMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is inflated only here, so after reset it is gone until a new view is created.
        inflate(getContext(), ResourceUtils.getLayout(getContext(), "layout_native_ad_media"), this);
    }

    public void destroy() {
        reset();
    }

    public void reset() {
        removeAllViews();
    }

    public void setImageUrl(String photoUrl, final Listener listener) {
        // With a null listener nothing is added and the URL is ignored.
        if (listener != null) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Each call stacks another ImageView, so call reset first to replace an image rather
            // than overlay it.
            addView(imageView);
            listener.loadBanner(photoUrl, imageView);
        }
    }
}
