// Stand-in for the volley fork's HttpHeaderParser: volley 1.0.19's.
package com.baidu.volley.toolbox;

public class HttpHeaderParser extends com.android.volley.toolbox.HttpHeaderParser {
}
