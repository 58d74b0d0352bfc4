/*
 * Retrieves blocked IP entries by POSTing a nested reqParam form (type 2, page 1, count 500) with
 * the session cookies. The reply fills GetBlockedIpListResponse.data with curPage, the total count
 * and a dataList of BlockedIp records. Success means status 0 only.
 */
package com.baidu.newbridge.requests;

import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.utils.DebugSetConfig;
import com.common.volley.http.AbstractRequester;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.HttpRequestData;
import com.common.volley.http.IParser;
import com.common.volley.http.JsonParser;

import java.io.Serializable;

/**
 * 获取屏蔽IP列表
 */
public class GetBlockedIpListRequest extends AbstractRequester {

    public GetBlockedIpListRequest() {

    }

    @Override
    protected IParser<BaseResponse> createParser() {
        return new JsonParser(GetBlockedIpListResponse.class);
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData data = new HttpRequestData();
        data.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl() + "ipBlock/queryList.action");
        data.setAppUrl(true);
        data.setGet(false);
        // The dotted names address nested fields of reqParam; the values are sent as the fixed
        // strings "2", "1" and "500".
        data.addPostParam("reqParam.type", "2");
        data.addPostParam("reqParam.page.curPage", "1");
        data.addPostParam("reqParam.page.count", "500");
        User user = UserManager.getInstance().getUser();
        // The "__cookies_token__=<token>;USERID=<uid>" cookie is added only when a user is stored.
        if (user != null) {
            final String token = user.getToken();
            StringBuffer cookies = new StringBuffer();
            cookies.append("__cookies_token__=").append(token).append(";");
            String uid = user.getUid();
            cookies.append("USERID=").append(uid);
            data.setCookie(cookies.toString());
        }
        return data;
    }

    public static class GetBlockedIpListResponse extends BaseResponse {
        public int status = -1;
        public GetBlockedIpList data;

        public static class GetBlockedIpList {
            public int curPage;
            public int count;//返回总数据条数

            /**
             * Can hold fewer records than count, which is the total across all pages.
             */
            public BlockedIp[] dataList;
            /**
             * Serializable, with public fields that the getters and setters read and write
             * directly; id and date are kept as strings, not as numbers or parsed dates.
             */
            public static class BlockedIp implements Serializable{

                public String id;
                public String username;
                public String ip;
                public String date;
                public String cause;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public String getIp() {
                    return ip;
                }

                public void setIp(String ip) {
                    this.ip = ip;
                }

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public String getCause() {
                    return cause;
                }

                public void setCause(String cause) {
                    this.cause = cause;
                }
            }
        }

        @Override
        public boolean isSuccess() {
            // data and dataList are not checked, so they may be null when this returns true.
            return status == 0;
        }
    }
}
