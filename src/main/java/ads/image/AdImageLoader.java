package ads.image;

import ad.inflater.nativead.NativeAdInflaterViewListener;

import android.widget.ImageView;

import g.k.a.u;

/**
 * All three ad slots load the same way. Only the target image view differs.
 */
public class AdImageLoader implements NativeAdInflaterViewListener {

  @Override public void loadAdChoice(String url, ImageView imageView) {
    u.d().e(url).a(imageView, null);
  }

  @Override public void loadBanner(String url, ImageView imageView) {
    u.d().e(url).a(imageView, null);
  }

  @Override public void loadIcon(String url, ImageView imageView) {
    u.d().e(url).a(imageView, null);
  }
}
