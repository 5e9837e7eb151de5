/*
 * Shows the client borrowing screen. Product types are loaded asynchronously through
 * LoanPresenterImpl, and each type becomes a weighted tab in llType and a page in
 * ProductTypePagerAdapter. Tabs and pages stay in step through highlightTab, called from both tab
 * clicks and page changes, with each tab's view id serving as its page index. The title starts
 * from one string resource and can switch when a user event reports a logged-in account.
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
import com.welrazo.shiye.ui.adapters.pager.ProductTypePagerAdapter;
import com.welrazo.shiye.ui.fragments.BaseFragment;
import com.welrazo.shiye.ui.support.SupportContract;
import com.welrazo.shiye.ui.views.RadioTypeView;
import com.welrazo.shiye.utils.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClientBorrowFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, SupportContract {
    Unbinder unbinder;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.content)
    ViewPager content;
    private LoanContract.LoanPresenter presenter = null;
    private ProductTypePagerAdapter pagerAdapter;
    private List<RadioTypeView> typeViews = new ArrayList<>();

    public static ClientBorrowFragment newInstance() {
        Bundle args = new Bundle();
        ClientBorrowFragment fragment = new ClientBorrowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loans, container, false);
        unbinder = ButterKnife.bind(this, view);
        ivBack.setVisibility(View.GONE);
        tvTitle.setText(R.string.main_bottom_fac2_text);
        presenter = new LoanPresenterImpl(this);
        presenter.loadBorrowProductTypes(list -> {
            // The callback may fire after the view is destroyed. A null llType then means the
            // bindings were cleared, and the tabs are skipped.
            if (llType != null)
                buildTypeTabs(list);
        }, throwable -> {
            ErrorHandler.handle(throwable);
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields, so callbacks that arrive later see null views.
        if (unbinder != null)
            unbinder.unbind();
    }

    private void buildTypeTabs(List<ProductTypeObj> types) {
        // Clears earlier tabs and references so that a repeated build shows exactly one tab per
        // type.
        if (llType.getChildCount() > 0) {
            llType.removeAllViews();
        }
        typeViews.clear();
        for (int i = 0; i < types.size(); i++) {
            RadioTypeView radioTypeView = createTypeView(types.get(i));
            // The first tab starts checked, matching the pager's initial page 0.
            if (i == 0)
                radioTypeView.setChecked(true);
            // Stores the index as the view id. onClick uses it as the page to show; for example,
            // tab id 1 selects page 1.
            radioTypeView.setId(i);
            radioTypeView.setTag(types.get(i));
            radioTypeView.setOnClickListener(this);
            typeViews.add(radioTypeView);
            llType.addView(radioTypeView);
        }
        pagerAdapter = new ProductTypePagerAdapter(getChildFragmentManager(), types);
        content.setAdapter(pagerAdapter);
        content.setCurrentItem(0, true);
        content.addOnPageChangeListener(this);
        // Setting the limit to the type count keeps all type pages in memory after they are first
        // created.
        content.setOffscreenPageLimit(types.size());
    }

    private RadioTypeView createTypeView(ProductTypeObj type) {
        RadioTypeView view = new RadioTypeView(getContext());
        // Weight 1 with zero width splits the row evenly among the tabs.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        view.setSelectUrl(type.getSelectedIcon());
        view.setUnSelectUrl(type.getUnSelectedIcon());
        view.setTitle(type.getTitle());
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Walks every tab so that exactly the one at selectIndex is checked.
     */
    private void highlightTab(int selectIndex) {
        for (int i = 0; i < typeViews.size(); i++) {
            if (i == selectIndex)
                typeViews.get(i).setChecked(true);
            else
                typeViews.get(i).setChecked(false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        highlightTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(User.UserEvent event){
        // Acts only on type 3 events while an account is logged in and the title view is still
        // bound. Facilitator accounts get one title resource and all others get another.
        if (event.getType() == 3 && AccountObj.isLogin() && tvTitle != null) {
            tvTitle.setText(AccountObj.getCurrentAccount().isFacilitator() ? R.string.main_bottom_fac2_text : R.string.main_bottom_2_text);
        }
    }

    @Override
    public void onClick(View v) {
        Object obj = v.getTag();
        // Only views tagged with a ProductTypeObj, which are the tabs, move the pager.
        if (obj != null && obj instanceof ProductTypeObj) {
            content.setCurrentItem(v.getId(), true);
            highlightTab(v.getId());
        }
    }


}
