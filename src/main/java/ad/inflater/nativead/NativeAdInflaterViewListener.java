package ad.inflater.nativead;

import android.widget.ImageView;

/**
 * Loads the images of a native ad (icon, media image, ad-choice) from their URLs into the views
 * NativeAdInflaterView gives it.
 */
public interface NativeAdInflaterViewListener {

    void loadIcon(String url, ImageView imageView);

    void loadBanner(String url, ImageView imageView);

    void loadAdChoice(String url, ImageView imageView);
}
