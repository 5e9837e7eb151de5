/*
 * Shows the user's loan records as a paged list, fetched 20 at a time through LoanPresenterImpl.
 * pageIndex is the next page to request: it is reset to 0 on resume, on pull-down and after a
 * payoff change, and pull-up requests it as it stands. The first page replaces both the adapter
 * contents and loanRecords. Later pages are appended to loanRecords and the whole list is handed
 * to the adapter. An empty first page sends the user to the add-record screen and closes this one.
 * The adapter reports payoff toggles through onPayoffChanged, which updates the server and then
 * reloads from the first page.
 */
package com.welrazo.shiye.ui.activity.loanrecord;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.presenter.LoanPresenterImpl;
import com.welrazo.shiye.net.responseV2.mine.LoanHistoryObj;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.adapters.loanrecord.LoanRecordListAdapter;
import com.welrazo.shiye.ui.views.refresh.OnRefreshListener;
import com.welrazo.shiye.ui.views.refresh.PullRefreshHelper;
import com.welrazo.shiye.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 贷款记录页面
 */
public class LoanRecordListActivity extends BaseActivity implements LoanRecordListAdapter.PayoffListener, OnRefreshListener {

    @BindView(R.id.iv_back)
    ImageView backIv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.iv_menu)
    AppCompatImageView publishIv;
    @BindView(R.id.recycle_activity_borrow_publish_list)
    RecyclerView recyclerView;
    @BindView(R.id.sl_refresh)
    SwipeRefreshLayout refreshSl;

    private LoanRecordListAdapter adapter;
    /**
     * Rises only after a non-empty page arrives, so an empty or failed load asks for the same page
     * again on the next pull-up.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    private PullRefreshHelper refreshHelper;
    /**
     * Holds every row loaded so far, so each later page can be appended and the full list passed
     * back to the adapter.
     */
    private List<LoanHistoryObj> loanRecords = new ArrayList<>();
    private LoanPresenterImpl loanApi;


    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, LoanRecordListActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_publish_list);
        ButterKnife.bind(this);
        titleTv.setText("贷款记录");
        publishIv.setVisibility(View.VISIBLE);
        loanApi = new LoanPresenterImpl(this);
        adapter = new LoanRecordListAdapter(this);
        adapter.setPayoffListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // BOTH mode makes both pull-down and pull-up call back into this activity as the
        // OnRefreshListener.
        refreshHelper = new PullRefreshHelper(getContext(), recyclerView, refreshSl)
                .setMode(PullRefreshHelper.RefreshMode.BOTH).setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this is the first load too; returning from
        // the add screen reloads from the start.
        pageIndex = 0;
        pageSize = 20;
        loadRecords();
    }

    private void loadRecords() {
        loanApi.loadLoanHistory(pageIndex, pageSize, new Consumer<BaseResponse<List<LoanHistoryObj>>>() {
            @SuppressLint("LongLogTag")
            @Override
            public void accept(BaseResponse<List<LoanHistoryObj>> body) throws Exception {
                refreshHelper.finishRefresh();
                if (pageIndex == 0) {
                    if (body != null && body.getData() != null && body.getData().size() != 0) {
                        // The first page goes straight to the adapter, and loanRecords is reset to
                        // the same rows so later pages append after them.
                        adapter.loadItems(0, body.getData(), true);
                        loanRecords.clear();
                        loanRecords.addAll(body.getData());
                        pageIndex++;
                    } else {
                        // A null or empty first page means there are no records to show, so the
                        // add screen opens and this list closes.
                        AddLoanRecordActivity.start(LoanRecordListActivity.this);
                        finish();
                    }
                } else {
                    if (body != null && body.getData() != null && body.getData().size() > 0) {
                        loanRecords.addAll(body.getData());
                        // The adapter gets the whole accumulated list, not only the new page.
                        adapter.refreshItems(loanRecords);
                        pageIndex++;
                    } else {
                        // pageIndex stays the same here, so the next pull-up requests this page
                        // again.
                        ToastUtils.show4(LoanRecordListActivity.this, "没有更多数据");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @SuppressLint("LongLogTag")
            @Override
            public void accept(Throwable t) throws Exception {
                // Errors are logged and stop the refresh indicator. pageIndex is unchanged and the
                // list keeps what it had.
                refreshHelper.finishRefresh();
                Log.d("BorrowPublishListActivity", "accept: " + t.toString());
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
                AddLoanRecordActivity.start(this);
                break;
        }
    }

    @Override
    public void onPayoffChanged(int loanId, int currentPayoffState) {
        int changeStatus = 0;
        // Toggles the status sent to the server: current state 1 sends 2, and any other value (2,
        // 0, …) sends 1.
        if (currentPayoffState == 1) {
            changeStatus = 2;
        } else {
            changeStatus = 1;
        }
        loanApi.updateLoanStatus((long) loanId, changeStatus, new Consumer<BaseResponse>() {
            @SuppressLint("LongLogTag")
            @Override
            public void accept(BaseResponse body) throws Exception {
                if (body.getStatus() == BaseResponse.STATUS_SUCCESS) {
                    // Reloading from page 0 shows the new state but replaces the list, so rows
                    // from later pages must be pulled up again.
                    pageIndex = 0;
                    loadRecords();
                } else {
                    ToastUtils.show4(LoanRecordListActivity.this, body.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) throws Exception {
            }
        });
    }


    @Override
    public void onTFPullDownToRefresh(View refreshView) {
        pageIndex = 0;
        loadRecords();
    }

    @Override
    public void onTFPullUpToRefresh(View refreshView) {
        // Uses the current pageIndex; e.g. after the first page it is 1, so the second page of 20
        // is requested.
        loadRecords();
    }

    public void onItemClick(int position) {

    }

    public void onItemLongClick(int position) {

    }
}
