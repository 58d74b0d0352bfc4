/*
 * Builds and shows a confirmation dialog when a view is clicked, choosing which dialog by the
 * style set in the constructor. onClick first creates a builder through DialogFactory for that
 * style and then branches. One style ends the process from either button. Two styles finish the
 * host activity on confirm, one shows the logout prompt, and one sends a delete request for the
 * message shown in MsgDetailsActivity and reports the result. The context must be an Activity, and
 * for the delete style a MsgDetailsActivity, because both casts are unchecked.
 */
package com.baidu.newbridge.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.BaseFragActivity;
import com.baidu.newbridge.activity.MsgDetailsActivity;
import com.baidu.newbridge.application.ResourceHelper;
import com.baidu.newbridge.client.engine.EventBus;
import com.baidu.newbridge.entity.ItemList;
import com.baidu.newbridge.entity.MsgListItemEntity;
import com.baidu.newbridge.factory.DialogFactory;
import com.baidu.newbridge.logic.CommentLogic;
import com.baidu.newbridge.requests.DeleteOrDisposeMsgRequest;
import com.baidu.newbridge.utils.AppLauncher;
import com.baidu.newbridge.utils.DownloadManager;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.UploadManager;
import com.baidu.newbridge.view.CustomAlertDialog;
import com.baidu.newbridge.view.dialog.NiftyDialogBuilder;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.IResponseListener;

public class DialogClickHandler implements View.OnClickListener {

    /**
     * Spinner shown while the delete request runs; it is created in the delete confirm callback
     * and dismissed when the response arrives.
     */
    protected ProgressDialog progressDialog;

    /**
     * Selects which branch onClick runs; it is set once in the constructor.
     */
    protected NiftyDialogBuilder.DialogStyle style;

    protected Context context;

    /**
     * Rebuilt from DialogFactory on every onClick; the process-exit buttons and the delete success
     * path dismiss it after a null check.
     */
    protected NiftyDialogBuilder dialogBuilder;

    /**
     * The context is kept so onClick can cast it to Activity, so it must be an Activity by the
     * time a click arrives.
     */
    public DialogClickHandler(Context context, NiftyDialogBuilder.DialogStyle style) {
        super();
        this.context = context;
        this.style = style;
    }

    /**
     * Shows the non-cancelable logout prompt and needs no instance; the SET_LOGOUT branch calls it
     * with a null message. Confirm passes control to AppLauncher.startApp with a null second
     * argument, and cancel only logs.
     */
    public static void showLogoutDialog(final Context context, String msg) {
        // Any pending download or upload swaps the default text for a warning that files are still
        // transferring.
        boolean running = DownloadManager.hasTasks() || UploadManager.hasTasks();
        String defaultMsg = "您确定退出吗？退出后您将收不到新的消息。";
        if (running) {
            defaultMsg = "还有文件正在传输，是否退出登录?";
        }
        // A non-empty caller message always replaces either default; null or empty falls back, so
        // the SET_LOGOUT path, which passes null, gets the default.
        String exitMsg = TextUtils.isEmpty(msg) ? defaultMsg : msg;
        Dialog exitDailog = new CustomAlertDialog.Builder(context)
                .setTitle("退出登录")
                .setMessage(exitMsg)
                .setLeft(true)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        AppLauncher.startApp(context, null);
                    }
                }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                LogUtil.i(DialogClickHandler.class.getSimpleName(),
                                        " exit cancle");
                            }
                        }).setCancelable(false)
                .create();
        // show() is wrapped so that a failure, such as a window token that is no longer valid, is
        // printed and not thrown to the caller; the dialog then simply does not appear.
        try {
            exitDailog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The builder is created for every style, but only PROCESS_DESTROY displays it; the other
        // branches build their own CustomAlertDialog.
        dialogBuilder = DialogFactory.createDialog((Activity) context, style);
        switch (style) {
        case PROCESS_DESTROY:
            // Both buttons do the same thing: dismiss, kill this process by its own pid, then call
            // System.exit(0), so the app does not go on after either choice.
            dialogBuilder.setButton1Click(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogBuilder != null) {
                        dialogBuilder.dismiss();
                    }
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            }).setButton2Click(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (dialogBuilder != null) {
                        dialogBuilder.dismiss();
                    }
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);

                }
            }).show();
            break;
        // Confirm finishes the host activity, and cancel has an empty listener, so the dialog just
        // closes; setCancelable(false) stops back presses and outside taps from dismissing it.
        case MAIN_BACK_ACTIVITY:
            Dialog backDailog = new CustomAlertDialog.Builder(context)
                    .setTitle("退出商桥").setMessage("点击确定退出商桥\n欢迎您再次使用商桥")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ((Activity) context).finish();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setCancelable(false).create();
            try {
                backDailog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case SET_LOGOUT:
            showLogoutDialog(context, null);
            break;
        // The message comes from a string resource; as in the back dialog, confirm only finishes
        // the activity.
        case MSG_ISSAVE:
            Dialog isSaveDailog = new CustomAlertDialog.Builder(context)
                    .setTitle("提示")
                    .setLeft(true)
                    .setMessage(ResourceHelper.getString(R.string.bridge_dialog_confirm_delete_msg))
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((Activity) context).finish();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setCancelable(false).create();
            try {
                isSaveDailog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case MSG_DETAIL_DELETED:
            Dialog deleteDailog = new CustomAlertDialog.Builder(context)
                    .setTitle("删除留言")
                    .setMessage("是否要删除本条留言？")
                    .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The cast assumes the handler was built with a MsgDetailsActivity;
                            // the current entity is captured before the request so the callback
                            // acts on that same message.
                            final MsgDetailsActivity activity = (MsgDetailsActivity) context;
                            final MsgListItemEntity entity = activity.getCurrentEntity();
                            // The spinner is attached to BaseFragActivity's top activity, not to
                            // the stored context.
                            progressDialog = ProgressDialog.show(BaseFragActivity.getTopActivity(), "",
                                    "正在删除...");
                            // The "delete" argument selects the operation; the same request class
                            // carries "dispose" in MsgDisposeMenuHandler.
                            new DeleteOrDisposeMsgRequest(entity, "delete").startRequest(new IResponseListener() {

                                @Override
                                public void onRequestComplete(BaseResponse response) {
                                    // Success needs both a successful response and status 0 in the
                                    // parsed body. A non-zero status shows the server's status
                                    // text, and a null or failed response shows a generic failure
                                    // toast; the spinner is dismissed on each path.
                                    if (response != null && response.isSuccess()) {
                                       // The cast assumes a successful response from this request
                                       // is its GetDeletedMsgListResponse subclass.
                                       DeleteOrDisposeMsgRequest.GetDeletedMsgListResponse resp = (DeleteOrDisposeMsgRequest.GetDeletedMsgListResponse) response;
                                        if (resp.status == 0) {
                                            if (dialogBuilder != null) {
                                                dialogBuilder.dismiss();
                                            }
                                            // On success the activity finishes, and its ItemList
                                            // is flagged deleted and posted on the EventBus so
                                            // subscribers learn of the removal; CommentLogic is
                                            // then told about the removed entity.
                                            activity.finish();
                                            ItemList item = activity.getItemList();
                                            item.setIsdeleted(true);
                                            EventBus.getDefault().post(item);
                                            CommentLogic.getInstance().onItemDeleted(entity);
                                            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(context, resp.getStatusInfo(), Toast.LENGTH_SHORT).show();
                                        }
                                        if(progressDialog != null){
                                            progressDialog.dismiss();
                                        }
                                    } else {
                                        Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                                        if(progressDialog != null){
                                            progressDialog.dismiss();
                                        }
                                    }

                                }
                            });
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setCancelable(false).create();
            try {
                deleteDailog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        // Any other style does nothing beyond creating the builder.
        default:
            break;
        }
    }

}
