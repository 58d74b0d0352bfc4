/*
 * Outcome of a permission request: all granted, or those still denied.
 */
package com.baidu.newbridge.utils.permission;

import java.util.ArrayList;

public interface PermissionCallback {

    void onGranted();

    void onDenied(ArrayList<String> deniedPermissions);
}
