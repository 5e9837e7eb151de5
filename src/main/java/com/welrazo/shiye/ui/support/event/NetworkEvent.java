/*
 * Carries a connected or disconnected flag over the default EventBus; the two static helpers build
 * and post the event in one call, so senders need not construct it.
 */
package com.welrazo.shiye.ui.support.event;

import org.greenrobot.eventbus.EventBus;

public class NetworkEvent {

    private boolean connected = false;

    public NetworkEvent(boolean connected){
        this.connected = connected;
    }

    public boolean getConnected(){
        return connected;
    }


    public static void postConnected(){
        EventBus.getDefault().post(new NetworkEvent(true));
    }

    public static void postDisconnected(){
        EventBus.getDefault().post(new NetworkEvent(false));
    }
}
