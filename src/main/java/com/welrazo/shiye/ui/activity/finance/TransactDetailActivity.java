/*
 * Paged list screen for two record kinds: finance transactions by default, or point history when
 * opened through startHistory. The title resource passed in the type extra also selects the mode,
 * and loadData asks the presenter for 20 records per page, starting at pageIndex. Pull-down resets
 * pageIndex to 0 so the first page replaces the list, and pull-up fetches the next page and
 * appends it. pageIndex only advances after a successful page. Tapping an item opens the finance
 * or score detail screen according to its base type.
 */
package com.welrazo.shiye.ui.activity.finance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.MineContract;
import com.welrazo.shiye.presenter.UserPresenter;
import com.welrazo.shiye.net.responses.finance.FinanceScoreObj;
import com.welrazo.shiye.net.responses.finance.FinanceTransDetailObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.finance.FinanceMoneyListAdapter;
import com.welrazo.shiye.ui.views.refresh.OnRefreshListener;
import com.welrazo.shiye.ui.views.refresh.PullRefreshHelper;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ToastUtils;

public class TransactDetailActivity extends BaseActivity implements OnItemClickListener, OnRefreshListener {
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

    /**
     * Serves as both the title and the data-source selector; loadData fetches nothing if the extra
     * holds any other resource id.
     */
    private int titleRes = R.string.activity_finance_detail_title;
    private FinanceMoneyListAdapter adapter = null;
    private MineContract.MinePresenter presenter;
    /**
     * Next page to request; 0 means the next result replaces the list.
     */
    private int pageIndex = 0;
    private PullRefreshHelper refreshHelper;

    public static void start(Context context) {
        Intent intent = new Intent(context, TransactDetailActivity.class);
        context.startActivity(intent);
    }

    public static void startHistory(Context context) {
        Intent intent = new Intent(context, TransactDetailActivity.class);
        // The string resource id itself is the mode flag read back in onCreate.
        intent.putExtra("type", R.string.activity_score_history);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transation_detail);
        ButterKnife.bind(this);

        titleRes = getIntent().getIntExtra("type", titleRes);
        tvTitle.setText(titleRes);

        adapter = new FinanceMoneyListAdapter(this);
        presenter = new UserPresenter(this);
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(adapter);
        // BOTH turns on pull-down and pull-up, which are routed to onTFPullDownToRefresh and
        // onTFPullUpToRefresh.
        refreshHelper = new PullRefreshHelper(this, rvContent, srlRefresh)
                .setMode(PullRefreshHelper.RefreshMode.BOTH)
                .setOnRefreshListener(this);
        loadData();

        rvContent.addItemDecoration(new android.support.v7.widget.RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(final Rect outRect, final View view, final android.support.v7.widget.RecyclerView parent, final android.support.v7.widget.RecyclerView.State state) {
                // Adds 20 pixels below every row.
                outRect.bottom = 20;
            }
        });

        adapter.setClickListener(this);

    }

    private void loadData() {
        if (titleRes == R.string.activity_finance_detail_title) {
            presenter.loadFinanceRecords(pageIndex, 20, response -> {
                // The refresh indicator is stopped first in every callback, success or not.
                refreshHelper.finishRefresh();
                if (response.success()) {
                    // Page 0 replaces the list through loadItems, and later pages append. After
                    // the first load pageIndex is 1; a pull-up appends page 1 and moves it to 2,
                    // and a pull-down resets it to 0.
                    if (pageIndex <= 0) {
                        adapter.loadItems(0, response.getData(), true);
                    } else {
                        adapter.appendItems(response.getData());
                    }
                    pageIndex++;
                } else {
                    ToastUtils.show4(this, response.getMessage());
                    // Any failure closes the whole screen, even when only a later page failed.
                    finish();
                }
            }, throwable -> {
                refreshHelper.finishRefresh();
                ErrorHandler.handle(throwable);
                finish();
            });
        } else if (titleRes == R.string.activity_score_history) {
            presenter.loadScores(pageIndex, 20, response -> {
                refreshHelper.finishRefresh();
                if (response.success()) {
                    if (pageIndex <= 0) {
                        adapter.loadItems(0, response.getData(), true);
                    } else {
                        adapter.appendItems(response.getData());
                    }
                    pageIndex++;
                } else {
                    ToastUtils.show4(this, response.getMessage());
                    finish();
                }
            }, throwable -> {
                refreshHelper.finishRefresh();
                ErrorHandler.handle(throwable);
                finish();
            });
        }
    }

    @Override
    public void onItemClick2(final int position, final View view) {
        // The base type decides both the detail screen and the cast; items with any other type do
        // nothing.
        if (adapter.getItem(position).baseType() == 1020) {
            FinanceDetailActivity.start(this, (FinanceTransDetailObj) adapter.getItem(position));
        } else if (adapter.getItem(position).baseType() == 1021) {
            FinanceScoreDetailActivity.start(this, (FinanceScoreObj) adapter.getItem(position));
        }
    }

    public void onItemClick(final int position) {

    }

    @Override
    public void onItemLongClick(final int position) {

    }

    @Override
    public void onTFPullDownToRefresh(final View refreshView) {
        // Reset before loading so the response replaces the list rather than appending to it.
        pageIndex = 0;
        loadData();
    }

    @Override
    public void onTFPullUpToRefresh(final View refreshView) {
        // Uses the current pageIndex, which already points past the last page loaded.
        loadData();
    }
}
