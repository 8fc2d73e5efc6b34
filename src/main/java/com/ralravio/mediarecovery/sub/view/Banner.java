/*
 * Paywall carousel built on a ViewPager that Banner creates itself. setData inflates and binds one
 * page per feature plus two loop copies, installs an adapter over those prebuilt views and jumps
 * to the first real page. startAutoPlay then schedules BannerAutoScrollTask on the main looper.
 * currentItem follows the pager through a page-change listener, and count decides whether
 * startAutoPlay posts anything.
 */
package com.ralravio.mediarecovery.sub.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.banner.BannerAutoScrollTask;
import app.banner.BannerClickListener;
import app.banner.FixedSpeedScroller;
import app.banner.ViewBinder;
import pro.mediarestore.ralravio.audiorestore.R;

/**
 * Feature carousel of the paywall. With more than one feature the pages are laid out as
 * [copy of last, first .. last, copy of first], so BannerAutoScrollTask can loop by jumping back
 * to page 1 without animation once it passes the last copy.
 */
public class Banner extends FrameLayout {

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    /**
     * Must be set before setData, which calls it once per page, loop copies included.
     */
    public ViewBinder<String, View> viewBinder;
    public OnBannerClickListener onBannerClickListener;
    public ViewPager viewPager;
    public int currentItem;
    /** Number of pager pages, the loop copies included. */
    public int count;
    public boolean hasDoubleExtraPages;
    public boolean isAutoPlay = true;
    public int delayTime = 3000;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable autoScrollTask = new BannerAutoScrollTask(this);

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Swaps the pager's private scroller field for a FixedSpeedScroller through reflection.
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(viewPager, new FixedSpeedScroller(context));
        } catch (Exception e) {
            // The pager keeps its own scroller and speed.
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps currentItem in step with both user swipes and programmatic jumps.
                currentItem = position;
            }
        });
    }

    public void setData(List<String> features) {
        List<String> pages = new ArrayList<>(features);
        // Example: features A, B, C give pages C, A, B, C, A, with count 5 and page 1 (A) as the
        // start. A single feature gets no copies, and an empty list gives count 0.
        if (features.size() > 1) {
            pages.add(0, features.get(features.size() - 1));
            pages.add(features.get(0));
        }
        final List<View> views = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (String feature : pages) {
            View page = inflater.inflate(R.layout.sub_banner_page, viewPager, false);
            viewBinder.bindFeature(getContext(), feature, page);
            page.setOnClickListener(new BannerClickListener(this));
            views.add(page);
        }
        count = views.size();
        // The adapter hands out the prebuilt views from the list, adding them on instantiate and
        // removing them on destroy. Each page's view is therefore reused rather than inflated
        // again.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The view itself is the key object, so matching is by identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = views.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Page 1 is the first real feature when copies exist; passing false jumps there without
        // animation.
        currentItem = count > 1 ? 1 : 0;
        viewPager.setCurrentItem(currentItem, false);
    }

    public void startAutoPlay() {
        // The pending task is removed first, so repeated calls never stack two scrolls. With one
        // page or none, nothing is posted.
        handler.removeCallbacks(autoScrollTask);
        if (isAutoPlay && count > 1) {
            handler.postDelayed(autoScrollTask, delayTime);
        }
    }
}
