// Stand-in for AMap search SDK's NearbySearch (AMap's nearby service can't be reached here): uploads and clears are only recorded in the log; a destroyed instance refuses them.
package com.amap.api.services.nearby;

import android.content.Context;
import android.util.Log;

public class NearbySearch {

    private static final String TAG = "NearbySearch";
    private static NearbySearch instance;

    private String userID;
    private boolean destroyed;

    private NearbySearch() {
    }

    public static synchronized NearbySearch getInstance(Context context) {
        if (instance == null) {
            instance = new NearbySearch();
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.destroyed = true;
        }
        instance = null;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void uploadNearbyInfoAsyn(UploadInfo info) {
        if (destroyed) {
            Log.w(TAG, "upload refused: this NearbySearch was destroyed");
            return;
        }
        Log.i(TAG, "upload not sent (no nearby service): user " + info.userID + " at " + info.point + " coordType " + info.coordType);
    }

    public void clearUserInfoAsyn() {
        Log.i(TAG, "clear not sent (no nearby service): user " + userID);
    }
}
