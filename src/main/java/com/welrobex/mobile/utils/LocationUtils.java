/*
 * Returns the device position as a "longitude,latitude" string built from a fix the
 * LocationManager has already cached. getLngAndLat prefers GPS and falls back to
 * getLngAndLatWithNetwork when GPS has no cached fix. When GPS is off, both paths register a
 * network listener that only logs and unregisters itself, then read the cached network fix
 * straight away. With no fix the result is "0.0,0.0".
 */
package com.welrobex.mobile.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

public class LocationUtils {

    public static String getLngAndLat(Context context) {
        double latitude = 0.0;
        double longitude = 0.0;
        final LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // The caller needs location permission; without it these LocationManager calls throw a
        // SecurityException.
        if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) { // 判断GPS是否正常启动
            // 从GPS获取经纬度
            android.location.Location location = locationManager
                    .getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
            if (location != null) {

                latitude = location.getLatitude();
                longitude = location.getLongitude();
            } else {
                // An enabled GPS with no cached fix hands the whole job to the network variant,
                // which also registers a listener.
                return getLngAndLatWithNetwork(context);
            }
        } else {
            // This requestLocationUpdates overload delivers callbacks on the calling thread's
            // Looper, so it must run on a thread that has one; updates come at most every 1000 ms,
            // with no minimum distance.
            locationManager.requestLocationUpdates(
                    android.location.LocationManager.NETWORK_PROVIDER, 1000, 0,
                    new android.location.LocationListener() {

                        // Provider的转态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
                        @Override
                        public void onStatusChanged(String provider,
                                                    int status, Bundle extras) {
                            Log.d("uu", "onStatusChanged");

                        }

                        // Provider被enable时触发此函数，比如GPS被打开
                        @Override
                        public void onProviderEnabled(String provider) {
                            Log.d("uu", "onProviderEnabled");

                        }

                        // Provider被disable时触发此函数，比如GPS被关闭
                        @Override
                        public void onProviderDisabled(String provider) {
                            Log.d("uu", "onProviderDisabled");

                        }

                        // 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
                        @Override
                        public void onLocationChanged(Location location) {
                            Log.d("uu", "onLocationChanged");
                            // Unregistering on the first new fix makes the listener one-shot; it
                            // stores nothing, so the result of this call never depends on it.
                            locationManager.removeUpdates(this);

                        }
                    });
            // Read immediately after registering, so the returned value is whatever network fix
            // was already cached, not one the listener may receive later.
            Location location = locationManager
                    .getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        }

        // Longitude comes first, e.g. longitude 116.4 and latitude 39.9 give "116.4,39.9".
        return longitude + "," + latitude;

    }
    /**
     * The same network path as the GPS-off branch above, used on its own or as the fallback when
     * GPS has no cached fix.
     */
    public static String getLngAndLatWithNetwork(Context context) {
        double latitude = 0.0;
        double longitude = 0.0;
        final LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

            locationManager.requestLocationUpdates(
                    android.location.LocationManager.NETWORK_PROVIDER, 1000, 0,
                    new android.location.LocationListener() {
                        // Provider的转态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
                        @Override
                        public void onStatusChanged(String provider,
                                                    int status, Bundle extras) {
                            Log.d("uu", "onStatusChanged");

                        }

                        // Provider被enable时触发此函数，比如GPS被打开
                        @Override
                        public void onProviderEnabled(String provider) {
                            Log.d("uu", "onProviderEnabled");

                        }

                        // Provider被disable时触发此函数，比如GPS被关闭
                        @Override
                        public void onProviderDisabled(String provider) {
                            Log.d("uu", "onProviderDisabled");

                        }

                        // 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
                        @Override
                        public void onLocationChanged(Location location) {
                            Log.d("uu", "onLocationChanged");
                            locationManager.removeUpdates(this);

                        }
                    });
            Location location = locationManager
                    .getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }


        return longitude + "," + latitude;

    }
}
