// Stand-in for the map SDK's ShareUrlSearch: the app creates one but sends places without a
// share URL, so it holds nothing.
package com.baidu.mapapi.search.share;

public class ShareUrlSearch {

    public static ShareUrlSearch newInstance() {
        return new ShareUrlSearch();
    }
}
