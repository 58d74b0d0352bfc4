/*
 * Process-wide holder for the current user: getNowUser caches the result of
 * UsersDBUtil.getLastUser in nowUser until resetNowUser clears it. saveCachedUser and
 * updateUrlConfig write user data back through UsersDBUtil.
 */
package com.baidu.blink.db;

import com.baidu.blink.model.Server;
import com.baidu.blink.model.User;
import com.baidu.blink.utils.BlkLogUtil;

public class AccountUtil {

	private static volatile AccountUtil instance;
	private User nowUser;

	private AccountUtil() {
	}

	public static AccountUtil getInstance() {
		if (instance == null) {
			synchronized (AccountUtil.class) {
				if (instance == null) {
					instance = new AccountUtil();
				}
			}
		}
		return instance;
	}

	public User getNowUser() {
		if (nowUser != null) {
			return nowUser;
		} else {
			nowUser = UsersDBUtil.getInstance().getLastUser();
			return nowUser;
		}
	}

	public void clearAllUser() {
		try {
			UsersDBUtil.getInstance().deleteAll();
		} catch (Exception e) {
			BlkLogUtil.e("AccountUtil.clearAllUser", "clear All User", e);
		}
	}

	public User getLastUser() {
		User user = UsersDBUtil.getInstance().getLastUser();
		return user;
	}

	/**
	 * Prefers the user that UsersDBUtil reports as logged in, then the cached nowUser, then the
	 * last user; returns an empty string when all three are null.
	 */
	public String getUserAccount() {
		User user = UsersDBUtil.getInstance().getNowLoginUser();
		if (user == null) {
			user = nowUser;
			if (user == null) {
				user = UsersDBUtil.getInstance().getLastUser();
				if (user == null)
					return "";
			}
		}
		return String.valueOf(user.getAccount());
	}

	public boolean isNowUserLogout() {
		User user = AccountUtil.getInstance().getNowUser();
		if (user != null) {
			// isLogin values 2 and 3 count as logged out, as does having no user at all.
			if (user.isLogin == 2 
					|| user.isLogin == 3) {
				return true;
			}
		} 
		if (user == null) {
			return true;
		}
		return false;
	}

	public void resetNowUser() {
		nowUser = null;
	}

	public void saveCachedUser(User user) {
		if (user != null) {
			user.lastLoginTime = System.currentTimeMillis();
			// Looks up by account to choose between inserting a new account and updating the
			// existing row; lastLoginTime is stamped before either.
			User dbUser = UsersDBUtil.getInstance().getUserByAccount(user.getAccount());
			boolean result = false;
			if (dbUser == null) {
				UsersDBUtil.getInstance().insert(user);
			} else {
				result = UsersDBUtil.getInstance().update(user, user.getAccount());
				BlkLogUtil.i(AccountUtil.class.getSimpleName(), " saveCache:" + result);
			}
		}
	}

	public void setNowUser(User nowUser) {
		this.nowUser = nowUser;
		// Requires a non-null user, since the field is dereferenced right after assignment.
		this.nowUser.fileToken = User.getRandomFielToken();
	}

	/**
	 * 更新用户配置中存的url
	 * @param user
	 * @param urlConfig
	 */
	public void updateUrlConfig(User user,Server urlConfig){
		if ( user==null||urlConfig==null)
			return;
		UsersDBUtil.getInstance().updateUserWebUrlConfig(user.getAccount(),urlConfig);
	}
}
