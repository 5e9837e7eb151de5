package com.welrazo.shiye.net;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.welrazo.shiye.net.responses.BaseResponse;
import com.welrazo.shiye.net.responses.order.transaction.OrderObj;
import com.welrazo.shiye.net.responses.pay.AlyPayResponse;
import com.welrazo.shiye.net.responses.pay.WechatPayResponse;

import io.reactivex.Flowable;

import java.util.List;

public interface OrderApi {

    /*************************************************************** 支付 **************************************************/
    /**
     * 检测支付状态
     *
     * @param orderId 订单ID/出款ID
     * @param payType 订单类型(1：出款 2：入款 3：佣金)
     */
    @FormUrlEncoded
    @POST("Newpay/checktype")
    Flowable<BaseResponse<String>> getPayPublicKey(@Field("order_id") String orderId, @Field("pay_type") String payType);

    /**
     * 检测支付宝支付
     *
     * @param orderId 订单ID/出款ID
     * @param payType 订单类型(1：出款 2：入款 3：佣金)
     */
    @FormUrlEncoded
    @POST("Newpay/checktype")
    Flowable<BaseResponse<AlyPayResponse>> checkAliPay(@Field("order_id") String orderId, @Field("pay_type") String payType);

    /**
     * 检测微信支付
     *
     * @param orderId 订单ID/出款ID
     * @param payType 订单类型(1：出款 2：入款 3：佣金)
     */
    @FormUrlEncoded
    @POST("Newpay/checktype")
    Flowable<BaseResponse<WechatPayResponse>> checkWechatPay(@Field("order_id") String orderId, @Field("pay_type") String payType);

    /**
     * 余额支付
     *
     * @param sign     签名
     * @param aes      加密的AES
     */
    @FormUrlEncoded
    @POST("newpay/balancepay")
    Flowable<BaseResponse> balancePay(@Field("sign") String sign, @Field("publicKey") String pubicKey, @Field("keydata") String keydata, @Field("rsaAeskey") String aes);


    /*************************************************************** 订单 **************************************************/
    /**
     * 获取订单列表
     *
     * @param page 页码
     * @param per  每一页数量
     * @return 订单列表
     */
    @FormUrlEncoded
    @POST("Newpay/orderList")
    Flowable<BaseResponse<List<OrderObj>>> getOrderList(@Field("page") String page, @Field("per") String per);

    /**
     * 订单详情
     *
     * @param orderId 订单ID
     * @return 订单详情
     */
    @FormUrlEncoded
    @POST("Newpay/orderDetail")
    Flowable<BaseResponse<OrderObj>> getOrderDetail(@Field("orderId") String orderId);
}
