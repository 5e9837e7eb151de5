/*
 * Gives a ViewPager one GirdFinaccingFragment per grid entry and titles each page with the entry's
 * name. Fragments are cached in a map keyed by entry id, so getItem returns the same instance
 * whenever it is asked for an id it has seen before.
 */
package com.welrazo.shiye.ui.adapters.home;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.ArrayMap;

import com.welrazo.shiye.net.responses.home.GirdObj;
import com.welrazo.shiye.ui.fragments.gird.GirdFinaccingFragment;

import java.util.List;

public class GirdFinaccingPagerAdapter extends FragmentStatePagerAdapter {

    private List<GirdObj> girds = null;
    /**
     * Keyed by entry id, not by position, so two entries with the same id share one fragment. It
     * is sized to the list length up front.
     */
    private ArrayMap<String, GirdFinaccingFragment> fragments = null;

    public GirdFinaccingPagerAdapter(FragmentManager fragMgr, List<GirdObj> girds) {
        super(fragMgr);

        this.girds = girds;
        fragments = new ArrayMap<>(girds.size());
    }

    @Override
    public Fragment getItem(int position) {
        // 使用缓存加载需要显示的Fragment对象。
        GirdFinaccingFragment result = fragments.get(girds.get(position).getId());
        // The first request for an id builds the fragment with that id and stores it. Later
        // requests for the same id reuse it.
        if (result == null) {
            result = GirdFinaccingFragment.newInstance(girds.get(position).getId());
            fragments.put(girds.get(position).getId(), result);
        }
        return result;
    }

    @Override
    public int getCount() {
        return this.girds.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return this.girds.get(position).getName();
    }
}
