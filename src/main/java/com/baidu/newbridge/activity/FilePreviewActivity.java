/*
 * Shows one file attached to a chat message and lets the user download, open or resend it while
 * following the transfer's progress. init takes the message from the intent, and updateViews
 * checks its file status against DownloadManager, UploadManager and the disk. It then shows either
 * a progress bar with a cancel button or an action button whose meaning is stored in actionType. A
 * click passes a storage permission check to performOperation, then startTransfer (network and
 * WiFi checks, optional confirm dialog) and doTransfer. Status changes are broadcast through
 * MessageSender with code 16395, which this activity's own handler also receives. They are written
 * to the database by persistMessage, either at once or in onPause.
 */
package com.baidu.newbridge.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.newbridge.R;
import com.baidu.newbridge.database.MessageDBUtil;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.Conversation;
import com.baidu.newbridge.entity.Message;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.logic.ConversationLogic;
import com.baidu.newbridge.logic.CsrLogic;
import com.baidu.newbridge.logic.MessageLogic2;
import com.baidu.newbridge.messaging.MessageSender;
import com.baidu.newbridge.utils.DensityUtils;
import com.baidu.newbridge.utils.DownloadManager;
import com.baidu.newbridge.utils.FileUtil;
import com.baidu.newbridge.utils.FileUtils;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.NetworkUtil2;
import com.baidu.newbridge.utils.UploadManager;
import com.baidu.newbridge.utils.permission.PermissionCallback;
import com.baidu.newbridge.utils.permission.PermissionRequestBuilder;
import com.baidu.newbridge.view.CustomAlertDialog;
import com.baidu.newbridge.view.EllipsizingTextView;
import com.baidu.newbridge.view.component.TitleLayout;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("DefaultFileTemplate")
public class FilePreviewActivity extends BaseFragActivity implements View
        .OnClickListener {

    private static final String TAG = "FilePreviewActivity";
    /**
     * State values (0, 1) go into operation and action values (1 to 5) go into actionType. The two
     * sets overlap numerically, so each value only has meaning against its own field.
     */
    private static int DOWNLOAD_STATE = 0;
    private static int SEND_STATE = 1;
    private static int DOWNLOAD_ACTION = 1;
    private static int SEND_ACTION = 2;
    private static int OPEN_ACTION = 3;
    private static int DELETE_ACTION = 4;
    private static int CANCEL_ACTION = 5;

    private EllipsizingTextView fileName;
    private ImageView fileIcon;
    private RelativeLayout operationLayout;
    private TextView operationText;
    private RelativeLayout progressLayout;
    private ProgressBar progressBar;
    private TextView progressText;
    private TextView cancelText;
    private Message currentMessage;
    /**
     * Chooses which manager cancelOperation stops. updateViews sets it whenever it shows the
     * progress layout.
     */
    private int operation = DOWNLOAD_STATE;
    /**
     * What the operation button does on the next click. updateViews rewrites it for each status it
     * labels; a status it does not handle leaves the previous value in place.
     */
    private int actionType = OPEN_ACTION;
    /**
     * Refreshed from disk on every updateViews call.
     */
    private boolean fileExists = false;
    private Dialog dialog;
    /**
     * Used both by downloads and by the status queries in updateViews, including upload queries.
     * It converts the reported percentage into bytes on the message, then redraws the bar and the
     * size text on the UI thread.
     */
    private DownloadManager.ProgressListener progressListener = new DownloadManager.ProgressListener() {
        @Override
        public void onProgress(int progress) {
            // Example: total 2048 and progress 25 give 2048 * 25 / 100 = 512. Multiplying first
            // matters, because progress / 100 alone is integer division and would give 0 for
            // anything below 100.
            currentMessage.setFinishedSize(currentMessage.getTotalSize() * progress / 100);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.i(TAG, "download file:" + currentMessage.getFilePath() + " size:" +
                            currentMessage.getTotalSize());
                    // Recomputes the percent from the stored byte counts. This local hides the
                    // callback's progress parameter.
                    int progress = FileUtils.percent(currentMessage.getFinishedSize(), currentMessage
                            .getTotalSize());
                    progressBar.setProgress(progress);
                    StringBuffer sb = new StringBuffer();
                    String finishSizeText = FileUtils.formatSize(currentMessage.getFinishedSize());
                    String totalSizeText = FileUtils.formatSize(currentMessage.getTotalSize());
                    sb.append("(");
                    sb.append(finishSizeText);
                    sb.append("/");
                    sb.append(totalSizeText);
                    sb.append(")");
                    // Renders as "(finished/total)" with both sizes passed through formatSize.
                    progressText.setText(sb.toString().toCharArray(), 0, sb.length());
                }

            });
        }
    };
    /**
     * A result of 1 is treated as success and 0 as failure. Any other code changes no fields but
     * is still broadcast, persisted and redrawn below.
     */
    private DownloadManager.ResultListener completeListener = new DownloadManager.ResultListener() {
        @Override
        public void onResult(int result, String file) {
            LogUtil.i(TAG, "download file:" + currentMessage.getFilePath() + " ontaskComplete:"
                    + result);
            if (result == 1) {
                // The status is only promoted while it is still DOWNLOAD_ING. A status set
                // meanwhile, such as DOWNLOAD_FAIL from cancelOperation, is therefore not
                // overwritten.
                if (currentMessage.getFileStatus() == Message.FileStatus.STATUS_DOWNLOAD_ING) {
                    currentMessage.setFileStatus(Message.FileStatus.STATUS_DOWNLOAD_FINISHED);
                    try {
                        // The real size is re-read from disk. On IOException the earlier total is
                        // kept.
                        currentMessage.setTotalSize(FileUtil.getFileSize(currentMessage
                                .getFilePath()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // On success the finished size always equals the total, so the bar and text read
                // as complete even if the status was not promoted.
                currentMessage.setFinishedSize(currentMessage.getTotalSize());
            } else if (result == 0) {
                currentMessage.setFinishedSize(0);
                if (currentMessage.getFileStatus() == Message.FileStatus.STATUS_DOWNLOAD_ING) {
                    currentMessage.setFileStatus(Message.FileStatus.STATUS_DOWNLOAD_FAIL);
                }
            }
            // Broadcasting, stamping the update time, saving and redrawing all happen on the UI
            // thread. The broadcast also comes back to this activity's handler.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MessageSender.getInstance().sendMessageWithObject(16395,
                            currentMessage);
                    currentMessage.setFileUpdateAt(System.currentTimeMillis());
                    persistMessage(currentMessage);
                    updateViews();
                }
            });

        }
    };
    private TitleLayout titleLayout;
    private int orientation = -1;
    /**
     * Receives the 16395 broadcasts. Because it is built with the no-argument constructor, it runs
     * on the looper of the thread that creates the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 16395:
                    Object object = msg.obj;
                    final Message message = (Message) object;
                    // Ignores broadcasts when no message is loaded or the ids differ. A matching
                    // broadcast replaces currentMessage, so later edits act on the broadcast
                    // object.
                    if (currentMessage == null || message == null || currentMessage.getId() !=
                            message.getId()) {
                        return;
                    }
                    currentMessage = message;
                    runOnUiThread(new Runnable() {
                                      @Override
                                      public void run() {
                                          updateViews();
                                      }
                                  }
                    );
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A conversation is unavailable when it is missing, or when its status is not 4 and CsrLogic
     * does not hold its id. Example: status 4 counts as available whatever CsrLogic holds.
     */
    private boolean isConversationUnavailable(Conversation conversation) {
        return null == conversation
                || (conversation.status != 4
                && !CsrLogic.getInstance().containsCsr(conversation.conversationId));
    }

    /**
     * First corrects a stale status: a transfer the manager reports as -1 becomes failed, and a
     * finished download whose file has vanished becomes deleted. It then draws the download side
     * or the send side, sets operation or actionType, and finally refreshes the icon, name and
     * size text.
     */
    private void updateViews() {
        if (currentMessage == null) {
            return;
        }
        if (currentMessage.getFileStatus() == Message.FileStatus.STATUS_DOWNLOAD_ING) {
            // Passes progressListener so that further progress for this name updates this screen.
            // A result of -1 marks the download as failed, then broadcasts and persists that.
            int status = DownloadManager.queryStatus(currentMessage.getBcsName(),
                    progressListener);
            if (status == -1) {
                currentMessage.setFinishedSize(0);
                currentMessage.setFileStatus(Message.FileStatus.STATUS_DOWNLOAD_FAIL);
                MessageSender.getInstance().sendMessageWithObject(16395,
                        currentMessage);
                persistMessage(currentMessage);
            }
        } else if (currentMessage.getFileStatus() == Message
                .FileStatus.STATUS_DOWNLOAD_FINISHED) {
            // A finished download whose file is gone is changed to STATUS_DELETE with zero
            // progress, so the download side offers a redownload.
            if (!FileUtil.isFileExist(currentMessage.getFilePath())) {
                currentMessage.setFileStatus(Message.FileStatus.STATUS_DELETE);
                currentMessage.setFinishedSize(0);
                MessageSender.getInstance().sendMessageWithObject(16395,
                        currentMessage);
                persistMessage(currentMessage);
            }
        } else if (currentMessage.getFileStatus() == Message
                .FileStatus.STATUS_SEND_ING) {
            // Upload queries reuse the download progress listener, which writes the same
            // finished-size fields.
            int status = UploadManager.queryStatus(currentMessage.getBcsName(),
                    progressListener);
            if (status == -1) {
                currentMessage.setFinishedSize(0);
                currentMessage.setFileStatus(Message.FileStatus.STATUS_SEND_FAIL);
                MessageSender.getInstance().sendMessageWithObject(16395,
                        currentMessage);
                persistMessage(currentMessage);
            }
        }
        String totalSizeText = FileUtils.formatSize(currentMessage.getTotalSize());
        fileExists = FileUtil.isFileExist(currentMessage.getFilePath());
        // These five statuses render the download side, so a deleted received file offers a
        // redownload; a deleted sent file stays on the send side.
        if (currentMessage.getFileStatus() == Message.FileStatus.STATUS_DOWNLOAD_ING ||
                (currentMessage.getFileStatus() == Message.FileStatus.STATUS_DELETE
                        && currentMessage.getInOrOut() != 1) ||
                currentMessage.getFileStatus() == Message.FileStatus.STATUS_DOWNLOAD_FAIL ||
                currentMessage.getFileStatus() == Message.FileStatus.STATUS_DOWNLOAD_UNSTART ||
                currentMessage.getFileStatus() == Message.FileStatus.STATUS_DOWNLOAD_FINISHED) {
            // While downloading, the progress layout takes the place of the button, and cancel is
            // pointed at the download manager.
            if (Message.FileStatus.STATUS_DOWNLOAD_ING == currentMessage.getFileStatus()) {
                int progress = FileUtils
                        .percent(currentMessage.getFinishedSize(),
                                currentMessage.getTotalSize());
                progressBar.setProgress(progress);
                cancelText.setText(R.string.bridge_cancle_download);
                operation = DOWNLOAD_STATE;
                progressLayout.setVisibility(View.VISIBLE);
                operationLayout.setVisibility(View.INVISIBLE);
            } else {
                progressLayout.setVisibility(View.INVISIBLE);
                operationLayout.setVisibility(View.VISIBLE);
                StringBuffer sb = new StringBuffer();
                if (currentMessage.getFileStatus() == Message.FileStatus
                        .STATUS_DOWNLOAD_UNSTART) {
                    sb.append(getString(R.string.bridge_start_download));
                    actionType = DOWNLOAD_ACTION;
                    sb.append("(").append(totalSizeText).append(")");
                    operationText.setText(sb);
                } else if (currentMessage.getFileStatus() == Message.FileStatus.STATUS_DELETE ||
                        currentMessage.getFileStatus() == Message.FileStatus
                                .STATUS_DOWNLOAD_FAIL) {
                    sb.append(getString(R.string.bridge_redownload));
                    actionType = DOWNLOAD_ACTION;
                    sb.append("(").append(totalSizeText).append(")");
                    operationText.setText(sb);
                } else if (currentMessage.getFileStatus() == Message
                        .FileStatus.STATUS_DOWNLOAD_FINISHED) {
                    // The status is finished but the file is missing, which can happen if it was
                    // removed after the check above. In that case the button turns into a
                    // redownload.
                    if (fileExists) {
                        sb.append(getString(R.string.bridge_open_with_native_app));
                        actionType = OPEN_ACTION;
                        sb.append("(").append(totalSizeText).append(")");
                        operationText.setText(sb);

                    } else {
                        actionType = DOWNLOAD_ACTION;
                        sb.append(getString(R.string.bridge_redownload));
                        sb.append("(").append(totalSizeText).append(")");
                        operationText.setText(sb);
                    }
                } else {
                    sb.append("(").append(totalSizeText).append(")");
                    operationText.setText(sb);
                }

            }
        } else {
            // The send side covers SEND_ING, SEND_SUCCESS, SEND_FAIL, deleted sent files and any
            // other status not matched above.
            if (Message.FileStatus.STATUS_SEND_ING == currentMessage.getFileStatus()) {
                int progress = FileUtils
                        .percent(currentMessage.getFinishedSize(),
                                currentMessage.getTotalSize());
                progressBar.setProgress(progress);
                cancelText.setText(R.string.bridge_cancle_send);
                operation = SEND_STATE;
                progressLayout.setVisibility(View.VISIBLE);
                operationLayout.setVisibility(View.INVISIBLE);
            } else {
                progressLayout.setVisibility(View.INVISIBLE);
                operationLayout.setVisibility(View.VISIBLE);
                StringBuffer sb = new StringBuffer();
                if (currentMessage.getFileStatus() == Message.FileStatus
                        .STATUS_SEND_SUCCESS) {
                    // Only getStatus values 1, 2 and 0 are handled. Any other value leaves
                    // actionType unchanged and labels the button with the size alone.
                    if (currentMessage.getStatus() == 1) {
                        if (fileExists) {
                            sb.append(getString(R.string.bridge_open_with_native_app));
                            actionType = OPEN_ACTION;
                        } else {
                            sb.append(getString(R.string.bridge_file_delete));
                            // performOperation has no branch for DELETE_ACTION, so this button
                            // does nothing when clicked.
                            actionType = DELETE_ACTION;
                        }
                    } else if (currentMessage.getStatus() == 2) {
                        sb.append(getString(R.string.bridge_re_send));
                        actionType = SEND_ACTION;
                    } else if (currentMessage.getStatus() == 0) {
                        // With status 0 the bar is drawn full by setting finished to total, and
                        // cancel is pointed at the upload manager.
                        currentMessage.setFinishedSize(currentMessage.getTotalSize());
                        int progress = FileUtils
                                .percent(currentMessage.getFinishedSize(),
                                        currentMessage.getTotalSize());
                        progressBar.setProgress(progress);
                        cancelText.setText(R.string.bridge_cancle_send);
                        operation = SEND_STATE;
                        progressLayout.setVisibility(View.VISIBLE);
                        operationLayout.setVisibility(View.INVISIBLE);
                    }
                } else if (currentMessage.getFileStatus() == Message.FileStatus.STATUS_SEND_FAIL) {
                    sb.append(getString(R.string.bridge_re_send));
                    actionType = SEND_ACTION;
                } else if (currentMessage.getFileStatus() == Message.FileStatus.STATUS_DELETE) {
                    sb.append(getString(R.string.bridge_file_delete));
                    // CANCEL_ACTION likewise has no branch in performOperation.
                    actionType = CANCEL_ACTION;
                }
                // Every button label ends with the total size in parentheses, even when the button
                // is hidden.
                sb.append("(").append(totalSizeText).append(")");
                operationText.setText(sb);
            }
        }
        // The icon, name and "(finished/total)" text are refreshed on every call, whichever layout
        // is visible.
        int iconRes = FileUtils.getFileIconRes(currentMessage.getFileName());
        fileIcon.setImageResource(iconRes);
        fileName.setText(currentMessage.getFileName().toCharArray(), 0, currentMessage
                .getFileName().length());
        StringBuffer sb = new StringBuffer();
        String finishSizeText = FileUtils.formatSize(currentMessage.getFinishedSize());
        sb.append("(");
        sb.append(finishSizeText);
        sb.append("/");
        sb.append(totalSizeText);
        sb.append(")");
        progressText.setText(sb.toString().toCharArray(), 0, sb.length());
    }


    /**
     * With no network, only a toast is shown. On WiFi the transfer starts at once; on any other
     * connection the user must confirm first.
     */
    private void startTransfer(final Message message, final int action) {
        if (!NetworkUtil2.isNetworkAvailable()) {
            Toast.makeText(this, "网络未链接", Toast.LENGTH_LONG).show();
        } else {
            if (NetworkUtil2.isWifiConnected()) {
                doTransfer(message, action);
            } else {
                showConfirmDialog(message, action);
            }
        }
    }

    /**
     * Stops the transfer chosen by operation and resets it to failed with zero progress. The
     * change is broadcast here but only saved to the database in onPause.
     */
    private void cancelOperation() {
        if (currentMessage != null) {
            if (operation == DOWNLOAD_STATE) {
                DownloadManager.cancel(currentMessage.getBcsName());
                currentMessage.setFinishedSize(0);
                currentMessage.setFileStatus(Message.FileStatus.STATUS_DOWNLOAD_FAIL);
            } else if (operation == SEND_STATE) {
                UploadManager.cancel(currentMessage.getBcsName());
                currentMessage.setFinishedSize(0);
                currentMessage.setFileStatus(Message.FileStatus.STATUS_SEND_FAIL);
            } else {
                return;
            }
            updateViews();
            MessageSender.getInstance().sendMessageWithObject(16395,
                    currentMessage);
        }
    }

    /**
     * Only send and download actions start anything; other actions return without redrawing.
     */
    private void doTransfer(Message message, int action) {
        if (action == SEND_ACTION) {
            message.setFileStatus(Message.FileStatus.STATUS_SEND_ING);
            // The status is set to sending before the upload is handed to MessageLogic2.
            MessageLogic2.getInstance().uploadFileMessage(message);
        } else if (action == DOWNLOAD_ACTION) {
            User user = UserManager.getInstance().getUser();
            // A total of 0 or less is passed as -1.
            DownloadManager.download(message.getBcsName(), user.fileToken,
                    user.getUid(), message.getFilePath(),
                    message.getTotalSize() > 0 ? message.getTotalSize() : -1, progressListener,
                    completeListener);
            // The status is set after download() is called. completeListener only records the
            // outcome while the status is DOWNLOAD_ING.
            message.setFileStatus(Message.FileStatus.STATUS_DOWNLOAD_ING);
        } else {
            return;
        }
        updateViews();
    }

    /**
     * Opens, downloads or sends according to actionType. Other action values do nothing, and
     * nothing happens when no message is loaded.
     */
    private void performOperation() {
        if (currentMessage == null) {
            return;
        }
        if (actionType == OPEN_ACTION) {
            FileUtil.openFile(this, currentMessage.getFilePath());
        } else if (actionType == DOWNLOAD_ACTION) {
            // A file exactly as large as the free space is refused too. For example, 500 bytes
            // needed with 500 available shows the no-space toast.
            if (currentMessage.getTotalSize() >= FileUtil.getAvailableSpace()) {
                Toast.makeText(this, getString(R.string.bridge_no_enough_space), Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            startTransfer(currentMessage, actionType);
        } else if (actionType == SEND_ACTION) {
            // Resending is refused when isConversationUnavailable holds for the message's
            // conversation.
            Conversation conversation = ConversationLogic.getInstance().getConversation(currentMessage.getConversationId());
            if (isConversationUnavailable(conversation)) {
                Toast.makeText(this, getString(R.string.bridge_visitor_leave), Toast.LENGTH_LONG)
                        .show();
                return;
            }
            startTransfer(currentMessage, actionType);
        }
    }

    @Override
    protected void init() {
        // If the extra is missing or not a Message, currentMessage stays null, and updateViews,
        // performOperation and cancelOperation then do nothing.
        Serializable serializable = getIntent().getSerializableExtra("TRANS_MESSAGE");
        if (serializable instanceof Message) {
            currentMessage = ((Message) serializable);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape, the title bar is told of the change and main_layout is narrowed to 350dp;
        // in portrait it returns to full width.
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.title_bar);
        titleLayout.onScreenOrientationChanged(newConfig.orientation ==
                Configuration.ORIENTATION_LANDSCAPE);
        applyOrientationWidth((ViewGroup) getWindow().getDecorView(), isLandscape);
        orientation = newConfig.orientation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before the base class adds content in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Registered with the application context so that 16395 broadcasts reach the handler. It
        // is unregistered in onDestroy.
        MessageSender.getInstance().registerHandler(this.getApplicationContext(), handler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageSender.getInstance().unregisterHandler(handler);
    }

    @Override
    protected void onPause() {
        // Leaving the screen broadcasts and saves the current message. This is also the point
        // where changes made by cancelOperation and doTransfer reach the database.
        MessageSender.getInstance().sendMessageWithObject(16395,
                currentMessage);
        persistMessage(currentMessage);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws on every resume, which also re-checks the transfer managers and whether the file
        // still exists.
        updateViews();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void prepareContentView() {
        fileIcon = (ImageView) findViewById(R.id.file_icon);
        fileName = (EllipsizingTextView) findViewById(R.id.file_name);
        // Middle ellipsizing keeps both the start and the end of a long name, so the extension
        // stays visible.
        fileName.setMaxLines(2);
        fileName.setEllipsizeType(fileName.ELLIPSIZE_TYPE_MIDDLE);
        operationLayout = (RelativeLayout) findViewById(R.id.rl_btn_operation);
        operationText = (TextView) findViewById(R.id.tv_operation);
        progressLayout = (RelativeLayout) findViewById(R.id.rl_progress_operation);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressText = (TextView) findViewById(R.id.tv_progress_status);
        cancelText = (TextView) findViewById(R.id.tv_btn_cancle);
        // Writing external storage is needed before any operation. Without it, a permission
        // request runs first and performOperation runs only if it is granted; a denial does
        // nothing.
        operationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                if (!PermissionRequestBuilder.hasPermission(FilePreviewActivity.this, permission)) {
                    PermissionCallback callback = new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            performOperation();
                        }

                        @Override
                        public void onDenied(ArrayList<String> deniedPermissions) {
                        }
                    };

                    new PermissionRequestBuilder(FilePreviewActivity.this).setCallback(callback)
                            .setRationaleMessage(R.string.bridge_permission_rationale_message)
                            .setDeniedMessage(R.string.bridge_permission_rationale_message)
                            .setSettingsButtonText(R.string.bridge_permission_gosetting).setPositiveButtonText(R
                            .string.bridge_permission_ok)
                            .setPermissions(new String[]{permission})
                            .request();
                } else {
                    performOperation();
                }

            }
        });
        // The cancel text stops whichever transfer the operation field names.
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOperation();
            }
        });
    }

    @Override
    public void prepareFooterView() {
    }

    @Override
    public void prepareHeaderView() {
        initTitleBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_file;
    }

    @Override
    public Object getUiScreen() {
        return null;
    }

    @Override
    protected void initevent() {

    }

    /**
     * The left button acts like the back key. The right button opens DownloadedFileActivity with a
     * slide-in animation.
     */
    private void initTitleBar() {
        titleLayout = (TitleLayout) findViewById(R.id.title_bar);
        titleLayout.init(TitleLayout.HeaderStyle.CHAT);
        titleLayout.addLeftImageTag(R.drawable.btn_title_back);
        titleLayout.setLeftLayoutListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleLayout.addMiddleTitle(getString(R.string.bridge_file_preview));
        titleLayout.addRightImageTag(R.drawable.file_download);
        titleLayout.setRightLayoutListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FilePreviewActivity.this, DownloadedFileActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_to_left);
            }
        });
    }

    /**
     * Walks the view tree depth-first and resizes each LinearLayout with id main_layout. It does
     * not descend into a view it resizes.
     */
    void applyOrientationWidth(ViewGroup parent, boolean isLandscape) {
        int i = 0, count = parent.getChildCount();
        for (; i < count; i++) {
            View child = parent.getChildAt(i);
            if (child.getId() == R.id.main_layout && child instanceof LinearLayout) {
                // The cast only holds if the view's parent is itself a LinearLayout.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child
                        .getLayoutParams();
                lp.width = isLandscape ? DensityUtils
                        .dpToPx(this, 350) : LinearLayout.LayoutParams.MATCH_PARENT;
                child.setLayoutParams(lp);
                child.invalidate();
            } else {
                if (child instanceof ViewGroup) {
                    applyOrientationWidth((ViewGroup) child, isLandscape);
                }
            }
        }
    }

    /**
     * Saves the message's current fields through MessageDBUtil.
     */
    public void persistMessage(Message msg) {
        MessageDBUtil.getInstance().updateMessage(msg);
    }

    /**
     * Used off WiFi: confirming runs doTransfer, and cancelling does nothing. The dialog text
     * depends on whether the action is a download or a send.
     */
    public void showConfirmDialog(final Message message, final int action) {
        String showMsg = "";
        if (action == DOWNLOAD_ACTION) {
            showMsg = getString(R.string.bridge_tip_download_file);
        } else if (action == SEND_ACTION) {
            showMsg = getString(R.string.bridge_tip_upload_file);
        }
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        builder.setMessage(showMsg).setTitle("提示")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        doTransfer(message, action);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
        // The dialog cannot be dismissed by back or by touching outside, so the user must pick a
        // button.
        builder.setCancelable(false);
        dialog = builder.create();
        // Any exception thrown while showing the dialog is printed, and no transfer starts.
        try {
            LogUtil.i(TAG, "show select file toast dialog");
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
