package com.welrazo.shiye.ui.support.event;

import com.welrazo.shiye.net.ApiClient2;
import com.welrazo.shiye.net.responses.order.BorrowOrderDetailObj;
import com.welrazo.shiye.net.responses.order.OrderDetailOb;

import org.greenrobot.eventbus.EventBus;

import io.a.d_2;

public class OrderEvent {
    private int type;
    private String orderId;

    private OrderEvent(int type,String orderId){
        this.type = type;
        this.orderId = orderId;
    }

    public static void postSuccess(String orderId){
        EventBus.getDefault().c(new OrderEvent(1,orderId));
    }

    public static void postFailure(String orderId){
        EventBus.getDefault().c(new OrderEvent(0,orderId));
    }

    public d_2<BorrowOrderDetailObj> loadBorrowOrderDetail(){
        return ApiClient2.getInstance().getBorrowOrderDetail(orderId)
                .a(response ->response.success())
                .b(response -> response.getData());
    }

    public d_2<OrderDetailOb> loadOrderDetail(){
        return ApiClient2.getInstance().getOrderDetail(orderId)
                .a(response ->response.success())
                .b(response -> response.getData());
    }

    public boolean isFailure(){
        return type == 0;
    }

    public boolean isSuccess(){
        return type == 1;
    }

}
