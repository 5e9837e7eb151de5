// Stand-in for the identity SDK's OnResultListener (the com.authreal SDK is not served here).
package com.authreal.api;

public interface OnResultListener {
    void onResult(int type, String result);
}
