/*
 * Listens for location fixes from the network and GPS providers and turns each fix into a
 * province, city and district on a background thread. It stores those three strings in
 * SmartHomePrefs and reports them through a caller-supplied callback. start registers one shared
 * listener with each enabled provider, and each new fix then flows from the listener to
 * requestAddress, the geocoder, the prefs and the callback. The callback field is read on the
 * geocoding thread, while start and stop write it on the caller's thread.
 */
package com.ixdavo.smarthome.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import app.thread.ThreadPools;
import app.data.SmartHomePrefs;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 定位辅助类，负责获取地理位置、将经纬度解析为省/市/区地址，
 * 并把结果保存到 {@link SmartHomePrefs}。
 */
public class LocationHelper {

    private Context context;
    private LocationManager locationManager;
    private Location lastLocation;
    private SmartHomePrefs store;
    /**
     * Written by start and cleared by stop on the caller's thread, but read on the geocoding
     * thread.
     */
    private LocationCallback callback;

    /** 定位及地址解析结果的回调接口。 */
    public interface LocationCallback {
        void onAddressResolved(Location location, String province, String city, String district);
        void onError(String message);
    }

    public LocationHelper(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        store = SmartHomePrefs.getInstance();
    }

    /** 根据经纬度在后台线程获取省/市/区地址。 */
    private void requestAddress(Location location) {
        // Each fix creates a new executor named get_address, so the blocking geocoder lookup stays
        // off the calling thread and both callback methods are invoked from that background
        // thread.
        ThreadPools.newSingleThreadExecutor("get_address").execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    // Asks for at most one address. An empty or null result stores nothing and
                    // calls neither callback method, so the caller gets no signal for that fix.
                    List<Address> list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (list != null && list.size() > 0) {
                        Address address = list.get(0);
                        final String province = address.getAdminArea();
                        final String city     = address.getLocality();
                        final String district = address.getSubLocality();
                        store.setProvince(province);
                        store.setCity(city);
                        store.setDistrict(district);
                        // Copying the field into a local means a stop() that nulls callback
                        // between the check and the call cannot cause a NullPointerException. A
                        // lookup that reads the field after stop still writes prefs but reports
                        // nothing.
                        final LocationCallback cb = callback;
                        if (cb != null) {
                            cb.onAddressResolved(location, province, city, district);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    final LocationCallback cb = callback;
                    if (cb != null) {
                        cb.onError(e.getMessage());
                    }
                }
            }
        });
    }

    /** GPS 定位提供者是否开启。 */
    private boolean isGpsEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** 网络定位提供者是否开启。 */
    private boolean isNetworkEnabled() {
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                requestAddress(location);
            }
        }
        @Override public void onStatusChanged(String provider, int status, Bundle extras) { }
        @Override public void onProviderEnabled(String provider) { }
        @Override public void onProviderDisabled(String provider) { }
    };

    /** 开始定位；定位结果通过 {@code callback} 返回。 */
    @SuppressLint("MissingPermission")
    public void start(LocationCallback callback) {
        // The MissingPermission lint is suppressed, so the caller must already hold location
        // permission; without it, requestLocationUpdates throws SecurityException.
        this.callback = callback;
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        Location netLocation = null;
        Location gpsLocation = null;
        if (isNetworkEnabled()) {
            // Updates are throttled to a 60000 ms interval and 60 m distance. Both providers feed
            // the same listener, so with both enabled each fix from either provider triggers its
            // own geocode.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000L, 60.0F, locationListener);
            // The last known fix is only kept in lastLocation and is not geocoded, so the first
            // callback waits for a new fix.
            netLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (isGpsEnabled()) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000L, 60.0F, locationListener);
            gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        // 两者都有时取较新的一个，时间相同时优先网络定位
        if (netLocation != null && gpsLocation != null) {
            if (netLocation.getTime() >= gpsLocation.getTime()) {
                lastLocation = netLocation;
            } else {
                lastLocation = gpsLocation;
            }
        } else if (netLocation != null) {
            lastLocation = netLocation;
        } else {
            lastLocation = gpsLocation;
        }
    }

    /** 停止定位并释放资源。 */
    public void stop() {
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        if (locationListener != null) {
            // The listener is discarded, so this instance cannot be started again; create a new
            // LocationHelper to resume locating.
            locationListener = null;
        }
        if (lastLocation != null) {
            lastLocation = null;
        }
        callback = null;
    }
}
