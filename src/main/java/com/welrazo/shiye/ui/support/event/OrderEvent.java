/*
 * Reports an order outcome on the default EventBus and lets subscribers fetch that order's
 * details. The constructor is private, so the static post methods are the only way to create one;
 * type 1 means success and 0 means failure. A subscriber checks isSuccess or isFailure, then calls
 * one of the load methods, which query ApiClient2 with the stored order id.
 */
package com.welrazo.shiye.ui.support.event;

import com.welrazo.shiye.net.ApiClient2;
import com.welrazo.shiye.net.responses.order.BorrowOrderDetailObj;
import com.welrazo.shiye.net.responses.order.OrderDetailOb;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Flowable;

public class OrderEvent {
    private int type;
    private String orderId;

    private OrderEvent(int type,String orderId){
        this.type = type;
        this.orderId = orderId;
    }

    public static void postSuccess(String orderId){
        EventBus.getDefault().post(new OrderEvent(1,orderId));
    }

    public static void postFailure(String orderId){
        EventBus.getDefault().post(new OrderEvent(0,orderId));
    }

    /**
     * Emits nothing when the response is not successful, because filter drops it before map
     * unwraps the data.
     */
    public Flowable<BorrowOrderDetailObj> loadBorrowOrderDetail(){
        return ApiClient2.getInstance().getBorrowOrderDetail(orderId)
                .filter(response ->response.success())
                .map(response -> response.getData());
    }

    public Flowable<OrderDetailOb> loadOrderDetail(){
        return ApiClient2.getInstance().getOrderDetail(orderId)
                .filter(response ->response.success())
                .map(response -> response.getData());
    }

    public boolean isFailure(){
        return type == 0;
    }

    public boolean isSuccess(){
        return type == 1;
    }

}
