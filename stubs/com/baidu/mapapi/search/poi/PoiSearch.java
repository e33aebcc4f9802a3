/*
 * Stand-in for the Baidu search SDK's PoiSearch (an outside search service): a small working
 * replacement that searches its own list of points of interest. The list comes from the Java
 * system property baidu.poi.list: entries separated by ';', each
 *   name|city|address|latitude|longitude
 * (e.g. -Dbaidu.poi.list="Tower A|Beijing|1 Main St|39.91|116.40;Tower B|Beijing|2 Main St|39.92|116.41").
 * A nearby search keeps the points whose name or address holds the keyword and that lie within
 * the radius (great-circle distance) of the centre, nearest first, at most pageCapacity of them,
 * and delivers them to the listener posted to the main looper; with none found getAllPoi() is null.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private static final double EARTH_RADIUS_METRES = 6371000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option.location == null) {
            return false;
        }
        final LatLng centre = option.location;
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo poi : knownPois()) {
            // A plain, case-sensitive substring test on name or address, whereas the Baidu service
            // matches keywords with its own server-side search.
            boolean matches = option.keyword == null
                    || poi.name.contains(option.keyword) || poi.address.contains(option.keyword);
            if (matches && distance(centre, poi.location) <= option.radius) {
                found.add(poi);
            }
        }
        // Results are always nearest first; the Baidu SDK ranks nearby results in its
        // comprehensive order unless the option asks for a distance sort.
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distance(centre, a.location), distance(centre, b.location));
            }
        });
        if (found.size() > option.pageCapacity) {
            found = new ArrayList<>(found.subList(0, option.pageCapacity));
        }
        final PoiResult result = new PoiResult(found.isEmpty() ? null : found);
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnGetPoiSearchResultListener l = listener;
                if (l != null) {
                    l.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    /** After this no result is delivered any more. */
    public void destroy() {
        listener = null;
    }

    private static List<PoiInfo> knownPois() {
        List<PoiInfo> pois = new ArrayList<>();
        String list = System.getProperty("baidu.poi.list");
        if (list == null) {
            return pois;
        }
        for (String entry : list.split(";")) {
            String[] fields = entry.trim().split("\\|");
            if (fields.length != 5) {
                continue;
            }
            PoiInfo poi = new PoiInfo();
            poi.name = fields[0].trim();
            poi.city = fields[1].trim();
            poi.address = fields[2].trim();
            poi.location = new LatLng(Double.parseDouble(fields[3].trim()), Double.parseDouble(fields[4].trim()));
            pois.add(poi);
        }
        return pois;
    }

    private static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(h));
    }
}
