/*
 * Stand-in for the Baidu map SDK's MapView (a map renderer): a plain View that draws no map. It
 * owns the BaiduMap that keeps the map's state (centre and zoom) and turns screen points into map
 * points over this view's bounds.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The plain view shows no zoom buttons, so there is nothing to show or hide. */
    public void showZoomControls(boolean show) {
    }

    /** The plain view shows no scale bar, so there is nothing to show or hide. */
    public void showScaleControl(boolean show) {
    }

    /** The plain view holds no native map, so there is nothing to release. */
    public void onDestroy() {
    }
}
