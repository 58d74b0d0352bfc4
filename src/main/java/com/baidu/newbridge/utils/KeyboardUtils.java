/*
 * Shows or hides the soft keyboard through InputMethodManager.
 */
package com.baidu.newbridge.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {
	/**
	 * Hide soft keyboard on the Activity.
	 */
	public static void hideKeyboard(Activity activity) {
		// Uses the focused view; when nothing has focus, the null entry is skipped and nothing
		// happens.
		hideKeyboard(activity, activity.getCurrentFocus());
	}

	/**
	 * Show soft keyboard with focus on the view.
	 */
	public static void showKeyboard(Context context, View view) {
		if (view == null) return;

		InputMethodManager im = (InputMethodManager) context
		.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Focus is requested first so the input method is shown for this view.
		view.requestFocus();
		im.showSoftInput(view, 0);
	}

	/**
	 * 强制隐藏键盘
	 */
	public static void hideKeyboard(Context context, View... views) {
		if (views == null) return;

		InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		for (View view : views) {
			if (view != null) {
				// Each non-null view hides the keyboard for its window and then drops focus.
				im.hideSoftInputFromWindow(view.getWindowToken(), 0);
				view.clearFocus();
			}
		}
	}
}
