/*
 * Pages one fragment per ProductTypeObj, titled by its title and built for its id. Each time the
 * pager asks for a page, the login state decides the fragment type, so pages created at different
 * times can differ if the account changes. A null list gives zero pages, so getItem and
 * getPageTitle are never reached. The page the pager marks primary is kept as currentFragment.
 */
package com.welrazo.shiye.ui.adapters.pager;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.responseV2.loan.ProductTypeObj;
import com.welrazo.shiye.ui.fragments.BaseFragment;
import com.welrazo.shiye.ui.fragments.client.ClientListFragment;
import com.welrazo.shiye.ui.fragments.main.LoanFragmentSmail;

import java.util.List;

public class ProductTypePagerAdapter extends FragmentStatePagerAdapter {
    private FragmentManager fragmentManager;
    private BaseFragment currentFragment = null;
    private List<ProductTypeObj> productTypes;

    public ProductTypePagerAdapter(FragmentManager fm, List<ProductTypeObj> productTypes) {
        super(fm);
        this.fragmentManager = fm;
        this.productTypes = productTypes;
    }

    @Override
    public Fragment getItem(int position) {
        // isLogin is checked first so getCurrentAccount is only called for a logged-in account;
        // other users get LoanFragmentSmail.
        if(AccountObj.isLogin() && AccountObj.getCurrentAccount().isFacilitator()){
            return  ClientListFragment.newInstance(productTypes.get(position).getId());
        }else{
            return LoanFragmentSmail.newInstance(productTypes.get(position).getId());
        }
    }

    @Override
    public int getCount() {
        return productTypes == null ? 0 : productTypes.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast requires every page object handed back by the pager to be a BaseFragment, which
        // holds for both fragment types made in getItem only if they extend it.
        currentFragment = (BaseFragment) object;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return productTypes.get(position).getTitle();
    }

}
