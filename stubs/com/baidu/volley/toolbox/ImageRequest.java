// Stand-in for the volley fork's ImageRequest: a GET decoded to a Bitmap (sampled down by powers of
// two to fit maxWidth/maxHeight when they are not 0). The fork's progress listener hears 100 when
// the image has arrived.
package com.baidu.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.ParseError;
import com.baidu.volley.NetworkResponse;
import com.baidu.volley.Request;
import com.baidu.volley.Response;
import com.baidu.volley.VolleyError;

public class ImageRequest extends Request<Bitmap> {

    private final Response.Listener<Bitmap> mListener;
    private final int mMaxWidth;
    private final int mMaxHeight;
    private final Bitmap.Config mConfig;
    private Response.ProgressListener mProgressListener;

    public ImageRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
                        Bitmap.Config config, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        mListener = listener;
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
        mConfig = config;
    }

    public void setProgressListener(Response.ProgressListener listener) {
        mProgressListener = listener;
    }

    @Override
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = mConfig;
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Volley's ImageRequest then scales the bitmap to fit maxWidth/maxHeight exactly, keeping
        // its aspect; this stub keeps only the power-of-two sample (1000x500 into 300x300: 1000/2
        // ≥ 300 gives 2, then 1000/4 < 300 stops, so 500x250).
        while ((mMaxWidth > 0 && options.outWidth / (options.inSampleSize * 2) >= mMaxWidth)
                || (mMaxHeight > 0 && options.outHeight / (options.inSampleSize * 2) >= mMaxHeight)) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            return Response.error(new VolleyError(new ParseError(response)));
        }
        return Response.success(bitmap, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(Bitmap response) {
        if (mProgressListener != null) {
            mProgressListener.onProgress(100);
        }
        mListener.onResponse(response);
    }
}
