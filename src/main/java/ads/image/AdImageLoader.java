/*
 * Supplies the native-ad inflater with image loading: each of the three callbacks has Picasso
 * fetch the given URL straight into the given ImageView, passing no completion callback.
 */
package ads.image;

import ad.inflater.nativead.NativeAdInflaterViewListener;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class AdImageLoader implements NativeAdInflaterViewListener {

  @Override public void loadAdChoice(String url, ImageView imageView) {
    Picasso.get().load(url).into(imageView, null);
  }

  @Override public void loadBanner(String url, ImageView imageView) {
    Picasso.get().load(url).into(imageView, null);
  }

  @Override public void loadIcon(String url, ImageView imageView) {
    Picasso.get().load(url).into(imageView, null);
  }
}
