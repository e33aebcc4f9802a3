/*
 * Stand-in for the Baidu location SDK's LocationClient (the device's positioning): start reports
 * the last position that Android's LocationManager knows (GPS first, then network) to the
 * registered listeners, or a criteria error when it knows none.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * There is one report per start; a Baidu client whose options set a scan span keeps reporting
     * until stop.
     */
    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation fix = lastFix();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    /**
     * The coordinates are the raw values from Android's LocationManager, with no conversion into
     * the coordinate type the Baidu SDK reports.
     */
    private BDLocation lastFix() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location gps = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (gps != null) {
                return new BDLocation(BDLocation.TypeGpsLocation, gps.getLatitude(), gps.getLongitude());
            }
            Location net = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (net != null) {
                return new BDLocation(BDLocation.TypeNetWorkLocation, net.getLatitude(), net.getLongitude());
            }
        } catch (SecurityException e) {
            // no location permission: no fix
        }
        return new BDLocation(BDLocation.TypeCriteriaException, 0, 0);
    }
}
