/*
 * Queries the saved visitor cards of one site, asking for the first page of up to 200 entries. The
 * date range runs from a fixed start up to the moment the request is built. The JSON body is
 * assembled by string concatenation rather than a JSON library and sent as reqParam with the
 * session cookie. The reply is mapped onto GetVisitorCardListresponse, which succeeds on status 0.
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

import java.text.SimpleDateFormat;
import java.util.Date;

public class GetVisitorCardListRequest extends AbstractRequester {

    String siteId;

    public GetVisitorCardListRequest(String siteId) {
        this.siteId = siteId;

    }

    @Override
    protected IParser<BaseResponse> createParser() {
        return new JsonParser(GetVisitorCardListresponse.class);
    }

    @Override
    protected HttpRequestData createSendData() {
        HttpRequestData httpRequestData = new HttpRequestData();
        Date now = new Date();
        // This pattern leaves month and day unpadded, so the fifth day of the third month prints
        // as 3-5 rather than 03-05; hours, minutes and seconds stay two digits.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-M-d HH:mm:ss");
        httpRequestData.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl() + "card/queryList.action");
        httpRequestData.setAppUrl(true);
        httpRequestData.setGet(false);
        // With siteId "12", the body ends with "siteId":"12","page":{"page":1,"size":200}}; the
        // site id is inserted as written, inside quotes.
        String param = "{\"startDate\":\"2008-10-25 00:00:00\",\"endDate\":" + "\""
                + df.format(now) + "\",\"siteId\":\"" + siteId + "\",\"page\":{\"page\":1,\"size\":200}}";

        httpRequestData.addPostParam("reqParam", param);
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            String token = user.getToken();
            StringBuffer c = new StringBuffer("__cookies_token__=");
            c.append(token);
            c.append(";");
            String uid = user.getUid();
            c.append("USERID=");
            c.append(uid);
            httpRequestData.setCookie(c.toString());

        }
        return httpRequestData;
    }

    public static class GetVisitorCardListresponse extends BaseResponse {

        /**
         * Starts at -1, so a reply that leaves status unset reads as a failure.
         */
        public int status = -1;
        public Data data;

        @Override
        public boolean isSuccess() {
            return status == 0;
        }

        public static class Data {

            public int count;

            public Card[] dataList;

            /**
             * One card; siteId is numeric here, although the request sends it as a string.
             */
            public static class Card {

                public String area;
                public String bid;
                public String comment;
                public String createTime;
                public String createUser;
                public String ip;
                public String lstUpdateTime;
                public String name;
                public String phone;
                public long siteId;
                public String tel;
            }

        }
    }
}
