// Stand-in for the map SDK's PoiSearch: the app creates and frees one but searches through
// SuggestionSearch, so it holds nothing.
package com.baidu.mapapi.search.poi;

public class PoiSearch {

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void destroy() {
    }
}
