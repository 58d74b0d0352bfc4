/*
 * Listens for connectivity broadcasts and guards file transfers against mobile data. When a
 * connected non-Wi-Fi network appears while DownloadManager or UploadManager has tasks, it pauses
 * all transfers and shows a dialog on the top activity whose buttons decide how they resume. When
 * no network is connected, it only shows a toast on the top activity. The single dialog field
 * keeps at most one dialog open.
 */
package com.baidu.newbridge.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.baidu.newbridge.activity.BaseFragActivity;
import com.baidu.newbridge.view.CustomAlertDialog;

public class NetworkStateReciever extends BroadcastReceiver {

    CustomAlertDialog dialog;

    /**
     * Nothing happens without a top activity. An earlier dialog still showing is dismissed first,
     * then all transfers pause before the user is asked. The positive button calls resumePending
     * and the negative button calls resumeAll on both managers; the dialog cannot be cancelled, so
     * one of them must be chosen.
     */
    public void showMobileDataDialog() {
        if (BaseFragActivity.getTopActivity() == null) {
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        DownloadManager.pauseAll();
        UploadManager.pauseAll();

        dialog = new CustomAlertDialog.Builder(BaseFragActivity.getTopActivity
                ())
                .setTitle("网络提示 ")
                .setMessage("当前为移动网络数据，可能产生额外流量费用，您是否继续传输")
                .setPositiveButton("继续", new DialogInterface
                        .OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DownloadManager.resumePending();
                        UploadManager.resumePending();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener
                        () {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DownloadManager.resumeAll();
                        UploadManager.resumeAll();
                    }
                })
                .setCancelable(false)
                .create();
        // If show throws, the exception is printed and the transfers stay paused, since pauseAll
        // has already run.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() == ConnectivityManager.CONNECTIVITY_ACTION) {
            ConnectivityManager connectionManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkinfo = connectionManager
                    .getActiveNetworkInfo();
            if (networkinfo != null && networkinfo.isConnected()) {
                // The type name is compared with "WIFI", so any other connected type counts as a
                // mobile network here.
                if (!"WIFI".equals(networkinfo.getTypeName())) {
                    //移动网络
                    if (DownloadManager.hasTasks() || UploadManager
                            .hasTasks()) {
                        showMobileDataDialog();
                    }
                }
            } else {
                if (networkinfo == null || !networkinfo.isConnected()) {
                    // Without a top activity there is nothing to attach the toast to, so the loss
                    // of network goes unreported.
                    if (BaseFragActivity.getTopActivity() == null) {
                        return;
                    }
                    // 没网络
                    if (DownloadManager.hasTasks() || UploadManager.hasTasks
                            ()) {
                        Toast.makeText(BaseFragActivity.getTopActivity(), "文件传输中断",
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }
}
