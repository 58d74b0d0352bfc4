/*
 * Opens a pop-up arc menu below the anchor view and, when an entry is picked, changes the dispose
 * status of the message shown in MsgDetailsActivity. onClick creates the pop window, posts the
 * menu toggle on a Handler and registers an item listener. That listener maps the picked index to
 * a status code and sends a dispose request. On response it either updates the bottom view through
 * the activity or restores the earlier status kept in previousDispose.
 */
package com.baidu.newbridge.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.BaseFragActivity;
import com.baidu.newbridge.activity.MsgDetailsActivity;
import com.baidu.newbridge.factory.PopWindowFactory;
import com.baidu.newbridge.entity.MsgListItemEntity;
import com.baidu.newbridge.logic.CommentLogic;
import com.baidu.newbridge.requests.DeleteOrDisposeMsgRequest;
import com.baidu.newbridge.view.component.ArcMenu;
import com.baidu.newbridge.view.component.MsgDetailBottomView;
import com.baidu.newbridge.view.popwindow.BasePopWindow;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.IResponseListener;

public class MsgDisposeMenuHandler implements MsgDetailBottomView.OnItemClickListener {

    private Context context;
    private View anchorView;
    /**
     * Recreated on every onClick; it is dismissed by a tap on its screen view or once a pick has
     * been sent.
     */
    public BasePopWindow popWindow;
    private View screenView;
    /**
     * Passed to arcMenu.toggleMenu: 500 for a real click, 0 when onClick is called with a null
     * view.
     */
    public int toggleDelay;
    private ArcMenu arcMenu;
    /**
     * Created at construction, so it posts to the looper of the constructing thread; it delays
     * both the menu toggle and the handling of a pick.
     */
    private Handler handler = new Handler();
    private ProgressDialog progressDialog;
    /**
     * Holds the status from before the latest pick so that a failed request can restore it.
     */
    private String previousDispose;

    public MsgDisposeMenuHandler(Context context, View anchorView) {
        super();
        this.anchorView = anchorView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The factory needs an Activity, taken from the anchor view's context; the popup's screen
        // view contains the arc menu.
        popWindow = PopWindowFactory.createPopWindow((Activity) anchorView.getContext(),
                BasePopWindow.PopWindowStytle.HANDLER_POP);
        screenView = (View) popWindow.getUiScreen();
        arcMenu = (ArcMenu) screenView.findViewById(R.id.id_arcmenu2);
        arcMenu.init(ArcMenu.ArcStyle.MSG_DETAIL);

        screenView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        popWindow.showAsDropDown(anchorView);

        // A null view means a call from code, not a tap: post with no delay and toggle with 0. A
        // real click waits 20 ms, then toggles with 500.
        int delay = 0;
        toggleDelay = 500;
        if (v == null) {
            toggleDelay = 0;
        } else {
            delay = 20;
        }
        // The toggle is posted, not run inline, so even with a delay of 0 it runs on a later pass
        // of the handler's message loop.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                arcMenu.toggleMenu(toggleDelay);
            }
        }, delay);
        arcMenu.setOnMenuItemClickListener(new ArcMenu.OnMenuItemClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View view, final int index) {
                // Assumes the handler was built with a MsgDetailsActivity; a null activity ends
                // the pick with no change.
                final MsgDetailsActivity activity = (MsgDetailsActivity) context;
                if (activity == null) {
                    return;
                }
                // A pick is ignored once the activity is finishing; the same check is repeated if
                // the first one throws.
                try {
                    if (activity.isFinishing()) {
                        return;
                    }
                } catch (Exception ex) {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                }
                final MsgListItemEntity item = activity.getCurrentEntity();
                final MsgDetailBottomView bottomView = activity.getBottomView();
                final ImageView rightTag = bottomView.getMsgDetailBottomRightTag();
                final TextView centerText = bottomView.getMsgDetailBottomCenterText();
                // Captured before the status changes so that a failed request can put it back.
                previousDispose = item.dispose;
                // Pick handling waits 300 ms. Each menu position maps to a fixed dispose code
                // string, and an index above 5 leaves the status unchanged but still sends the
                // request.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // menu position -> dispose status code
                        switch (index) {
                        case 0:
                            item.dispose = "3";
                            break;
                        case 1:
                            item.dispose = "4";
                            break;
                        case 2:
                            item.dispose = "1";
                            break;
                        case 3:
                            item.dispose = "6";
                            break;
                        case 4:
                            item.dispose = "5";
                            break;
                        case 5:
                            item.dispose = "2";
                            break;
                        }
                        // Marks the activity's result as changed before the request returns; a
                        // later rollback restores the status but leaves this flag set.
                        activity.resultChanged = true;

                        final DeleteOrDisposeMsgRequest request = new DeleteOrDisposeMsgRequest(
                                item, "dispose");

                        progressDialog = ProgressDialog.show(BaseFragActivity.getTopActivity(), "",
                                "正在处理...");
                        request.startRequest(new IResponseListener() {

                            @Override
                            public void onRequestComplete(BaseResponse response) {
                                // Status 0 in a successful response confirms the change:
                                // CommentLogic is notified, and the activity redraws the bottom
                                // text and tag from the numeric code. For example, index 1 sets
                                // "4", which leads to applyDisposeStatus(..., 4).
                                if (response != null && response.isSuccess()) {
                                    DeleteOrDisposeMsgRequest.GetDeletedMsgListResponse resp = (DeleteOrDisposeMsgRequest.GetDeletedMsgListResponse) response;
                                    if (resp.status == 0) {
                                        CommentLogic.getInstance()
                                                .onCommentChanged(activity.getItemList(),
                                                        item);
                                        activity.applyDisposeStatus(centerText, rightTag,
                                                Integer.parseInt(item.dispose));
                                    } else {
                                        // A non-zero status rolls back to previousDispose and
                                        // shows the server's status text.
                                        item.dispose = previousDispose;
                                        Toast.makeText(context, resp.getStatusInfo(),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // A null or failed response also rolls back, with a generic
                                    // failure toast.
                                    item.dispose = previousDispose;
                                    Toast.makeText(context, "修改状态失败", Toast.LENGTH_SHORT).show();
                                }
                                progressDialog.dismiss();
                            }
                        });
                        // The popup closes as soon as the request is sent, without waiting for the
                        // response.
                        popWindow.dismiss();
                    }
                }, 300);
            }
        });
    }

}
