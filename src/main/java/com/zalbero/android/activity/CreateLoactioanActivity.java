/*
 * Lets the user pick a nearby place on a Baidu map and returns its address and coordinates. On
 * creation the map is set up, and location starts once the permission and GPS checks pass. The
 * first GPS or network fix recenters the map, stops location and searches nearby places. Each
 * finished map status change searches again around the point under the fixed marker image. Results
 * go to the adapter and are kept in poiList, and onItemClick reads the tapped row from it to build
 * the result intent.
 */
package com.zalbero.android.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.zalbero.android.adapter.ActLocationAdapter;
import com.zalbero.android.base.BaseActivity;
import com.zalbero.android.base.BaseApplication;
import com.zalbero.android.customView.EaseTitleBar;
import com.zalbero.android.lamiyun.R;
import com.zalbero.android.utils.DialogUtil;
import com.zalbero.android.utils.LocationService;
import com.zalbero.android.utils.PermissionUtils;

import java.util.List;

public class CreateLoactioanActivity extends BaseActivity implements ActLocationAdapter.OnItemClickListenner{
    /**
     * Reused buffer that getLocationOnScreen fills with the marker image's x and y in screen
     * pixels.
     */
    private int[] pointarray = new int[2];
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.mapview_address)
    MapView mapview;
    @Bind(R.id.iv_point_addcmy)
    ImageView ivPoint;
    @Bind(R.id.fl_Overlay)
    FrameLayout flOverlay;
    @Bind(R.id.chose_address_rv)
    RecyclerView choseAddressRv;
    @Bind(R.id.activity_createloactioan)
    LinearLayout activityCreateloactioan;
    @Bind(R.id.location_img)
    ImageView location_img;
    private ActLocationAdapter adapter;
    private BaiduMap map;
    /**
     * Holds the latest search result, and onItemClick reads rows from it by position.
     */
    private List<PoiInfo> poiList;
    /**
     * Each search makes a new search object and keeps it here so onDestroy can destroy it.
     */
    private PoiSearch mPoiSearch;

    @Override
    public int getLayout() {
        return R.layout.activity_createloactioan;
    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        // Binding must come first, because initMap reads mapview and the map listener reads
        // ivPoint.
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        initMap();
        initLocation();
        choseAddressRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ActLocationAdapter(this);
        choseAddressRv.setAdapter(adapter);
        adapter.setOnItemClickListenner(this);
        location_img.setOnClickListener(this);
    }

    private void initMap() {
        //显示的定位图标
        BitmapDescriptor icon;
        icon = BitmapDescriptorFactory.fromResource(R.drawable.icon_geo);
        map = mapview.getMap();

//        去掉百度地图缩放按钮
        mapview.showZoomControls(false);
//        去掉百度地图标尺
        mapview.showScaleControl(false);

        //缩放
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18.0f);
        // Zoom 18 is set before any fix, and locationSuccess later changes only the center, so
        // this zoom is kept.
        map.setMapStatus(msu);
        //地图手势
        UiSettings settings;
        settings = map.getUiSettings();
        settings.setAllGesturesEnabled(true);
        settings.setScrollGesturesEnabled(true);
        settings.setZoomGesturesEnabled(true);

        // Configures the my-location layer in NORMAL mode with icon_geo as its marker.
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, icon);
        map.setMyLocationConfigeration(config);
        // Only onMapStatusChangeFinish does work, so a search runs once per completed change, not
        // during a drag.
        map.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            //地图状态开始改变的时候回调
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            //拖动完成后调用
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // getLocationOnScreen gives the image's top-left corner, and that corner is the
                // point searched. Subtracting the map view's own screen position gives the
                // map-relative pixels that fromScreenLocation expects. For example, an image at
                // (540, 900) over a map at (0, 200) gives the point (540, 700).
                ivPoint.getLocationOnScreen(pointarray);
                int[] mapArray = new int[2];
                mapview.getLocationOnScreen(mapArray);
                LatLng centerPoint = map.getProjection().fromScreenLocation(new Point(pointarray[0] - mapArray[0], pointarray[1] - mapArray[1]));
                getCurrentPointLoc(centerPoint);
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }
        });
    }

    @Override
    public void OnViewClick(View v) {
        switch (v.getId()) {
            case R.id.location_img:
                // Here the GPS check runs before the permission request, the reverse of
                // initLocation. Only when both pass is the listener registered and location
                // started, which leads to a new recenter and search.
                DialogUtil.RequestGP(this, requestGPSCode, new DialogUtil.RequestGPSCallBack() {
                    @Override
                    public void onIsOpen() {
                        PermissionUtils.requstActivityLocaltion(CreateLoactioanActivity.this, locationPermissCode, new PermissionUtils.OnRequestCarmerCall() {
                            @Override
                            public void onSuccess() {
                                locationService = ((BaseApplication) getApplication()).locationService;
                                //获取locationservice实例
                                locationService = BaseApplication.getInstance().locationService;
                                //注册监听
                                locationService.registerListener(myListener);
                                locationService.start();
                            }

                            @Override
                            public void onDilogCancal() {

                            }
                        });
                    }

                    @Override
                    public void onUnOpen() {

                    }
                });
                break;
        }
    }

    /**
     * 根据中心点搜索周边信息
     */
    void getCurrentPointLoc(LatLng centerPoint) {
        // Searches for up to 10 places matching a fixed keyword within 2000 meters of centerPoint.
        // The reply arrives later in onGetPoiResult, and each call replaces mPoiSearch.
        mPoiSearch = PoiSearch.newInstance();
        OnGetPoiSearchResultListener mLisenter = new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // A null list leaves both poiList and the adapter unchanged.
                if (poiResult.getAllPoi() != null) {
                    poiList = poiResult.getAllPoi();
                    if (poiList.size() <= 10) {
                        adapter.setList(poiList);
                    }
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        };
        mPoiSearch.setOnGetPoiSearchResultListener(mLisenter);
        PoiNearbySearchOption option;
        option = new PoiNearbySearchOption();
        option.keyword("大厦");
        option.location(centerPoint);
        // One page holds at most 10 results, taken within 2000 meters of the center.
        option.pageCapacity(10);
        option.radius(2000);
        mPoiSearch.searchNearby(option);
    }

    /**
     * Registers the listener at once but starts location only after the permission request
     * succeeds and GPS is reported on. When permission is granted through the system dialog,
     * onRequestPermissionsResult starts location instead.
     */
    private void initLocation() {
        locationService = ((BaseApplication) getApplication()).locationService;
        //获取locationservice实例
        locationService = BaseApplication.getInstance().locationService;
        //注册监听
        locationService.registerListener(myListener);
        PermissionUtils.requstActivityLocaltion(this, locationPermissCode, new PermissionUtils.OnRequestCarmerCall() {
            @Override
            public void onSuccess() {
                DialogUtil.RequestGP(CreateLoactioanActivity.this, requestGPSCode, new DialogUtil.RequestGPSCallBack() {
                    @Override
                    public void onIsOpen() {
                        locationService.start();
                    }

                    @Override
                    public void onUnOpen() {

                    }
                });
            }

            @Override
            public void onDilogCancal() {

            }
        });
    }

    private void locationFailure() {
        // Only informs the user, and every button callback is empty.
        DialogUtil.showCustomDialog(CreateLoactioanActivity.this, "定位失败，请确定已打开定位并允许定位您的位置", "确定", null, new DialogUtil.MyCustomDialogListener2() {
            @Override
            public void ok() {

            }

            @Override
            public void no() {

            }

            @Override
            public void message() {

            }
        });
    }

    private void locationSuccess(BDLocation location) {
        // When mapview is present, stores the fix and moves the map center to it at the current
        // zoom. It then stops the service so each start yields one fix, and searches around that
        // point.
        if (mapview != null) {
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatusUpdate targetPointMsu = MapStatusUpdateFactory.newLatLng(point);
            map.setMapStatus(targetPointMsu);
            LatLng myLatLng = new LatLng(mCurrentLat, mCurrentLon);
            locationService.stop();
            getCurrentPointLoc(myLatLng);
        }
    }

    /**
     * Request code used by the permission requests and checked in onRequestPermissionsResult.
     */
    private int locationPermissCode = 801;
    /*****
     * 定位结果回调
     *
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * GPS and network fixes count as success. A null location, server error, network exception
         * or criteria exception shows the failure dialog. Any other location type is ignored and
         * leaves the service running.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //根据定位类型处理定位结果
            if (location == null || location.getLocType() == BDLocation.TypeServerError) {
                locationFailure();
            } else if (location.getLocType() == BDLocation.TypeGpsLocation) {
                locationSuccess(location);
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                locationSuccess(location);
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                locationFailure();
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                locationFailure();
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                locationFailure();
            }

        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * 定位SDK监听函数
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * One instance held by the application. onStop and onDestroy stop it, and onDestroy also
     * unregisters this screen's listener.
     */
    private LocationService locationService;
    /**
     * Coordinates of the last fix, written in locationSuccess.
     */
    private double mCurrentLat;
    private double mCurrentLon;
    /**
     * 0x1001 is 4097, passed to DialogUtil.RequestGP as its request code.
     */
    private int requestGPSCode = 0x1001;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the location request code is handled, and on success location starts without the
        // GPS check used on the other paths.
        if (requestCode == locationPermissCode) {
            PermissionUtils.perMissionLocationResult(this, 0, grantResults, new PermissionUtils.OnRequestCarmerCall() {
                @Override
                public void onSuccess() {
                    locationService.start();
                }

                @Override
                public void onDilogCancal() {

                }
            });
        }
    }

    @Override
    public void onItemClick(int postion) {
        // Address joins city and name with no separator, so city "A" and name "B" give "AB".
        // Latitude and longitude go as decimal strings, and the caller gets result code 272.
        Intent intent = new Intent();
        intent.putExtra("Address",poiList.get(postion).city+poiList.get(postion).name);
        LatLng location2 = poiList.get(postion).location;
        intent.putExtra("latitude",location2.latitude+"");
        intent.putExtra("longitude",location2.longitude+"");
        setResult(272,intent);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops location updates once the screen is no longer visible.
        locationService.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the search object, detaches this screen's listener from the shared service and
        // frees the map view.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        locationService.stop();
        locationService.unregisterListener(myListener);
        mapview.onDestroy();
    }
}
