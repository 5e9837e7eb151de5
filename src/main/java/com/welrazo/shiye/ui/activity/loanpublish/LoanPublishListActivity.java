/*
 * Shows the user's published loan products as a paged, pull-to-refresh list and lets each row's
 * status be toggled. The presenter fetches pages of pageSize items into the shared loans list, and
 * pageIndex holds the next page to request. onResume, pull-down and a successful status switch
 * reset pageIndex to 0, while pull-up reuses it. Each fetch stops the refresh indicator first,
 * then either replaces or appends rows and hands the whole list to the adapter. An empty first
 * page opens the publish-type page once per activity instance, and the menu icon opens that page
 * on demand.
 */
package com.welrazo.shiye.ui.activity.loanpublish;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.presenter.LoanPresenterImpl;
import com.welrazo.shiye.beans.BorrowPublishListObj;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.activity.login.LoginActivity;
import com.welrazo.shiye.ui.adapters.borrowpublish.LoanPublishListAdapter;
import com.welrazo.shiye.ui.views.refresh.OnRefreshListener;
import com.welrazo.shiye.ui.views.refresh.PullRefreshHelper;
import com.welrazo.shiye.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 信贷产品发布列表，展示信贷历史产品记录
 * 在列表中实现对信贷的管理
 */
public class LoanPublishListActivity extends BaseActivity implements LoanPublishListAdapter.OnStatusSwitchListener, OnRefreshListener {
    @BindView(R.id.iv_back)
    ImageView backIv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.iv_menu)
    AppCompatImageView publishIv;
    @BindView(R.id.recycle_activity_borrow_publish_list)
    RecyclerView recyclerView;
    @BindView(R.id.sl_refresh)
    SwipeRefreshLayout refreshSr;

    private LoanPresenterImpl presenter;
    private LoanPublishListAdapter adapter;
    private PullRefreshHelper refresher;

    /**
     * Next page to request, counted from 0. It advances only after a non-empty page arrives, so
     * after one page of 20 rows it is 1 and the next pull-up asks for page 1.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    /**
     * Set once the empty-list redirect has fired, so coming back to this screen with still no
     * products does not reopen the type page on every onResume.
     */
    private boolean typePageShown = false;

    /**
     * Accumulates every page loaded since the last reset, and the adapter is always given this
     * whole list rather than only the new page.
     */
    private List<BorrowPublishListObj> loans = new ArrayList<>();

    /**
     * Opens the list only for a logged-in user who passes the real-name check. Without login it
     * starts the login screen, passing 1, and if the real-name check fails it returns without
     * opening anything.
     */
    public static void launch(BaseView view) {
        if (!AccountObj.isLogin()) {
            LoginActivity.start(view.getContext(), 1);
            return;
        }
        if (!AccountObj.isRealNameLogin(view.getContext())) {
            return;
        }
        Intent intent = new Intent(view.getContext(), LoanPublishListActivity.class);
        view.getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_publish_list);
        ButterKnife.bind(this);
        titleTv.setText("产品列表");
        publishIv.setVisibility(View.VISIBLE);

        presenter = new LoanPresenterImpl(this);

        adapter = new LoanPublishListAdapter(this);
        adapter.setStatusListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        refresher = new PullRefreshHelper(getContext(), recyclerView, refreshSr).setMode(PullRefreshHelper.RefreshMode.BOTH).setOnRefreshListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from the first page.
        pageIndex = 0;
        loadList();
    }

    private void loadList() {
        presenter.loadPublishPage(pageIndex, pageSize, new Consumer<BaseResponse<List<BorrowPublishListObj>>>() {
            @SuppressLint("LongLogTag")
            @Override
            public void accept(BaseResponse<List<BorrowPublishListObj>> response) throws Exception {
                // Runs before anything else so the indicator stops even when the response or its
                // data is null, in which case nothing else changes.
                refresher.finishRefresh();
                if (response != null && response.getData() != null) {
                    if (response.getData().size() == 0) {
                        // An empty first page means nothing has been published yet, so the
                        // publish-type page opens directly, once. An empty later page only reports that
                        // there is no more data.
                        if (pageIndex == 0) {
                            if (!typePageShown) {
                                typePageShown = true;
                                LoanPublishTypeActivity.launch(LoanPublishListActivity.this);
                            }
                        } else {
                            ToastUtils.show4(LoanPublishListActivity.this, "没有更多数据");
                        }
                    } else {
                        // A first page replaces what was shown, so a reload does not duplicate
                        // rows, while later pages append.
                        if (pageIndex == 0) {
                            loans.clear();
                        }
                        loans.addAll(response.getData());
                        adapter.replaceItems(loans);
                        // Advances only when rows arrive, so after an empty or failed page the
                        // next pull-up asks for the same index again.
                        pageIndex++;
                    }

                }
            }
        }, new Consumer<Throwable>() {
            @SuppressLint("LongLogTag")
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure the list and page index stay as they were, and only the indicator
                // stops and a toast appears.
                refresher.finishRefresh();
                ToastUtils.show4(LoanPublishListActivity.this, "加载失败，请检查网络");
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.iv_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
                LoanPublishTypeActivity.launch(this);
                break;
        }
    }

    @Override
    public void onStatusSwitch(final int productId, int status) {
        // Flips the status: 1 becomes 2, and 2 or any other value becomes 1.
        int targetStatus = status == 1 ? 2 : 1;
        presenter.updateLoanHistory(2, targetStatus, productId, new Consumer<BaseResponse<Object>>() {
            @Override
            public void accept(BaseResponse<Object> response) throws Exception {
                // A successful update reloads from page 0 so the row reflects the server's new
                // status; otherwise the server's message is shown.
                if (response.isSuccess()) {
                    if (response.getStatus() == BaseResponse.STATUS_SUCCESS) {
                        pageIndex = 0;
                        loadList();
                    } else {
                        ToastUtils.show4(LoanPublishListActivity.this, response.getMessage());
                    }
                }
                if (response.getStatus() == 0) {
                    ToastUtils.show4(LoanPublishListActivity.this, response.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtils.show4(LoanPublishListActivity.this, "操作失败，请重试");
                // Gives the adapter the last loaded list again, so the rows are redrawn from the
                // data as loaded.
                adapter.replaceItems(loans);
            }
        });
    }

    public void onItemSelected(int position) {

    }

    public void onItemDeselected(int position) {

    }

    @Override
    public void onTFPullDownToRefresh(View view) {
        pageIndex = 0;
        loadList();
    }

    @Override
    public void onTFPullUpToRefresh(View view) {
        // Loads the page at the current index and appends it, whereas pull-down resets the index
        // to 0 first.
        loadList();
    }
}
