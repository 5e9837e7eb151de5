/*
 * Shows a paged list of business records with pull-down refresh and pull-up paging, and opens
 * BusinessAddActivity to add a record or to open a tapped one. loadPage requests page pageIndex
 * with 20 rows, replaces the list for page 0 and appends otherwise, and advances pageIndex on each
 * success. loadGeneration drops answers to superseded requests. A result code 2 from the add
 * screen resets to page 0 and sets this screen's own result to RESULT_OK.
 */
package com.welrazo.shiye.ui.activity.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.welrazo.shiye.net.responses.business.BusinessObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.business.BusinessAdapter;
import com.welrazo.shiye.ui.views.refresh.OnRefreshListener;
import com.welrazo.shiye.ui.views.refresh.PullRefreshHelper;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.rx.RxSchedulers;
import com.welrazo.shiye.utils.glide.ImageLoader;

public class BusinessListActivity extends BaseActivity implements OnItemClickListener, OnRefreshListener {

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.iv_menu)
    AppCompatImageView ivMenu;

    private BusinessAdapter adapter = null;
    private PullRefreshHelper refreshHelper;
    /**
     * Next page to request; 0 means the next successful load replaces the list instead of
     * appending.
     */
    private int pageIndex = 0;
    /**
     * Counts load requests; only the response to the latest request is applied.
     */
    private int loadGeneration = 0;

    /**
     * Started for result with request code 1, so the context must be an Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BusinessListActivity.class);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_list);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.mine_info_commercial);

        ivMenu.setVisibility(View.VISIBLE);
        // Passing isEmpty false makes the add screen return result code 2 on success instead of
        // reopening this list.
        ivMenu.setOnClickListener(v -> BusinessAddActivity.start(this, 2, null, false));
        ImageLoader.loadResourceSimple(R.drawable.house_add, ivMenu);

        adapter = new BusinessAdapter(this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvContent.setLayoutManager(layoutManager);

        rvContent.setAdapter(adapter);
        adapter.setClickListener(this);
        refreshHelper = new PullRefreshHelper(getContext(), rvContent, srlRefresh);
        // BOTH enables pull-down and pull-up, which arrive as onTFPullDownToRefresh and
        // onTFPullUpToRefresh.
        refreshHelper.setMode(PullRefreshHelper.RefreshMode.BOTH)
                .setOnRefreshListener(this);
        loadPage();
    }

    private void loadPage() {
        final int generation = ++loadGeneration;
        addDisposable(netClient.getBusinessList(String.valueOf(pageIndex), String.valueOf(20))
                .compose(RxSchedulers.ioToMain())
                .doFinally(() -> {
                    refreshHelper.finishRefresh();
                })
                .subscribe(response -> {
                    // Example: a pull-up request for page 1 is in flight when pull-down resets
                    // pageIndex to 0 and starts generation 3; the older generation 2 answer
                    // returns here instead of appending page 1 to the fresh list.
                    if (generation != loadGeneration) {
                        return;
                    }
                    if (response.success()) {
                        if (pageIndex <= 0) {
                            adapter.loadItems(0, response.getData(), true);
                        } else {
                            adapter.appendItems(response.getData());
                        }
                        // Advances only on success, so a failed page is requested again on the
                        // next pull-up; e.g. after pages 0 and 1 load, pageIndex is 2.
                        pageIndex ++;
                    }
                }, throwable -> {
                    srlRefresh.setRefreshing(false);
                    ErrorHandler.handle(throwable);
                }));
    }

    @Override
    public void onItemClick2(int position, View view) {
        // Only items whose baseType() returns 1004 are cast to BusinessObj; taps on other items do
        // nothing.
        if (adapter.getItem(position).baseType() == 1004) {
            BusinessObj obj = (BusinessObj) adapter.getItem(position);
            // Entries whose audit state is "3" open in edit-and-resubmit mode (type 3), the others
            // read-only (type 1).
            if ("3".equals(obj.getAuditstate())) {
                BusinessAddActivity.start(getContext(), 3, obj.getId(), false);
            } else {
                BusinessAddActivity.start(getContext(), 1, obj.getId(), false);
            }
        }
    }

    public void onItemAction(int position) {

    }

    public void onItemStateChanged(int position) {

    }

    @Override
    public void onTFPullDownToRefresh(View refreshView) {
        pageIndex = 0;
        loadPage();
    }

    @Override
    public void onTFPullUpToRefresh(View refreshView) {
        // Requests pageIndex as it stands, which the last successful load already advanced.
        loadPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as RESULT_CANCELED from a plain back press, leaves the list
        // and this screen's result unchanged.
        if (resultCode == 2) {
            //重新加载列表并设置返回结果
            pageIndex = 0;
            loadPage();
            setResult(RESULT_OK, new Intent());
        }
    }
}
