/*
 * Stand-in for the Baidu map SDK's BitmapDescriptorFactory: makes map images from resources (see
 * BitmapDescriptor).
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        // The resource id is never read; the Baidu SDK decodes that resource into the descriptor's
        // image.
        return new BitmapDescriptor();
    }
}
