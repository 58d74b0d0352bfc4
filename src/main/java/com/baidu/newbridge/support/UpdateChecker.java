/*
 * Runs an in-app update flow for one Activity. Construction registers a broadcast receiver for
 * four download and verification actions, builds a reusable progress dialog, and about 500 ms
 * later requests runtime permissions. checkUpdate, limited to one call per second, configures the
 * update manager from code and preferences on a worker thread and registers a listener. The
 * listener posts to the handler created in init to show an update dialog or toasts. Picking a
 * download button hands the update info to the manager and shows the progress dialog; the receiver
 * then fills in its text and button label, and its buttons pass the current clientId back to the
 * manager. unregister must be called to release the receiver.
 */
package com.baidu.newbridge.support;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.c.a_2;
import com.baidu.c.b.b;
import com.baidu.c.b.c;
import com.baidu.c.b_2;
import com.baidu.c.f.a;
import com.baidu.c.f.m;
import com.baidu.newbridge.R;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.PrefsUtils;
import com.baidu.newbridge.view.CustomAlertDialog;

import org.json.JSONObject;

/**
 * Serves as the click listener for both buttons inside the progress view.
 */
public class UpdateChecker implements View.OnClickListener {

    /**
     * Always the Activity given to the constructor; it is cast back to Activity when permissions
     * are requested.
     */
    Context activity;

    private a_2 mUpdateManager;
    private c mUCallbackInfo;

    private Context context;

    /**
     * Created in init on the constructing thread; listener callbacks post here before touching
     * views, because checkUpdate registers the listener from a worker thread.
     */
    private Handler handler;

    private CustomAlertDialog updateDialog;
    private LayoutInflater inflater;
    private View dialogView;
    private View viewProgress;
    private TextView text;
    private TextView descriptionView;

    /**
     * Set true by handler message 30 and false by message 1; no other code here changes it.
     */
    private boolean isDownloading = false;
    /**
     * Written by the listener and passed to the manager when a download button is clicked.
     */
    private b mUpdateInfo;
    private a mDownloadInfo;
    /**
     * Stays -1 until a progress or status broadcast supplies pa.h; the progress buttons pass it to
     * the manager.
     */
    private long clientId = -1;
    private IntentFilter mINTFilter;
    private Button button;
    private Button cancel;

    /**
     * The receiver is registered right away, so every instance must be paired with a later
     * unregister.
     */
    public UpdateChecker(Activity activity) {
        this.activity = activity;
        init();
    }

    protected void init() {

        mINTFilter = new IntentFilter();
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case 30:

                        isDownloading = true;

                        break;
                    case 1:

                        isDownloading = false;

                        break;

                }
            }

        };

        // The application context inflater is used for both the progress and the update dialog
        // layouts.
        inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mINTFilter.addAction("com.baidu.clientupdate.download.PROGRESS_CHANGE");
        mINTFilter.addAction("com.baidu.clientupdate.download.STATUS_CHANGE");
        mINTFilter.addAction("com.baidu.clientupdate.download.STATUS_MERGE");
        mINTFilter.addAction("com.baidu.clientupdate.RSA.STATUS_FAIL");
        // Registered on the Activity and live until unregister is called.
        activity.registerReceiver(downloadReceiver, mINTFilter);

        context = activity;
        mUpdateManager = a_2.a(context.getApplicationContext());
        mUpdateManager.a(false);

        // One progress dialog is reused across downloads; its content view is set again each time
        // a download starts.
        updateDialog = new CustomAlertDialog.Builder(activity).create();
        updateDialog.setTitle("下载进度显示");
        viewProgress = inflater.inflate(R.layout.update_progress_dialog, null);
        text = (TextView) viewProgress.findViewById(R.id.clientupdate_progress);
        button = (Button) viewProgress.findViewById(R.id.clientupdate_button);
        button.setOnClickListener(this);
        cancel = (Button) viewProgress.findViewById(R.id.clientupdate_cancel);
        cancel.setOnClickListener(this);

        // Runs on the constructing thread's looper, after at least 500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestPermissions();
            }
        }, 500);
    }

    boolean showNoUpdateToast = false;
    /**
     * Starting at -1 lets the first call always pass the throttle, since -1 + 1000 is far below
     * the current time.
     */
    long lastCheckTime = -1;

    public void checkUpdate(boolean showToast) {
        // A call within 1000 ms of the last accepted one is dropped along with its showToast
        // value; for example, after a call at t=1000 a call at t=1500 returns here and one at
        // t=2001 proceeds.
        if (lastCheckTime + 1000 > System.currentTimeMillis()) {
            return;
        }

        // Read later by the listener, so the most recent accepted call decides whether no-update
        // and error toasts appear.
        showNoUpdateToast = showToast;
        lastCheckTime = System.currentTimeMillis();
        new Thread(new Runnable() {

            @Override
            public void run() {
                // When nothing is stored under this key the literal text "null" is passed on.
                String channelId = PrefsUtils.getString("channalID", "null");
                mUpdateManager.a("baidubridge");

                mUpdateManager.b("0");

                mUpdateManager.c(channelId);

                mUpdateManager.a(updateListener);//升级信息监听

            }
        }).start();
    }

    /**
     * Must be called once before the Activity goes away; a second call throws, because the
     * receiver is no longer registered.
     */
    public void unregister() {
        mUpdateManager.a();
        activity.unregisterReceiver(downloadReceiver);
    }

    /**
     * 请求授权
     **/
    public void requestPermissions() {
        // A null callback means the grant results are never reported back here.
        PermissionHelper.requestPermissions((Activity) activity, new String[]{
                Manifest.permission.GET_TASKS,
                Manifest.permission.WRITE_SETTINGS,                 // 写入设置
                Manifest.permission.WRITE_EXTERNAL_STORAGE,         // 文件写入
                Manifest.permission.READ_PHONE_STATE,
        }, null);
    }


    // 自升级信息回调
    private b_2 updateListener = new b_2() {

        // Stores the result fields, then posts dialog building to the handler so all views are
        // created on the constructing thread.
        @Override
        public void a(b info, c callbackInfo) {
            LogUtil.e("UpdateUtils", "onCompleted");

            mUpdateInfo = info;

            mUCallbackInfo = callbackInfo;


            handler.post(new Runnable() {

                @Override
                public void run() {

                    dialogView = inflater
                            .inflate(R.layout.client_update_dialog, null);
                    descriptionView = (TextView) dialogView
                            .findViewById(R.id.changelog);
                    CustomAlertDialog.Builder dialog = new CustomAlertDialog.Builder(
                            activity);
                    // The dialog appears only when q is 1; q of 0 gives at most a toast, and any
                    // other value does nothing.
                    if (mUpdateInfo != null) {
                        if (!TextUtils.isEmpty(mUpdateInfo.q)
                                && (Integer.valueOf(mUpdateInfo.q) == 1)) {//0:没有更新 1：有更新
                            String desc = mUpdateInfo.d;
                            if (!TextUtils.isEmpty(desc)) {
                                descriptionView.setText(desc);
                            } else {
                                descriptionView.setText("有新版本！！！");
                            }

                            // Both download buttons share dialogClickListener, which tells full
                            // from incremental by BUTTON_POSITIVE versus BUTTON_NEGATIVE.
                            dialog.setPositiveButton("下载新包", dialogClickListener);

                            if (!"1".equals(mUpdateInfo.p)) {// p:是否强制升级,1强制升级，其它非
                                dialog.setNegativeButton("忽略",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                            }

                            dialog.setCancelable(false);

                            // When k is non-empty the negative button is set again, this time to
                            // the shared listener's incremental branch.
                            if (!TextUtils.isEmpty(mUpdateInfo.k)) {
                                dialog.setNegativeButton("增量", dialogClickListener);
                            }

                            dialog.setTitle("发现新版本");
                            dialog.setView(dialogView);
                            dialog.create().show();
                        } else if (!TextUtils.isEmpty(mUpdateInfo.q)
                                && (Integer.valueOf(mUpdateInfo.q) == 0)) {//0:没有更新

                            LogUtil.d("UpdateUtils",
                                    "ClientUpdateInfo:" + mUpdateInfo.toString());
                            // Silent when the last accepted check passed showToast as false.
                            if (showNoUpdateToast)
                                Toast.makeText(context, "当前版本为最新版本", Toast.LENGTH_LONG).show();
                        }
                    }

                }
            });


        }

        @Override
        public void a(JSONObject arg0) {
            // The error and exception callbacks behave the same way: they post a toast only when
            // the last accepted check asked for one.
            LogUtil.e("UpdateUtils", "onError");
            handler.post(new Runnable() {

                @Override
                public void run() {

                    if (showNoUpdateToast)
                        Toast.makeText(activity.getApplicationContext(), "网络错误检测更新失败", Toast.LENGTH_LONG).show();
                }
            });
        }

        @Override
        public void b(JSONObject arg0) {
            LogUtil.e("UpdateUtils", "onException");
            handler.post(new Runnable() {

                @Override
                public void run() {

                    if (showNoUpdateToast)
                        Toast.makeText(activity.getApplicationContext(), "网络错误检测更新失败", Toast.LENGTH_LONG).show();
                }
            });
        }

        @Override
        public void c(JSONObject arg0) {
        }

    };

    /**
     * Acts on four actions. Progress and most status updates are used only when pa.l contains this
     * app's package name or is empty; broadcasts naming anything else are skipped.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.baidu.clientupdate.download.PROGRESS_CHANGE".equals(intent.getAction())) {
                int progress = intent.getIntExtra("progress", 0);
                a pa = (a) intent.getSerializableExtra("download");
                // clientId is taken before the package test, so any progress broadcast updates it.
                clientId = pa.h;
                LogUtil.e("UpdateUtils", "progress :" + progress);
                if (pa.l.contains(activity.getApplicationContext().getPackageName())) {
                    // For example, pa.b of "x" at progress 42 shows "x 42%".
                    text.setText(pa.b + " " + progress + "%");
                } else if (pa.l.isEmpty()) {
                    text.setText(pa.b + " " + progress + "%");
                }
            } else if ("com.baidu.clientupdate.download.STATUS_CHANGE".equals(intent.getAction())) {
                a pa = (a) intent.getSerializableExtra("download");
                LogUtil.d("UpdateUtils", "download: " + pa.toString());
                // FINISH, DOWNLOADING and PAUSE store the state, set the button label and return,
                // keeping the progress dialog open. CANCEL, FAILED and UNKNOWN show a toast and
                // fall through to dismiss it.
                if (m.FINISH == pa.a()) {
                    LogUtil.e("UpdateUtils", "DownloadState.FINISH");
                    if (pa.l.contains(activity.getApplicationContext().getPackageName())) {
                        text.setText(pa.b + " ok");
                    } else if (pa.l.isEmpty()) {
                        text.setText(pa.b + " ok");
                    } else {
                        return;
                    }
                    // Stored so onClick branches on the latest state rather than on the button
                    // label.
                    mDownloadInfo = pa;
                    clientId = pa.h;
                    button.setText("完成");
                    return;
                } else if (m.DOWNLOADING == pa.a()) {
                    LogUtil.e("UpdateUtils", "DownloadState.DOWNLOADING");
                    if (!pa.l.contains(activity.getApplicationContext().getPackageName())
                            && !pa.l.isEmpty()) {
                        return;
                    }
                    mDownloadInfo = pa;
                    clientId = pa.h;
                    button.setText("暂停");
                    return;
                } else if (m.PAUSE == pa.a()) {
                    LogUtil.e("UpdateUtils", "DownloadState.PAUSE");
                    if (!pa.l.contains(activity.getApplicationContext().getPackageName())
                            && !pa.l.isEmpty()) {
                        return;
                    }
                    mDownloadInfo = pa;
                    clientId = pa.h;
                    button.setText("继续");
                    return;
                } else if (m.CANCEL
                        == pa.a()) {
                    // This branch and the failure branch do not test pa.l, so any such broadcast
                    // closes the progress dialog.
                    LogUtil.d("UpdateUtils", "cancel download: " + pa.toString());
                    Toast.makeText(activity.getApplicationContext(),
                            pa.b + ": 已删除", Toast.LENGTH_LONG).show();
                } else if (m.FAILED == pa
                        .a()
                        ||
                        m.UNKNOWN
                                == pa.a()) {
                    LogUtil.d("UpdateUtils", "cancel download: " + pa.toString());
                    Toast.makeText(activity.getApplicationContext(), "下载安装包失败，请检查手机空间和网络状态", Toast.LENGTH_LONG).show();
                } else {
                    // Any other state leaves the dialog as it is.
                    return;
                }

                updateDialog.dismiss();

            } else if ("com.baidu.clientupdate.download.STATUS_MERGE".equals(intent.getAction())) {
                LogUtil.d("UpdateUtils", "STATUS_MERGE>>>  ");
                a pa = (a) intent.getSerializableExtra("download");
                LogUtil.d("UpdateUtils", "download: " + pa.toString());
                LogUtil.d("UpdateUtils", "DownloadState >>>  " + pa.a());
                // Only the two merge states change the text; any other state is only logged.
                if (m.MEAGESTART == pa.a()) {
                    text.setText(pa.b + "合并patch包开始");
                } else if (m.MEAGEEND
                        == pa.a()) {
                    text.setText(pa.b + "合并patch包结束");
                }

            } else if ("com.baidu.clientupdate.RSA.STATUS_FAIL".equals(intent.getAction())) {
                // The toast and dismissal happen for every such broadcast, whatever it refers to.
                Toast.makeText(activity.getApplicationContext(), "安装包存在被劫持风险，已删除", Toast.LENGTH_LONG).show();
                updateDialog.dismiss();
            }
        }

    };

    /**
     * Both choices pass mUpdateInfo to the manager, then reuse updateDialog with viewProgress and
     * cleared text so later progress broadcasts have somewhere to appear.
     */
    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

            switch (which) {
                case DialogInterface.BUTTON_POSITIVE://全量更新

                    // The positive path calls the manager on a new thread, while the negative path
                    // calls it directly on the click thread.
                    new Thread() {
                        @Override
                        public void run() {

                            Context context = activity.getApplicationContext();

                            a_2.a(context).b(mUpdateInfo, null);
                        }
                    }.start();

                    // If a previous download left it showing, it is closed first and shown again
                    // below with the progress view.
                    if (updateDialog.isShowing()) {
                        updateDialog.cancel();
                    }

                    break;

                case DialogInterface.BUTTON_NEGATIVE://增量的概念
                    a_2.a(activity.getApplicationContext()).a(mUpdateInfo, null);

                    if (updateDialog.isShowing()) {
                        updateDialog.cancel();
                    }
                    break;

                // Any other button returns before the progress dialog is shown.
                default:
                    return;
            }
            text.setText("");
            updateDialog.setView(viewProgress);
            updateDialog.show();

        }
    };

    /**
     * The main button branches on the last state stored by the receiver: DOWNLOADING and PAUSE
     * pass clientId to two different manager calls, and any other state closes the dialog. Until a
     * state has arrived, clicks do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clientupdate_button:
                LogUtil.e("UpdateUtils", "clientupdate_button");
                if (mDownloadInfo != null) {
                    if (m.DOWNLOADING
                            == mDownloadInfo.a()) {
                        mUpdateManager.a(clientId);
                    } else if (m.PAUSE ==
                            mDownloadInfo.a()) {
                        mUpdateManager.c(clientId);
                    } else {
                        updateDialog.dismiss();
                    }

                }
                break;
            case R.id.clientupdate_cancel:
                // Cancel passes clientId only after some download state has been received.
                if (mDownloadInfo != null) {
                    LogUtil.e("UpdateUtils", "clientId==" + clientId);
                    mUpdateManager.b(clientId);
                }

                break;

            default:
                break;
        }
    }
}
