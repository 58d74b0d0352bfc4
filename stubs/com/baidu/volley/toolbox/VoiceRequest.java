// Stand-in for the volley fork's VoiceRequest: a GET whose body is saved under the given name in
// the image loader's disk cache (universal-image-loader), where the voice player reads it; the
// listener gets the saved file's path.
package com.baidu.volley.toolbox;

import com.baidu.volley.NetworkResponse;
import com.baidu.volley.Request;
import com.baidu.volley.Response;
import com.baidu.volley.VolleyError;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class VoiceRequest extends Request<String> {

    private final String mName;
    private final Response.Listener<String> mListener;

    public VoiceRequest(String url, String name, Response.Listener<String> listener,
                        Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        mName = name;
        mListener = listener;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        DiskCache cache = ImageLoader.getInstance().getDiskCache();
        try {
            cache.save(mName, new ByteArrayInputStream(response.data), null);
        } catch (IOException e) {
            return Response.error(new VolleyError(e));
        }
        return Response.success(cache.get(mName).getPath(), null);
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
