/*
 * Shows the user's transaction orders in a vertical list that supports pull-down refresh and
 * pull-up paging, with a scrolling tip line above it. loadOrders fetches pages of 20 through the
 * shared API client. The page field it shares with the two refresh callbacks decides whether a
 * result replaces or extends the adapter's items. A PayResultEvent delivered on the main thread
 * re-fetches one order and updates it in place, while onResume and onPause reload the tip banner
 * and stop its scrolling. Each request is registered with addDisposable and ends its refresh or
 * loading indicator in doFinally.
 */
package com.welrazo.shiye.ui.activity.order.transaction;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.ApiClientHolder;
import com.welrazo.shiye.net.responses.borrow.BorrowHeadedTextObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.adapters.order.transaction.TransactionOrderAdapter;
import com.welrazo.shiye.ui.support.SupportContract;
import com.welrazo.shiye.ui.support.event.PayResultEvent;
import com.welrazo.shiye.ui.views.MarqueeView;
import com.welrazo.shiye.ui.views.refresh.OnRefreshListener;
import com.welrazo.shiye.ui.views.refresh.PullRefreshHelper;
import com.welrazo.shiye.utils.ActivityNavigator;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 交易订单页面
 **/

public class TransactionOrderActivity extends BaseActivity implements SupportContract,OnRefreshListener {

    /**
     * Opens this screen through ActivityNavigator without passing any extras.
     */
    public static void start(Context context) {
        ActivityNavigator.startActivity(context, TransactionOrderActivity.class);
    }

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_menu)
    AppCompatImageView ivMenu;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;

    @BindView(R.id.tv_tip)
    MarqueeView tvTip;

    private PullRefreshHelper refreshHelper;


    private TransactionOrderAdapter adapter;

    /**
     * Zero-based index of the next page to request; it advances only after a successful response,
     * so a failed load asks for the same page again next time.
     */
    private int page = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_transaction);
        ButterKnife.bind(this);

        tvTitle.setText(R.string.activity_transaction_order_title);


        adapter = new TransactionOrderAdapter(this);
        rvContent.setAdapter(adapter);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 20 pixels below every item to space the order rows apart.
                outRect.bottom = 20;
            }
        });

        // BOTH enables pull-down and pull-up, which arrive at onTFPullDownToRefresh and
        // onTFPullUpToRefresh below.
        refreshHelper = new PullRefreshHelper(getContext(), rvContent, srlRefresh)
                .setMode(PullRefreshHelper.RefreshMode.BOTH)
                .setOnRefreshListener(this);

        loadOrders();
    }


    //加载我的订单
    private void loadOrders() {
        // Sends the page number and page size as strings; with a size of 20 the first call asks
        // for page 0, and after it succeeds a pull-up asks for page 1.
        this.addDisposable(ApiClientHolder.getInstance().getApiService().getOrderList(String.valueOf(page), String.valueOf(20))
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    // Runs after success, error or disposal, so the refresh indicator is stopped
                    // in each case.
                    refreshHelper.finishRefresh();
                })
                .subscribe(response -> {
                    if (response.success()) {
                        // Page 0 replaces the whole list, later pages are appended to it.
                        if (page == 0) {
                            adapter.loadItems(0, response.getData(), true);
                        } else {
                            adapter.appendItems(response.getData());
                        }
                        page++;
                    } else if (page == 0) {
                        adapter.clearItems();
                        ToastUtils.show4(this, response.getMessage());
                    }
                }, throwable -> {
                    ErrorHandler.handle(throwable);
                }));
    }


    /**
     * 下拉刷新
     **/
    @Override
    public void onTFPullDownToRefresh(View refreshView) {
        // Resetting to 0 makes the following load replace the list instead of appending to it.
        page = 0;
        loadOrders();
    }

    /**
     * 上拉加载更多
     **/
    @Override
    public void onTFPullUpToRefresh(View refreshView) {
        loadOrders();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultEvent event) {

        // Only a successful payment with a non-empty message triggers a reload; the message is
        // passed to getOrderDetail as its argument, and the returned order goes to
        // adapter.updateItem.
        if (event.isSuccess() && !TextUtils.isEmpty(event.getMessage())) {
            showLoading(null);
            this.addDisposable(ApiClientHolder.getInstance().getApiService().getOrderDetail(event.getMessage())
                    .compose(RxSchedulers.ioToMain())
                    .doFinally(() -> {
                        dismissLoading();
                    })
                    .subscribe(response -> {
                        if (response.success()) {
                            adapter.updateItem(response.getData());

                        } else {
                            ToastUtils.show4(this, response.getMessage());
                        }
                    }, throwable -> {
                        ErrorHandler.handle(throwable);
                    }));
        }
    }

    public void onPageStart(int position) {

    }

    public void onPageEnd(int position) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the tip every time the screen comes back to the foreground.
        loadTip();
    }

    public void loadTip(){
        // Fetches the header text with the key "8" and shows its title in the marquee; an
        // unsuccessful response shows its message as a toast instead.
        addDisposable(netClient.getBorrowHeadedText("8")
                .compose(RxSchedulers.ioToMain())
                .subscribe(response -> {
                    if (response.success()) {
                        BorrowHeadedTextObj obj = response.getData();
                        tvTip.setContent(obj.getTitle());
                    } else {
                        ToastUtils.show4(getContext(), response.getMessage());
                    }
                }, throwable -> {
                    ErrorHandler.handle(throwable);
                }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the marquee animation while the screen is not in the foreground.
        tvTip.stopScroll();
    }
}
