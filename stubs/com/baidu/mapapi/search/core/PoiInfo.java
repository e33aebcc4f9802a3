/*
 * Stand-in for the Baidu search SDK's PoiInfo: one point of interest (see PoiSearch for where the
 * stand-in's points come from).
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String city;
    public String address;
    public LatLng location;
}
