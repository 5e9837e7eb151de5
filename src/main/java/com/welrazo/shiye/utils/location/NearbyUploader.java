/*
 * Keeps one lazily created NearbySearch shared across callers and uploads location points to it
 * for logged-in users, using the device id as the user id. destroy resets the shared instance, so
 * the next upload creates it again.
 */
package com.welrazo.shiye.utils.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.nearby.NearbySearch;
import com.amap.api.services.nearby.UploadInfo;
import com.welrazo.shiye.beans.v2.AccountObj;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.PushHelper;

public final class NearbyUploader {

    /**
     * volatile so the unlocked first check in getNearbySearch sees a fully published instance;
     * both getNearbySearch and destroy lock on NearbySearch.class.
     */
    private static volatile NearbySearch nearbySearch = null;

    public static NearbySearch getNearbySearch(Context context) {
        if (nearbySearch == null) {
            synchronized (NearbySearch.class) {
                if (nearbySearch == null) {
                    nearbySearch = NearbySearch.getInstance(context.getApplicationContext());
                }
            }
        }
        return nearbySearch;
    }

    /** Destroys the shared NearbySearch and forgets it, so the next upload gets a new one. */
    public static void destroy() {
        synchronized (NearbySearch.class) {
            nearbySearch = null;
            NearbySearch.destroy();
        }
    }

    public static void uploadLocation(Context context, AMapLocation aMapLocation) {
        // Skips the upload entirely when no user is logged in.
        if (!AccountObj.isLogin()) return;
        UploadInfo uploadInfo = new UploadInfo();
        uploadInfo.setCoordType(1);
        uploadInfo.setPoint(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
        ErrorHandler.log("LocationUtils", PushHelper.getDeviceId2(context));
        uploadInfo.setUserID(PushHelper.getDeviceId2(context));
        getNearbySearch(context).uploadNearbyInfoAsyn(uploadInfo);
    }
}
