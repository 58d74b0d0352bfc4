/*
 * Requests Android runtime permissions and reports one granted flag per requested permission.
 * requestPermissions first checks each permission: below Android M it reports all as granted, and
 * when none are missing it answers at once. Otherwise only the missing ones go to
 * RequestPermissionActivity under a new request code, and the request is kept in two static maps
 * keyed by that code. dispatchResult, given that code and the results, removes both entries and
 * merges the answers into the full granted array before calling the callback. The callback may be
 * null, in which case nothing is reported.
 */
package com.baidu.newbridge.support;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.baidu.newbridge.activity.RequestPermissionActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionHelper {

	public interface PermissionCallback {
		void onResult(String[] permissions, boolean[] granted);
	}

	/**
	 * Keeps the full permission list beside its flags; the flags start from the pre-check, so
	 * permissions already held stay true.
	 */
	private static class PermissionRequest {
		public final String[] permissions;
		public final String[] pendingPermissions;
		public final boolean[] granted;
		public final PermissionCallback callback;

		public PermissionRequest(String[] permissions, boolean[] granted,
								 String[] pendingPermissions, PermissionCallback callback) {
			this.permissions = permissions;
			this.pendingPermissions = pendingPermissions;
			this.granted = granted;
			this.callback = callback;
		}

		private int indexOfPermission(String permission) {
			for (int i = 0; i < permissions.length; i++) {
				if (TextUtils.equals(permissions[i], permission)) {
					return i;
				}
			}
			return -1;
		}

		/**
		 * The results may cover only the pending subset, so each is matched back by name into the
		 * full array, and unknown names are skipped. For example, asking for A and B with A
		 * already held, a result of B denied yields granted = [true, false].
		 */
		public void onRequestResult(String[] permissions, int[] granResults) {
			for (int i = 0; i < permissions.length; i++) {
				boolean granted = granResults[i] == PackageManager.PERMISSION_GRANTED;
				int idx = indexOfPermission(permissions[i]);
				if (idx != -1) {
					this.granted[idx] = granted;
				}
			}
			if (callback != null) {
				callback.onResult(this.permissions, this.granted);
			}
		}
	}

	/**
	 * Incremented before each use, so every request in a process run gets a fresh code.
	 */
	private static int requestCounter = 0x62ea;
	private static final Map<Integer, WeakReference<PermissionRequest>> pendingRequests =
				new HashMap<Integer, WeakReference<PermissionRequest>>();
	/**
	 * Holds a strong reference to each request until its result arrives, so the weak entry in
	 * pendingRequests can still be resolved.
	 */
	private static final Map<Integer, PermissionRequest> activeRequests =
				new HashMap<Integer, PermissionRequest>();

	private static void requestPermissionsInternal(Activity activity,
												   String[] permissions, String[] pendingPermissions,
												   boolean[] granted, PermissionCallback callback) {
		requestCounter++;
		PermissionRequest request = new PermissionRequest(permissions, granted, pendingPermissions, callback);
		pendingRequests.put(requestCounter, new WeakReference<PermissionHelper.PermissionRequest>(request));
		activeRequests.put(requestCounter, request);
		RequestPermissionActivity.start(activity, pendingPermissions, requestCounter);
	}

	public static void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
		// Before Android M every declared permission is granted at install, so all flags are
		// reported true without checking.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			notifyAllGranted(callback, permissions);
			return;
		}
		boolean[] granted = new boolean[permissions.length];
		List<String> pendingPermissions = new ArrayList<String>();
		for (int i = 0; i < permissions.length; i++) {
			String p = permissions[i];
			boolean permissionGranted = ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
            // 权限未获得时，则请求授权
            if (!permissionGranted){
                // 加入未授权数组
                pendingPermissions.add(p);

            }
			granted[i] = permissionGranted;
		}
		if (pendingPermissions.size() == 0) {
			// nothing to request
			if (callback != null) {
				callback.onResult(permissions, granted);
			}
			return;
		}
		// Only the missing permissions are sent on, but the full array and its flags travel with
		// the request.
		requestPermissionsInternal(activity, permissions, pendingPermissions.toArray(new String[pendingPermissions.size()]), granted, callback);
	}

	private static void notifyAllGranted(PermissionCallback callback, String[] permissions) {
		if (callback == null)
			return;

		boolean[] granted = new boolean[permissions.length];
		Arrays.fill(granted, true);
		callback.onResult(permissions, granted);
	}

	/**
	 * @param grantResults PackageManager.PERMISSION_GRANTED or PackageManager.PERMISSION_DENIED
	 */
	public static void dispatchResult(int requestCode, String[] permissions, int[] grantResults) {
		// Both entries are removed even when the request is gone; an unknown code changes nothing.
		WeakReference<PermissionRequest> reqRef = pendingRequests.remove(requestCode);
		activeRequests.remove(requestCode);
		if (reqRef != null) {
			PermissionRequest req = reqRef.get();
			if (req != null) {
				req.onRequestResult(permissions, grantResults);
			}
		}
	}
}
