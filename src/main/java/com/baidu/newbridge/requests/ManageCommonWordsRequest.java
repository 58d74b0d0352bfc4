/*
 * Builds a POST to the manageCommonWords action that adds, edits or deletes one common phrase,
 * with the operation code chosen at construction. The request framework calls createParser and
 * createSendData. createSendData attaches the logged-in user's token and uid as a cookie and packs
 * op, id and content into a JSON string sent as the reqParam form field. The reply is parsed into
 * ManageCommonWordsResponse, where status 0 means success.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常用语的添加、修改和删除
 */

public class ManageCommonWordsRequest extends AbstractRequester {

	/**
	 * Operation code: 0 adds, 1 edits, 2 deletes; any other value leaves the JSON body empty.
	 */
	private int op = 0;
	private String id;
	private String content;

	/**
	 * Used for adding, where no id is known yet, so id stays null.
	 */
	public ManageCommonWordsRequest(int op, String content) {
		this.op = op;
		this.content = content;
	}

	public ManageCommonWordsRequest(int op, String id, String content) {
		this.op = op;
		this.id = id;
		this.content = content;
	}

	@Override
	protected IParser<BaseResponse> createParser() {
		JsonParser parser = new JsonParser<ManageCommonWordsResponse>(ManageCommonWordsResponse.class);
		return parser;
	}

	@Override
	protected HttpRequestData createSendData() {
		HttpRequestData httpRequestData = new HttpRequestData();
		httpRequestData.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl() + "mobile/manageCommonWords.action");
		httpRequestData.setAppUrl(true);
		httpRequestData.setGet(false);
		// When no user is logged in, no cookie is set and the request goes out without
		// credentials.
		User user = UserManager.getInstance().getUser();
		if (null != user) {
			String token = user.getToken();
			StringBuffer sb = new StringBuffer();
			// The cookie reads __cookies_token__=<token>;USERID=<uid>, with the semicolon
			// separating the two values.
			sb.append("__cookies_token__=").append(token).append(";");
			String uid = user.getUid();
			sb.append("USERID=").append(uid);
			httpRequestData.setCookie(sb.toString());
		}
		httpRequestData.addHeader("data-type", "json");
		JSONObject json = new JSONObject();
		try {
			// Each branch sends only the fields its operation needs: an add omits id and a delete
			// omits content.
			if (op == 0) {
				json.put("op", op);//常用语添加
				json.put("content", content);
			} else if (op == 1) {
				json.put("op", op);//常用语修改
				json.put("id", id);
				json.put("content", content);
			} else if (op == 2) {
				json.put("op", op);//常用语删除操作
				json.put("id", id);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		httpRequestData.addPostParam("reqParam", json.toString());
		return httpRequestData;

	}

	public static class ManageCommonWordsResponse extends BaseResponse {

		@Override
		public boolean isSuccess() {
			return 0 == status;
		}

		/**
		 * Has no initializer, so it starts at 0, which isSuccess treats as success.
		 */
		public int status;
	}
}
