/*
 * Base class for API models; each instance gets a client from net.api and a same-named client
 * class from net.
 */
package com.welrazo.shiye.core;

import com.welrazo.shiye.net.api.ApiClient2;

public abstract class BaseModel {
    protected ApiClient2 apiService = ApiClient2.getInstance();
    protected com.welrazo.shiye.net.ApiClient2 accountService = com.welrazo.shiye.net.ApiClient2.getInstance();

    protected BaseModel() {}
}
