/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor: an image for the map. The plain MapView draws
 * no images, so it holds nothing.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
