/*
 * Shows an employee's sign-in track on an AMap map. onCreate creates the map, then requests the
 * track points for the "userId" intent extra; the reply arrives on the handler as message 1. On
 * success the points are joined by a polyline, and start and end markers are placed with the
 * camera on the first point. On failure, or when the reply has no points, a one-shot device
 * location fix centers the camera on the phone's own position instead. The MapView is driven by
 * the activity's lifecycle methods, and onDestroy also releases the location client.
 */
package com.bravelin.client.ui.employeemap;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.bravelin.client.BraveLinApplication;
import com.bravelin.client.R;
import com.bravelin.client.constants.HttpCodes;
import com.bravelin.client.model.source.EnjoyBaseSource;
import com.bravelin.client.ui.base.BaseActivity;
import com.bravelin.client.ui.employeemap.model.AddEmpoyeeMapDataParamter;
import com.bravelin.client.ui.employeemap.model.GetEmpoyeeMapDataParamter;
import com.bravelin.client.ui.employeemap.model.GetEmpoyeeMapDataResult;
import com.bravelin.client.ui.employeemap.model.MapDaoData;
import com.bravelin.client.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *员工签到足迹
 */
public class EmployeeMapActivity extends BaseActivity {

    /**
     * Set in onCreate and reused by every drawing method; creatMap fetches it again from mapView
     * if it is still null.
     */
    private AMap aMap;
    private List<MapDaoData> daoDataList;
    private MapView mapView;
    private ImageView iv_back_button;
    /**
     * Created only when the fallback location path runs, so it may stay null; onDestroy checks for
     * that.
     */
    private AMapLocationClient mLocationClient;


    //==========================================网络请求start===========================================//
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 matches the request id passed to EnjoyBaseSource in getLocationData.
            switch (msg.what) {
                case 1:
                    initDataResult((GetEmpoyeeMapDataResult) msg.obj);
                    break;
            }
        }

    };

    /**
     * 结果处理
     *
     */
    private void initDataResult(GetEmpoyeeMapDataResult result) {
        // Closes the dialog opened in getLocationData before the reply is acted on, whatever the
        // result code.
        loadingDialog.closeDialog();
        if (result.getCode() == HttpCodes.SUCCESS) {
            creatMap(result.getResult());

        } else {
            showToast(result.getDesc());
            // A failed request still leaves a usable map, centered on the device's own location.
            initLocation(aMap);
        }

    }

    //==========================================网络请求end===========================================//

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_employee_map);
        super.onCreate(savedInstanceState);
        mapView = (MapView) findViewById(R.id.employee_mapV);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);

        aMap = mapView.getMap();

        // Runs after the map exists, because the reply handler draws onto aMap.
        getLocationData();
    }


    @Override
    public void initView() {
        iv_back_button=(ImageView) findViewById(R.id.iv_back_button);
        iv_back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {


    }

    /**
     * 定位显示员工签到足迹
     *
     */
    private void getLocationData(){

        loadingDialog.showDialog();
        //网络请求
        GetEmpoyeeMapDataParamter parmar = new GetEmpoyeeMapDataParamter();
        // The employee id comes from the launching intent; if the extra is missing, null is sent.
        String str = getIntent().getStringExtra("userId");
        parmar.setUserIdStr(str);
        // The request runs asynchronously; its result comes back through handler with what = 1.
        BraveLinApplication.Instance().dispatch(new EnjoyBaseSource(1, handler, parmar, GetEmpoyeeMapDataResult.class));


    }
    private void creatMap(List<AddEmpoyeeMapDataParamter.AddEmpoyeeMapDataInfo> addEmpoyeeMapInfos) {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setTrafficEnabled(true);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);

        // An empty or null list falls back to the device location, the same as a failed request.
        if (addEmpoyeeMapInfos != null && addEmpoyeeMapInfos.size()>0){
            LatLng one=null;
            creatMap(aMap,addEmpoyeeMapInfos);
            // With one point there is no separate end, so only the start marker is added; the
            // polyline holds that single point.
            if(addEmpoyeeMapInfos.size()==1){
                one=new LatLng(addEmpoyeeMapInfos.get(0).getLatitude(), addEmpoyeeMapInfos.get(0).getLongitude());
                markerStartOptions(aMap, one);
            }else{
                // Only the first and last indices get markers. For 3 points: start at index 0, end
                // at index 2, nothing at index 1.
                for(int i=0;i<addEmpoyeeMapInfos.size();i++){
                    if(i==0){
                        LatLng latLng=new LatLng(addEmpoyeeMapInfos.get(i).getLatitude(), addEmpoyeeMapInfos.get(i).getLongitude());
                        markerStartOptions(aMap, latLng);
                    }else if(i==(addEmpoyeeMapInfos.size()-1)){
                        LatLng latLng=new LatLng(addEmpoyeeMapInfos.get(i).getLatitude(), addEmpoyeeMapInfos.get(i).getLongitude());
                        markerEndOptions(aMap, latLng);
                    }
                }
                // The camera centers on the first point, not the last, at zoom 18.
                one=new LatLng(addEmpoyeeMapInfos.get(0).getLatitude(), addEmpoyeeMapInfos.get(0).getLongitude());
            }
            //构造CameraUpdate对象 使地图中心设置为定位的经纬度
            aMap.moveCamera(CameraUpdateFactory
                    .newLatLngZoom(one, 18));
        }else{
            initLocation(aMap);
        }

    }

    private void creatMap(AMap aMap, List<AddEmpoyeeMapDataParamter.AddEmpoyeeMapDataInfo> addEmpoyeeMapInfos) {
        // Points are added in list order, so the line follows the order the server returned.
        if(aMap!=null && addEmpoyeeMapInfos!=null){
            List<LatLng> points=new ArrayList<LatLng>();

            for(int i=0;i<addEmpoyeeMapInfos.size();i++){
                LatLng latLng=new LatLng(addEmpoyeeMapInfos.get(i).getLatitude(), addEmpoyeeMapInfos.get(i).getLongitude());
                points.add(latLng);
            }

            // Draws a 20-pixel line in the #FF4299FC colour through all points.
            aMap.addPolyline(new PolylineOptions().
                    addAll(points).width(20)
                    .color(Color.parseColor("#FF4299FC")));  //设置颜色
        }
    }

    /**
     * 设置起点mark
     *
     * @param aMap
     * @param latLng
     */
    private void markerStartOptions(AMap aMap, LatLng latLng) {
        // Each call adds a new marker, and nothing here removes earlier ones, so repeated calls
        // stack markers.
        MarkerOptions markOptions = new MarkerOptions();
        markOptions.title("起点");
        markOptions.draggable(false);//设置Marker不可拖动
        markOptions.position(latLng);
        markOptions.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.qidian)));
        markOptions.setFlat(true);//设置marker平贴地图效果
        aMap.addMarker(markOptions);
    }
    /**
     * 设置终点mark
     *
     * @param aMap
     * @param latLng
     */
    private void markerEndOptions(AMap aMap, LatLng latLng) {
        // Same as the start marker except for its title and icon.
        MarkerOptions markOptions = new MarkerOptions();
        markOptions.title("终点");
        markOptions.draggable(false);//设置Marker不可拖动
        markOptions.position(latLng);
        markOptions.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.zhongdian)));
        markOptions.setFlat(true);//设置marker平贴地图效果
        aMap.addMarker(markOptions);
    }

    /**
     * 设置点mark
     *
     * @param aMap
     * @param latLng
     */
    private void markerOptions(AMap aMap, LatLng latLng) {
        MarkerOptions markOptions = new MarkerOptions();
        markOptions.draggable(false);//设置Marker不可拖动
        markOptions.position(latLng);
        markOptions.icon(null);
        markOptions.setFlat(false);//设置marker平贴地图效果
        aMap.addMarker(markOptions);
    }



    //地图生命周期管理
    @Override
    protected void onDestroy() {
        // mapView.onDestroy follows the activity's own onDestroy, as the map lifecycle pairing
        // requires.
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，销毁地图
        mapView.onDestroy();
        // Null when no fallback location was requested; otherwise the client is stopped, destroyed
        // and cleared.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，重新绘制加载地图
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，暂停地图的绘制
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }


    /**
     * 初始化定位
     * @param aMap
     */
    private void initLocation(final AMap aMap) {
        LogUtil.i("开始定位");
        // Uses the application context, so the client does not hold a reference to this activity.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    double[] locations = new double[]{0, 0};
                    // Error code 0 means a valid fix; only then is the camera moved, so on failure
                    // the map keeps its default view.
                    if (amapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        locations[0] = amapLocation.getLatitude();
                        locations[1] = amapLocation.getLongitude();
                        //构造CameraUpdate对象 使地图中心设置为定位的经纬度
                        aMap.moveCamera(CameraUpdateFactory
                                .newLatLngZoom(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), 18));
                    } else {
                        //定位失败
                        LogUtil.e("定位错误");
                    }
                }
            }
        };

        // 设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //声明定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //高精度定位模式：会同时使用网络定位和GPS定位，优先返回最高精度的定位结果，以及对应的地址描述信息。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只是定位一次。
        mLocationOption.setOnceLocation(true);


        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        mLocationOption.setWifiActiveScan(true);
        // Options must be set before startLocation; because of setOnceLocation(true), the listener
        // runs for one fix only.
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();


    }

}
