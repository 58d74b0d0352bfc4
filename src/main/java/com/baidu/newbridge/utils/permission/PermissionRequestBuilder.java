/*
 * Collects permissions, dialog texts and a callback, then request() checks which permissions are
 * still denied. It may show a rationale dialog before handing the request to PermissionHelper, and
 * afterwards it reports the outcome. The outcome is recomputed from checkSelfPermission, not taken
 * from the grant array the system returns. A message or button id of 0 means the matching dialog
 * is skipped.
 */
package com.baidu.newbridge.utils.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.baidu.newbridge.support.PermissionHelper;

import java.util.ArrayList;

/**
 * Asks for runtime permissions through PermissionHelper. A rationale dialog comes first when the
 * system says one is due; after a denial a dialog offers the app's settings page.
 */
public class PermissionRequestBuilder {

    private final Activity activity;
    private PermissionCallback callback;
    /**
     * Empty by default, so request() with no permissions reports onGranted at once.
     */
    private String[] permissions = new String[0];
    /**
     * 0 means no rationale dialog; the system prompt is shown directly.
     */
    private int rationaleMessage;
    private int deniedMessage;
    private int settingsButtonText;
    /**
     * Labels only the rationale dialog's confirm button. The denied dialog uses
     * settingsButtonText.
     */
    private int positiveButtonText = android.R.string.ok;

    public PermissionRequestBuilder(Activity activity) {
        this.activity = activity;
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Opens the system page where the user lets the app change system settings.
     */
    public static void requestWriteSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    public PermissionRequestBuilder setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public PermissionRequestBuilder setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequestBuilder setRationaleMessage(int resId) {
        rationaleMessage = resId;
        return this;
    }

    public PermissionRequestBuilder setDeniedMessage(int resId) {
        deniedMessage = resId;
        return this;
    }

    public PermissionRequestBuilder setSettingsButtonText(int resId) {
        settingsButtonText = resId;
        return this;
    }

    public PermissionRequestBuilder setPositiveButtonText(int resId) {
        positiveButtonText = resId;
        return this;
    }

    public void request() {
        ArrayList<String> denied = getDenied();
        // Nothing left to ask for, so the callback gets onGranted and no dialog or system prompt
        // is shown.
        if (denied.isEmpty()) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        boolean rationale = false;
        // One denied permission for which the system wants a rationale is enough to show the
        // dialog.
        for (String p : denied) {
            rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
        }
        if (rationale && rationaleMessage != 0) {
            // Not cancelable, so the user must press a button, and both buttons lead to a result
            // reaching the callback.
            new AlertDialog.Builder(activity).setMessage(rationaleMessage).setCancelable(false)
                    .setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Asks for every configured permission, not only the denied ones.
                            requestFromSystem();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel skips the system prompt. notifyResult then reports the
                            // still-denied permissions through onDenied.
                            notifyResult();
                        }
                    }).show();
        } else {
            requestFromSystem();
        }
    }

    private ArrayList<String> getDenied() {
        ArrayList<String> denied = new ArrayList<String>();
        for (String p : permissions) {
            if (!hasPermission(activity, p)) {
                denied.add(p);
            }
        }
        return denied;
    }

    private void requestFromSystem() {
        PermissionHelper.requestPermissions(activity, permissions, new PermissionHelper.PermissionCallback() {
            @Override
            public void onResult(String[] permissions, boolean[] granted) {
                // The granted array is ignored. Permission state is read again, so the result
                // matches what the system now holds.
                ArrayList<String> denied = getDenied();
                if (!denied.isEmpty() && deniedMessage != 0 && settingsButtonText != 0) {
                    // The settings dialog only appears when both its message and its button text
                    // are set. It is shown without waiting for the user, and notifyResult runs
                    // straight after.
                    showDeniedDialog();
                }
                notifyResult();
            }
        });
    }

    private void notifyResult() {
        if (callback == null) {
            return;
        }
        // Computed at notify time, so permissions granted since the request began count as
        // granted.
        ArrayList<String> denied = getDenied();
        if (denied.isEmpty()) {
            callback.onGranted();
        } else {
            callback.onDenied(denied);
        }
    }

    private void showDeniedDialog() {
        new AlertDialog.Builder(activity).setMessage(deniedMessage)
                .setPositiveButton(settingsButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the app's details page so the user can grant permissions by hand.
                        // Nothing is reported back when the user returns.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
