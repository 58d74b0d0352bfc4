/*
 * Retrieves blocked visitor ids by POSTing a fixed page request (page 1, count 500) with the
 * session cookies. The reply maps into GetBlockedIdListResponse, whose data holds the page number,
 * the total count and a dataList of BlockedId records. Success means status 0 only; data and
 * dataList are not checked.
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
 * 获取屏蔽ID列表
 */
public class GetBlockedIdListRequest extends AbstractRequester {

    /**
     * Takes no parameters; paging is hard-coded in createSendData.
     */
    public GetBlockedIdListRequest() {

    }

    @Override
    protected IParser<BaseResponse> createParser() {
        return new JsonParser(GetBlockedIdListResponse.class);
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData data = new HttpRequestData();
        data.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl() + "visitorBlock/visitorList.action");
        data.setAppUrl(true);
        data.setGet(false);
        // Paging values are fixed strings, page "1" and count "500"; this class never asks for any
        // later page.
        data.addPostParam("curPage", "1");
        data.addPostParam("count", "500");
        User user = UserManager.getInstance().getUser();
        // Same cookie scheme as the other requests: token "abc" and uid "7" give
        // "__cookies_token__=abc;USERID=7", and with no stored user the request is sent without
        // it.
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

    public static class GetBlockedIdListResponse extends BaseResponse {
        /**
         * Defaults to -1 so a reply missing status is a failure.
         */
        public int status = -1;
        public GetBlockedIdList data;

        /**
         * Holds one page of results, with the page number echoed back in curPage.
         */
        public static class GetBlockedIdList {
            public int curPage;
            public int count;//返回总数据条数

            /**
             * May be shorter than count, which gives the total number of records rather than the
             * size of this page.
             */
            public BlockedId[] dataList;

            /**
             * Implements Serializable so records can travel as serialized objects; every field is
             * public and is also mirrored by a getter and setter pair that read and write that
             * same field.
             */
            public static class BlockedId implements Serializable {

                public int id;
                public String bid;
                public int siteId;
                public String waiter;
                /**
                 * Times such as blockTime, gmtCreate and gmtUpdate are kept as raw strings; no
                 * date parsing happens here.
                 */
                public String blockTime;
                public String blockCause;
                public int subUserId;
                public int unblockSubUserId;//解除屏蔽的子账号ID
                public String unblockTime;//解除屏蔽的时间
                public int userId;
                public String gmtCreate;
                public String gmtUpdate;
                public int dataType;
                public String siteUrl;

                /**
                 * Plain accessor pairs follow for every field and add no validation, so setting a
                 * value through a setter or directly on the public field has the same effect.
                 */
                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getBid() {
                    return bid;
                }

                public void setBid(String bid) {
                    this.bid = bid;
                }

                public int getSiteId() {
                    return siteId;
                }

                public void setSiteId(int siteId) {
                    this.siteId = siteId;
                }

                public String getWaiter() {
                    return waiter;
                }

                public void setWaiter(String waiter) {
                    this.waiter = waiter;
                }

                public String getBlockTime() {
                    return blockTime;
                }

                public void setBlockTime(String blockTime) {
                    this.blockTime = blockTime;
                }

                public String getBlockCause() {
                    return blockCause;
                }

                public void setBlockCause(String blockCause) {
                    this.blockCause = blockCause;
                }

                public int getSubUserId() {
                    return subUserId;
                }

                public void setSubUserId(int subUserId) {
                    this.subUserId = subUserId;
                }

                public int getUnblockSubUserId() {
                    return unblockSubUserId;
                }

                public void setUnblockSubUserId(int unblockSubUserId) {
                    this.unblockSubUserId = unblockSubUserId;
                }

                public String getUnblockTime() {
                    return unblockTime;
                }

                public void setUnblockTime(String unblockTime) {
                    this.unblockTime = unblockTime;
                }

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public String getGmtCreate() {
                    return gmtCreate;
                }

                public void setGmtCreate(String gmtCreate) {
                    this.gmtCreate = gmtCreate;
                }

                public String getGmtUpdate() {
                    return gmtUpdate;
                }

                public void setGmtUpdate(String gmtUpdate) {
                    this.gmtUpdate = gmtUpdate;
                }

                public int getDataType() {
                    return dataType;
                }

                public void setDataType(int dataType) {
                    this.dataType = dataType;
                }

                public String getSiteUrl() {
                    return siteUrl;
                }

                public void setSiteUrl(String siteUrl) {
                    this.siteUrl = siteUrl;
                }
            }
        }

        @Override
        public boolean isSuccess() {
            // Only status is checked, so data or data.dataList may be null even when this returns
            // true.
            return status == 0;
        }
    }
}
