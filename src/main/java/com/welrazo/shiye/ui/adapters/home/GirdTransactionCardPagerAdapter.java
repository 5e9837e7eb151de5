/*
 * Gives a ViewPager one GirdTransactionCardFragment per grid entry and titles each page with the
 * entry's name. Fragments are cached by entry id, so a repeated id returns the stored instance
 * rather than a new fragment.
 */
package com.welrazo.shiye.ui.adapters.home;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.ArrayMap;

import com.welrazo.shiye.net.responses.home.GirdObj;
import com.welrazo.shiye.ui.fragments.gird.GirdTransactionCardFragment;

import java.util.List;

public class GirdTransactionCardPagerAdapter extends FragmentStatePagerAdapter {

    private List<GirdObj> girds = null;
    /**
     * Keyed by entry id rather than page position. Entries that share an id therefore share one
     * fragment.
     */
    private ArrayMap<String, GirdTransactionCardFragment> fragments = null;

    public GirdTransactionCardPagerAdapter(FragmentManager fragMgr, List<GirdObj> girds) {
        super(fragMgr);

        this.girds = girds;
        fragments = new ArrayMap<>(girds.size());
    }

    @Override
    public Fragment getItem(int position) {
        GirdTransactionCardFragment result = fragments.get(girds.get(position).getId());

        // Built and stored on the first request for this id only.
        if (result == null) {
            result = GirdTransactionCardFragment.newInstance(girds.get(position).getId());
            fragments.put(girds.get(position).getId(), result);
        }
        return result;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages here, while getPageTitle still reads the list directly.
        return this.girds == null ? 0 : this.girds.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return this.girds.get(position).getName();
    }
}
