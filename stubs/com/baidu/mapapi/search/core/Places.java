// Part of the map SDK stand-in (no such class in the SDK): the small list of places that the
// stand-in's geocoder, suggestion search and location client answer from.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Places {

    public static final class Place extends PoiInfo {
        public final String district;

        Place(String name, String address, String city, String district, double lat, double lng) {
            this.name = name;
            this.address = address;
            this.city = city;
            this.district = district;
            this.location = new LatLng(lat, lng);
        }
    }

    public static final List<Place> ALL = Collections.unmodifiableList(Arrays.asList(
            new Place("天安门", "北京市东城区东长安街", "北京市", "东城区", 39.915119, 116.403963),
            new Place("故宫博物院", "北京市东城区景山前街4号", "北京市", "东城区", 39.924091, 116.403414),
            new Place("王府井", "北京市东城区王府井大街", "北京市", "东城区", 39.920500, 116.417600),
            new Place("北京西站", "北京市丰台区莲花池东路118号", "北京市", "丰台区", 39.902600, 116.328200),
            new Place("中关村", "北京市海淀区中关村大街", "北京市", "海淀区", 39.989800, 116.322400),
            new Place("北京大学", "北京市海淀区颐和园路5号", "北京市", "海淀区", 39.999500, 116.316700),
            new Place("外滩", "上海市黄浦区中山东一路", "上海市", "黄浦区", 31.245600, 121.497700),
            new Place("东方明珠", "上海市浦东新区世纪大道1号", "上海市", "浦东新区", 31.245400, 121.506500)));

    /**
     * Great-circle distance in metres.
     */
    public static double distance(LatLng a, LatLng b) {
        double la1 = Math.toRadians(a.latitude);
        double la2 = Math.toRadians(b.latitude);
        double dLa = la2 - la1;
        double dLo = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2)
                + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /**
     * The places within radius metres of point, nearest first.
     */
    public static List<Place> near(final LatLng point, double radius) {
        List<Place> result = new ArrayList<Place>();
        for (Place place : ALL) {
            if (distance(place.location, point) <= radius) {
                result.add(place);
            }
        }
        Collections.sort(result, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(a.location, point), distance(b.location, point));
            }
        });
        return result;
    }

    /**
     * The places whose name or address holds keyword, those in city first ("全国" or null: any).
     */
    public static List<Place> named(String city, String keyword) {
        List<Place> inCity = new ArrayList<Place>();
        List<Place> others = new ArrayList<Place>();
        if (keyword == null || keyword.trim().length() == 0) {
            return inCity;
        }
        for (Place place : ALL) {
            if (place.name.contains(keyword.trim()) || place.address.contains(keyword.trim())) {
                (city == null || "全国".equals(city) || place.city.equals(city) ? inCity : others).add(place);
            }
        }
        inCity.addAll(others);
        return inCity;
    }
}
