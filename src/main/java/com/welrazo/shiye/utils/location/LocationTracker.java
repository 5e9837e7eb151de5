/*
 * Runs AMap location updates and forwards each successful fix to NearbyUploader. The constructor
 * builds the client, sets the listener and applies the options. startTracking starts updates and
 * turns on background location with a notification from buildNotification. stopTracking tears
 * everything down, clears the nearby record and leaves the client null, so the next startTracking
 * builds a fresh one. The listener reads the context field, so that context must stay usable while
 * tracking runs.
 */
package com.welrazo.shiye.utils.location;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.nearby.NearbySearch;
import com.welrazo.shiye.R;
import com.welrazo.shiye.utils.ErrorHandler;
import com.welrazo.shiye.utils.PushHelper;

public final class LocationTracker {

    private Context context;
    private AMapLocationClientOption locationOption;
    /**
     * Only fixes with error code 0 are logged and uploaded; null or failed results are dropped
     * without any report.
     */
    private AMapLocationListener locationListener = location -> {
        if (location != null && location.getErrorCode() == 0) {
            ErrorHandler.log("LocationUtils", location.getAddress() + "---" + location.getLatitude() + "---" + location.getLongitude());
            NearbyUploader.uploadLocation(context, location);
        }
    };
    private AMapLocationClient locationClient = null;

    public LocationTracker(Context context) {
        this.context = context;
        locationClient = new AMapLocationClient(context.getApplicationContext());
        locationClient.setLocationListener(locationListener);
        setupLocationOption();
    }

    /**
     * Rebuilds the client only after stopTracking has nulled it, so calling start twice reuses the
     * same client.
     */
    public void startTracking() {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context.getApplicationContext());
            locationClient.setLocationListener(locationListener);
            setupLocationOption();
        }
        if (locationClient != null) {
            locationClient.startLocation();
            locationClient.enableBackgroundLocation(1992, buildNotification());
        }
    }

    /**
     * Does nothing once already stopped. It sets the nearby user id to the same device id that
     * uploadLocation uses before the async clear, and issues that clear before
     * NearbyUploader.destroy() drops the shared NearbySearch.
     */
    public void stopTracking() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.disableBackgroundLocation(true);
            NearbySearch.getInstance(context.getApplicationContext())
                    .setUserID(PushHelper.getDeviceId2(context));
		    NearbySearch.getInstance(context.getApplicationContext()).clearUserInfoAsyn();
            NearbyUploader.destroy();
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.onDestroy();
            locationClient = null;
        }
    }


    /**
     * Sets high-accuracy updates with addresses, mock locations turned off, an interval of 15000
     * and a device-mode distance filter of 200. locationClient must already exist when this runs.
     */
    private void setupLocationOption() {
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setNeedAddress(true);
        locationOption.setMockEnable(false);
        locationOption.setInterval(15000);
        locationOption.setDeviceModeDistanceFilter(200);
        locationClient.setLocationOption(locationOption);
        // A client that is already running is stopped here; only startTracking starts it again.
        if (locationClient.isStarted()) {
            locationClient.stopLocation();
        }
    }

    /**
     * Fetched lazily and only on Android O and later, the only branch that uses it.
     */
    private NotificationManager notificationManager = null;
    /**
     * Per instance, so each LocationTracker creates the channel once, and a new tracker calls
     * createNotificationChannel again with the same package-name id.
     */
    boolean channelCreated = false;

    /**
     * On O and later the builder needs a channel, keyed here by the package name. Older versions
     * use the builder without a channel, and versions below Jelly Bean fall back to
     * getNotification. The lint suppression covers these version-guarded calls.
     */
    @SuppressLint("NewApi")
    private Notification buildNotification() {
        Notification.Builder builder = null;
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android O上对Notification进行了修改，如果设置的targetSDKVersion>=26建议使用此种方式创建通知栏
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
            }
            String channelId = context.getPackageName();
            if(!channelCreated) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        "BackgroundLocation", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(notificationChannel);
                channelCreated = true;
            }
            builder = new Notification.Builder(context.getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(context.getApplicationContext());
        }
        builder.setSmallIcon(R.drawable.logo)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("正在后台运行")
                .setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        return notification;
    }
}
