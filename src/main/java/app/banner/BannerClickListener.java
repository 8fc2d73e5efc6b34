package app.banner;

import android.view.View;

import com.ralravio.mediarecovery.sub.view.Banner;

public class BannerClickListener implements View.OnClickListener {

    public final Banner banner;

    public BannerClickListener(Banner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when no listener is set. The listener always receives index 0, whatever
        // page was clicked.
        if (banner.onBannerClickListener != null ) {
            Banner.OnBannerClickListener onBannerClickListener = banner.onBannerClickListener;
            onBannerClickListener.onBannerClick(0);
        }
    }

}
