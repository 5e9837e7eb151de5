/*
 * Shows one of the user's own borrow requests, read by the id passed in the "bid" extra, and lets
 * the user switch it between open (status 1) and closed (status 2). onCreate binds the views,
 * reads the id and loads the detail once, while onResume refreshes the marquee tip each time the
 * screen comes back. A tap on the status icon flips statusCode and the icon at once, then sends
 * the new status. A failed send calls revertStatus to undo the flip; a success shows a
 * SuccessDialog whose button closes the screen with a result. statusCode is the state that
 * showDetail, the tap handler and revertStatus all keep in step with the icon.
 */
package com.welrazo.shiye.ui.activity.borrow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responses.borrow.BorrowMineDetailObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.dialog.SuccessDialog;
import com.welrazo.shiye.ui.views.MarqueeView;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

/**
 * Describe : 借款详情
 */

public class BorrowMineDetailActivity extends BaseActivity implements View.OnClickListener {
  @BindView(R.id.tv_desc) TextView tvDesc;
  @BindView(R.id.iv_status) AppCompatImageView ivStatus;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tv_type) TextView tvType;
  @BindView(R.id.tv_money) TextView tvMoney;
  @BindView(R.id.tv_mobile) TextView tvMobile;
  @BindView(R.id.tv_area) TextView tvArea;
  @BindView(R.id.tv_duration) TextView tvDuration;
  @BindView(R.id.tv_pledge) TextView tvPledge;
  @BindView(R.id.tv_refuse) TextView tvRefuse;
  @BindView(R.id.tv_source) TextView tvSource;
  @BindView(R.id.tv_salary) TextView tvSalary;
  @BindView(R.id.tv_bank) TextView tvBank;
  @BindView(R.id.tv_social_security) TextView tvSocialSecurity;
  @BindView(R.id.tv_reason) AppCompatTextView tvReason;
  @BindView(R.id.tv_tip) MarqueeView tvTip;

  /**
   * Id from the "bid" extra; it stays null if the extra was not put, and is passed to both network
   * calls as it is.
   */
  private String borrowId;
  private boolean enabled = true;
  /**
   * 1 means open and 2 means closed; the tap handler reads it to pick the next state, so it must
   * match the icon on screen.
   */
  private int statusCode = 1;      // 非关闭状态

  /**
   * Launches the screen for a result with request code 1; from must be an Activity, since it is
   * cast to one and the cast throws otherwise.
   */
  public static void start(Context from, String bid) {
    Intent intent = new Intent(from, BorrowMineDetailActivity.class);
    intent.putExtra("bid", bid);
    ((Activity) from).startActivityForResult(intent, 1);
  }

  private void readBorrowId() {
    Intent intent = getIntent();
    borrowId = intent.getStringExtra("bid");
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_borrow_mine_detail);
    ButterKnife.bind(this);
    readBorrowId();
    tvTitle.setText(R.string.check_info);
    // Called only here, so the detail is fetched once per creation, unlike the tip that reloads in
    // onResume.
    loadDetail();
  }

  @OnClick(R.id.iv_status) public void onViewClicked(View view) {
    if (view.getId() == R.id.iv_status) {
      // Example: tapping while open (1) sets 2, shows the close icon and grey text, and submits
      // flag "1" with status "2". The UI changes before the server answers.
      if (statusCode == 1) {
        // 关闭状态
        statusCode = 2;
        ivStatus.setImageResource(R.drawable.close);
        tvDesc.setText(R.string.close);
        tvDesc.setTextColor(Color.parseColor("#b5b5b5"));
        submitStatus(String.valueOf(1), String.valueOf(statusCode), borrowId);
      } else {
        // 开启状态
        statusCode = 1;
        ivStatus.setImageResource(R.drawable.open);
        tvDesc.setText(R.string.open);
        tvDesc.setTextColor(Color.parseColor("#3ac939"));
        submitStatus(String.valueOf(1), String.valueOf(statusCode), borrowId);
      }
    }
  }

  /**
   * 获取用户借款详情
   */
  private void loadDetail() {
    // A reply that is not a success leaves the views as laid out; errors go only to ErrorHandler.
    addDisposable(netClient.getBorrowMineDetail(borrowId).compose(RxSchedulers.ioToMain()).subscribe(response -> {
      /* OnNext */
      if (response.success()) {
        showDetail(response.getData());
      }
    }, error -> { /* OnError */ ErrorHandler.handle(error); }));
  }

  /**
   * 展示借款详情内容
   *
   * @param obj 借款详情内容
   */
  private void showDetail(BorrowMineDetailObj obj) {
    tvType.setText(obj.getTypeName());
    // The amount gets the 万 suffix, so "5" becomes "5万"; the duration below works the same way, so
    // "12" becomes "12个月".
    tvMoney.setText(String.format("%s万", obj.getAmount()));
    tvMobile.setText(StringUtils.formatPhone(obj.getPhone()));
    // Province, city and district are joined with no separator between them.
    tvArea.setText(String.format("%s%s%s", obj.getProvince(), obj.getCity(), obj.getDistrict()));
    tvDuration.setText(String.format("%s个月", obj.getDuration()));
    tvPledge.setText(obj.mortgage());
    tvRefuse.setText(obj.repayMethod());
    tvSource.setText(obj.getSource());
    tvBank.setText(obj.isBlank());
    tvSalary.setText(obj.isSalary());
    tvSocialSecurity.setText(obj.isWages());
    tvDesc.setText(obj.status());
    tvDesc.setTextColor(obj.statusColor());
    // Syncs statusCode with the server's state, so the next tap flips from the right value.
    if (obj.statusBoolean()) {
      statusCode = 1;
      ivStatus.setImageResource(R.drawable.open);
    } else {
      statusCode = 2;
      ivStatus.setImageResource(R.drawable.close);
    }
    tvReason.setText(obj.getRequest_reason());
  }

  /**
   * 提交修改状态
   *
   * @param flag 操作标识符
   * @param status 状态信息，1生效，2关闭
   * @param id 借款id
   */
  private void submitStatus(String flag, String status, String id) {
    addDisposable(netClient.updateStatus(flag, status, id).compose(RxSchedulers.ioToMain()).subscribe(response -> {
      /* OnNext */
      if (response.success()) {
        SuccessDialog dialog = SuccessDialog.create(this, response.getMessage());
        // This activity is the dialog's listener, so its onClick runs when the dialog is
        // confirmed.
        dialog.setSubmitListener(this);
        dialog.show();
      } else {
        revertStatus(status);
      }
    }, error -> { /* OnError */ ErrorHandler.handle(error); revertStatus(status); }));
  }

  /**
   * Undoes an optimistic flip by restoring the opposite of the submitted status. For example, a
   * submitted "1" goes back to 2 (closed), and any other value goes back to 1 (open). Icon, text
   * and colour are reset to match.
   */
  private void revertStatus(String status) {
    statusCode = "1".equals(status) ? 2 : 1;
    ivStatus.setImageResource(statusCode == 1 ? R.drawable.open : R.drawable.close);
    tvDesc.setText(statusCode == 1 ? R.string.open : R.string.close);
    tvDesc.setTextColor(Color.parseColor(statusCode == 1 ? "#3ac939" : "#b5b5b5"));
  }

  @Override public void onClick(View view) {
    // -1 is the value of Activity.RESULT_OK, so a caller that started this screen through start
    // gets an OK result for request code 1.
    setResult(-1, new Intent());
    finish();
  }

  @Override protected void onResume() {
    super.onResume();
    loadTip();
  }

  // 获取标题数据
  public void loadTip() {
    // Fetches the marquee text with the argument "7" on every resume; a reply that is not a
    // success shows its message in a toast.
    addDisposable(netClient.getBorrowHeadedText("7")
        .compose(RxSchedulers.ioToMain())
        .subscribe(response -> {
          if (response.success()) {
            tvTip.setContent(response.getData().getTitle());
          } else {
            ToastUtils.show4(getContext(), response.getMessage());
          }
        }, error -> {
          ErrorHandler.handle(error);
        }));
  }
}
