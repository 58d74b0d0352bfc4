/*
 * Mutable holder for one HTTP request's URL, method flags, parameters, headers, cookie and body
 * bytes. A requester fills it in, and AbstractRequester reads it when building the Volley request.
 * It defaults to a GET with gzip and appUrl on. The constructor seeds the post parameters with the
 * current user's csrfToken when one exists. The getters return the live Hashtables, so changes
 * made by callers affect the request.
 */
package com.common.volley.http;

import android.text.TextUtils;

import com.baidu.newbridge.database.UserManager;
import com.baidu.volley.DefaultRetryPolicy;
import com.baidu.volley.RetryPolicy;

import java.io.File;
import java.util.Hashtable;

public class HttpRequestData{
    /**
     * Static, so a single value is shared by all instances.
     */
    public static String referer = "";
    public static String userAgent = "";
    private String contentLength;
    private String contentMd5;
    protected byte[] data;
    protected byte[] putData;
    protected String encode = "utf-8";
    private File file;
    protected String url;
    protected String urlShort;
    /**
     * get and put are separate flags. AbstractRequester checks put first and sends POST when both
     * are false.
     */
    protected boolean get = true;
    protected boolean put = false;


    protected boolean gzip = true;
    private boolean isImageRequest = false;

    private String cookie;

    private Hashtable<String, String> postParams = new Hashtable<String, String>();

    private Hashtable<String, String> getParams = new Hashtable<String, String>();

    private Hashtable<String, String> headers = new Hashtable<String, String>();


    protected boolean appUrl = true;


    private boolean isKeep = false; // 默认短连接

    private RetryPolicy retryPolicy = new DefaultRetryPolicy();

    public HttpRequestData() {
        // The user from UserManager is dereferenced without a null check, so a user object must
        // exist before any instance is made.
        if (!TextUtils.isEmpty(UserManager.getInstance().getUser().getCsrfToken())) {
            postParams.put("csrfToken", UserManager.getInstance().getUser().getCsrfToken());
        }
    }

    private String getShortUrl() {
        return urlShort;
    }


    /**
     * A null key is ignored and a null value is stored as an empty string, since Hashtable rejects
     * null keys and values.
     */
    public void addGetParam(String key, String val) {
        if (key == null) {
            return;
        }
        if (val == null) {
            getParams.put(key, "");
        } else {
            getParams.put(key, val);
        }
    }

    public void addHeader(String key, String val) {
        if (key == null) {
            return;
        }
        if (val == null) {
            headers.put(key, "");
        } else {
            headers.put(key, val);
        }
    }

    /**
     * Unlike the get and header variants, a null key or value drops the pair instead of storing an
     * empty string.
     */
    public void addPostParam(String key, String val) {
        if (key != null && val != null) {
            postParams.put(key, val);
        }
    }

    public String getContentLength() {
        return contentLength;
    }

    public String getContentMd5() {
        return contentMd5;
    }

    public String getCookie() {
        return cookie;
    }

    public byte[] getData() {
        return data;
    }

    public String getEncode() {
        return encode;
    }

    public File getFile() {
        return file;
    }

    public Hashtable<String, String> getGetParam() {
        return getParams;
    }

    public Hashtable<String, String> getHeaders() {
        return headers;
    }

    public boolean getKeepLive() {
        return isKeep;
    }

    public Hashtable<String, String> getPostParam() {
        return postParams;
    }

    public byte[] getPutData() {
        return putData;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAppUrl() {
        return appUrl;
    }

    public boolean isGet() {
        return get;
    }

    public boolean isGzip() {
        return gzip;
    }

    public boolean isImageRequest() {
        return isImageRequest;
    }

    public boolean isPut() {
        return put;
    }

    /**
     * Turning appUrl off also turns gzip off; turning it back on leaves gzip unchanged.
     */
    public void setAppUrl(boolean appUrl) {
        this.appUrl = appUrl;
        if (!appUrl) {
            gzip = false;
        }
    }

    public void setContentLength(String contentLength) {
        this.contentLength = contentLength;
    }

    public void setContentMd5(String contentMd5) {
        this.contentMd5 = contentMd5;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setEncode(String encode) {
        this.encode = encode;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * Does not clear put, so PUT still wins when both flags are set.
     */
    public void setGet(boolean isGet) {
        get = isGet;
    }

    public void setGzip(boolean isGzip) {
        gzip = isGzip;
    }

    public void setImageRequest(boolean imageRequest) {
        isImageRequest = imageRequest;
    }

    public void setKeepLive(boolean isKeep) {
        this.isKeep = isKeep;
    }

    public void setPut(boolean put) {
        this.put = put;
    }

    public void setPutData(byte[] putData) {
        this.putData = putData;
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String toString(boolean isIncludePost) {
        return "";
    }
}
