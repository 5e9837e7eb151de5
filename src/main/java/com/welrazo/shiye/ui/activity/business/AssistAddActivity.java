/*
 * Lets the user enter one value and submit it in one of two modes chosen by the type extra. Type 1
 * keeps the sesame labels and sends the value as the first argument of submitScore; any other type
 * uses the particle labels and sends it as the second. A successful response opens a SuccessDialog
 * whose confirm button calls this activity's onClick, which returns RESULT_OK to the caller and
 * closes. start opens the screen for a result with request code 1, so the caller can reload when
 * it gets RESULT_OK.
 */
package com.welrazo.shiye.ui.activity.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrazo.shiye.R;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.dialog.SuccessDialog;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.StringUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

public class AssistAddActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.tv_sesame_fan)
  AppCompatTextView tvSesameFan;

  @BindView(R.id.et_sesame_fan)
  AppCompatEditText etSesameFan;

  @BindView(R.id.tv_unit_sesame)
  AppCompatTextView tvUnitSesame;

  @BindView(R.id.tv_complete)
  AppCompatTextView tvComplete;

  @BindView(R.id.tv_title)
  TextView tvTitle;

  /**
   * Defaults to 1, and that value still applies when the intent has no type extra.
   */
  private int type = 1;
  private String score = "";

  /**
   * context must be an Activity, because it is cast to one to ask for a result.
   */
  public static void start(Context context, int type, String score)
  {
    Intent intent = new Intent(context, AssistAddActivity.class);
    intent.putExtra("score", score);
    intent.putExtra("type", type);
    ((Activity)context).startActivityForResult(intent,1);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_assist_add);
    ButterKnife.bind(this);
    type = getIntent().getIntExtra("type", type);
    score = getIntent().getStringExtra("score");
    populateViews();
  }

  private void populateViews(){
    // The field starts with the value passed in, so an existing entry can be edited. Only non-1
    // types change the title, label, hint and unit; type 1 sets just the title and leaves the rest
    // as the layout defines them.
    etSesameFan.setText(score);
    if(type == 1){
      tvTitle.setText(R.string.add_sesame);
    }else{
      tvTitle.setText(R.string.add_particle);
      tvSesameFan.setText(R.string.particle);
      etSesameFan.setHint(R.string.input_particle);
      tvUnitSesame.setText(R.string.unit_particle);
    }
  }

  @OnClick(R.id.tv_complete)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_complete:
        // With an empty field nothing is sent, and the prompt toast matches the current mode.
        if(!StringUtils.isEmpty(etSesameFan.getText().toString())){
          if(type == 1){
            addDisposable(netClient.submitScore(etSesameFan.getText().toString(),"")
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(response -> {
                      // A response that is not successful is ignored without a message, and stream
                      // errors go to ErrorHandler.
                      if(response.success())
                      {
                        SuccessDialog dialog = SuccessDialog.create(this, response.getMessage());
                        // Passing this as the listener means that confirming the dialog ends in
                        // onClick below.
                        dialog.setSubmitListener(this);
                        dialog.show();
                      }

                    }, e -> ErrorHandler.handle(e)));
          }else{
            addDisposable(netClient.submitScore("",etSesameFan.getText().toString())
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(response -> {
                      if(response.success())
                      {
                        SuccessDialog dialog = SuccessDialog.create(this, response.getMessage());
                        dialog.setSubmitListener(this);
                        dialog.show();
                      }

                    }, e -> ErrorHandler.handle(e)));
          }

        }else{
          if(type == 1){
            ToastUtils.show2(this, R.string.input_sesame);
          }else{
            ToastUtils.show2(this, R.string.input_particle);
          }
        }

        break;
    }
  }

  // Called when the success dialog is confirmed
  @Override
  public void onClick(View view) {
    // The empty intent carries no data, so the result code is the only signal the caller receives.
    setResult(Activity.RESULT_OK, new Intent());
    finish();
  }
}
