/*
 * Receives WeChat Pay callbacks. onCreate and onNewIntent hand the incoming intent to an IWXAPI,
 * which calls back onResp with the outcome. onResp turns the error code into a success, cancel or
 * error PayResultEvent and closes the activity.
 */
package com.welrazo.shiye.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welrazo.shiye.ui.activity.BaseActivity;
import com.welrazo.shiye.ui.support.event.PayResultEvent;
import com.welrazo.shiye.utils.UserStore;

import net.idik.lib.cipher.so.CipherClient;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

  IWXAPI api;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The api is created here and must exist before onNewIntent uses it.
    api = WXAPIFactory.createWXAPI(this, CipherClient.e());
    api.handleIntent(getIntent(), this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    api.handleIntent(intent, this);
  }

  @Override
  public void onReq(BaseReq baseReq) {

  }

  @Override
  public void onResp(BaseResp baseResp) {
    // Code 0 posts success with the order id kept in UserStore, -2 posts cancel, and any other
    // code posts an error.
    if (baseResp.errCode == 0) {
      PayResultEvent.postPaySuccessWithMessage(UserStore.getOrderId());
    } else if (baseResp.errCode == -2) {
      PayResultEvent.postPayCancel();
    } else {
      PayResultEvent.postPayError();
    }
    // The activity closes in every branch.
    finish();
  }
}
