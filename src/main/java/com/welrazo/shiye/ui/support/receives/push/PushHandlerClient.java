/*
 * Keeps one process-wide PushHandler in a volatile static field; registering replaces any previous
 * one, and null means none.
 */
package com.welrazo.shiye.ui.support.receives.push;

public class PushHandlerClient {

    private static volatile PushHandler handler;

    public static void registerHandler(PushHandler handler){
        PushHandlerClient.handler = handler;
    }

    public static PushHandler getHandler(){
        return handler;
    }
}
