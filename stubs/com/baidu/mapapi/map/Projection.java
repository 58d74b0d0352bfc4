// Stand-in for the map SDK's Projection: screen points to map points, on a Mercator-like scale
// of 256 * 2^zoom pixels for 360 degrees around the map's centre.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus status = map.getMapStatus();
        double degreesPerPixel = 360.0 / (256 * Math.pow(2, status.zoom));
        double lng = status.target.longitude + (point.x - status.targetScreen.x) * degreesPerPixel;
        double lat = status.target.latitude - (point.y - status.targetScreen.y) * degreesPerPixel
                * Math.cos(Math.toRadians(status.target.latitude));
        return new LatLng(lat, lng);
    }
}
