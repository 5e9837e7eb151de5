/*
 * Lazily creates one ApiClient via double-checked locking; the volatile field ensures other
 * threads see it fully constructed.
 */
package com.welrazo.shiye.net;

public class ApiClientHolder {

    static volatile ApiClient instance;

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

}
