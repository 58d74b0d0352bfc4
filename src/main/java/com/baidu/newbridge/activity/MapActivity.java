/*
 * Lets the user pick a location on a map and returns it to the caller as coordinates plus a name
 * and an address. A location fix centres the map on the device. Every recentre triggers a reverse
 * geocode: from that fix, from the back-to-GPS button, from dragging the map, or from a place
 * chosen in MapSearchActivity. The geocode listener rebuilds the POI list, with an entry for the
 * point itself at index 0. Tapping a row moves the map and drops a marker. The title's right
 * button then returns selectedLatLng and the adapter's selected name and address, which all these
 * paths keep updating.
 */
package com.baidu.newbridge.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.share.ShareUrlSearch;
import com.baidu.newbridge.R;
import com.baidu.newbridge.adapter.PoiAdapter;
import com.baidu.newbridge.application.ApplicationInitializer;
import com.baidu.newbridge.view.component.TitleLayout;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends BaseFragActivity {
    private MapActivity.MapLocationListener locationListener = null; //定位监听
    private LocationClient locationClient = null;
    /**
     * Coordinates of the last accepted device fix. They stay 0.0 until one arrives, so the
     * back-to-GPS button pressed earlier centres on 0,0.
     */
    private double currentLatitude;
    private double currentLongitude;

    private BaiduMap baiduMap;
    private MapView mapView;
    private ListView poiListView;
    private ProgressBar progressBar;
    private PoiAdapter poiAdapter;
    private List<PoiInfo> poiList;
    private ImageView locatePointView;
    private ImageView backToGpsView;


    private BitmapDescriptor markerIcon = null;
    private ShareUrlSearch shareSearch = null;
    /**
     * Point that returnResult sends back. It is null until the first fix or a user action sets it.
     * The geocode listener never changes it, so it only moves when a handler assigns it directly.
     */
    private LatLng selectedLatLng = null;
    private boolean firstLocate = true;

    /**
     * Starts as the map's initial target and is replaced by each accepted device fix. turnBack
     * recentres here.
     */
    private LatLng mapCenter;
    private Point targetScreenPoint = null;

    private TitleLayout titleLayout;

    private LinearLayout searchLayout;
    private TextView searchWordView;
    /**
     * City of the last successful reverse geocode, handed to the search screen. It is null until
     * one succeeds.
     */
    private String city = null;

    @Override
    public void prepareContentView() {

        shareSearch = ShareUrlSearch.newInstance();
        mapView = (MapView) findViewById(R.id.bmapView);
        //如果要为计算机地图相关功能开发提供平台支持，请通过如下方法获取BaiduMap对象
        mapView.showZoomControls(false); //隐藏缩放控件
        baiduMap = mapView.getMap();
        float zoomValue = 17.0f;
        MapStatusUpdate zoomUpdate = MapStatusUpdateFactory.zoomTo(zoomValue);
        baiduMap.setMapStatus(zoomUpdate);

        baiduMap.setOnMapTouchListener(mapTouchListener);
        poiList = new ArrayList<PoiInfo>();

        //记录初始的地图中心
        MapStatus mapState = baiduMap.getMapStatus();
        // The centre's screen point is kept so the delayed touch update can reread it and project
        // it back to coordinates.
        targetScreenPoint = mapState.targetScreen;
        mapCenter = mapState.target;

        baiduMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(this);
        locationListener = new MapActivity.MapLocationListener();
        locationClient.registerLocationListener(locationListener);
        // GPS is allowed, results come in bd09ll coordinates, and a scan runs every 1000 ms. The
        // listener stops the client after its first usable fix, so normally one fix is used.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        locationClient.start();
        // Every reverse geocode in this class goes through this one geocoder and geoCoderListener.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);

        poiListView = (ListView) findViewById(R.id.place_list);
        progressBar = (ProgressBar) findViewById(R.id.place_progressBar);
        locatePointView = (ImageView) findViewById(R.id.locatepoint);
        backToGpsView = (ImageView) findViewById(R.id.backtogps);
        // Recentres on the last fix, geocodes it and makes it the selection. The blue icon marks
        // "on device position"; every other move switches back to location_back_icon.
        backToGpsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //根据一定的经纬度设置地图中心点 接下来是获得经纬度的代码
                LatLng lln = new LatLng(currentLatitude, currentLongitude);
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(lln);
                baiduMap.animateMapStatus(u);
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(lln));
                selectedLatLng = lln;
                backToGpsView.setImageResource(R.drawable.location_blue_icon);
            }
        });
        // The centre pin bounces once here and again after each drag.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.jump);
        locatePointView.startAnimation(anim);
        poiListView.setOnItemClickListener(poiClickListener);
        // The adapter holds the same poiList instance, so clearing or filling the list and then
        // calling notifyDataSetChanged refreshes the rows.
        poiAdapter = new PoiAdapter(getLayoutInflater(), poiList);
        poiListView.setAdapter(poiAdapter);
        titleLayout = (TitleLayout)this.findViewById(R.id.map_title);
        titleLayout.setRightLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Sending needs a network and a selected point. A point at exactly 0,0 counts as
                // none, which matches the default before any fix. Both failures show the same
                // toast.
                if (!ApplicationInitializer.isNetworkReady()) {
                    Toast.makeText(MapActivity.this, "网络错误，发送失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (selectedLatLng == null || (selectedLatLng.latitude == 0.0 && selectedLatLng.longitude == 0.0)) {
                    Toast.makeText(MapActivity.this, "网络错误，发送失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                // No share URL is produced here, so an empty string is passed.
                returnResult("");
            }
        });
        searchLayout = (LinearLayout)this.findViewById(R.id.search);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is matched in onActivityResult. city may still be null, and the
                // search screen then searches nationwide.
                Intent it = new Intent(MapActivity.this, MapSearchActivity.class);
                it.putExtra("city", city);

                MapActivity.this.startActivityForResult(it, 1);
            }
        });

        searchWordView = (TextView)this.findViewById(R.id.searchword);
    }

    @Override
    public void prepareHeaderView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_map;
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed touch update so it cannot run after the geocoder and map are
        // torn down.
        handler.removeCallbacksAndMessages(null);
        locationClient.stop();
        geoCoder.destroy();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
    }


    OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            if (geoCodeResult != null && geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // Only successful results change anything. A failure leaves the list as it was, which
            // after a drag means empty with the spinner still showing.
            if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {

                // Entry 0 is the geocoded point itself. Its name is the "[位置]" marker unless a
                // search result name is showing in searchWordView; MapDetailActivity checks for
                // the same marker.
                selectedPoi = new PoiInfo();
                selectedPoi.address = reverseGeoCodeResult.getAddress();
                selectedPoi.location = reverseGeoCodeResult.getLocation();
                selectedPoi.name = "[位置]";
                if (!searchWordView.getText().equals("搜索地点")) {
                    selectedPoi.name = searchWordView.getText().toString();
                }
                searchLayout.setEnabled(true);

                // Saved so the next search is limited to this city.
                city = reverseGeoCodeResult.getAddressDetail().city;

                // Rebuilds the list as [point entry, nearby POIs...] and selects row 0. Returning
                // without touching a row therefore sends the point entry's name and address.
                poiList.clear();
                poiList.add(selectedPoi);
                if (reverseGeoCodeResult.getPoiList() != null) {
                    poiList.addAll(reverseGeoCodeResult.getPoiList());
                }
                progressBar.setVisibility(View.GONE);
                poiAdapter.setSelectedIndex(0);
                poiAdapter.notifyDataSetChanged();
                return;
            }
        }
    };

    private PoiInfo selectedPoi;
    private GeoCoder geoCoder = null; //地理编码
    private final Handler handler = new Handler();

    BaiduMap.OnMapTouchListener mapTouchListener = new BaiduMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                // Only the finger lift acts. The list is emptied and the spinner shown at once,
                // while the map centre is read 800 ms later. Each lift posts its own runnable and
                // earlier ones are not removed, so quick repeated drags queue several geocodes.
                case MotionEvent.ACTION_UP:
                    poiList.clear();
                    poiAdapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.VISIBLE);
                    Runnable update_thread = new Runnable() {
                        public void run() {
                            //获取地图中心点的经纬度
                            MapStatus mapState = baiduMap.getMapStatus();
                            targetScreenPoint = mapState.targetScreen;
                            // With no centre screen point, nothing is geocoded and the list stays
                            // empty with the spinner visible.
                            if (targetScreenPoint == null)
                                return;

                            // Projects the screen centre to coordinates. This becomes the
                            // selection before the geocode result arrives.
                            selectedLatLng = baiduMap.getProjection().fromScreenLocation(targetScreenPoint);

                            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(selectedLatLng));
                            Animation anim = AnimationUtils.loadAnimation(MapActivity.this, R.anim.jump);
                            locatePointView.startAnimation(anim);
                            // Resets the search word so the coming geocode names entry 0 "[位置]"
                            // instead of an earlier search result's name.
                            if (!searchWordView.getText().equals("搜索地点")) {
                                searchWordView.setText("搜索地点");
                            }
                            backToGpsView.setImageResource(R.drawable.location_back_icon);
                        }
                    };
                    //800毫秒之后再执行任务
                    handler.postDelayed(update_thread, 800);
                    break;
            }
        }
    };

    AdapterView.OnItemClickListener poiClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            // The clicked index maps straight into poiList. No geocode runs, so the list stays put
            // and only the selected row changes what returnResult reads.
            poiAdapter.setSelectedIndex(i);

            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.location_poi_icon);
            // Clearing all overlays first keeps at most one POI marker on the map.
            baiduMap.clear();
            LatLng ll = ((PoiInfo)poiAdapter.getItem(i)).location;
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
            baiduMap.animateMapStatus(u);

            selectedLatLng = ll;
            OverlayOptions option = new MarkerOptions().position(ll).icon(icon).anchor(0.5f, 0.5f);
            baiduMap.addOverlay(option);
            poiAdapter.notifyDataSetChanged();
            backToGpsView.setImageResource(R.drawable.location_back_icon);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case 1 :
                if (resultCode == RESULT_OK) {
                    // Extras as set by MapSearchActivity on a row tap. data is only read when the
                    // result is RESULT_OK.
                    double longitude = data.getExtras().getDouble("longitude");
                    double latitude = data.getExtras().getDouble("latitude");
                    String name = data.getExtras().getString("name");

                    LatLng point = new LatLng(latitude, longitude);
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
                    baiduMap.animateMapStatus(u);
                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
                    selectedLatLng = point;
                    // Set now, so when the geocode result comes back the listener names entry 0
                    // after the chosen place.
                    searchWordView.setText(name);

                    BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.location_poi_icon);
                    baiduMap.clear();
                    OverlayOptions option = new MarkerOptions().position(point).icon(icon).anchor(0.5f, 0.5f);
                    baiduMap.addOverlay(option);
                    // Selects row 0 of the current list at once. The geocode listener later
                    // replaces the list and selects row 0 again.
                    poiAdapter.setSelectedIndex(0);
                    poiAdapter.notifyDataSetChanged();
                    backToGpsView.setImageResource(R.drawable.location_back_icon);
                }
                break;
        }
    }

    /**
     * Accepts only GPS, network, offline and cache fix types. Any other type is ignored and the
     * client keeps scanning each second. The first accepted fix shows the location dot with its
     * accuracy radius, becomes the current position, map centre and selection, is geocoded, and
     * stops the client.
     */
    private class MapLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location){
            //Receive Location
            if (location == null || mapView == null)
                return;
            int locType = location.getLocType();
            if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
                    && locType != BDLocation.TypeOffLineLocation && locType != BDLocation.TypeCacheLocation)
                return;

            // 构造定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            // 设置定位数据
            baiduMap.setMyLocationData(locData);
            // NORMAL mode with direction enabled and a null custom icon, so the default location
            // marker is used.
            MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
            baiduMap.setMyLocationConfigeration(config);

            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();
            LatLng lln = new LatLng(currentLatitude, currentLongitude);
            mapCenter = new LatLng(currentLatitude, currentLongitude);
            firstLocate = false;
            //根据一定的经纬度设置地图中心点 接下来是获得经纬度的代码
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(lln);
            baiduMap.animateMapStatus(u);
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(lln));
            selectedLatLng = lln;
            searchLayout.setEnabled(true);
            locationClient.stop();
        }
    }


    /**
     * Recentres on mapCenter, removes every overlay and geocodes that point. selectedLatLng is not
     * changed here.
     */
    public void turnBack(View view) {
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(mapCenter);
        baiduMap.animateMapStatus(u);
        baiduMap.clear();
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapCenter));
    }

    /**
     * Coordinates come from selectedLatLng, and name and address from the adapter's selected row.
     * selectedLatLng must be non-null, which the title button checks before calling.
     */
    public void returnResult(String shareUrl) {
        Intent it = new Intent();
        it.putExtra("longitude", selectedLatLng.longitude);
        it.putExtra("latitude", selectedLatLng.latitude);
        String name = poiAdapter.getSelectedName();
        String address = poiAdapter.getSelectedAddress();
        it.putExtra("positionName", name);
        it.putExtra("positionDetail", address);
        it.putExtra("url", shareUrl);
        setResult(RESULT_OK, it);
        finish();
    }
}
