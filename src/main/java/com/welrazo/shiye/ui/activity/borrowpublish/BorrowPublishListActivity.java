/*
 * Shows the user's published borrowing requests in a pull-to-refresh list that pages in both
 * directions, and lets the user switch each request's status or start a new one. startIfLoggedIn
 * opens the screen only for a logged-in user who passes the real-name check. onResume, a pull down
 * and a successful status change all reload from page 0, while a pull up fetches the next page.
 * pageIndex and the items list are shared by every call to loadList, and they grow only when a
 * page returns data.
 */
package com.welrazo.shiye.ui.activity.borrowpublish;

import android.annotation.SuppressLint;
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
import com.welrazo.shiye.beans.BorrowPublishListObj;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.presenter.LoanPresenterImpl;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.activity.login.LoginActivity;
import com.welrazo.shiye.ui.adapters.borrowpublish.BorrowPublishListAdapter;
import com.welrazo.shiye.ui.views.refresh.OnRefreshListener;
import com.welrazo.shiye.ui.views.refresh.PullRefreshHelper;
import com.welrazo.shiye.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class BorrowPublishListActivity extends BaseActivity
        implements BorrowPublishListAdapter.OnStatusChangeListener, OnRefreshListener {

    @BindView(R.id.recycle_activity_borrow_publish_list)
    RecyclerView recyclerView;

    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.iv_menu)
    AppCompatImageView publishIv;

    @BindView(R.id.iv_back)
    ImageView backIv;

    @BindView(R.id.sl_refresh)
    SwipeRefreshLayout refreshLayout;

    private PullRefreshHelper refreshHelper;

    /**
     * pageIndex is the next page to request and advances only after a non-empty page; pageSize is
     * sent with every request.
     */
    private int pageIndex, pageOffset = 0, pageSize = 20;

    private LoanPresenterImpl api;

    private BorrowPublishListAdapter adapter;

    /**
     * Rows gathered across pages; the list is cleared only when page 0 returns data.
     */
    private List<BorrowPublishListObj> items = new ArrayList<>();

    /**
     * A logged-out user is sent to LoginActivity with 1 and nothing else happens. A logged-in user
     * who fails isRealNameLogin gets no screen opened here.
     */
    public static void startIfLoggedIn(BaseView basePresenter){

        if(!AccountObj.isLogin()){
            LoginActivity.start(basePresenter.getContext(), 1);

            return;
        }else{
            if(!AccountObj.isRealNameLogin(basePresenter.getContext())) {

                return;
            }
        }


        Intent intent = new Intent(basePresenter.getContext(), BorrowPublishListActivity.class);
        basePresenter.getContext().startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_borrow_publish_list);
        ButterKnife.bind(this);

        titleTv.setText("需求列表");
        publishIv.setVisibility(View.VISIBLE);

        api = new LoanPresenterImpl(this);

        adapter = new BorrowPublishListAdapter(this);

        adapter.setStatusListener(this);


        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        recyclerView.setAdapter(adapter);

        // BOTH mode enables pull down and pull up; the helper calls back into
        // onTFPullDownToRefresh and onTFPullUpToRefresh.
        refreshHelper = new PullRefreshHelper(getContext(), recyclerView, refreshLayout).setMode(PullRefreshHelper.RefreshMode.BOTH)
                .setOnRefreshListener(this);


    }


    @Override
    protected void onResume() {
        super.onResume();

        // Reset so that returning to the screen reloads from the first page, for example after
        // publishing from BorrowPublishType.
        pageIndex = 0;
        loadList();

    }

    private void loadList(){



        api.loadPublishList(pageIndex, pageSize, new Consumer<BaseResponse<List<BorrowPublishListObj>>>() {
            @Override
            @SuppressLint("LongLogTag")
            public void accept(BaseResponse<List<BorrowPublishListObj>> listBaseResponse) throws Exception {

                // The refresh indicator is stopped before any check, so it also stops for a null
                // response.
                refreshHelper.finishRefresh();

                if(listBaseResponse != null && listBaseResponse.getData() != null){
                    if(listBaseResponse.getData().size() == 0){

                        // An empty first page means there is nothing to list, so the user goes
                        // straight to BorrowPublishType and this screen closes. An empty later
                        // page only reports that there is no more data.
                        if(pageIndex == 0){

                            BorrowPublishType.start(BorrowPublishListActivity.this);
                            finish();
                        }else{
                            ToastUtils.show4(BorrowPublishListActivity.this, "没有更多数据");
                        }
                    }else{


                        // Example: page 0 returns 20 rows, so items holds 20 and pageIndex becomes
                        // 1. A pull up then requests page 1, and 5 more rows make 25 with
                        // pageIndex 2.
                        if(pageIndex == 0){
                            items.clear();
                        }
                        items.addAll(listBaseResponse.getData());
                        adapter.setData(items);
                        pageIndex ++;
                    }

                }


            }
        }, new Consumer<Throwable>() {
            @Override
            @SuppressLint("LongLogTag")
            public void accept(Throwable throwable) throws Exception {
                // Errors end the refresh, are logged and shown to the user.
                refreshHelper.finishRefresh();
                Log.d("BorrowPublishListActivity", "accept: " + throwable.toString());
                ToastUtils.show4(BorrowPublishListActivity.this, "加载失败，请检查网络");
            }
        });

    }


    @OnClick({R.id.iv_back, R.id.iv_menu})
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_menu:
                BorrowPublishType.start(this);
                break;
        }
    }

    @Override
    public void onStatusChanged(int bid, int currentStatus) {

        // Toggles between the two states: 1 becomes 2, and any other value becomes 1.
        int status = currentStatus == 1 ? 2 : 1;

        api.updateLoanHistory(1, status, bid, new Consumer<BaseResponse<Object>>() {
            @Override
            public void accept(BaseResponse<Object> response) throws Exception {
                // The list reloads from page 0 only when both isSuccess and the status code report
                // success. A response that fails isSuccess is dropped with no message.
                if(response.isSuccess()){
                    if(response.getStatus() == BaseResponse.STATUS_SUCCESS){

                        pageIndex = 0;

                        loadList();

                    }else{
                        ToastUtils.show4(BorrowPublishListActivity.this, response.getMessage());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtils.show4(BorrowPublishListActivity.this, "操作失败，请检查网络");
            }
        });

    }

    @Override
    public void onTFPullDownToRefresh(View refreshView) {
        pageIndex = 0;
        loadList();
    }

    @Override
    public void onTFPullUpToRefresh(View refreshView) {
        // pageIndex is left as it is, so this requests the page after the last one loaded.
        loadList();
    }

    public void onItemPressed(int index) {

    }

    public void onItemReleased(int index) {

    }

}
