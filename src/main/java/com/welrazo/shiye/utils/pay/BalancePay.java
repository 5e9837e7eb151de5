/*
 * Runs a balance payment that waits for a password. pay() creates one shared BehaviorSubject,
 * subscribes an observer bound to the view and order, then opens the balance payment screen.
 * password() pushes a value into that subject, and each non-empty value runs doPay. doPay fetches
 * a public key, builds a doubly signed request and posts a success, cancel or error event. The
 * subject is cleared after every attempt, so password() throws until pay() is called again.
 */
package com.welrazo.shiye.utils.pay;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.net.ApiClientHolder;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.ui.activity.finance.BalancePaymentActivity;
import com.welrazo.shiye.ui.support.event.PayResultEvent;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.HashUtils;
import com.welrazo.shiye.utils.RsaKeyUtils;
import com.welrazo.shiye.utils.RsaSigner;
import com.welrazo.shiye.utils.SecureUtils;
import com.welrazo.shiye.utils.ToastUtils;
import com.welrazo.shiye.utils.Base64Utils;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Map;

import org.reactivestreams.Publisher;

public final class BalancePay {

  /**
   * A null value means no payment is waiting for a password.
   */
  private static volatile BehaviorSubject<String> behaviorSubject = null;

  /**
   * Precondition: pay() has run and its attempt has not finished; otherwise this throws
   * NullPointerException.
   */
  public static void password(String password) {
    if (behaviorSubject == null) {
      throw new NullPointerException("对不起！您还没有初始化余额支付");
    }
    behaviorSubject.onNext(password);
  }

  public static void pay(BaseView view, String orderId, String price) {
    // Drops the earlier subject reference so that password() reaches only the observer for the
    // latest order.
    destroy();
    // 只能唯一存在一个
    if (behaviorSubject == null && behaviorSubject == null) {
      // A BehaviorSubject hands its current value to a new subscriber, so the default "" reaches
      // the observer at once; the observer ignores it, so no payment starts yet.
      behaviorSubject = BehaviorSubject.createDefault("");
      behaviorSubject.subscribe(getObserver(view, orderId));
      // A null or empty price opens the screen without an amount.
      if (TextUtils.isEmpty(price)) {
        BalancePaymentActivity.start(view);
      } else {
        BalancePaymentActivity.startWithPrice(view, price);
      }
    }
  }

  private static void destroy() {
    if (behaviorSubject != null) {
      behaviorSubject = null;
    }
  }

  private static void doPay(BaseView view, String orderId, String password) {
    // "-1" counts as cancellation: it posts a cancel event and clears the subject with no network
    // call.
    if ("-1".equals(password)) {
      PayResultEvent.postPayCancel();
      destroy();
      return;
    }
    view.showToast(null);
    view.addDisposable(ApiClientHolder.getInstance().getApiService()
        // 0.请求支付的公钥
        .getPayPublicKey(orderId, "3")
        // 1.加密密码
        // 2.获取签名
        // 3. 请求支付
        .flatMap((Function) ((Function<BaseResponse, Publisher>) publicKeyBaseResponse -> {
          // The thrown exception goes to the error consumer below, which posts an error event.
          if (!publicKeyBaseResponse.success()) {
            throw new NullPointerException("余额支付失败");
          }
          String encode = (String) publicKeyBaseResponse.getData();
          // 使用公钥加密的随机散列
          final String randomStr = SecureUtils.randomString();
          // The random string is encrypted with the server key and Base64-encoded as the token,
          // and the same plain string keys the nonce signature below, so token and sign share one
          // value.
          final String token = Base64Utils.encodeBase64(RsaKeyUtils.encryptWithPublicKey(
              randomStr.getBytes(), encode));
          final JSONObject json = new JSONObject();
          // Only a hash of the password is sent, along with a nonce, the time in milliseconds and
          // the order id.
          json.put("password", HashUtils.hash(password));
          // 随机码
          json.put("norceStr", SecureUtils.randomString());
          // 时间搓
          json.put("timeStamp", System.currentTimeMillis());
          json.put("orderId", orderId);
          // Both signatures below must be computed over this exact string.
          final String signBody = json.toJSONString();

          // 签名
          String sign = SecureUtils.signWithNonce(signBody, randomStr);
          // A new key pair is made for each payment, and its public key is sent with the signature
          // from its private key.
          Map<String, Object> keyPair = RsaKeyUtils.generateKeyPairs();

          String publicKey = RsaKeyUtils.getPublicKeyString(keyPair);
          String signBodySign = RsaSigner.signString(signBody,
              RsaKeyUtils.getPrivateKeyString(keyPair));
          return ApiClientHolder.getInstance()
              .getApiService()
              .balancePay(signBodySign, publicKey, sign, token);
        }))
        .compose(RxSchedulers.ioToMain())
        .doFinally(() -> {
          // This runs after both success and error, so loading ends and the subject is cleared on
          // every outcome.
          view.dismissLoading();
          destroy();
        })
        .subscribe((Consumer<BaseResponse>) baseResponse -> {
          // A failed response only shows its message; no pay event is posted.
          if (baseResponse.success()) {
            PayResultEvent.postPaySuccessWithMessage(orderId);
          } else {
            ToastUtils.show4(view.getContext(), baseResponse.getMessage());
          }
        }, throwable -> {
          // Failures in the key request, the signing or the network land here.
          PayResultEvent.postPayError();
          ErrorHandler.handle((Throwable) throwable);
        })
    );
  }

  private static Consumer<String> getObserver(final BaseView view, final String orderId) {
    return s -> {
      // Empty values, including the initial default, are skipped.
      if (!TextUtils.isEmpty(s)) {

        doPay(view, orderId, s);
      }
    };
  }
}
