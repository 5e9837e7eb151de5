/*
 * Supplies one pager page per ProductTypeObj, using the type's id as the fragment argument and its
 * title as the tab title. getItem picks ClientListFragment for a logged-in facilitator account and
 * LoanFragmentSmail otherwise. setPrimaryItem remembers the page currently shown.
 */
package com.welrazo.shiye.ui.adapters.loan;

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

public class LoanTypePagerAdapter extends FragmentStatePagerAdapter {
    private FragmentManager fragmentManager;
    private List<ProductTypeObj> productTypes;
    private BaseFragment primaryFragment=null;

    public LoanTypePagerAdapter(FragmentManager fm, List<ProductTypeObj> productTypes) {
        super(fm);
        fragmentManager=fm;
        this.productTypes=productTypes;
    }
    @Override
    public Fragment getItem(int position) {
        // Login state is read each time a page fragment is created, so a later login change only
        // affects pages created after it.
        if (AccountObj.isLogin() && AccountObj.getCurrentAccount().isFacilitator()){
            return ClientListFragment.newInstance(productTypes.get(position).getId());
        }else{
            return LoanFragmentSmail.newInstance(productTypes.get(position).getId());
        }
    }

    @Override
    public int getCount(){
        // A null list counts as zero pages. getItem and getPageTitle index the list directly, so
        // they rely on being asked only for positions below this count.
        return productTypes==null?0:productTypes.size();
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position){
        return productTypes.get(position).getTitle();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The cast assumes every object handed in is one of getItem's fragments and a
        // BaseFragment; any other type throws ClassCastException here.
        primaryFragment = (BaseFragment) object;
    }
}
