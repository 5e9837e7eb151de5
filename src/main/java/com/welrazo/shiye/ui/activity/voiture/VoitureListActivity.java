/*
 * Shows a paged, pull-to-refresh list of voiture items fetched with
 * netClient.getVoitures(pageIndex) and opens a detail screen for clickable items. Pulling down
 * resets pageIndex to 0, so the next response replaces the adapter's items; pulling up requests
 * the current pageIndex and appends. Each request bumps loadGeneration, and a response is applied
 * only if no newer request started meanwhile. A RESULT_OK from any child screen reloads the first
 * page and passes RESULT_OK back to this screen's caller.
 */
package com.welrazo.shiye.ui.activity.voiture;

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
import com.welrazo.shiye.beans.BaseItem;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.net.responses.voiture.VoitureObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.voiture.VoitureAdapter;
import com.welrazo.shiye.ui.views.refresh.OnRefreshListener;
import com.welrazo.shiye.ui.views.refresh.PullRefreshHelper;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.rx.RxSchedulers;
import com.welrazo.shiye.utils.glide.ImageLoader;

import java.util.Collection;
import java.util.List;

public class VoitureListActivity extends BaseActivity implements
    OnItemClickListener, OnRefreshListener {

  /**
   * The context must be an Activity, because it is cast in order to start this screen for a result
   * with request code 1; any other Context throws ClassCastException.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, VoitureListActivity.class);
    ((Activity) context).startActivityForResult(intent, 1);
  }

  @BindView(R.id.iv_back)
  AppCompatImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_menu)
  AppCompatImageView ivMenu;
  @BindView(R.id.tv_save)
  TextView tvSave;
  @BindView(R.id.srl_refresh)
  SwipeRefreshLayout srlRefresh;
  @BindView(R.id.rv_content)
  RecyclerView rvContent;

  private VoitureAdapter adapter;
  private PullRefreshHelper refresher;
  /**
   * The next page to request; 0 means the response replaces the list. It advances only when a
   * response is applied.
   */
  private int pageIndex = 0;
  /**
   * Counts load requests; only the response to the latest request is applied.
   */
  private int loadGeneration = 0;


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_voiture_list);
    ButterKnife.bind(this);
    tvTitle.setText(R.string.mine_info_voiture);
    ivMenu.setVisibility(View.VISIBLE);
    ivMenu.setOnClickListener(view -> VoitureAddActivity.start(this));
    ImageLoader.loadResourceSimple(R.drawable.house_add, ivMenu);

    adapter = new VoitureAdapter(this);
    LinearLayoutManager layoutManager =
        new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    rvContent.setLayoutManager(layoutManager);
    rvContent.setAdapter(adapter);
    adapter.setClickListener(this);
    //下拉刷新初始化(分页)
    refresher = new PullRefreshHelper(this, rvContent, srlRefresh)
        .setMode(PullRefreshHelper.RefreshMode.BOTH).setOnRefreshListener(this);
    loadData();
  }

  private void loadData() {
    // Example: the first request takes generation 1. If the user pulls down before it returns, the
    // new request takes 2, and the late reply for 1 is dropped so the list is not loaded twice.
    final int generation = ++loadGeneration;
    addDisposable(netClient.getVoitures(pageIndex)
        .compose(RxSchedulers.ioToMain())
        .doFinally(() -> refresher.finishRefresh())
        .subscribe((BaseResponse response) -> {
          if (generation != loadGeneration) {
            return;
          }
          if (pageIndex <= 0) {
            adapter.loadItems(0, (List) response.getData(), true);
          } else {
            adapter.appendItems((Collection) response.getData());
          }
          // Trace: page 0 loads and pageIndex becomes 1; a pull-up then fetches page 1, appends it
          // and moves pageIndex to 2. On error this line is skipped, so a retry asks for the same
          // page.
          pageIndex++;
        }, e -> ErrorHandler.handle("VoitureListActivity", e)));
  }

  public void onItemSelected(int index) {

  }

  public void onItemDeselected(int index) {

  }

  @Override
  public void onTFPullDownToRefresh(View view) {
    pageIndex = 0;
    loadData();
  }

  @Override
  public void onTFPullUpToRefresh(View view) {
    loadData();
  }

  @Override
  public void onItemClick2(int position, View view) {
    BaseItem item = adapter.getItem(position);
    // Only items whose baseType is 3008 are cast to VoitureObj. Taps on other items, or on items
    // that are not clickable, do nothing.
    if (item.baseType() == 3008) {
      VoitureObj voitureObj = (VoitureObj) item;
      if (voitureObj.isClickable()) {
        VoitureDetailActivity.start(getContext(), voitureObj.getId(), voitureObj.getAuditstate());
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The request code is not checked here, so a RESULT_OK from any child started by this activity
    // triggers the reload.
    if (resultCode == RESULT_OK) {
      pageIndex = 0;
      loadData();
      setResult(RESULT_OK, new Intent());
    }
  }


}
