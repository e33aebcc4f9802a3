/*
 * Stand-in for the Baidu map SDK's MyLocationConfiguration: how the map would show the device's
 * own position (mode, direction arrow, icon). The plain MapView draws none of it.
 */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor icon) {
    }

    public enum LocationMode {
        NORMAL
    }
}
