/*
 * Lifts an IP block by posting the given id list to the ipBlock delIps action. The request carries
 * two form fields, reqParam.type fixed at 2 and reqParam.ids, plus the logged-in user's token and
 * uid as a cookie. The reply maps to UnblockVisitorResponse, where status 0 means success.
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

public class UnblockVisitorIpRequest extends AbstractRequester {

	/**
	 * Passed through unchanged as reqParam.ids; this class does not split, trim or check it.
	 */
	String id;

	public UnblockVisitorIpRequest(String id) {
		this.id = id;
	}

	@Override
	protected IParser<BaseResponse> createParser() {
		JsonParser parser = new JsonParser<UnblockVisitorResponse>(UnblockVisitorResponse.class);
		return parser;
	}

	@Override
	protected HttpRequestData createSendData() {
		HttpRequestData httpRequestData = new HttpRequestData();
		User user = UserManager.getInstance().getUser();
		httpRequestData.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl() + "ipBlock/delIps.action");
		httpRequestData.setAppUrl(true);
		httpRequestData.setGet(false);
		// The dotted names place type and ids under reqParam as separate form fields, unlike the
		// requests that send reqParam as one JSON string.
		httpRequestData.addPostParam("reqParam.type", "2");
		httpRequestData.addPostParam("reqParam.ids", id);
		if (null != user) {
			String token = user.getToken();
			StringBuffer sb = new StringBuffer();
			sb.append("__cookies_token__=").append(token).append(";");
			String uid = user.getUid();
			sb.append("USERID=").append(uid);
			httpRequestData.setCookie(sb.toString());
		}
		return httpRequestData;
	}

	public static class UnblockVisitorResponse extends BaseResponse {

		@Override
		public boolean isSuccess() {
			return 0 == status;
		}

		/**
		 * Starts at -1, so if parsing leaves status untouched, the unblock is reported as failed.
		 */
		public int status = -1;
	}
}
