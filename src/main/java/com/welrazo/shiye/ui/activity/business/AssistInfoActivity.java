/*
 * Shows the review state of two supplementary entries, sesame and particle, and opens
 * AssistAddActivity to edit either one. loadStatus fetches the status and keeps it in statusData.
 * For each entry it sets whether the row is clickable, plus the label text and color, all derived
 * from that entry's audit status by the response object. A row click passes type 1 or 2 and the
 * current score. When AssistAddActivity returns RESULT_OK, the status is fetched again and
 * RESULT_OK is passed on to this screen's own caller.
 */
package com.welrazo.shiye.ui.activity.business;

import android.app.Activity;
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
import com.welrazo.shiye.net.responses.business.AssistStatusObj;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.rx.RxSchedulers;

public class AssistInfoActivity extends BaseActivity {

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.rl_sesame_fan)
  RelativeLayout rlSesameFan;
  @BindView(R.id.tv_particle)
  AppCompatTextView tvParticle;
  @BindView(R.id.rl_particle)
  RelativeLayout rlParticle;
  @BindView(R.id.tv_sesame_fan)
  AppCompatTextView tvSesameFan;

  /**
   * Null until the first successful load, so a click before then opens the add screen with an
   * empty score.
   */
  private AssistStatusObj statusData;

  public static void start(Context context)
  {
    Intent intent = new Intent(context, AssistInfoActivity.class);
    ((Activity)context).startActivityForResult(intent,1);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_assist_info);
    ButterKnife.bind(this);
    tvTitle.setText(R.string.mine_info_suppermentary);
    loadStatus();
  }


  @OnClick({R.id.rl_sesame_fan, R.id.rl_particle})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_sesame_fan:
        if(statusData != null){
          // Type 1 pairs with score_data and type 2 with limit_data, which matches the two modes
          // AssistAddActivity handles.
          AssistAddActivity.start(this, 1, statusData.getScore_data().getScore());
        }else{
          AssistAddActivity.start(this, 1, "");
        }
        break;
      case R.id.rl_particle:
        if(statusData != null){
          AssistAddActivity.start(this, 2, statusData.getLimit_data().getScore());
        }else{
          AssistAddActivity.start(this, 2, "");
        }
        break;
    }
  }

  private void loadStatus(){
    addDisposable(netClient.getAssistStatus().compose(RxSchedulers.ioToMain())
        .subscribe(response -> {
          // A failed or empty response leaves the rows as they were and leaves statusData
          // unchanged.
          if(response.success() && response.getData() != null)
          {
            statusData = response.getData();
            // Once a row is made unclickable, its clicks no longer reach onViewClicked, so that
            // entry cannot open the add screen.
            rlSesameFan.setClickable(response.getData().isClickable(statusData.getScore_data().getScore_audit_status()));
            rlParticle.setClickable(response.getData().isClickable(statusData.getLimit_data().getScore_audit_status()));
            tvSesameFan.setText(response.getData().getText(statusData.getScore_data().getScore_audit_status()));
            tvParticle.setText(response.getData().getText(statusData.getLimit_data().getScore_audit_status()));
            tvSesameFan.setTextColor(response.getData().getColor(statusData.getScore_data().getScore_audit_status()));
            tvParticle.setTextColor(response.getData().getColor(statusData.getLimit_data().getScore_audit_status()));
          }
        }, e -> ErrorHandler.handle(e)));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The request code is not checked, so any child that returns RESULT_OK triggers the reload.
    if (resultCode == Activity.RESULT_OK) {
      loadStatus();
      // Once this is set, leaving this screen reports RESULT_OK to the screen that opened it.
      setResult(RESULT_OK,new Intent());
    }

  }
}
