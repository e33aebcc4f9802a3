/*
 * Stand-in for the Baidu map SDK's Projection: turns a point on the MapView (relative to its
 * top-left corner) into the map point under it. The map's centre sits at the middle of the
 * MapView; at zoom z one pixel spans 360 / (256 * 2^z) degrees of longitude, and that times
 * cos(latitude) of latitude.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final MapView view;
    private final MapStatus status;

    Projection(MapView view, MapStatus status) {
        this.view = view;
        this.status = status;
    }

    /**
     * A linear step from the centre that ignores rotation and tilt, which the Baidu SDK's
     * projection follows; points far from the middle drift from the true map.
     */
    public LatLng fromScreenLocation(Point point) {
        double dx = point.x - view.getWidth() / 2.0;
        double dy = point.y - view.getHeight() / 2.0;
        double degreesPerPixel = 360.0 / (256.0 * Math.pow(2, status.zoom));
        double latitude = status.target.latitude
                - dy * degreesPerPixel * Math.cos(Math.toRadians(status.target.latitude));
        double longitude = status.target.longitude + dx * degreesPerPixel;
        return new LatLng(latitude, longitude);
    }
}
