package com.welrazo.shiye.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tencent.a.a.f.a_2;
import com.tencent.a.a.f.b_2;
import com.tencent.a.a.f.d;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.support.event.PayResultEvent;
import com.welrazo.shiye.utils.UserStore;

public class WXPayEntryActivity extends BaseActivity implements b_2 {

  a_2 api;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    api = d.a(this, net.idik.lib.cipher.so.a_2.e());
    api.a(getIntent(), this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Results delivered to an already running instance go through the same handler.
    api.a(intent, this);
  }

  @Override
  public void a(com.tencent.a.a.b.a_2 baseReq) {

  }

  @Override
  public void a(com.tencent.a.a.b.b_2 baseResp) {
    // 0 posts success with the order id held in UserStore, -2 posts cancel, and any other code
    // posts an error. The activity closes in every case.
    if (baseResp.a == 0) {
      PayResultEvent.postPaySuccessWithMessage(UserStore.getOrderId());
    } else if (baseResp.a == -2) {
      PayResultEvent.postPayCancel();
    } else {
      PayResultEvent.postPayError();
    }
    finish();
  }
}
