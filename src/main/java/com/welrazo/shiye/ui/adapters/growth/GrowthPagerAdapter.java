/*
 * Supplies the pages of a fragment pager from a list of GirdObj entries, with each page titled by
 * its entry's name. The fragment is chosen by position: 0, 1 and 2 give MyGrowthFragment,
 * CollectionFragment and AttentionFragment. Created fragments are kept in a map keyed by the
 * entry's id, so later getItem calls for the same id return the same instance instead of building
 * a new one.
 */
package com.welrazo.shiye.ui.adapters.growth;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.ArrayMap;

import com.welrazo.shiye.net.responses.home.GirdObj;
import com.welrazo.shiye.ui.fragments.BaseFragment;
import com.welrazo.shiye.ui.fragments.growth.AttentionFragment;
import com.welrazo.shiye.ui.fragments.growth.CollectionFragment;
import com.welrazo.shiye.ui.fragments.growth.MyGrowthFragment;

import java.util.List;

public class GrowthPagerAdapter extends FragmentPagerAdapter {
    private List<GirdObj> items;
    //缓存fragment的map
    private final ArrayMap<String,BaseFragment> fragmentCache;

    public GrowthPagerAdapter(FragmentManager fm, List<GirdObj> items) {
        super(fm);
        this.items = items;
        fragmentCache = new ArrayMap<>(items.size());
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = fragmentCache.get(items.get(position).getId());
        // A fragment is built only on a cache miss, and it is stored under the entry's id before
        // being returned.
        if (fragment == null){
            if (position == 0){
                fragment = MyGrowthFragment.newInstance();
            }
            if (position == 1){
                fragment = CollectionFragment.newInstance();
            }
            if (position == 2){
                fragment = AttentionFragment.newInstance();
            }
            fragmentCache.put(items.get(position).getId(), fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return items==null?0:items.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getName();
    }
}
