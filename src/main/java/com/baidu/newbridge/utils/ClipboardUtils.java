/*
 * Copies text to the system clipboard through the legacy android.text ClipboardManager, logging
 * and swallowing any failure, such as a null context.
 */
package com.baidu.newbridge.utils;

import android.content.Context;

public class ClipboardUtils {

	public static void copyToClipboard(Context context, String text) {
		try {
			android.text.ClipboardManager clip = (android.text.ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clip.setText(text);
		} catch (Exception e) {
			LogUtil.e("SystemServiceManager", e.toString());
		}
	}
}
