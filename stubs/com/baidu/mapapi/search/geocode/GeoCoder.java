// Stand-in for the map SDK's GeoCoder: reverse geocoding from the stand-in's list of places. A
// point takes the address of the nearest place within 50 km and lists the places within 2 km;
// the answer reaches the listener on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        List<Places.Place> nearest = Places.near(option.location, 50000);
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        String address = null;
        if (!nearest.isEmpty()) {
            address = nearest.get(0).address;
            detail.city = nearest.get(0).city;
            detail.district = nearest.get(0).district;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location, address, detail,
                new ArrayList<PoiInfo>(Places.near(option.location, 2000)));
        if (nearest.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
