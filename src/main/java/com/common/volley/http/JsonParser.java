package com.common.volley.http;

import android.text.TextUtils;

import com.baidu.newbridge.utils.LogUtil;
import com.google.gson.Gson;

public class JsonParser<T> implements IParser<BaseResponse> {
    private Class<?> mClazz;

    public JsonParser(Class<?> clazz) {
        mClazz = clazz;
    }


    /**
     * Returns retcode -3 for empty input or any failure, including a mClazz that is not a
     * BaseResponse type. Returns 200 on success. protocol is ignored.
     */
    @Override
    public BaseResponse parse(String source, int protocol) {
        BaseResponse res = new BaseResponse();
        res.setRetcode(-3);

        try {
            if (!TextUtils.isEmpty(source)) {
                Gson gson = new Gson();
                BaseResponse json = (BaseResponse) gson.fromJson(source, mClazz);
                json.setRetcode(200);
                return json;
            }
        } catch (Exception e) {
            LogUtil.e("JsonParser", "exception while parsing json string " + source, e);
        }
        return res;
    }
}
