/*
 * Unblocks a blocked visitor by posting the given id as blockIds to the visitorBlock unBlocks
 * action, with the logged-in user's token and uid as a cookie. Its nested UnblockVisitorResponse
 * is a separate class from the one in UnblockVisitorIpRequest, and it succeeds only when status is
 * 0.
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

public class UnblockVisitorRequest extends AbstractRequester {

	/**
	 * Block record id, passed through unchanged.
	 */
	String id;

	public UnblockVisitorRequest(String id) {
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
		httpRequestData.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl() + "visitorBlock/unBlocks.action");
		httpRequestData.setAppUrl(true);
		httpRequestData.setGet(false);
		// Concatenating with an empty string turns a null id into the text "null" rather than a
		// null parameter.
		httpRequestData.addPostParam("blockIds", "" + id);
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
		 * Starts at -1, so if parsing leaves status untouched, isSuccess reports failure.
		 */
		public int status = -1;
	}
}
