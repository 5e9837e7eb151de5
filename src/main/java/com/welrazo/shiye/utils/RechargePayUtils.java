package com.welrazo.shiye.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.welrazo.shiye.R;
import com.welrazo.shiye.core.BaseView;
import com.welrazo.shiye.net.ApiClientHolder;
import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.net.responses.finance.FinanceRechargeTypeObj;
import com.welrazo.shiye.net.responses.pay.AlyPayResponse;
import com.welrazo.shiye.net.responses.pay.WechatPayResponse;
import com.welrazo.shiye.ui.support.event.PayResultEvent;
import com.welrazo.shiye.utils.pay.AlipayResult;
import com.welrazo.shiye.utils.pay.BalancePay;
import com.welrazo.shiye.utils.pay.PayResult;
import com.welrazo.shiye.utils.rx.RxSchedulers;

import io.a.d.e;
import io.a.d.f;
import io.a.d.h;

import java.util.Map;

public final class RechargePayUtils {

    public static void startRecharge(final BaseView view, final FinanceRechargeTypeObj rechargeType, final String orderId) {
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
        view.addDisposable(ApiClientHolder.getInstance().getInstance()
                .updateSetting(orderId, "2")
                .a(RxSchedulers.<BaseResponse<WechatPayResponse>>ioToMain())
                .a(() -> {
                    view.dismissLoading();
                }).a((e<BaseResponse<WechatPayResponse>>) response -> {
                    launchWechatPay(view.getActivity2(), response.getData(), orderId);
                }, error -> {
                    ErrorHandler.log(error);
                }));
    }

    public static void payByAlipay(final BaseView view, final String orderId) {
        view.showToast(null);
        view.addDisposable(ApiClientHolder.getInstance().getInstance()
                .removeItem(orderId, "1")
                .b((f<BaseResponse<AlyPayResponse>, String>) response -> {
                    if (response.success()) {
                        return response.getData().getOrderString();
                    } else {
                        return "";
                    }
                }).a((h<String>) s -> {
                    return !TextUtils.isEmpty(s);
                }).b((f<String, Map<String, String>>) param -> {
                    return new PayTask(view.getActivity2()).payV2(param, true);
                }).b((f<Map<String, String>, PayResult>) stringStringMap -> {
                    return new PayResult(stringStringMap);
                }).a((e<PayResult>) payResult -> {
                    ErrorHandler.log("PayUtils", payResult.toString());
                }).b((f<PayResult, AlipayResult>) payResult -> {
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
                }).a(RxSchedulers.<AlipayResult>ioToMain())
                .a(() -> {
                    view.dismissLoading();
                }).a((e<AlipayResult>) result -> {
                    int resultCode = StringUtils.toInt(result.getCode());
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

    private static void launchWechatPay(final Activity activity, final WechatPayResponse wechatPayResponse, final String orderId) {
        final com.tencent.a.a.f.a_2 api = com.tencent.a.a.f.d.a(activity, wechatPayResponse.getAppid());
        api.a(wechatPayResponse.getAppid());
        if (api.a()) {
            if (api.b()) {
                final com.tencent.a.a.e.a_2 request = new com.tencent.a.a.e.a_2();
                request.c_3 = wechatPayResponse.getAppid();
                request.d = wechatPayResponse.getPartnerId();
                request.e = wechatPayResponse.getPrepayId();
                request.h = wechatPayResponse.getPackageX();
                request.f = wechatPayResponse.getNonceStr();
                request.g = String.valueOf(wechatPayResponse.getTimeStamp());
                request.i = wechatPayResponse.getSign();
                UserStore.saveOrderId(orderId);
                api.a(request);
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
