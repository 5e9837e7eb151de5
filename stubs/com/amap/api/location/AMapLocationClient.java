// Stand-in for AMap location SDK's AMapLocationClient (AMap is not served here): driven by the platform LocationManager.
package com.amap.api.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {

    private final Context context;
    private final LocationManager locationManager;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private int notificationId;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // A mock fix is dropped silently in this stub, whereas AMap's client reports it as a
            // failure with its simulated-location error code.
            if (!option.mockEnable && location.isFromMockProvider()) {
                return;
            }
            AMapLocation fix = new AMapLocation(location);
            // The address here comes from the platform Geocoder, run on the main thread, and fills
            // only the address line; AMap's client fills the province, city and other address
            // fields from its own service.
            if (option.needAddress && Geocoder.isPresent()) {
                try {
                    List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty() && addresses.get(0).getMaxAddressLineIndex() >= 0) {
                        fix.setAddress(addresses.get(0).getAddressLine(0));
                    }
                } catch (IOException | IllegalArgumentException e) {
                    // The fix is still delivered, without an address.
                }
            }
            deliver(fix);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /** Stops the updates; the client is not used after this. */
    public void onDestroy() {
        stopLocation();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Hight_Accuracy asks both the GPS and the network provider, as AMap's mode does. */
    public void startLocation() {
        if (locationManager == null) {
            return;
        }
        started = true;
        try {
            List<String> providers = locationManager.getAllProviders();
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (providers.contains(provider)) {
                    locationManager.requestLocationUpdates(provider, option.interval, option.deviceModeDistanceFilter,
                            platformListener, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            started = false;
            AMapLocation failure = new AMapLocation(LocationManager.GPS_PROVIDER);
            failure.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            deliver(failure);
        }
    }

    public void stopLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates(platformListener);
        }
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** Shows the notification that marks location running in the background. */
    public void enableBackgroundLocation(int notificationId, Notification notification) {
        // This only posts the notification, whereas AMap's enableBackgroundLocation also runs its
        // location service in the foreground with it.
        this.notificationId = notificationId;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && notification != null) {
            manager.notify(notificationId, notification);
        }
    }

    public void disableBackgroundLocation(boolean removeNotification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (removeNotification && manager != null) {
            manager.cancel(notificationId);
        }
    }

    private void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
