/*
 * Shows the loan publish types in a three-column grid and leads to the edit screen for the chosen
 * type. onCreate binds the views, builds the presenter and the adapter, then calls loadTypes,
 * whose success callback hands the list to the adapter. The next button passes the adapter's
 * selected id to BorrowPublishEditActivity, or reloads the types when the grid is empty. A
 * ValueEvent carrying 1, delivered on the main thread, closes the screen.
 */
package com.welrazo.shiye.ui.activity.borrowpublish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.presenter.LoanPresenterImpl;
import com.welrazo.shiye.beans.ProductPublishTypeObj;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.adapters.borrowpublish.BorrowTypeAdapter;
import com.welrazo.shiye.ui.support.SupportContract;
import com.welrazo.shiye.ui.support.event.ValueEvent;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BorrowPublishType extends BaseActivity implements SupportContract {

  @BindView(R.id.tv_next_activity_loan_publish_type)
  TextView nextTv;

  @BindView(R.id.recycle_activity_loan_publish_type)
  RecyclerView recyclerView;

  @BindView(R.id.iv_back)
  ImageView backIv;

  @BindView(R.id.tv_title)
  TextView titleTv;

  private LoanPresenterImpl presenter;

  private BorrowTypeAdapter adapter;

  public static void start(Context context) {
    context.startActivity(new Intent(context, BorrowPublishType.class));
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_borrow_publish_type);
    ButterKnife.bind(this);
    titleTv.setText("借款发布");
    // The presenter and the adapter must both exist before loadTypes runs, because the call uses
    // the presenter and its callback writes to the adapter.
    presenter = new LoanPresenterImpl(this);
    adapter = new BorrowTypeAdapter(this);
    // The adapter is attached before any data arrives, so the grid starts empty and fills only
    // when loadTypes succeeds.
    recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    recyclerView.setAdapter(adapter);
    loadTypes();
  }

  private void loadTypes() {
    presenter.loadPublishTypes(new Consumer<BaseResponse<List<ProductPublishTypeObj>>>() {
      @Override
      public void accept(BaseResponse<List<ProductPublishTypeObj>> listBaseResponse) throws Exception {
        // A response whose isSuccess is false is dropped without a message, and the grid keeps its
        // current items.
        if (listBaseResponse.isSuccess()) {
          adapter.setData(listBaseResponse.getData());
        }
      }
    }, new Consumer<Throwable>() {
      // A failed load leaves the grid as it is and tells the user the types could not be loaded.
      @Override public void accept(Throwable throwable) throws Exception {
        Toast.makeText(BorrowPublishType.this, "加载失败", Toast.LENGTH_SHORT).show();
      }
    });
  }


  @OnClick({R.id.iv_back, R.id.tv_next_activity_loan_publish_type})
  public void onClick(View view) {
    // Back closes the screen and the next button moves on to the edit step; any other id is
    // ignored.
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_next_activity_loan_publish_type:
        openPublishEdit();
        break;
      default:
        break;
    }
  }

  private void openPublishEdit() {
    // With no types loaded there is nothing to pick, so the load is tried again instead.
    if (adapter.getItemCount() == 0) {
      loadTypes();
      return;
    }
    // The id comes from the adapter's current selection at the moment of the click.
    BorrowPublishEditActivity.start(this, adapter.getSelectedId(), null, "", 66);
  }

  @Subscribe(
      threadMode = ThreadMode.MAIN
  )
  public void onEvent(ValueEvent event) {
    // Only a value of 1 closes the screen, and other values leave it open; the MAIN thread mode
    // makes finish run on the UI thread.
    if(event.getValue() == 1){
      finish();
    }
  }

}
