// Stand-in for the client-update SDK's update info: q "1" when there is a new version ("0" when
// not), p "1" when it must be installed, d the change log, k a patch URL (the update endpoint
// offers none), and the full package's URL and version name.
package com.baidu.c.b;

import org.json.JSONObject;

public class b {

    public String q;
    public String p;
    public String d;
    public String k;
    public final String downloadUri;
    public final String version;

    /**
     * data: the endpoint's {tag (0 none, 1 new version, 2 forced), newVersion, downloadUri,
     * versionInfo}.
     */
    public b(JSONObject data) {
        int tag = data.optInt("tag");
        q = tag == 0 ? "0" : "1";
        p = tag == 2 ? "1" : "0";
        d = data.optString("versionInfo", null);
        downloadUri = data.optString("downloadUri", null);
        version = data.optString("newVersion", null);
    }

    @Override
    public String toString() {
        return "update q=" + q + " p=" + p + " version=" + version + " uri=" + downloadUri + " d=" + d;
    }
}
