/*
 * Builds one pager page per product type, titled with the type's title. Logged-in facilitator
 * accounts get a PartFragent for the type's id; everyone else gets a BorrowListFragment. The
 * adapter also remembers which page is currently primary.
 */
package com.welrazo.shiye.ui.adapters;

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

public class ProductPagerAdapter extends FragmentStatePagerAdapter {

  /**
   * Updated on each setPrimaryItem, so it follows the page the pager currently shows.
   */
  private BaseFragment currentFragment = null;
  private FragmentManager fragmentManager;
  private List<ProductTypeObj> productTypes;

  public ProductPagerAdapter(FragmentManager fm, List<ProductTypeObj> productTypes) {
    super(fm);
    fragmentManager = fm;
    this.productTypes = productTypes;
  }

  @Override
  public Fragment getItem(int position) {
      // Evaluated each time the pager creates a page, so the account state at that moment decides
      // which fragment type is used.
      return AccountObj.isLogin() && AccountObj.getCurrentAccount().isFacilitator()
              ? PartFragent.newInstance(productTypes.get(position).getId())
              : BorrowListFragment.newInstance(productTypes.get(position).getId());
  }

  @Override
  public int getCount() {
    // A null list yields zero pages, so the pager never asks for a title or an item.
    return productTypes == null ? 0 : productTypes.size();
  }

  @Nullable
  @Override
  public CharSequence getPageTitle(int position) {
    return productTypes.get(position).getTitle();
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    super.setPrimaryItem(container, position, object);
    // The cast requires every page fragment to be a BaseFragment.
    currentFragment = (BaseFragment) object;
  }
}
