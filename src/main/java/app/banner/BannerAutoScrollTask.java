/*
 * Advances a Banner's pager by one page each time it runs and reposts itself on the banner's
 * handler, so one post keeps the carousel cycling until the task is removed from the handler.
 */
package app.banner;

import com.ralravio.mediarecovery.sub.view.Banner;

//自动轮播任务
public class BannerAutoScrollTask implements Runnable {

    public final Banner banner;

    public BannerAutoScrollTask(Banner banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        banner.currentItem = banner.currentItem + 1;
        if (banner.hasDoubleExtraPages){

            // Example: with count 7, reaching 6 snaps the pager to page 2 and reruns at once
            // instead of waiting delayTime.
            if (banner.currentItem == banner.count - 1) {
                //到达末尾时无动画跳回起始页
                banner.viewPager.setCurrentItem(2, false);
                banner.handler.post(banner.autoScrollTask);
            } else {
                banner.viewPager.setCurrentItem(banner.currentItem);
                banner.handler.postDelayed(banner.autoScrollTask, banner.delayTime);
            }

        } else {
            // Without the double extra pages the wrap point is count itself, and the snap lands on
            // page 1.
            if (banner.currentItem == banner.count) {
                //到达末尾时无动画跳回起始页
                banner.viewPager.setCurrentItem(1, false);
                banner.handler.post(banner.autoScrollTask);
            } else {
                banner.viewPager.setCurrentItem(banner.currentItem);
                banner.handler.postDelayed(banner.autoScrollTask, banner.delayTime);
            }
        }

    }
}
