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
        // Nothing happens when no listener is set. The listener receives the index of the shown
        // feature: the loop copies at both ends stand for the last and the first feature.
        if (banner.onBannerClickListener != null ) {
            banner.onBannerClickListener.onBannerClick(banner.count > 1 ? (banner.currentItem + banner.count - 3) % (banner.count - 2) : 0);
        }
    }

}
