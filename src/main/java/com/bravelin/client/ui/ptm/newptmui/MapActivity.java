/*
 * Shows a map with one marker at the latitude and longitude passed in the launching intent,
 * centred and zoomed in on that point. The map view is created in onCreate and then receives each
 * later lifecycle call (resume, pause, save state, destroy), which it needs in order to draw and
 * release its resources. initView wires the back button and initData reads the coordinates, adds
 * the marker and moves the camera. A one-shot location request that recentres the map on the
 * device's position is also defined here.
 */
package com.bravelin.client.ui.ptm.newptmui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bravelin.client.R;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.employeemap.model.MapDaoData;
import com.bravelin.client.util.LogUtil;

import java.util.List;

public class MapActivity extends BaseActivity {

    private MapView mapView;
    private ImageView iv_back_button;
    private AMap aMap;
    private List<MapDaoData> daoDataList;
    private AMapLocationClient mLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and map are set up before super.onCreate, so aMap is already assigned when
        // initData later moves its camera and adds the marker.
        setContentView(R.layout.activity_map);
        mapView = findViewById(R.id.map);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

        //添加点击事件监听器
        iv_back_button = findViewById(R.id.iv_back_button);
        iv_back_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    @Override
    public void initData() {

        // A missing extra reads as 0.0, which the check below treats as "no location", so an
        // intent without coordinates just shows the default map.
        Double latitude = getIntent().getDoubleExtra("Latitude", 0.0);
        Double longitude = getIntent().getDoubleExtra("Longitude", 0.0);
        // Both values must be non-zero; for example Latitude 31.2 with Longitude 0.0 is skipped,
        // so a real point on the equator or prime meridian is never shown.
        if (latitude != 0 && longitude != 0) {
            LatLng latLng = new LatLng(latitude, longitude);
            //使定位点移动到中间位置
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
            markerEndOptions(aMap, latLng);
        }
    }

    /**
     * Adds a non-draggable, flat marker titled with the location label at the given point.
     */
    private void markerEndOptions(AMap aMap, LatLng Point) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.title("定位位置");
        markerOptions.draggable(false);
        markerOptions.position(Point);
        markerOptions.setFlat(true);
        aMap.addMarker(markerOptions);
    }

    //在地图上添加marker
    private void markerOptions(AMap aMap, LatLng Point) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.draggable(false);
        markerOptions.position(Point);
        markerOptions.icon(null);
        markerOptions.setFlat(false);
        aMap.addMarker(markerOptions);
    }

    /*
    调用onDestroy()销毁地图。
 */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /*
    调用onResume()，当activity重新恢复时调用。
 */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

    }

    /*
    调用onPause()，当activity暂停时调用。
 */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /*
    调用onSaveInstanceState()来保存地图当前的状态。
 */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    /*
    获取定位
     */

    private void initLocation(AMap aMap) {
        // Runs a single high-accuracy fix with caching and mock locations turned off, then
        // recentres the camera on the result at zoom 18.
        LogUtil.i("开始定位");
        mLocationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    double[] latLng = {0, 0};
                    // An error code of 0 means a valid fix; any other code only logs, and the
                    // camera stays where it is.
                    if (amapLocation.getErrorCode() == 0) {
                        latLng[0] = amapLocation.getLatitude();
                        latLng[1] = amapLocation.getLongitude();

                        CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), 18);
                        aMap.moveCamera(center);
                    } else {
                        LogUtil.e("定位错误");
                    }
                }
            }
        };
        mLocationClient.setLocationListener(mLocationListener);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setLocationCacheEnable(false);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setWifiActiveScan(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }
}
