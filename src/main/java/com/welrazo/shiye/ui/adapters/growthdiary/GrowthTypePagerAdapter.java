/*
 * Pages growth diary categories. Each GrowthType becomes one GrowthDiaryFragmentSmail created with
 * the type's id, and the type's name becomes its page title. Because a FragmentStatePagerAdapter
 * may destroy and recreate pages, getItem builds a new fragment on each call. setPrimaryItem
 * records the page currently shown.
 */
package com.welrazo.shiye.ui.adapters.growthdiary;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.welrazo.shiye.beans.GrowthType;
import com.welrazo.shiye.ui.fragments.BaseFragment;
import com.welrazo.shiye.ui.fragments.main.GrowthDiaryFragmentSmail;

import java.util.List;

public class GrowthTypePagerAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fragmentManager;
    private List<GrowthType> growthTypes;
    private BaseFragment currentFragment = null;

    public GrowthTypePagerAdapter(FragmentManager fm, List<GrowthType> growthTypes) {
        super(fm);
        this.fragmentManager = fm;
        this.growthTypes = growthTypes;
    }

    @Override
    public Fragment getItem(int position) {
        String growthTypeId = growthTypes.get(position).getId();
        return GrowthDiaryFragmentSmail.newInstance(growthTypeId);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager requests no page or title from it.
        return growthTypes == null ? 0 : growthTypes.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return growthTypes.get(position).getName();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast requires every page fragment to be a BaseFragment.
        currentFragment = (BaseFragment)object;
    }

    public List<GrowthType> getGrowthTypes() {
        // Returns the same list given to the constructor, not a copy.
        return growthTypes;
    }
}
