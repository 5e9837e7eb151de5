package com.welrazo.shiye.net;

import b.c.o;

import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.net.responses.order.transaction.OrderObj;
import com.welrazo.shiye.net.responses.pay.AlyPayResponse;
import com.welrazo.shiye.net.responses.pay.WechatPayResponse;

import io.a.d_2;

import java.util.List;

public interface OrderApi {

    /*************************************************************** 支付 **************************************************/
    /**
     * 检测支付状态
     *
     * @param orderId 订单ID/出款ID
     * @param payType 订单类型(1：出款 2：入款 3：佣金)
     */
    @b.c.e
    @o(a = "Newpay/checktype")
    d_2<BaseResponse<String>> checkPayStatus(@b.c.c(a = "order_id") String orderId, @b.c.c(a = "pay_type") String payType);

    /**
     * 检测支付宝支付
     *
     * @param orderId 订单ID/出款ID
     * @param payType 订单类型(1：出款 2：入款 3：佣金)
     */
    @b.c.e
    @o(a = "Newpay/checktype")
    d_2<BaseResponse<AlyPayResponse>> checkAliPay(@b.c.c(a = "order_id") String orderId, @b.c.c(a = "pay_type") String payType);

    /**
     * 检测微信支付
     *
     * @param orderId 订单ID/出款ID
     * @param payType 订单类型(1：出款 2：入款 3：佣金)
     */
    @b.c.e
    @o(a = "Newpay/checktype")
    d_2<BaseResponse<WechatPayResponse>> checkWechatPay(@b.c.c(a = "order_id") String orderId, @b.c.c(a = "pay_type") String payType);

    /**
     * 余额支付
     *
     * @param sign     签名
     * @param aes      加密的AES
     */
    @b.c.e
    @o(a = "newpay/balancepay")
    d_2<BaseResponse> balancePay(@b.c.c(a = "sign") String sign, @b.c.c(a = "publicKey") String pubicKey, @b.c.c(a = "keydata") String keydata, @b.c.c(a = "rsaAeskey") String aes);


    /*************************************************************** 订单 **************************************************/
    /**
     * 获取订单列表
     *
     * @param page 页码
     * @param per  每一页数量
     * @return 订单列表
     */
    @b.c.e
    @o(a = "Newpay/orderList")
    d_2<BaseResponse<List<OrderObj>>> getOrderList(@b.c.c(a = "page") String page, @b.c.c(a = "per") String per);

    /**
     * 订单详情
     *
     * @param orderId 订单ID
     * @return 订单详情
     */
    @b.c.e
    @o(a = "Newpay/orderDetail")
    d_2<BaseResponse<OrderObj>> getOrderDetail(@b.c.c(a = "orderId") String orderId);
}
