/*
 * Process-wide holder for the current user, backed by UsersDBUtil2. The in-memory user is loaded
 * lazily from the latest stored user, replaced by setUser and cleared by removeUser. getAccount
 * and isLogin answer from it and from the database.
 */
package com.baidu.newbridge.database;

import com.baidu.newbridge.entity.User;

public class UserManager {

	/**
	 * volatile lets the double-checked lock in getInstance publish a fully built instance.
	 */
	private static volatile UserManager instance = null;
	private User currentUser;

	private UserManager() {
	}

	public static UserManager getInstance() {
		if (instance == null) {
			synchronized (UserManager.class) {
				if (instance == null) {
					instance = new UserManager();
				}
			}
		}
		return instance;
	}

	public User getUser() {
		// A null result from the database is not cached, so the next call queries again.
		if (currentUser != null) {
			return currentUser;
		} else {
			currentUser = UsersDBUtil2.getInstance().getLatestUser();
			return currentUser;
		}

	}

	public void setUser(User user) {
		// user must be non-null; each call gives it a new file token.
		currentUser = user;
		// 刷新fileToken
		currentUser.fileToken = User.getRandomFielToken();
	}

	public User getUserFromDb() {
		return UsersDBUtil2.getInstance().getLatestUser();
	}

	/**
	 * 保存用户
	 * 
	 * @param user
	 *            用户
	 */
	public void saveUser(User user) {
		if (user == null) {
			return;
		}
		User u = UsersDBUtil2.getInstance().getUserByAccount(user.getAccount());
		// The login time is stamped before either branch runs, but an existing account passes only
		// its account and remember flag on.
		user.lastLoginTime = System.currentTimeMillis();
		if (u == null) { // 新用户
			UsersDBUtil2.getInstance().insertUser(user);
		} else {
			UsersDBUtil2.getInstance().updateUserStatus(user.getAccount(), user.isRememberPassword);
		}
	}

	/**
	 * 注销用户
	 * 
	 * @param user
	 *            用户
	 */
	public void removeUser(User user) {
		currentUser = null;
		UsersDBUtil2.getInstance().setUserLogout(user.getAccount());
	}

	public String getAccount() {
		// Order of precedence: the logged-in stored user, then the cached user, then the latest
		// stored user, else "".
		User user = UsersDBUtil2.getInstance().getLoggedInUser();
		if (user == null) {
			if (currentUser == null) {
				user = UsersDBUtil2.getInstance().getLatestUser();
				if (user == null) {
					return "";
				}
			} else {
				user = currentUser;
			}
		}
		return String.valueOf(user.getAccount());
	}

	public boolean isLogin() {
		User user = getUser();
		if (user == null) {
			return false;
		}
		// Only an is_login value of 1 counts as logged in; values such as 0 or 2 give false.
		if (user.getIsLogin() != 1) {
			return false;
		}
		return true;
	}
}
