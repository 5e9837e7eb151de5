/*
 * Supplies one page per entry in products, titled by that product's title.
 * FragmentStatePagerAdapter builds pages on demand and may destroy and recreate them. The fragment
 * class is chosen each time a page is built, from the login state: a logged-in facilitator account
 * gets PartFragent, and anyone else gets BorrowListFragment. Both receive the product's id.
 * setPrimaryItem keeps the page currently shown.
 */
package com.welrazo.shiye.ui.adapters.borrow;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.responseV2.loan.ProductTypeObj;
import com.welrazo.shiye.ui.fragments.BaseFragment;
import com.welrazo.shiye.ui.fragments.borrow.BorrowListFragment;
import com.welrazo.shiye.ui.fragments.part.PartFragent;

import java.util.List;

//FragmentStatePagerAdapter--抽象类
public class BorrowPagerAdapter extends FragmentStatePagerAdapter {
    private BaseFragment currentFragment = null;
    private FragmentManager fragmentManager;
    private List<ProductTypeObj> products;

    public BorrowPagerAdapter(FragmentManager fm, List<ProductTypeObj> products) {
        super(fm);
        fragmentManager = fm;
        this.products = products;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Evaluated only when a page is created, so pages built before and after a login change
        // can be of different fragment types.
        if (AccountObj.isLogin() && AccountObj.getCurrentAccount().isFacilitator()) {
            fragment = PartFragent.newInstance(products.get(position).getId());
        }else{
            fragment = BorrowListFragment.newInstance(products.get(position).getId());
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager does not ask getItem or getPageTitle for any
        // position.
        return products == null ? 0 : products.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Records the page now shown; the cast requires every page fragment to be a BaseFragment.
        currentFragment = (BaseFragment) object;

    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return products.get(position).getTitle();
    }
}
