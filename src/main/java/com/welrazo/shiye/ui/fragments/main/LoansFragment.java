/*
 * Builds the loan tab: a row of type buttons above a ViewPager with one page per product type.
 * Product types are requested when the view is created, and again on each resume once a pager
 * adapter exists. showLoanTypes rebuilds both the button row and the pager from the returned list.
 * The two stay in step: tapping a button moves the pager to the button's index, and a page change
 * checks the matching button.
 */
package com.welrazo.shiye.ui.fragments.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.LoanContract;
import com.welrazo.shiye.presenter.LoanPresenterImpl;
import com.welrazo.shiye.beans.User;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.responseV2.loan.ProductTypeObj;
import com.welrazo.shiye.ui.adapters.loan.LoanTypePagerAdapter;
import com.welrazo.shiye.ui.fragments.BaseFragment;
import com.welrazo.shiye.ui.support.SupportContract;
import com.welrazo.shiye.ui.views.RadioTypeView;
import com.welrazo.shiye.utils.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoansFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, SupportContract {

    private LoanTypePagerAdapter pagerAdapter;

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.content)
    ViewPager viewPager;
    Unbinder binder;

    private LoanContract.LoanPresenter presenter = null;
    ArrayList<LoanFragmentSmail> fragments = new ArrayList<>();

    /**
     * Entry i is the button for page i, and its view id is also i.
     */
    private List<RadioTypeView> radioViews = new ArrayList<>();


    public static LoansFragment newInstance() {
        Bundle args = new Bundle();
        LoansFragment fragment = new LoansFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loans, container, false);
        binder = ButterKnife.bind(this, view);
        ivBack.setVisibility(View.GONE);
        tvTitle.setText(R.string.loan_title);
        presenter = new LoanPresenterImpl(this);

        // Nothing is shown until this reply arrives. A failure is only passed to the error handler
        // with this fragment's tag.
        presenter.loadProductTypes(this::showLoanTypes, error -> ErrorHandler.handleWithTag("LoansFragment", error));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after a type list has been shown at least once, so a new list rebuilds the
        // row and pager.
        if (pagerAdapter != null) {
            presenter.loadProductTypes(this::showLoanTypes, error -> ErrorHandler.handleWithTag("LoansFragment", error));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(User.UserEvent event) {
        // Only a type-3 user event while logged in updates the title. It picks one of two strings
        // depending on whether the current account is a facilitator.
        if (event.getType() == 3 && AccountObj.isLogin()) {
            tvTitle.setText(AccountObj.getCurrentAccount().isFacilitator() ? R.string.main_bottom_fac2_text : R.string.main_bottom_2_text);
        }
    }

    private void showLoanTypes(List<ProductTypeObj> objs) {
        // Clears the old buttons and their list before a reload, so buttons are not duplicated and
        // indexes keep matching pages.
        if (llType.getChildCount() > 0) {
            llType.removeAllViews();
            radioViews.clear();
        }

        for (int i = 0; i < objs.size(); i++) {
            RadioTypeView typeView = createTypeView(objs.get(i));
            // The first button starts checked to match page 0, which is selected just below.
            if (i == 0) {
                typeView.setChecked(true);
            }
            // The id carries the page index and the tag carries the type object. onClick needs
            // both: the tag to accept the click and the id to pick the page.
            typeView.setId(i);
            typeView.setTag(objs.get(i));
            typeView.setOnClickListener(this);

            radioViews.add(typeView);
            llType.addView(typeView);
        }

        pagerAdapter = new LoanTypePagerAdapter(getChildFragmentManager(), objs);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0, true);
        viewPager.addOnPageChangeListener(this);
        // Keeps every page alive off screen. For example, with 4 types the limit is 4, so pages
        // are not destroyed while swiping.
        viewPager.setOffscreenPageLimit(objs.size());

        viewPager.requestLayout();
    }

    private RadioTypeView createTypeView(ProductTypeObj obj) {
        RadioTypeView view = new RadioTypeView(getContext());
        // Zero width with weight 1 makes the buttons share the row equally. With three types, each
        // gets a third.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1.0f;
        view.setSelectUrl(obj.getSelectedIcon());
        view.setUnSelectUrl(obj.getUnSelectedIcon());
        view.setTitle(obj.getTitle());
        view.setLayoutParams(params);
        return view;
    }

    /**
     * Checks only the button at index and unchecks all the others. An index outside the list
     * leaves every button unchecked.
     */
    private void selectType(int index) {
        for (int i = 0; i < radioViews.size(); i++) {
            if (i == index) {
                radioViews.get(i).setChecked(true);
            } else {
                radioViews.get(i).setChecked(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag != null && tag instanceof ProductTypeObj) {
            viewPager.setCurrentItem(v.getId(), true);
            selectType(v.getId());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectType(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
