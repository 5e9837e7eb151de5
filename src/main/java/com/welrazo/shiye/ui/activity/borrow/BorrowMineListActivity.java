/*
 * Lists the user's own borrow requests in pages of 20, with pull-down to reload from the start and
 * pull-up to load the next page. pageIndex is the next page to ask for. onResume and pull-down
 * reset it to 0, and each successful reply for that page raises it by one, so page 0 replaces the
 * list and later pages are appended. The menu button checks the user's real-name state before
 * opening the release screen. A tap on a list item opens either the detail or the release screen,
 * depending on the item's audit state.
 */
package com.welrazo.shiye.ui.activity.borrow;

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
import com.welrazo.shiye.net.responses.borrow.BorrowMineListObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.activity.personal.MineInfoActivity;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.borrow.BorrowMineListAdapter;
import com.welrazo.shiye.ui.dialog.PromptDialog;
import com.welrazo.shiye.ui.views.refresh.OnRefreshListener;
import com.welrazo.shiye.ui.views.refresh.PullRefreshHelper;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;
import com.welrazo.shiye.utils.glide.ImageLoader;

import java.util.Collection;
import java.util.List;

/**
 * Mine借款列表
 */

public class BorrowMineListActivity extends BaseActivity implements
    OnItemClickListener, OnRefreshListener {
  @BindView(R.id.iv_back) AppCompatImageView ivBack;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tv_save) TextView tvSave;
  @BindView(R.id.rv_content) RecyclerView rvContent;
  @BindView(R.id.srl_refresh) SwipeRefreshLayout srlRefresh;
  @BindView(R.id.iv_menu) AppCompatImageView ivMenu;

  /**
   * Drives the swipe layout and the recycler's pull-up; loadList tells it to finish when each
   * request ends.
   */
  private PullRefreshHelper refreshHelper;
  private BorrowMineListAdapter adapter = null;
  private int pageIndex = 0;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_borrow_mine_list);
    ButterKnife.bind(this);
    tvTitle.setText(R.string.home_grid_send_borrow);
    ivMenu.setVisibility(View.VISIBLE);
    ivMenu.setOnClickListener(view -> {
      // 在发起请求之前设置按钮不可触发，防止多处重复点击
      ivMenu.setClickable(false);
      // On the verified path the button stays disabled because the screen navigates away, and
      // onResume enables it again on return. Every other outcome enables it here.
      addDisposable(netClient.getMineInfo().compose(RxSchedulers.ioToMain()).subscribe(response -> {
        /* OnNext */
        if (response.success()) {
          String mIdCardStatus = response.getData().getInfo().getIdcard_status();
          // Only "1" counts as verified; any other value, null included, leads to the prompt.
          if ("1".equals(mIdCardStatus)) {
            // 已实名，跳入借款发布页
            BorrowMineReleaseActivity.start(this, "");
          } else {
            // 没有实名，提示去实名，并在提示弹窗中跳入实名页
            ivMenu.setClickable(true);
            PromptDialog alertDialog =
                PromptDialog.create(this, getString(R.string.finance_deposit_unreal_name),
                    dialogView -> MineInfoActivity.start(this));
            alertDialog.show();
          }
        } else {
          ivMenu.setClickable(true);
          ToastUtils.show4(this, response.getMessage());
        }
      }, error -> { /* OnError */
        ivMenu.setClickable(true);
        ErrorHandler.handle(error);
      }));
    });
    ImageLoader.loadResourceSimple(R.drawable.house_add, ivMenu);
    adapter = new BorrowMineListAdapter(this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    layoutManager.setReverseLayout(false);
    rvContent.setLayoutManager(layoutManager);
    rvContent.setAdapter(adapter);
    adapter.setClickListener(this);
    // BOTH turns on pull-down and pull-up, which arrive in onTFPullDownToRefresh and
    // onTFPullUpToRefresh.
    refreshHelper = new PullRefreshHelper(getContext(), rvContent, srlRefresh);
    refreshHelper.setMode(PullRefreshHelper.RefreshMode.BOTH).setOnRefreshListener(this);
  }

  @Override protected void onResume() {
    super.onResume();
    // Coming back from a detail or release screen reloads page 0, so changes made there show up in
    // the list.
    pageIndex = 0;
    ivMenu.setClickable(true);
    loadList();
  }

  /**
   * 获取借款列表
   */
  private void loadList() {
    // The page is captured so the reply can be compared with pageIndex when it arrives.
    final int requestedPage = pageIndex;
    // Example: after page 0 loads, pageIndex is 1, so a pull-up asks for page "1" with size "20".
    addDisposable(netClient.getBorrowMineList(String.valueOf(requestedPage), String.valueOf(20))
        .compose(RxSchedulers.ioToMain())
        .doFinally(() -> { refreshHelper.finishRefresh(); })
        .subscribe(response -> {
              /* OnNext */
              if (response.success()) {
                // A reply for a page that is no longer the next one to load is dropped.
                if (requestedPage != pageIndex) {
                  // For example, two quick pull-ups both ask for page 1. The first reply raises
                  // pageIndex to 2, so the second is dropped rather than appended twice. A
                  // pull-down during a pull-up resets pageIndex to 0, so the late page-1 reply is
                  // dropped as well.
                  return;
                }
                if (requestedPage <= 0) {
                  adapter.loadItems(0, (List) response.getData(), true);
                } else {
                  adapter.appendItems((Collection) response.getData());
                }
                // Advanced only on success, so a failed page is requested again on the next
                // pull-up.
                pageIndex++;
              } else {
                ToastUtils.show4(this, response.getMessage());
              }
            }, error -> { /* OnError */
              // doFinally also ends the refresh; this call stops the spinner as soon as an error
              // arrives.
              srlRefresh.setRefreshing(false);
              ErrorHandler.handle(error);
            }
        ));
  }

  @Override public void onItemClick2(int position, View view) {
    // Only items of base type 1005 are cast to BorrowMineListObj. Audit state "1" opens the detail
    // screen and "2" opens the release screen; any other state does nothing.
    if (adapter.getItem(position).baseType() == 1005) {
      // 可以编辑 或者 可以查看详情
      BorrowMineListObj obj = (BorrowMineListObj) adapter.getItem(position);
      if ("1".equals(obj.getAuditstate())) {
        // 跳入关闭页
        BorrowMineDetailActivity.start(this, obj.getId());
      }
      if ("2".equals(obj.getAuditstate())) {
        BorrowMineReleaseActivity.start(this, obj.getId());
      }
    }
  }

  public void onRefreshStateChanged(int i) {

  }

  @Override public void onTFPullDownToRefresh(View view) {
    // Resetting before loading makes the reply replace the list and causes any pending page reply
    // to be dropped.
    pageIndex = 0;
    loadList();
  }

  @Override public void onTFPullUpToRefresh(View view) {
    // Asks for pageIndex as it stands, which is the page after the last one loaded.
    loadList();
  }

  public void onLoadStateChanged(int i) {

  }
}
