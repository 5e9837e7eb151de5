/*
 * Shows the borrow-order screen: tabs linked to a ViewPager fed by BorrowOrderPagerAdapter, with a
 * scrolling tip line above them. onCreate sets the pager's adapter before tying the TabLayout to
 * it. Each resume fetches the tip text from the network and passes it to the marquee, and each
 * pause stops the scrolling.
 */
package com.welrazo.shiye.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.net.responses.borrow.BorrowHeadedTextObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.adapters.order.BorrowOrderPagerAdapter;
import com.welrazo.shiye.ui.views.MarqueeView;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

public class BorrowOrderActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.iv_menu)
    AppCompatImageView ivMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_tip)
    MarqueeView tvTip;
    @BindView(R.id.tl_table)
    TabLayout tlTable;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    private BorrowOrderPagerAdapter pagerAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, BorrowOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_order);
        ButterKnife.bind(this);

        tvTitle.setText(R.string.order_borrow);
        pagerAdapter = new BorrowOrderPagerAdapter(getSupportFragmentManager(), this);
        vpContent.setAdapter(pagerAdapter);
        // The first color is for unselected tab text and the second for the selected tab.
        tlTable.setTabTextColors(Color.parseColor("#000000"), Color.parseColor("#ff0000"));
        tlTable.setTabGravity(TabLayout.GRAVITY_CENTER);
        tlTable.setTabMode(TabLayout.MODE_FIXED);
        tlTable.setSelectedTabIndicatorColor(Color.parseColor("#e5462b"));
        // Called after the adapter is set, so the tabs are built from the adapter's pages.
        tlTable.setupWithViewPager(vpContent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tip is fetched on every resume, not only once in onCreate, so it refreshes whenever
        // the screen returns.
        loadTipText();
    }

    public void loadTipText() {
        // The request passes the fixed argument "7" unchanged; the response is handled on the main
        // thread.
        addDisposable(netClient.getBorrowHeadedText("7")
                .compose(RxSchedulers.ioToMain())
                .subscribe((BaseResponse response) -> {
                    if (response.success()) {
                        // The cast assumes a successful response carries a BorrowHeadedTextObj.
                        BorrowHeadedTextObj obj = (BorrowHeadedTextObj) response.getData();
                        tvTip.setContent(obj.getTitle());
                    } else {
                        ToastUtils.show4(getContext(), response.getMessage());
                    }
                }, ErrorHandler::handle));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Scrolling stops while the screen is paused; the next resume sets the tip content again.
        tvTip.stopScroll();
    }
}
