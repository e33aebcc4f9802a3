/*
 * Stand-in for the Baidu map SDK's UiSettings (which gestures move the map): the plain MapView
 * takes no gestures, so these switches change nothing.
 */
package com.baidu.mapapi.map;

public class UiSettings {
    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }
}
