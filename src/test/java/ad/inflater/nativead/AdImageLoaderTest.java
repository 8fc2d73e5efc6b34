/*
 * Checks that a native ad view with the INFEED_3_NEW template and an AdImageLoader loads an icon
 * URL and a media URL. Each image must land in the ImageView inside its icon or media container. A
 * small PNG written to the cache directory serves as the image, and the test polls until both
 * drawables are set.
 */
package ad.inflater.nativead;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import ad.inflater.nativead.template.NativeTemplate;
import ads.image.AdImageLoader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import pro.mediarestore.ralravio.audiorestore.R;

@RunWith(RobolectricTestRunner.class)
public class AdImageLoaderTest {

    @Test
    public void iconAndMediaUrlsLoadIntoTheirImageViews() throws Exception {
        // the platform starts the provider the manifest declares; Picasso takes its context from it
        Robolectric.setupContentProvider(PicassoProvider.class, "pro.mediarestore.ralravio.audiorestore.com.squareup.picasso");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before any ad view is created, so the template's views are inflated
        // with it.
        activity.setTheme(R.style.AppTheme);
        // no network here: the image is a local file
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(activity.getCacheDir(), "ad.png");
        try (FileOutputStream png = new FileOutputStream(file)) {
            // The quality argument has no effect on PNG output, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        Uri uri = Uri.fromFile(file);

        NativeAdInflaterView view = new NativeAdInflaterView(activity);
        activity.setContentView(view);
        view.setTemplateStyle(NativeTemplate.INFEED_3_NEW, new AdImageLoader());
        view.setAdIcon(uri.toString());
        view.setAdMediaView(uri.toString());
        // The template puts each ImageView as the first child of its container.
        ImageView icon = (ImageView) view.getAdIcon().getChildAt(0);
        ImageView media = (ImageView) view.getAdMediaView().getChildAt(0);

        // At most 500 rounds of a 20 ms sleep plus 50 ms of looper time: about 10 seconds of real
        // waiting before the asserts fail.
        for (int i = 0; i < 500 && (icon.getDrawable() == null || media.getDrawable() == null); i++) {
            // Picasso decodes on its own threads and hands results back after a short batch delay
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(icon.getDrawable());
        assertNotNull(media.getDrawable());
    }
}
