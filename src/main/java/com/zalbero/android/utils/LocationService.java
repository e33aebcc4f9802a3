/*
 * Wraps one LocationClient so the whole app shares a single positioning client. The screens
 * register and remove their own listeners, and start and stop are passed straight through to the
 * client.
 */
package com.zalbero.android.utils;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * The app's one positioning client, made at start; screens register their listener and start or
 * stop it.
 */
public class LocationService {
    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }

    public void registerListener(BDLocationListener listener) {
        // A listener registered again is kept once, so one unregister removes it.
        client.unRegisterLocationListener(listener);
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    /**
     * start and stop act on the shared client, so one screen stopping it stops updates for every
     * registered listener.
     */
    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
