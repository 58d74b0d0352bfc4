/*
 * Shows one read-only location passed in the launching intent: a zoom-17 map centred on the given
 * latitude and longitude, a marker there, and the name text. positionName is split on ";". The
 * first part is shown as the name, and a second part as the title unless it is the "[位置]" marker.
 * The map view's lifecycle is forwarded in onResume, onPause and onDestroy.
 */
package com.baidu.newbridge.activity;

import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.newbridge.R;
import com.baidu.newbridge.application.ApplicationInitializer;

public class MapDetailActivity extends BaseFragActivity {
    MapView mapView = null;

    @Override
    public void prepareContentView() {
        SDKInitializer.initialize(getApplicationContext());
        mapView = (MapView) findViewById(R.id.bmapView);
        BaiduMap baiduMap = mapView.getMap();
        mapView.showZoomControls(false);

        MapStatusUpdate zoomUpdate = MapStatusUpdateFactory.zoomTo(17.0f);
        baiduMap.setMapStatus(zoomUpdate);

        // Extras and positionName must be present; a null positionName makes the split below
        // throw.
        double longitude = getIntent().getExtras().getDouble("longitude");
        double latitude = getIntent().getExtras().getDouble("latitude");
        String positionName = getIntent().getExtras().getString("positionName");
        // "A;B" gives ["A","B"], so A is the name and B the title. "A" gives ["A"] and leaves the
        // title unchanged. ";" gives an empty array and nothing is set.
        String[] positions = positionName.split(";");

        TextView positionNameV = (TextView)findViewById(R.id.position_name);
        TextView positionTitleV = (TextView)findViewById(R.id.position_titile);
        if (positions.length != 0) {
            positionNameV.setText(positions[0]);
            // The title is only set for exactly two parts. Three or more parts show just the
            // first.
            if (positions.length == 2 && !positions[1].equals("[位置]")) {
                positionTitleV.setText(positions[1]);
            }
        }

        LatLng large = new LatLng(latitude, longitude);

        //构建Marker图标
        int defaultValue = ApplicationInitializer.styleAttributes.getResourceId(4, R.drawable.located_1);
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(defaultValue);
        //构建MarkerOption，用于在地图上添加Marker

        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(large);
        baiduMap.animateMapStatus(u);


        // An anchor of 0.5, 0.5 centres the icon on the point rather than placing its bottom edge
        // there.
        OverlayOptions option = new MarkerOptions()
                .position(large)
                .icon(bitmap)
                .anchor(0.5f, 0.5f);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);
    }

    @Override
    public void prepareHeaderView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView. onResume ()，实现地图生命周期管理
        mapView.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView. onPause ()，实现地图生命周期管理

        mapView.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_detail;
    }

    @Override
    public void prepareFooterView() {

    }

    @Override
    public Object getUiScreen() {
        return null;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initevent() {

    }
}
