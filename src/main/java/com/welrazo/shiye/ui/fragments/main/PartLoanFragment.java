/*
 * Builds the loan tab: a title bar, a row of type tabs and a ViewPager, with the tabs and pager
 * filled once the presenter returns the product types. buildTypeTabs creates one RadioTypeView per
 * type, using the list index as the view id, and gives the same list to ProductPagerAdapter, so
 * tab i and page i describe the same type. Clicking a tab moves the pager and re-checks the tabs;
 * swiping fires onPageSelected, which re-checks them as well. typeViews mirrors llType's children
 * so highlightTab can reach each tab by position.
 */
package com.welrazo.shiye.ui.fragments.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.LoanContract;
import com.welrazo.shiye.presenter.LoanPresenterImpl;
import com.welrazo.shiye.net.responseV2.loan.ProductTypeObj;
import com.welrazo.shiye.ui.adapters.ProductPagerAdapter;
import com.welrazo.shiye.ui.fragments.BaseFragment;
import com.welrazo.shiye.ui.views.RadioTypeView;
import com.welrazo.shiye.utils.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Facilitator tab 3: one equal-width tab per loan product type above a ViewPager of partner loan
 * pages. Tab checks and the current page are kept in step in both directions.
 */
public class PartLoanFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private LinearLayout llType;
    private ViewPager content;
    /**
     * Created in onCreateView; its loadProductTypes call hands the types to buildTypeTabs or the
     * error to ErrorHandler.
     */
    private LoanContract.LoanPresenter presenter = null;
    /**
     * Same order as llType's children and as the pager's pages, so highlightTab can index it by
     * page position.
     */
    private List<RadioTypeView> typeViews = new ArrayList<>();

    public static PartLoanFragment newInstance() {
        Bundle args = new Bundle();
        PartLoanFragment fragment = new PartLoanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loans, container, false);
        view.findViewById(R.id.iv_back).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.main_bottom_fac_3_text);
        llType = view.findViewById(R.id.ll_type);
        content = view.findViewById(R.id.content);
        presenter = new LoanPresenterImpl(this);
        // On failure the error is only logged under this fragment's tag, and the tabs and pager
        // stay empty.
        presenter.loadProductTypes(this::buildTypeTabs, throwable -> ErrorHandler.handleWithTag("PartLoanFragment", throwable));
        return view;
    }

    private void buildTypeTabs(List<ProductTypeObj> types) {
        // Earlier tabs are removed so a repeated build does not duplicate them.
        if (llType.getChildCount() > 0) {
            llType.removeAllViews();
            typeViews.clear();
        }
        // Example: three types give tabs with ids 0, 1 and 2, with tab 0 checked, and a pager of
        // three pages.
        for (int i = 0; i < types.size(); i++) {
            RadioTypeView radioTypeView = createTypeView(types.get(i));
            if (i == 0)
                radioTypeView.setChecked(true);
            // The view id is the tab index; onClick uses it as the page position.
            radioTypeView.setId(i);
            radioTypeView.setTag(types.get(i));
            radioTypeView.setOnClickListener(this);
            typeViews.add(radioTypeView);
            llType.addView(radioTypeView);
        }
        // The pages are built from the same list, so page i matches the tab with id i.
        content.setAdapter(new ProductPagerAdapter(getChildFragmentManager(), types));
        content.setCurrentItem(0, true);
        content.addOnPageChangeListener(this);
        // A limit equal to the type count keeps every page alive once created, so switching tabs
        // does not rebuild them.
        content.setOffscreenPageLimit(types.size());
    }

    /**
     * Width 0 with weight 1 is what splits llType's width equally among the tabs; both icon URLs
     * are set before buildTypeTabs calls setChecked.
     */
    private RadioTypeView createTypeView(ProductTypeObj type) {
        RadioTypeView view = new RadioTypeView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        view.setSelectUrl(type.getSelectedIcon());
        view.setUnSelectUrl(type.getUnSelectedIcon());
        view.setTitle(type.getTitle());
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Checks only the tab at selectIndex and unchecks every other one; an index outside the list
     * leaves all of them unchecked.
     */
    private void highlightTab(int selectIndex) {
        for (int i = 0; i < typeViews.size(); i++) {
            typeViews.get(i).setChecked(i == selectIndex);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Fired for swipes and for setCurrentItem, so the tabs follow the page whichever way it
        // changed.
        highlightTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Only the type tabs carry a ProductTypeObj tag.
        if (v.getTag() instanceof ProductTypeObj) {
            content.setCurrentItem(v.getId(), true);
            // onPageSelected also runs when the page actually changes; calling highlightTab here
            // covers a click on the tab that is already current.
            highlightTab(v.getId());
        }
    }
}
