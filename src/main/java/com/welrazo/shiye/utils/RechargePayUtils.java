/*
 * Starts a recharge payment for an order using Alipay, WeChat Pay or account balance. Both entry
 * points choose the method by rechargeType's numeric type. The Alipay and WeChat paths first ask
 * the app's API for the order's payment parameters, then hand off to the matching SDK. Results
 * reach the rest of the app through PayResultEvent posts, not return values, and each network call
 * is added to the view's disposables so it is cancelled with the view. Every path dismisses the
 * loading state in doFinally.
 */
package com.welrazo.shiye.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.net.ApiClientHolder;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.net.responses.finance.FinanceRechargeTypeObj;
import com.welrazo.shiye.net.responses.pay.WechatPayResponse;
import com.welrazo.shiye.ui.support.event.PayResultEvent;
import com.welrazo.shiye.utils.pay.AlipayResult;
import com.welrazo.shiye.utils.pay.BalancePay;
import com.welrazo.shiye.utils.pay.PayResult;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class RechargePayUtils {

    public static void startRecharge(final BaseView view, final FinanceRechargeTypeObj rechargeType, final String orderId) {
        // A type that does not parse to 1, 2 or 3 falls into default and does nothing, with no
        // event posted.
        switch (StringUtils.toInt(rechargeType.getType())) {
            case 1: //ali
                payByAlipay(view, orderId);
                break;
            case 2: //wechat
                payByWechat(view, orderId);
                break;
            case 3: //balance
                BalancePay.pay(view, orderId, null);
                break;
            default:
                break;
        }
    }

    /**
     * This differs from startRecharge only in the balance branch, which passes orderCode to
     * BalancePay.pay instead of null.
     */
    public static void startRechargeToAccount(final BaseView view, final FinanceRechargeTypeObj rechargeType, final String orderId, final String orderCode) {
        switch (StringUtils.toInt(rechargeType.getType())) {
            case 1: //ali
                payByAlipay(view, orderId);
                break;
            case 2: //wechat
                payByWechat(view, orderId);
                break;
            case 3: //balance
                BalancePay.pay(view, orderId, orderCode);
                break;
            default:
                break;
        }
    }

    public static void payByWechat(final BaseView view, final String orderId) {
        view.showToast(null);
        view.addDisposable(ApiClientHolder.getInstance().getApiService()
                .checkWechatPay(orderId, "2")
                .compose(RxSchedulers.<BaseResponse<WechatPayResponse>>ioToMain())
                .doFinally(() -> {
                    view.dismissLoading();
                }).subscribe(response -> {
                    if (!response.success()) {
                        PayResultEvent.postPayError();
                        return;
                    }
                    launchWechatPay(view.getActivity2(), response.getData(), orderId);
                }, error -> {
                    ErrorHandler.log(error);
                }));
    }

    public static void payByAlipay(final BaseView view, final String orderId) {
        view.showToast(null);
        view.addDisposable(ApiClientHolder.getInstance().getApiService()
                .checkAliPay(orderId, "1")
                .map(response -> {
                    if (response.success()) {
                        return response.getData().getOrderString();
                    } else {
                        return "";
                    }
                }).filter(s -> {
                    return !TextUtils.isEmpty(s);
                }).map(param -> {
                    // payV2 blocks until the user leaves the Alipay flow, so this step must stay
                    // upstream of the switch to the main thread.
                    return new PayTask(view.getActivity2()).payV2(param, true);
                }).map(stringStringMap -> {
                    return new PayResult(stringStringMap);
                }).doOnNext(payResult -> {
                    ErrorHandler.log("PayUtils", payResult.toString());
                }).map(payResult -> {
                    // resultStatus "6001" becomes a result with code 6001, which the subscriber
                    // treats as a cancel. "9000" returns the nested AlipayResult, whose own code
                    // decides the outcome. Any other status, such as "4000", becomes "-1" and so
                    // an error.
                    final int xResult = StringUtils.toInt(payResult.getResultStatus());
                    final AlipayResult result = new AlipayResult();
                    if (xResult == 6001) {
                        result.setCode(payResult.getResultStatus());
                        return result;
                    } else if (xResult == 9000) {
                        return payResult.getPayResult();
                    }
                    result.setCode("-1");
                    return result;
                }).compose(RxSchedulers.<AlipayResult>ioToMain())
                .doFinally(() -> {
                    view.dismissLoading();
                }).subscribe(result -> {
                    int resultCode = StringUtils.toInt(result.getCode());
                    // Only a code of 10000 counts as success. For example, status 9000 with a
                    // nested code of 10000 posts success, while status 9000 with any other nested
                    // code posts an error.
                    if (resultCode == 10000) {
                        PayResultEvent.postPaySuccessWithMessage(orderId);
                    } else if (resultCode == 6001) {
                        PayResultEvent.postPayCancel();
                    } else {
                        PayResultEvent.postPayError();
                    }
                }, throwable -> {
                    ErrorHandler.log("PayUtils", throwable);
                    PayResultEvent.postPayError();
                }));
    }

    /**
     * The app must be installed and must report a supported API level at or above
     * PAY_SUPPORTED_SDK_INT. Otherwise the user sees a toast and an error event is posted.
     */
    private static void launchWechatPay(final Activity activity, final WechatPayResponse wechatPayResponse, final String orderId) {
        final IWXAPI api = WXAPIFactory.createWXAPI(activity, wechatPayResponse.getAppid());
        api.registerApp(wechatPayResponse.getAppid());
        if (api.isWXAppInstalled()) {
            if (api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
                final PayReq request = new PayReq();
                request.appId = wechatPayResponse.getAppid();
                request.partnerId = wechatPayResponse.getPartnerId();
                request.prepayId = wechatPayResponse.getPrepayId();
                request.packageValue = wechatPayResponse.getPackageX();
                request.nonceStr = wechatPayResponse.getNonceStr();
                // PayReq expects timeStamp as a string.
                request.timeStamp = String.valueOf(wechatPayResponse.getTimeStamp());
                request.sign = wechatPayResponse.getSign();
                // The order id is saved before sendReq. sendReq does not return the payment
                // outcome, so this method posts no success event.
                UserStore.saveOrderId(orderId);
                api.sendReq(request);
            } else {
                ToastUtils.show4(activity, activity.getString(R.string.intail_wechat_support_tip));
                PayResultEvent.postPayError();
            }
        } else {
            ToastUtils.show4(activity, activity.getString(R.string.intail_wechat_tip));
            PayResultEvent.postPayError();
        }
    }
}
