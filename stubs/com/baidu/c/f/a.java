// Stand-in for the client-update SDK's download: h its id, l the file's path, b the file's name,
// a() its state. Sent as the extra "download" of the com.baidu.clientupdate.download broadcasts.
package com.baidu.c.f;

import java.io.Serializable;

public class a implements Serializable {

    public final long h;
    public final String l;
    public final String b;
    public volatile m state = m.UNKNOWN;

    public a(long id, String path, String name) {
        h = id;
        l = path;
        b = name;
    }

    public m a() {
        return state;
    }

    @Override
    public String toString() {
        return "download " + h + " " + l + " " + state;
    }
}
