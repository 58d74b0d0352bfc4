/*
 * Builds a POST request to the auto-update endpoint under the currently configured web base URL,
 * sending the app version, device serial number and, when a user is logged in, a user id cookie
 * and user name. The JSON reply is parsed into CheckUpdateResponse, whose data carries the update
 * decision and download details.
 */
package com.baidu.newbridge.requests;

import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.utils.AppUtils;
import com.baidu.newbridge.utils.AppVersion;
import com.common.volley.http.AbstractRequester;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.HttpRequestData;
import com.common.volley.http.IParser;
import com.common.volley.http.JsonParser;

/**
 * 检查新版本的请求
 */
public class CheckUpdateRequest extends AbstractRequester {

	@Override
	protected HttpRequestData createSendData() {
		HttpRequestData data = new HttpRequestData();
		String url = com.baidu.newbridge.utils.DebugSetConfig.getInstance()
				.getCurrentWebUrl();
		// The path is appended with no separator, so the base URL must already end with a slash.
		url += "autoupdate/clientAndroid.action";
		data.setUrl(url);
		data.setAppUrl(true);
		data.setGet(false);
		User user = UserManager.getInstance().getUser();

		if (user != null) {
			String username = user.getUid();
			// The cookie gets the raw uid, before any ":0" suffix is added below.
			data.setCookie("USERID=" + username);

			// For example uid "123" is sent as userName "123:0"; an id already containing a colon
			// is sent unchanged.
			if (null != username && !username.contains(":")) {
				// 然后拼username
				username += ":0";

			}

			data.addPostParam("userName", username);

		}

		data.addPostParam("verResource", AppVersion.getVersionName());
		data.addPostParam("type", "3");
		data.addPostParam("updateType", "auto");
		data.addPostParam("sn", AppUtils.getSerialNumber());
		return data;
	}

	@Override
	protected IParser<BaseResponse> createParser() {
		return new JsonParser(CheckUpdateResponse.class);
	}

	public static class CheckUpdateResponse extends BaseResponse {
		/**
		 * 0成功  其他都是错误码
		 */
		public int status = -1;

		public UpdateInfo data;

		@Override
		public boolean isSuccess() {
			// Because status starts at -1, a reply without a status field counts as a failure.
			return status == 0;
		}

		/**
		 * The tag field is meant to hold one of the three constants declared here.
		 */
		public static class UpdateInfo {
			public static final int UPDATE_NO_NEW_VESION = 0;
			public static final int UPDATE_NEW_VER = 1;
			public static final int UPDATE_FORCE_REPLACE = 2;
			/**
			 * 0、无新版本更新    1、有更新包    2、强制更新
			 */
			public int tag;

			/**
			 * 新版本名
			 */
			public String newVersion;

			/**
			 * 下载地址
			 */
			public String downloadUri;

			/**
			 * 描述
			 */
			public String versionInfo;

		}
	}
}
