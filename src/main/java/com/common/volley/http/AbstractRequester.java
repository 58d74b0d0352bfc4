/*
 * Base for requests that run on the Volley queue. startRequest stores the listener and calls
 * execute. execute asks the subclass for HttpRequestData and an IParser, builds a Volley Request
 * through createRequest and hands it, with this requester, to RequestManager. The built request is
 * kept in mWorker. cancel, isCanceled, setRetryPolicy and the cache methods forward to it, so they
 * only act after startRequest has built it. Successful bodies are parsed and passed to the
 * listener. Network errors reach the listener stored by startRequest as a BaseResponse with
 * retcode -1.
 */
package com.common.volley.http;

import android.text.TextUtils;

import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.volley.Request;
import com.baidu.volley.Response;
import com.baidu.volley.RetryPolicy;
import com.baidu.volley.VolleyError;
import com.baidu.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public abstract class AbstractRequester implements IRequest {

    public static final String TAG = "AbstractRequester";

    /**
     * Codes stored in mProtocol and passed unchanged as the second argument of the parser's parse
     * call; the parser alone decides what they mean.
     */
    public interface Protocol {
        public static final int DEPRECATED_PROTOCOL = -1;
        public static final int JSON = 0;
        public static final int XML = 1;
        public static final int PROTOCOL_BUFFER = 2;
    }

    protected int mProtocol = Protocol.JSON;


    private IResponseListener mListener;
    private IResponseProgressListener mProgressListener;
    /**
     * Volley request built by the latest execute. It stays null until then, so the forwarding
     * methods below fall back to their defaults.
     */
    private Request<?> mWorker;


    /**
     * Package-private, so only classes in this package can pick a protocol other than JSON.
     */
    AbstractRequester(int protocol) {
        this.mProtocol = protocol;
    }

    public AbstractRequester() {
    }

    /**
     * If createSendData returns null, nothing is queued and neither listener is ever called.
     */
    private void execute(final IResponseListener listener) {
        HttpRequestData data = createSendData();
        if (null != data) {
            IParser<BaseResponse> parser = createParser();
            // The error listener reads mListener when an error arrives; startRequest has set it to
            // the same listener passed here.
            mWorker = createRequest(data, errorListener(), listener,
                    parser);
            RequestManager.addRequest(mWorker, this);
        }
    }

    protected abstract HttpRequestData createSendData();

    protected abstract IParser<BaseResponse> createParser();

    protected Request<?> createRequest(final HttpRequestData data,
                                       Response.ErrorListener listener,
                                       final IResponseListener responseListener, final IParser<?> parser) {
        // HTTP method codes: 0 = GET, 1 = POST, 2 = PUT
        int method;
        // PUT is checked before GET, so data with both flags set goes out as PUT. Data with
        // neither flag set becomes POST.
        if (data.isPut()) {
            method = 2;
        } else if (data.isGet()) {
            method = 0;
        } else {
            method = 1;
        }
        final String url = data.getUrl();
        LogUtil.d("AbstractRequester_http", url + "   " + data.getPostParam().toString());
        // Copied to a final local so the anonymous request can read it in getParams.
        final int httpMethod = method;
        StringRequest stringReqeust = new StringRequest(method, url, null, listener) {
            @Override
            protected void deliverResponse(String response) {
                if (BlkLogUtil.isMySocketLogSwitch()) {
                    try {
                        LogUtil.d("AbstractRequester_http", response);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // Parsing happens here on delivery with the current mProtocol. A null result is
                // replaced by an empty BaseResponse with retcode -3, so the listener always gets
                // an object.
                BaseResponse res = (BaseResponse) parser.parse(response, AbstractRequester.this.mProtocol);
                if (null == res) {
                    res = new BaseResponse();
                    res.setRetcode(-3);
                }
                // An exception thrown by the listener is caught and only logged with the URL, so
                // it does not propagate into Volley's delivery.
                try {
                    if (responseListener != null) {
                        responseListener.onRequestComplete(res);
                    }
                } catch (Exception e) {
                    LogUtil.e("AbstractRequester_http", "返回数据解析错误" + url);
                }
            }


            @Override
            protected Map<String, String> getParams() {
                // POST sends the post params and GET the get params. A PUT keeps the superclass
                // default.
                Map<String, String> map = super.getParams();
                if (httpMethod == 1) {
                    map = data.getPostParam();

                } else if (httpMethod == 0) {
                    map = data.getGetParam();
                }
                return map;
            }

            @Override
            public Map<String, String> getHeaders() {
                // The Cookie header goes in first, then each custom header, so a custom header
                // named Cookie overwrites it.
                Map<String, String> params = new HashMap<String, String>();

                if (!TextUtils.isEmpty(data.getCookie())) {
                    params.put("Cookie", data.getCookie());
                }
                Hashtable<String, String> headers = data.getHeaders();
                if (null != headers && headers.size() > 0) {
                    for (String key : headers.keySet()) {
                        params.put(key, headers.get(key));
                    }
                }

                return params;
            }
        };
        // Caching is off for every request built here; setShouldCache can change it once
        // startRequest has run.
        stringReqeust.setShouldCache(false);
        return stringReqeust;
    }

    @Override
    public void cancel() {
        if (mWorker != null) {
            mWorker.cancel();
        }
    }

    protected Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mListener != null) {
                    BaseResponse baseResponse = new BaseResponse();
                    baseResponse.setRetcode(-1);
                    mListener.onRequestComplete(baseResponse);
                }
            }
        };
    }

    @Override
    public boolean isCanceled() {
        if (mWorker != null) {
            return mWorker.isCanceled();
        }
        return false;
    }


    @Override
    public void setProgressListener(IResponseProgressListener listener) {
        mProgressListener = listener;
    }

    @Override
    public void setRetryPolicy(RetryPolicy policy) {
        if (mWorker != null) {
            mWorker.setRetryPolicy(policy);
        }
    }

    @Override
    public void setShouldCache(boolean should) {
        if (mWorker != null) {
            mWorker.setShouldCache(should);
        }
    }

    @Override
    public boolean shouldCache() {
        if (mWorker != null) {
            return mWorker.shouldCache();
        }
        return true;
    }

    @Override
    public final void startRequest(IResponseListener listener) {
        mListener = listener;
        try {
            execute(listener);
        } catch (Exception e) {
            LogUtil.e(TAG, "exception when start request", e);
        }
    }


}
