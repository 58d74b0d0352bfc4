/*
 * Builds a POST that saves or deletes common phrases and their groups, here called teams. A caller
 * first invokes one of the setter methods, which choose op and fill the fields; the framework then
 * calls createSendData. Op 3 goes to the delete action carrying only the ids key. Ops 1 and 2 go
 * to the save action with a JSON body whose type is 2 for a group and 1 for a phrase, and the
 * presence of an id turns a save into an edit. The user's token and uid travel as a cookie, and
 * status 0 in the reply means success.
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
 * 常用语及其分组的增删改
 */

public class ManageCommonWordsTeamRequest extends AbstractRequester {

	/**
	 * Null for new items; only the edit methods and deleteAction set it.
	 */
	private String id = null;//操作id

    /*
     * 1 为团队的新建或编辑
     * 2 为团队常用语操作
     * 3 为删除操作
     */
	private int op = -1;

	/**
	 * Group that the saved team or phrase belongs under, sent as parentId.
	 */
	private String parentId;
	private String title;
	private String content;

	/**
	 * 编辑已有的团队
	 */
	public void editTeam(String title, String parentId, String id) {
		// Same op as creating a team; the only difference at send time is that id is now set.
		op = 1;
		this.parentId = parentId;
		this.title = title;
		this.id = id;
	}

	/**
	 * 创建新的团队
	 */
	public void creatNewTeam(String title, String parentId) {
		// Does not touch id, so creation relies on id still being null when the body is built.
		op = 1;
		this.parentId = parentId;
		this.title = title;
	}

	//创建新的常用语
	public void creatNewCommonWord(String title, String content, String parentId) {
		op = 2;
		this.parentId = parentId;
		this.content = content;
		this.title = title;
	}

	//编辑已有的常用语
	public void editCommonWord(String title, String content, String parentId, String id) {
		op = 2;
		this.id = id;
		this.parentId = parentId;
		this.content = content;
		this.title = title;
	}

	/**
	 * Only the id is needed; the server receives it under the key ids, not id.
	 */
	public void deleteAction(String id) {
		this.op = 3;
		this.id = id;
	}

	@Override
	protected IParser<BaseResponse> createParser() {
		JsonParser parser = new JsonParser<ManageCommonWordsTeamResponse>(ManageCommonWordsTeamResponse.class);
		return parser;
	}

	@Override
	protected HttpRequestData createSendData() {
		HttpRequestData httpRequestData = new HttpRequestData();
		// Op 3 selects the delete action; every other value, including the initial -1, goes to
		// save.
		httpRequestData.setUrl(DebugSetConfig.getInstance().getCurrentWebUrl()
				+ (op != 3 ? "commonWords/save.action" : "commonWords/delete.action"));
		httpRequestData.setAppUrl(true);
		httpRequestData.setGet(false);
		User user = UserManager.getInstance().getUser();
		if (null != user) {
			String token = user.getToken();
			StringBuffer sb = new StringBuffer();
			sb.append("__cookies_token__=").append(token).append(";");
			String uid = user.getUid();
			sb.append("USERID=").append(uid);
			httpRequestData.setCookie(sb.toString());
		}
		httpRequestData.addHeader("data-type", "json");
		JSONObject json = new JSONObject();
		try {
			// If no setter has run, op is still -1, none of these branches match, and an empty
			// JSON object is posted.
			if (op == 1) {
				// Leaving id out asks the server to create a new item; including it edits that
				// item.
				if (null != id) {
					json.put("id", id);
				}
				json.put("title", title);
				json.put("type", 2);//常用语组
				json.put("parentId", parentId);
			} else if (op == 2) {//添加或编辑常用语
				if (null != id) {
					json.put("id", id);
				}
				json.put("title", title);
				// The same text fills both richContent and poorContent, and hotKeys is always sent
				// empty.
				json.put("richContent", content);
				json.put("poorContent", content);
				json.put("hotKeys", "");
				json.put("type", 1);//常用语
				json.put("apped", 1);
				json.put("parentId", parentId);
			} else if (op == 3) {//删除
				json.put("ids", id);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		httpRequestData.addPostParam("reqParam", json.toString());
		return httpRequestData;
	}

	public static class ManageCommonWordsTeamResponse extends BaseResponse {

		@Override
		public boolean isSuccess() {
			return 0 == status;
		}

		public int status;
	}
}
