/*
 * Stand-in for the Baidu map SDK's BaiduMap: the state of a map shown by a MapView (its centre and
 * zoom). The map opens on Beijing at zoom 12. Each setMapStatus applies the update and then, posted
 * to the main looper, tells the status-change listener start, change and finish, as a map does
 * after it has moved.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private OnMapStatusChangeListener listener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Projection getProjection() {
        return new Projection(view, status);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The plain view draws no location icon, so the configuration is not used. */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.listener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
        final MapStatus moved = status;
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener l = listener;
                if (l != null) {
                    l.onMapStatusChangeStart(moved);
                    l.onMapStatusChange(moved);
                    l.onMapStatusChangeFinish(moved);
                }
            }
        });
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
