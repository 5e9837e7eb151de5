/*
 * Pages a list of banner entries in a ViewPager, with one inflated image page per entry. Each page
 * loads its entry's picture URL into the page image and shows a default drawable as the
 * placeholder. The page view itself is the key object: instantiateItem adds and returns it,
 * destroyItem removes it, and isViewFromObject compares by identity. The nested listener passes
 * each selected page index to a DotAdapter so a row of dots follows the pager.
 */
package com.welrazo.shiye.ui.adapters.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responseV2.home.BannerObj;
import com.welrazo.shiye.utils.glide.ImageLoader;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private Context context = null;
    /**
     * Held by reference, so getCount and instantiateItem read whatever the list holds when the
     * pager asks; it must be non-null by then.
     */
    private List<BannerObj> banners = null;

    public BannerPagerAdapter(Context context, List<BannerObj> banners) {
        this.context = context;
        this.banners = banners;
    }



    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false, so the explicit addView below is the only point where
        // the page joins the container.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.adapter_vp_banner_item,
                container, false);

        AppCompatImageView imageview = (AppCompatImageView) view.findViewById(R.id.iv_image);
        // The pager only passes positions from 0 to getCount() minus one.
        BannerObj obj = banners.get(position);
        ImageLoader.loadUrlContext(imageview.getContext(), obj.getPic(), R.drawable.home_vp_default_img, imageview);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Works because the key object is the very View that instantiateItem returned.
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    /**
     * 切换小圆点的监听器
     */
    public static class DotPageChangeListener implements ViewPager.OnPageChangeListener {
        private DotAdapter dotAdapter = null;

        public DotPageChangeListener(DotAdapter adapter) {
            this.dotAdapter = adapter;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The index is passed through unchanged, so page n highlights dot n; the DotAdapter
            // needs as many dots as there are banners.
            this.dotAdapter.setSelectedPosition(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
