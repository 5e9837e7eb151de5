/*
 * Shows the state of the user's two verifications and opens the screen for either one. The status
 * is fetched again on each resume and after a child screen returns RESULT_OK. The response sets
 * each row's clickability, text and color, and records whether each state equals "3". Those two
 * flags go to the child screens; in ServerAutherActivity the flag decides whether the earlier
 * submission and rejection reason are loaded.
 */
package com.welrazo.shiye.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.net.responses.personal.FacilitatorStatusObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.rx.RxSchedulers;

public class ServerManagementActivity extends BaseActivity {
  /**
   * Set from the latest status fetch; false until the first successful response.
   */
  private boolean realNameVerified = false;
  private boolean workVerified = false;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.rl_real_name)
  RelativeLayout rlRealName;
  @BindView(R.id.rl_work_certify)
  RelativeLayout rlWorkCertify;
  @BindView(R.id.tv_real_state)
  AppCompatTextView tvRealState;
  @BindView(R.id.tv_work_state)
  AppCompatTextView tvWorkState;

  /**
   * 认证管理
   */
  public static void start(Context from) {
    Intent intent = new Intent(from, ServerManagementActivity.class);
    from.startActivity(intent);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_server_management);
    ButterKnife.bind(this);

    tvTitle.setText(R.string.certify_management);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Fetching here, not only in onCreate, updates the rows whenever the user comes back to this
    // screen.
    refreshStatus();
  }

  private void refreshStatus() {
    addDisposable(netClient.getFacilitatorStatus()
        .compose(RxSchedulers.ioToMain())
        .subscribe(response -> {
          // Non-success responses are ignored, so the rows keep their last values.
          if (response.success()) {
            FacilitatorStatusObj statusObj = response.getData();
            // Each row's clickability comes from its own state, so one row can ignore taps while
            // the other accepts them.
            rlRealName.setClickable(
                statusObj.isClickable(statusObj.getId_audit_state()));
            rlWorkCertify.setClickable(
                statusObj.isClickable(statusObj.getQualificate_audit_status()));

            tvRealState.setText(statusObj.getText(statusObj.getId_audit_state()));
            // The flag is true only when the ID audit state is exactly the string "3"; a null
            // state gives false.
            realNameVerified = "3".equals(statusObj.getId_audit_state());
            tvRealState.setTextColor(statusObj.getColor(statusObj.getId_audit_state()));
            tvWorkState.setText(statusObj.getText(statusObj.getQualificate_audit_status()));
            tvWorkState.setTextColor(statusObj.getColor(statusObj.getQualificate_audit_status()));
            workVerified = "3".equals(statusObj.getQualificate_audit_status());
          }
        }, throwable -> {
          ErrorHandler.handle(throwable);
        }));
  }

  @OnClick({R.id.rl_real_name, R.id.rl_work_certify})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_real_name:
        RealNameActivity.start(this, 2, realNameVerified);
        break;
      case R.id.rl_work_certify:
        // The work screen opens as type 2 with an empty name and ID number, which it sends
        // unchanged on submit.
        ServerAutherActivity.start(this, 2, "", "", workVerified);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK triggers a fetch here; onResume also fetches when this screen returns to the
    // foreground.
    if(resultCode==RESULT_OK){
      refreshStatus();
    }

  }
}
