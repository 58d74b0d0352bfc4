// Stand-in for the client-update SDK's check listener (com.baidu.c.b): a(info, callbackInfo) is the
// endpoint's answer; a(error) an answer with a non-zero status; b(error) a failed request; c(error)
// is never called by the stand-in.
package com.baidu.c;

import com.baidu.c.b.b;
import com.baidu.c.b.c;

import org.json.JSONObject;

public interface b_2 {

    void a(b info, c callbackInfo);

    void a(JSONObject error);

    void b(JSONObject error);

    void c(JSONObject error);
}
