/*
 * Shows loan orders as fixed tabs over a ViewPager whose pages come from LoanOrderPagerAdapter,
 * plus a scrolling tip banner loaded from the server. onCreate sets the adapter before linking the
 * tabs to the pager. The tip is fetched again on every resume and its scroll is stopped on pause.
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
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.adapters.order.LoanOrderPagerAdapter;
import com.welrazo.shiye.ui.views.MarqueeView;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

public class OrderActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_menu)
    AppCompatImageView ivMenu;
    @BindView(R.id.tl_table)
    TabLayout tlTable;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_tip)
    MarqueeView tvTip;
    private LoanOrderPagerAdapter pagerAdapter;

    public static void start(Context context) {
        Intent i = new Intent(context, OrderActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_order);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.order_loan);
        pagerAdapter = new LoanOrderPagerAdapter(getSupportFragmentManager(), this);
        // The adapter must be set before setupWithViewPager, which builds the tabs from the
        // adapter's page titles.
        vpContent.setAdapter(pagerAdapter);
        // Unselected tab text is black and selected text is red; fixed mode with center gravity
        // lays all tabs out at once, centered, without scrolling.
        tlTable.setTabTextColors(Color.parseColor("#000000"), Color.parseColor("#ff0000"));
        tlTable.setTabGravity(TabLayout.GRAVITY_CENTER);
        tlTable.setTabMode(TabLayout.MODE_FIXED);
        tlTable.setSelectedTabIndicatorColor(Color.parseColor("#e5462b"));
        tlTable.setupWithViewPager(vpContent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadTipText();
    }

    public void loadTipText() {
        // Requests the headline for key "6" and shows its title in the marquee; a failed response
        // shows the server message, and an error goes to ErrorHandler.
        addDisposable(netClient.getBorrowHeadedText("6").compose(RxSchedulers.ioToMain())
                .subscribe(baseResponse -> {
                    if (baseResponse.success()) {
                        tvTip.setContent(baseResponse.getData().getTitle());
                    } else {
                        ToastUtils.show4(getContext(), baseResponse.getMessage());
                    }
                }, error -> ErrorHandler.handle(error)));
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops the marquee while the screen is not in the foreground; onResume loads the tip
        // again.
        tvTip.stopScroll();
    }
}
