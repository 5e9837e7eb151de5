/*
 * Supplies a fixed two-page pager of borrow-order lists. Page 0 holds
 * BorrowOrderFragment.newInstance(1) titled order_state_uncomplete, and page 1 holds
 * newInstance(2) titled order_state_complete.
 */
package com.welrazo.shiye.ui.adapters.order;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.fragments.order.BorrowOrderFragment;

public class BorrowOrderPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;

    public BorrowOrderPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Pages are zero-based but the fragment argument starts at 1, so position 1 yields 2.
        return BorrowOrderFragment.newInstance(position + 1);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Every position from 1 up gets the complete title.
        if (position < 1) {
            return context.getString(R.string.order_state_uncomplete);
        }
        return context.getString(R.string.order_state_complete);
    }
}
