/*
 * Shows the borrowing screen: a row of product-type tabs above a ViewPager with one page per type.
 * LoanPresenterImpl delivers the types asynchronously, and buildTypeTabs then creates both the
 * tabs and the pager adapter. Tab taps and page swipes both end in highlightTab, so the checked
 * tab follows the current page either way. Each tab's view id equals its page index, which links
 * the two paths.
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
import com.welrazo.shiye.net.responseV2.loan.ProductTypeObj;
import com.welrazo.shiye.ui.adapters.borrow.BorrowPagerAdapter;
import com.welrazo.shiye.ui.fragments.BaseFragment;
import com.welrazo.shiye.ui.support.SupportContract;
import com.welrazo.shiye.ui.support.event.NetworkEvent;
import com.welrazo.shiye.ui.views.RadioTypeView;
import com.welrazo.shiye.utils.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class BorrowFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, SupportContract {
    Unbinder unbinder;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_menu)
    AppCompatImageView ivMenu;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.content)
    ViewPager content;
    private LoanContract.LoanPresenter presenter = null;
    private BorrowPagerAdapter pagerAdapter;
    private List<RadioTypeView> typeViews = new ArrayList<>();

    public static BorrowFragment newInstance() {
        Bundle args = new Bundle();
        BorrowFragment fragment = new BorrowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loans, container, false);
        unbinder = ButterKnife.bind(this, view);
        ivBack.setVisibility(View.GONE);
        tvTitle.setText(R.string.main_bottom_3_text);
        presenter = new LoanPresenterImpl(this);
        presenter.loadBorrowProductTypes(list -> {
            // The result can arrive after onDestroyView has unbound the views. llType is null
            // then, and no tabs are built.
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
        // Unbinding nulls the bound fields, and the llType check in the load callback depends on
        // that.
        if (unbinder != null)
            unbinder.unbind();
    }

    private void buildTypeTabs(List<ProductTypeObj> types) {
        // Removes old tabs and their references so that a rebuild does not stack new tabs beside
        // stale ones.
        if (llType.getChildCount() > 0) {
            llType.removeAllViews();
        }
        typeViews.clear();
        for (int i = 0; i < types.size(); i++) {
            RadioTypeView radioTypeView = createTypeView(types.get(i));
            if (i == 0)
                radioTypeView.setChecked(true);
            // The id is the tab's index and is read back in onClick as the page number. For
            // example, the third tab gets id 2 and selects page 2.
            radioTypeView.setId(i);
            radioTypeView.setTag(types.get(i));
            radioTypeView.setOnClickListener(this);
            typeViews.add(radioTypeView);
            llType.addView(radioTypeView);
        }
        pagerAdapter = new BorrowPagerAdapter(getChildFragmentManager(), types);
        content.setAdapter(pagerAdapter);
        content.setCurrentItem(0, true);
        content.addOnPageChangeListener(this);
        // A limit equal to the type count keeps every page alive once created, instead of
        // destroying pages that are swiped far away.
        content.setOffscreenPageLimit(types.size());
    }

    private RadioTypeView createTypeView(ProductTypeObj type) {
        RadioTypeView view = new RadioTypeView(getContext());
        // Zero width with weight 1 gives each tab an equal share of the row. For example, with
        // four types each tab takes a quarter.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        view.setSelectUrl(type.getSelectedIcon());
        view.setUnSelectUrl(type.getUnSelectedIcon());
        view.setTitle(type.getTitle());
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Checks only the tab at selectIndex and unchecks all others. An index outside the list leaves
     * every tab unchecked.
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
        // The swipe path: the tab highlight follows the page that the pager settles on.
        highlightTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        Object obj = v.getTag();
        // The tag check limits handling to tabs made by buildTypeTabs, whose ids are page indexes.
        if (obj != null && obj instanceof ProductTypeObj) {
            content.setCurrentItem(v.getId(), true);
            highlightTab(v.getId());
        }
    }

    @Subscribe
    public void onEvent(NetworkEvent event){

    }

}
