/*
 * Turns connectivity broadcasts into a NetworkEvent posted on the default EventBus, telling
 * subscribers whether any network is usable. Below Android 5.0 it checks the Wi-Fi and mobile
 * NetworkInfo entries directly; from 5.0 on it walks every Network the ConnectivityManager
 * reports. The action is only logged, not checked, so any broadcast this receiver gets triggers a
 * check.
 */
package com.welrazo.shiye.ui.support.receives;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.welrazo.shiye.ui.support.event.NetworkEvent;
import com.welrazo.shiye.utils.ErrorHandler;

public class NetWorkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ErrorHandler.log("action=="+intent.getAction());

        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP) {//5.0以下按wifi和移动数据分别判断
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo dataInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // The first three branches all post connected, for Wi-Fi alone, mobile alone or both;
            // only when neither is connected does the else post disconnected.
            if (wifiInfo.isConnected() && dataInfo != null && dataInfo.isConnected()) {
                //wifi数据开启
                NetworkEvent.postConnected();
            } else if (wifiInfo.isConnected() && (dataInfo == null || !dataInfo.isConnected())) {
                //wifi开启
                NetworkEvent.postConnected();
            } else if (!wifiInfo.isConnected() && dataInfo != null && dataInfo.isConnected()) {
                //移动数据开启
                NetworkEvent.postConnected();
            } else {
                //没有网络
                NetworkEvent.postDisconnected();
            }

        }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = connectivityManager.getAllNetworks();
            StringBuilder sb = new StringBuilder();
            // Set when a network is connecting or roaming but not yet connected; in that case
            // nothing is posted, and subscribers keep the last state they were sent.
            boolean pending = false;
            for(int i=0; i<networks.length; i++){
                NetworkInfo networkInfo=connectivityManager.getNetworkInfo(networks[i]);
                if(networkInfo!=null && networkInfo.getTypeName()!=null) {
                    sb.append(networkInfo.getTypeName() + " connect is " + networkInfo.isConnected());
                }

                if(networkInfo!=null){
                    // The first connected network ends the method with a connected event, so later
                    // networks are not checked.
                    if( networkInfo.isConnected()){

                        NetworkEvent.postConnected();
                        return;
                    }
                    if(networkInfo.isConnectedOrConnecting()){
                        pending = true;
                    }
                    if(networkInfo.isRoaming()){
                        pending = true;
                    }

                }
            }
            // Posts disconnected only when no network was connected, connecting or roaming, which
            // includes an empty network list.
            if (!pending) {
                NetworkEvent.postDisconnected();
            }
            return;
        }

    }
}
