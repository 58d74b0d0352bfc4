/*
 * Opens a private SharedPreferences file and takes the UsersDBUtil2 instance once, in a static
 * block when the class is first used, which needs ApplicationInitializer.appContext already set.
 * getSessionList returns the accounts UsersDBUtil2 reports as having a token.
 */
package com.baidu.newbridge.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.newbridge.application.ApplicationInitializer;
import com.baidu.newbridge.database.UsersDBUtil2;

import java.util.LinkedList;

/**
 * Global preferences and session list.
 */
public class GlobalState {
	private static SharedPreferences globalPrefs;
	
	private static UsersDBUtil2 sessionManager;
	
	static {
		globalPrefs = ApplicationInitializer.appContext.getSharedPreferences("com.baidu.bridge.global", Context.MODE_PRIVATE);
		sessionManager = UsersDBUtil2.getInstance();
		
		init();
	}
	
	public static LinkedList<String> getSessionList(){
		return sessionManager.getAccountsWithToken();
	}
	
	private static void init(){
	}
}
