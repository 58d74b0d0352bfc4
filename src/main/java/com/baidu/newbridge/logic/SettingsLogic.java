/*
 * Singleton front over SettingDBUtil for the new-message and new-visitor alert settings. Each
 * setter picks the enable or disable call by its flag and returns the Settings object that call
 * gives back, and getCurrentSettings reads the stored settings.
 */
package com.baidu.newbridge.logic;

import com.baidu.newbridge.database.SettingDBUtil;
import com.baidu.newbridge.entity.Settings;

public class SettingsLogic {
	/**
	 * volatile makes the double-checked locking below publish a fully built instance to other
	 * threads.
	 */
	private static volatile SettingsLogic instance;
	private SettingsLogic(){}
	public static SettingsLogic getInstance(){
		if(instance == null){
			synchronized(SettingsLogic.class){
				if(instance == null){
					instance = new SettingsLogic();
				}
			}
		}
		return instance;
	}
	public Settings setNewMsgSound(boolean enable){
		if(enable){
			return SettingDBUtil.getInstance().enableNewMsgSound();
		}
		return SettingDBUtil.getInstance().disableNewMsgSound();
	}

	public Settings getCurrentSettings(){
		// Returns null when SettingDBUtil has no instance.
		if(SettingDBUtil.getInstance() != null){
			return SettingDBUtil.getInstance().getSettings();
		}

		return null;
	}
	
	/**
	 * Turns the new-message vibration setting on or off.
	 */
	public Settings setNewMsgShock(boolean enable){
		if(enable){
			return SettingDBUtil.getInstance().enableNewMsgShock();
		}
		return SettingDBUtil.getInstance().disableNewMsgShock();
	}
	
	/**
	 * Turns the new-message PC notification setting on or off.
	 */
	public Settings setNewMsgPcNotify(boolean enable) {
		if(enable){
			return SettingDBUtil.getInstance().enableNewMsgPcNotify();
		}
		return SettingDBUtil.getInstance().disableNewMsgPcNotify();
	}
	
	public Settings setNewVisitorSound(boolean enable) {
		if(enable){
			return SettingDBUtil.getInstance().enableNewVisitorSound();
		}
		return SettingDBUtil.getInstance().disableNewVisitorSound();
	}
	
	public Settings setNewVisitorShock(boolean enable) {
		if(enable){
			return SettingDBUtil.getInstance().enableNewVisitorShock();
		}
		return SettingDBUtil.getInstance().disableNewVisitorShock();
	}
	
	public Settings setNewVisitorPcNotify(boolean enable) {
		if(enable){
			return SettingDBUtil.getInstance().enableNewVisitorPcNotify();
		}
		return SettingDBUtil.getInstance().disableNewVisitorPcNotify();
	}
}
