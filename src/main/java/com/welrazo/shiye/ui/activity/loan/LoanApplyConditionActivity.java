/*
 * Shows the conditions a loan product requires and sends the user to the screen that meets each
 * one. The product's id, title and ranges come in through the Intent and are passed unchanged to
 * LoanApplyActivity when the account has a real name. Conditions come from the presenter and are
 * reloaded on every resume, so a status changed elsewhere shows on return. A tapped condition
 * opens a screen chosen by its type and status. Result 666 for request 8888 from the form closes
 * this screen too.
 */
package com.welrazo.shiye.ui.activity.loan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.contract.LoanContract;
import com.welrazo.shiye.presenter.LoanPresenterImpl;
import com.welrazo.shiye.beans.v2.AccountInfoObj;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.net.responseV2.loan.LoanConditionObj;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.net.responses.business.BusinessObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.activity.banks.MineBanksActivity;
import com.welrazo.shiye.ui.activity.business.AssistInfoActivity;
import com.welrazo.shiye.ui.activity.business.BusinessAddActivity;
import com.welrazo.shiye.ui.activity.business.BusinessListActivity;
import com.welrazo.shiye.ui.activity.house.HouseListActivity;
import com.welrazo.shiye.ui.activity.personal.CreditReportActivity;
import com.welrazo.shiye.ui.activity.personal.RealNameActivity;
import com.welrazo.shiye.ui.activity.personal.RealNameAutherActivity;
import com.welrazo.shiye.ui.activity.voiture.VoitureListActivity;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;
import com.welrazo.shiye.ui.adapters.loan.LoanApplyConditionAdapter;
import com.welrazo.shiye.ui.dialog.PromptDialog;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import java.util.List;

/**
 * 贷款申请条件页面
 */
public class LoanApplyConditionActivity extends BaseActivity implements OnItemClickListener {

  /**
   * Does nothing when no user is logged in: the caller gets no screen and no message.
   */
  public static void start(Context context, long id, String title, String fromDuration, String toDuration, String startcount, String endcount) {
    if (AccountObj.isLogin(context)) {
      Intent intent = new Intent(context, LoanApplyConditionActivity.class);
      intent.putExtra("id", id);
      intent.putExtra("title", title);
      intent.putExtra("fromDuration", fromDuration);
      intent.putExtra("toDuration", toDuration);
      intent.putExtra("startcount", startcount);
      intent.putExtra("endcount", endcount);
      context.startActivity(intent);
    }
  }

  /**
   * Unlike LoanApplyActivity, this copy also requires a title. If any of the five strings is
   * missing, all of them stay null.
   */
  private void readIntentExtras() {
    if (getIntent().getStringExtra("title") != null &&
        getIntent().getStringExtra("fromDuration") != null &&
        getIntent().getStringExtra("toDuration") != null &&
        getIntent().getStringExtra("startcount") != null &&
        getIntent().getStringExtra("endcount") != null) {
      this.title = getIntent().getStringExtra("title");
      this.fromDuration = getIntent().getStringExtra("fromDuration");
      this.toDuration = getIntent().getStringExtra("toDuration");
      this.startCount = getIntent().getStringExtra("startcount");
      this.endCount = getIntent().getStringExtra("endcount");
    }
  }

  @BindView(R.id.iv_back)
  AppCompatImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.recycle_list)
  RecyclerView recycleList;
  @BindView(R.id.tv_headertitle)
  AppCompatTextView tvHeadertitle;
  @BindView(R.id.sure)
  AppCompatTextView sure;

  private LoanApplyConditionAdapter adapter;
  private LoanContract.LoanPresenter presenter;

  private long loanId;
  private AccountInfoObj accountInfo = new AccountInfoObj();
  private String title, fromDuration, toDuration, startCount, endCount;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_apply_condition);
    ButterKnife.bind(this);
    tvTitle.setText("申请条件");
    readIntentExtras();
    // The id is read outside readIntentExtras, so it is set even when the string extras are
    // missing; an absent id gives 0.
    loanId = getIntent().getLongExtra("id", 0);

    presenter = new LoanPresenterImpl(this);
    adapter = new LoanApplyConditionAdapter(this);
    // Conditions are laid out three per row, each item offset from the top by the size_15
    // dimension.
    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
    recycleList.setLayoutManager(staggeredGridLayoutManager);
    recycleList.setAdapter(adapter);
    recycleList.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = (int) getContext().getResources().getDimension(R.dimen.size_15);
      }
    });
    adapter.setClickListener(this);
    loadConditions();

  }

  /**
   * Re-reads the extras and reloads the conditions each time the screen returns to the foreground,
   * e.g. after a screen opened from onItemClick2 closes.
   */
  @Override
  protected void onResume() {
    super.onResume();
    loanId = getIntent().getLongExtra("id", 0);
    readIntentExtras();
    loadConditions();
  }

  /**
   * Only the real-name check gates the form. An account without a real name gets a prompt that
   * leads to RealNameActivity instead.
   */
  @OnClick(R.id.sure)
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.sure:
        if (!TextUtils.isEmpty(AccountObj.getCurrentAccount().getRealName())) {
          LoanApplyActivity.start(getContext(), loanId, title, fromDuration, toDuration, startCount, endCount);
        } else {
          PromptDialog.create(getContext(), "很抱歉！发现您还没有实名认证哦~请立即实名认证！", dv -> {
            RealNameActivity.start(LoanApplyConditionActivity.this, 1, false);
          }).show();
        }
        break;
    }
  }

  /**
   * A successful response hands its data to the adapter. An unsuccessful one only shows its
   * message and leaves the current list in place, and errors go to ErrorHandler.handle.
   */
  private void loadConditions() {
    presenter.loadLoanConditions(loanId,
        response -> {
          if (response.success()) {
            adapter.setConditions(0, response.getData());
          } else {
            ToastUtils.show4(getContext(), response.getMessage());
          }
        },
        throwable -> ErrorHandler.handle(throwable)
    );
  }

  /**
   * Requests the business list with the arguments 0 and 20 while a loading indicator shows. Every
   * outcome goes through handleBusinessList, where a failed response or an error counts as an
   * empty list.
   */
  private void loadBusinesses() {
    showLoading(null);
    addDisposable(netClient.getBusinessList(String.valueOf(0), String.valueOf(20))
        .compose(RxSchedulers.ioToMain())
        .subscribe(
            (BaseResponse<List<BusinessObj>> response) -> {
              if (response.success()) {
                List<BusinessObj> list = response.getData();
                handleBusinessList(list);
              } else {
                handleBusinessList(null);
              }
            },
            throwable -> handleBusinessList(null)));
  }

  /**
   * A non-empty list opens the business list, and anything else opens the add-business screen. The
   * loading indicator shown by loadBusinesses is dismissed here on every path.
   */
  private void handleBusinessList(List<BusinessObj> list) {
    if (list != null && list.size() > 0) {
      BusinessListActivity.start(this);
    } else {
      BusinessAddActivity.start(this, 2, null, true);
    }
    dismissLoading();
  }

  /**
   * The condition's type picks the target screen, and its status decides whether to go there. For
   * types 1, 2, 3 and 8, a status outside 1–3 opens the screen with a false flag, status 3 opens
   * it with true, and 1 or 2 does nothing. For types 4–7 and 9, only statuses 1 and 2 block the
   * tap, and any other type does nothing.
   */
  @Override
  public void onItemClick2(int position, View view) {
    LoanConditionObj item = (LoanConditionObj) adapter.getItem(position);

    switch (item.getType()) {
      case 1:
        // 实名认证
        if (item.getStatus() != 1 && item.getStatus() != 2 && item.getStatus() != 3) {
          RealNameActivity.start(this, 1, false);
        } else {
          if (item.getStatus() == 3) {
            RealNameActivity.start(this, 1, true);
          }
        }
        break;
      case 2:
        if (item.getStatus() != 1 && item.getStatus() != 2 && item.getStatus() != 3) {
          RealNameAutherActivity.start(this, 2, "", "", false, 0);
        } else {
          if (item.getStatus() == 3) {
            RealNameAutherActivity.start(this, 2, "", "", true, 0);
          }
        }
        break;
      case 3:
        if (item.getStatus() != 1 && item.getStatus() != 2 && item.getStatus() != 3) {
          RealNameAutherActivity.start(this, 3, "", "", false, 0);
        } else {
          if (item.getStatus() == 3) {
            RealNameAutherActivity.start(this, 3, "", "", true, 0);
          }
        }
        break;
      case 4:
        if (item.getStatus() != 1 && item.getStatus() != 2) {
          MineBanksActivity.start(getContext());
        }
        break;
      case 5:
        if (item.getStatus() != 1 && item.getStatus() != 2) {
          VoitureListActivity.start(this);
        }
        break;
      case 6:
        if (item.getStatus() != 1 && item.getStatus() != 2) {
          // 房产信息
          HouseListActivity.start(this);
        }
        break;
      case 7:
        if (item.getStatus() != 1 && item.getStatus() != 2) {
          AssistInfoActivity.start(this);
        }
        break;
      case 8:
        if (item.getStatus() != 1 && item.getStatus() != 2 && item.getStatus() != 3) {
          CreditReportActivity.start(this, false);
        } else {
          if (item.getStatus() == 3) {
            CreditReportActivity.start(this, true);
          }
        }
        break;
      case 9:
        if (item.getStatus() != 1 && item.getStatus() != 2) {
          // 经营信息
          loadBusinesses();
        }
        break;
    }
  }

  /**
   * Closes this screen only when LoanApplyActivity, started with request code 8888, finished with
   * result 666 after a confirmed submission. Any other result leaves this screen open.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == 666 && requestCode == 8888) {
      finish();
    }
  }
}
