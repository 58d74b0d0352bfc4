/*
 * Runs the chat screen for one conversation. The peer id arrives as the "fromId" extra, and init
 * also uses it as conversationId. init reads the launch extras and fills in a missing region or
 * session from visitor data. prepareContentView binds the views and listeners, prepareHeaderView
 * builds the title, and initevent loads the stored messages into a MessageListAdapter. Outgoing
 * text goes through a ViolationLogic check before it is sent. Photos, files, positions and voice
 * clips are built here, handed to MessageLogic2 and appended to the adapter. chatHandler is
 * registered with MessageSender from onCreate to onDestroy, and it updates the shared sessionId,
 * siteId, deviceType, the list and the mask layer as events arrive.
 */
package com.baidu.newbridge.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.baidu.blink.utils.JudgementUtil;
import com.baidu.newbridge.R;
import com.baidu.newbridge.adapter.MessageListAdapter;
import com.baidu.newbridge.application.ContentUriHelper;
import com.baidu.newbridge.application.NewBridgeApplication;
import com.baidu.newbridge.application.NotificationBox;
import com.baidu.newbridge.application.ProximitySensor;
import com.baidu.newbridge.client.bean.Body;
import com.baidu.newbridge.database.MessageDBUtil;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.Conversation;
import com.baidu.newbridge.entity.CsrEntity;
import com.baidu.newbridge.entity.Message;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.entity.Visitor;
import com.baidu.newbridge.fragment.CommLanguageFragment;
import com.baidu.newbridge.fragment.VoiceFragment;
import com.baidu.newbridge.fragment.callback.FragmentCallback;
import com.baidu.newbridge.logic.ConversationLogic;
import com.baidu.newbridge.logic.CsrLogic;
import com.baidu.newbridge.logic.MessageLogic2;
import com.baidu.newbridge.logic.MultiChatLogic;
import com.baidu.newbridge.logic.OfflineMessageManager;
import com.baidu.newbridge.logic.ViolationLogic;
import com.baidu.newbridge.logic.VisitorLogic2;
import com.baidu.newbridge.logic.VisitorLogic3;
import com.baidu.newbridge.logic.VisitorTransferLogic;
import com.baidu.newbridge.messaging.MessageSender;
import com.baidu.newbridge.receiver.HeadsetPlugReceiver;
import com.baidu.newbridge.requests.CheckViolationContentRequest;
import com.baidu.newbridge.utils.BitmapUtil;
import com.baidu.newbridge.utils.CameraUtil;
import com.baidu.newbridge.utils.DensityUtil2;
import com.baidu.newbridge.utils.DensityUtils;
import com.baidu.newbridge.utils.FileUtil;
import com.baidu.newbridge.utils.KeyboardUtils;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.NetworkUtil2;
import com.baidu.newbridge.utils.SmileyManager;
import com.baidu.newbridge.utils.StatisticsUtil;
import com.baidu.newbridge.utils.StringUtils;
import com.baidu.newbridge.utils.VoicePlayManager;
import com.baidu.newbridge.utils.permission.PermissionCallback;
import com.baidu.newbridge.utils.permission.PermissionRequestBuilder;
import com.baidu.newbridge.view.CustomAlertDialog;
import com.baidu.newbridge.view.imagespan.ImageWebSpan;
import com.baidu.newbridge.view.component.EmojiPanel;
import com.baidu.newbridge.view.component.InputExtPanel;
import com.baidu.newbridge.view.component.InputView;
import com.baidu.newbridge.view.component.TitleLayout;
import com.baidu.newbridge.view.imageloader.ImageLoader;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.baidu.newbridge.view.popwindow.BasePopWindow;
import com.baidu.newbridge.view.popwindow.UserInfoPopWindow;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 聊天界面
 *
 */
public class ChatActivity extends BaseFragActivity implements View.OnClickListener, FragmentCallback {

    /**
     * Peer id of this chat; init replaces it with the "fromId" extra. It is the toId of every
     * outgoing message and the filter for handler events, and exitChat, onResume and
     * updateMaskLayer use it as a key.
     */
    public String fromId = "";

    /**
     * Session stamped on each outgoing message. It is refreshed by visitor events and by incoming
     * messages that carry a session, and cleared to "" by the logout case in chatHandler and
     * whenever updateMaskLayer finds the conversation unusable.
     */
    public String sessionId = "";

    /**
     * Title text used when the visitor has no name. When the extra is missing or empty, init fills
     * it from the visitor's region, then the CSR name, then a generic unknown-region string.
     */
    public String region = "";

    /**
     * These view fields are all bound in prepareContentView, so they are null before it runs.
     */
    private LinearLayout unreadTipLayout;
    private TextView unreadCountText;
    private ListView messageListView;
    private LinearLayout regionInteractiveLayout;
    private LinearLayout newMsgCountLayout;
    private TextView newMsgCountText;
    /**
     * Public so the adapter and fragments can reach the input bar; getInputView returns the same
     * object.
     */
    public InputView inputView;
    private ImageView playModeButton;
    /**
     * Its visibility also works as state: showTransPopWindow reads it to grey out transfer and to
     * pass "isLeave" to the detail screen, so updateMaskLayer decides both the overlay and those
     * options.
     */
    private ImageView unableMaskImage;

    // 选表情等功能
    private FrameLayout extPanelContainer;
    /**
     * Both panels live inside extPanelContainer, and only one is meant to show at a time: the
     * emoji button swaps inputExtPanel for emojiPanel, and attachClickListener hides emojiPanel
     * again.
     */
    private EmojiPanel emojiPanel;
    private InputExtPanel inputExtPanel;

    /**
     * Created in loadMessages; chatHandler cases, onResume and the send methods dereference it, so
     * they rely on loadMessages having run.
     */
    private MessageListAdapter messageAdapter;
    private TitleLayout titleLayout;

    // 声音播放设备感应
    private ProximitySensor voicePlayHelper;

    // 常用语
    private ImageView commonWordsCloseButton;
    private RelativeLayout commonWordsTitleBar;

    /**
     * A single transaction begun in onCreate and shared by initVoiceFragment, which adds the voice
     * fragment, and resetVoiceRecord, which hides it.
     */
    private FragmentTransaction fragmentTransaction;
    private FrameLayout commonWordsPanel;

    /**
     * Created lazily by initVoiceFragment when the input switches to voice mode. The record button
     * touch handler and resetVoiceRecord use it.
     */
    private VoiceFragment voiceRecordHelper;

    // 参数
    private long siteId;
    /**
     * Equal to fromId once init runs. It is the key for VisitorLogic3, MultiChatLogic,
     * VisitorTransferLogic and ConversationLogic lookups, and the filter for message events in
     * chatHandler.
     */
    private String conversationId = "";
    private String ip = "";
    /**
     * Visitor device type, -1 until loadMessages finds the conversation or a visitor event
     * arrives. updateDeviceHint treats 1 as mobile, showing the hint and enabling voice input; any
     * other value disables voice.
     */
    private int deviceType = -1;
    private String keywords = "";
    private String refer = "";

    // 转移咨询
    private PopupWindow transPopWindow;
    /**
     * Starts as the "unread_msg_count" extra. loadMessages shows the unread tip only when it is
     * positive, and then replaces it with the number of unread ids read from the database.
     */
    private int unreadMsgCount = 0;
    /**
     * True while the unread tip has been slid in by showUnreadTip. hideUnreadTip animates the tip
     * out only in that case; otherwise it just hides the layout.
     */
    private boolean newMsgHintShown = false;

    /**
     * Set by takePhoto before the camera opens, and by handleImageResult for gallery picks. A
     * camera result (request code 2) reads the file at this path, so it must already be set when
     * the result returns.
     */
    private String photoPath;
    /**
     * Disk-cache key of the prepared image. compressAndSendPhoto saves the bitmap under it, and
     * sendPhotoMessage copies it into bcsName, so both must run with the same value.
     */
    private String photoName;
    private FrameLayout voiceHintLayout;
    /**
     * Set while the record button is held, and passed to lockOrientation so the screen cannot
     * rotate during a recording.
     */
    private boolean recording = false;

    /**
     * Created in onCreate, acquired when the record button is pressed, and released on release,
     * cancel and onDestroy, keeping the screen on while recording.
     */
    private PowerManager.WakeLock wakeLock;
    private ProgressBar historyLoadingBar;
    private BasePopWindow userInfoPopWindow;
    /**
     * Remembers that playback was on the speaker before the proximity sensor moved it to the
     * earpiece, so onSensorPlayModeChanged can switch it back on mode 1.
     */
    private boolean speakerMode;

    /**
     * The delayed title update posted by updateMaskLayer. It is removed if the conversation
     * becomes usable before it runs, so a stale status suffix is not shown.
     */
    Runnable maskRunnable = null;
    /**
     * -1 means no orientation is saved. lockOrientation(true) saves the requested orientation only
     * when the field is -1, so a second lock keeps the first value; unlock restores it and resets
     * the field to -1.
     */
    private int savedOrientation = -1;
    /**
     * Last orientation seen by onConfigurationChanged, -1 until the first change. The send methods
     * hide the panels after sending only when this is landscape.
     */
    private int orientation = -1;
    private HeadsetPlugReceiver headsetReceiver;

    /**
     * The back arrow does nothing while the common-words panel is open. Otherwise it finishes the
     * activity and runs the same cleanup as the back key.
     */
    private View.OnClickListener titleBackListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 常用语面板显示时不响应
            if (commonWordsTitleBar.getVisibility() == View.VISIBLE) {
                return;
            }
            ChatActivity.this.finish();
            exitChat();

        }
    };
    /**
     * Tapping the text field hides the attachment and emoji container, so the keyboard and the
     * panel are not shown together.
     */
    private View.OnClickListener inputClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            extPanelContainer.setVisibility(View.GONE);
        }
    };

    /**
     * Opens the transfer and detail popup, except while the common-words panel covers the screen.
     */
    private View.OnClickListener titleRightListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (commonWordsTitleBar.getVisibility() == View.VISIBLE) {
                return;
            }
            findViewById(R.id.title_bar);

            showTransPopWindow();
        }
    };

    /**
     * Receives events posted through MessageSender, keyed by msg.what. Cases that handle one
     * message or a status change return at once. The two visitor cases (16385, 16388) break
     * instead, which leads to the shared tail after the switch.
     */
    @SuppressWarnings("unused")
    private Handler chatHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            Visitor visitor = null;
            switch (msg.what) {
            // Logged as LOGIN_KICKOUT. The session is dropped and the mask is recomputed, which
            // shows the overlay unless the conversation still has status 4.
            case -16777208:
                LogUtil.i("ChatActivity", "LOGIN_KICKOUT ");
                sessionId = "";
                updateMaskLayer();
                checkEmptySession();
                return;
            // Visitor event that is applied only when it belongs to this chat's fromId. It then
            // continues to the tail that copies the session, site and device type.
            case 16385: {
                if (msg.obj == null) {
                    return;
                }
                visitor = (Visitor) msg.obj;
                if (visitor == null) {
                    return;
                }
                String fromId = visitor.getFromId();
                visitor.getSiteId();
                if (!ChatActivity.this.fromId.equals(fromId)) {
                    return;
                }
                break;
            }
            // Same as the case above but compares in the other direction, so a visitor with a null
            // fromId is ignored instead of matched.
            case 16388: {
                if (msg.obj == null) {
                    return;
                }
                visitor = (Visitor) msg.obj;
                if (visitor == null) {
                    return;
                }
                String fromId2 = visitor.getFromId();
                if (fromId2 == null || !fromId2.equals(fromId)) {
                    return;
                }
                LogUtil.i("ChatActivity", "VISITOR_STATUS_CHANGE ");
                break;
            }
            // Swaps in the updated copy of a message already in the list, but only for this
            // conversation.
            case 16395: {
                Message message = (Message) msg.obj;
                if (conversationId.equals(message.getConversationId())) {
                    messageAdapter.replaceMessage(message);
                }
                return;
            }
            // New message for this conversation. A siteId of 0 on the message keeps the current
            // siteId. The last visible position is read before the message is added. Example: the
            // adapter holds 15 items and position 14 is the last one visible, so after the add the
            // list jumps with setSelection(16). If position 10 was the last visible, the list
            // stays put and the counter shows the adapter's sent-message count.
            case 20481: {
                Message message = (Message) msg.obj;
                if (message.getConversationId().equals(conversationId)) {
                    siteId = 0 == message.getSiteId() ? siteId : message.getSiteId();
                    int visible = messageListView.getLastVisiblePosition();
                    messageAdapter.addSentMessage(message);
                    if (!TextUtils.isEmpty(message.getSessionId())) {
                        sessionId = message.getSessionId();
                        checkEmptySession();
                    }
                    if (visible == messageAdapter.getCount() - 1) {
                        messageListView.setSelection(messageAdapter.getCount());
                    } else {
                        updateNewMessageCount(messageAdapter.getSentMessageCount());
                    }

                    // Message type 10 also rebuilds the title with the visitor's current name. It
                    // recreates the user info popup if that popup is showing, and recomputes the
                    // mask.
                    if (message.getMessageType() == 10) {
                        initTitle();
                        if (null != userInfoPopWindow && userInfoPopWindow.isShowing()) {
                            userInfoPopWindow.dismiss();
                            View titleLayout = findViewById(R.id.title_bar);
                            userInfoPopWindow = new UserInfoPopWindow(ChatActivity.this, getVisitor());
                            userInfoPopWindow.showAsDropDown(titleLayout);
                        }
                        updateMaskLayer();
                    }
                    // A read acknowledgement is scheduled for every message that matched this
                    // conversation, whatever its type.
                    MessageLogic2.getInstance().scheduleReadAck(message);
                }
                return;
            }
            // Applies a delivery status change to the matching message in the list.
            case 20482: {
                Message message = (Message) msg.obj;
                if (conversationId.equals(message.getConversationId())) {
                    messageAdapter.updateStatusOf(message);
                }
                return;
            }
            // Marks the message with this id as status 2. A send statistic is reported only when
            // the adapter actually found the message.
            case 20483: {
                long messageId = (Long) msg.obj;
                Message mg = messageAdapter.updateMessageStatus(messageId, 2);
                if (mg != null) {
                    StatisticsUtil.reportSendMsg(mg.getMessageType());
                }
                return;
            }
            // The payload must be exactly [Conversation, Long]; anything else is ignored.
            case 20498: {
                Object[] objects = (Object[]) msg.obj;
                if (objects == null || objects.length != 2) {
                    return;
                }
                Conversation idmsg = (Conversation) objects[0];
                long lastMsgSendTime = (Long) objects[1];
                // Each message stamped at or before lastMsgSendTime is removed directly from the
                // adapter's own list. Example: lastMsgSendTime = 1000 and messages at 900 and
                // 1200; the 900 one is removed and loadHistory(1001) is called. If nothing was
                // removed and fewer than 20 messages remain, loadMoreHistory fills the list
                // instead.
                if (idmsg.conversationId.equals(conversationId)) {
                    // 移除会话结束时间之前的消息
                    long millionSeconds = 0;
                    List<Message> allMessages = messageAdapter.getMessageList();
                    Iterator<Message> iterator = allMessages.iterator();
                    while (iterator.hasNext()) {
                        Message scg = iterator.next();
                        if (scg != null) {
                            if (scg.getTimestamp() <= lastMsgSendTime) {
                                iterator.remove();
                                millionSeconds = lastMsgSendTime + 1;
                            }
                        }
                    }
                    if (allMessages.size() == 0) {
                        millionSeconds = lastMsgSendTime + 1;
                    }

                    // 有消息被移除时，重新加载之后的历史消息
                    if (millionSeconds > 0) {
                        loadHistory(millionSeconds);
                    } else {
                        // 列表中消息少于20条时加载更多历史消息
                        if (messageAdapter.getMessageList().size() < 20) {
                            loadMoreHistory();
                        }
                    }
                }
                return;
            }
            // Sets status 0 on the message with this id. This case and the next two differ only in
            // the status value and in how the id arrives.
            case 20736: {
                long messageId = (Long) msg.obj;
                messageAdapter.updateMessageStatus(messageId, 0);
                return;
            }
            // Here the payload is the Message itself, so its msgId is used to set status 1.
            case 20737: {
                Message msgnow = (Message) msg.obj;
                messageAdapter.updateMessageStatus(msgnow.getMsgId(), 1);
                return;
            }
            // Sets status 2 by id, the same value the send-failure case above uses, but without
            // reporting statistics.
            case 20738: {
                long messageId = (Long) msg.obj;
                messageAdapter.updateMessageStatus(messageId, 2);
                LogUtil.i("ChatActivity", "updateMessageStatus msgId ChatActivity:" + messageId);
                return;
            }
            // Matches on the message's toId and siteId rather than conversationId, so it picks up
            // messages addressed to this peer on the current site and scrolls to show them.
            case 20741: {
                Message msgadp = (Message) msg.obj;
                String toid = msgadp.getToId();
                long siteid = msgadp.getSiteId();
                if (fromId.equals(toid) && siteId == siteid) {
                    messageAdapter.addSentMessage(msgadp);
                    messageListView.setSelection(messageAdapter.getCount() - 1);
                }
                return;
            }
            // Only refreshes the rows; it guards against the adapter not having been created yet.
            case 20742:
                if (null != messageAdapter) {
                    messageAdapter.notifyDataSetChanged();
                }
                return;
            default:
                return;
            }
            // Shared tail for the visitor cases: the visitor's session, site and device type
            // become the chat's state, then the device hint and mask are refreshed.
            sessionId = visitor.getSessionId();
            siteId = visitor.getSiteId();
            deviceType = visitor.getDeviceType();
            updateDeviceHint();
            updateMaskLayer();
            checkEmptySession();
        }

    };

    /**
     * Ignored while the voice hint overlay is up. Otherwise it toggles the attachment panel, and
     * it always hides the emoji grid so the next opening starts with the attachment buttons.
     */
    private View.OnClickListener attachClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (voiceHintLayout.getVisibility() == View.VISIBLE) {
                return;
            }

            if (extPanelContainer.getVisibility() == View.VISIBLE) {
                // 如果当前显示，则关闭
                hidePanels();
            } else {
                showExtPanel();
            }

            // 选表情要隐藏
            emojiPanel.setVisibility(View.GONE);
        }
    };
    /**
     * Wired to inputExtPanel in prepareContentView, so the container is already open when it
     * fires. It forces text mode and swaps the attachment grid for the emoji grid in the same
     * container.
     */
    private View.OnClickListener emojiClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            inputView.setTextMode(true);

            inputExtPanel.setVisibility(View.GONE);
            emojiPanel.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Opens the gallery with request code 1, which onActivityResult passes to handleImageResult.
     */
    private View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CameraUtil.openGallery(ChatActivity.this, 1);
        }
    };
    /**
     * All three permissions are needed. If any one is missing, all three are requested and
     * cameraPermissionCallback starts the camera once they are granted.
     */
    private View.OnClickListener cameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (!PermissionRequestBuilder.hasPermission(ChatActivity.this, Manifest.permission.CAMERA)
                    || !PermissionRequestBuilder
                    .hasPermission(ChatActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || !PermissionRequestBuilder
                    .hasPermission(ChatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                requestPermissions(cameraPermissionCallback, Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                takePhoto();
            }

        }
    };
    /**
     * Opens the file picker with request code 3. The chosen path comes back as the
     * "TRANS_FILE_PATH" extra.
     */
    private View.OnClickListener fileClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent fileIntent = new Intent(ChatActivity.this, SelectUploadFileActivity.class);
            startActivityForResult(fileIntent, 3);
        }
    };
    /**
     * Opens the map picker directly, or after coarse location is granted through
     * locationPermissionCallback.
     */
    private View.OnClickListener locationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (!PermissionRequestBuilder.hasPermission(ChatActivity.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                requestPermissions(locationPermissionCallback, Manifest.permission.ACCESS_COARSE_LOCATION);
            } else {
                selectPosition();
            }
        }
    };
    /**
     * Grant continues to the camera. Denial does nothing here beyond what the
     * PermissionRequestBuilder itself shows.
     */
    PermissionCallback cameraPermissionCallback = new PermissionCallback() {
        @Override
        public void onGranted() {
            takePhoto();
        }

        @Override
        public void onDenied(ArrayList<String> arrayList) {

        }
    };
    /**
     * Grant continues to the map picker. Denial is left to the builder's dialogs.
     */
    PermissionCallback locationPermissionCallback = new PermissionCallback() {
        @Override
        public void onGranted() {
            selectPosition();
        }

        @Override
        public void onDenied(ArrayList<String> arrayList) {

        }
    };
    PermissionCallback voicePermissionCallback = new PermissionCallback() {
        @Override
        public void onGranted() {
        }

        @Override
        public void onDenied(ArrayList<String> arrayList) {
        }
    };

    /**
     * Y coordinate of the current press on the record button, and -1 when no recording is active.
     * An upward drag of more than 100 px from it cancels the send.
     */
    private float recordStartY = -1.0F;

    /**
     * Hides the input method first and shows the panel 300 ms later, so the panel opens after the
     * keyboard has begun to close.
     */
    private void showExtPanel() {

        inputView.hideInputMethod();

        chatHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputExtPanel.setVisibility(View.VISIBLE);
                extPanelContainer.setVisibility(View.VISIBLE);
            }
        }, 300);

    }

    /**
     * Switching to voice mode closes the panels and makes sure the voice fragment exists before
     * the record button can be pressed.
     */
    private InputView.OnInputModeChangedListener inputModeListener = new InputView.OnInputModeChangedListener() {
        @Override
        public void onChanged(boolean isTextMode) {
            if (!isTextMode) {
                hidePanels();
                initVoiceFragment();
            }
        }
    };

    /**
     * InputView calls back here when recording needs permission: the write-settings dialog for the
     * system setting, or a runtime request for phone state and audio.
     */
    private InputView.OnCheckSystemWritePermissionListener writePermissionListener = new InputView.OnCheckSystemWritePermissionListener() {
        @Override
        public void requestSystemPermission() {
            showSystemPermissionDialog();
        }
        @Override
        public void requestDangerousPermission() {
            requestPermissions(voicePermissionCallback, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.RECORD_AUDIO);
        }
    };

    /**
     * The delayed start of recognition posted on press. It is null when nothing is pending, which
     * stops a second press from posting another one.
     */
    private Runnable recordRunnable = null;

    /**
     * Every branch returns false, so InputView's own touch handling of the button still runs after
     * this listener.
     */
    @SuppressWarnings("deprecation")
    private void initRecordButtonTouch() {
        inputView.getmRecordButton().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(v.getId() == R.id.btn_input_audio) {
                    //按下语音录制按钮时返回false执行父类OnTouch
                    if (event.getAction() == MotionEvent.ACTION_UP
                            || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        // Release or cancel: frees the wake lock and removes the pending start. A
                        // release within 300 ms of the press therefore never starts recognition,
                        // but endRecording is still called.
                        if (wakeLock != null && wakeLock.isHeld()) {
                            wakeLock.release();
                        }

                        chatHandler.removeCallbacks(recordRunnable);
                        recordRunnable = null;

                        // Example: pressed at y = 500 and released at y = 380 gives 120, which is
                        // over 100, so the recording is dropped instead of sent.
                        if (recordStartY - event.getY() > 100) {
                            // 上滑取消录音
                            voiceRecordHelper.setReleaseSending(false);
                        } else {
                            voiceRecordHelper.setReleaseSending(true);
                        }
                        voiceRecordHelper.endRecording();
                        recording = false;
                        lockOrientation(recording);
                        inputView.getmRecordButton().setText(R.string.bridge_pressed_speak);
                        inputView.getmRecordButton().setBackgroundResource(R.drawable.voice_round_white_editbox);
                    } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // A new press is ignored while the hint from the previous recording is
                        // still visible, that is, until resetVoiceRecord hides it.
                        if(voiceHintLayout.getVisibility() == View.VISIBLE){
                            return false;
                        }

                        // The button stays unclickable until resetVoiceRecord makes it clickable
                        // again, and the screen orientation is pinned for the duration of the
                        // recording.
                        inputView.getmRecordButton().setClickable(false);
                        recording = true;
                        lockOrientation(recording);
                        inputView.getmRecordButton().setBackgroundResource(R.drawable.voice_round_white_gray_editbox);

                        if (wakeLock != null && !wakeLock.isHeld()) {
                            wakeLock.acquire();
                        }

                        recordStartY = event.getY();

                        // Stops any recognition still running from an earlier attempt before a new
                        // one can start.
                        if(voiceRecordHelper.getClient() != null){
                            voiceRecordHelper.getClient().stopVoiceRecognition();
                        }


                        // Recognition starts only if the finger is still down after 300 ms, which
                        // filters out taps.
                        if (recordRunnable == null) {
                            recordRunnable = new Runnable() {
                                public void run() {
                                    recordRunnable = null;

                                    inputView.getmRecordButton().setText(R.string.bridge_release_send);
                                    VoicePlayManager.getInstance().stop();

                                    // 初始化语音识别
                                    int inviteCode = voiceRecordHelper.startRecognition();
                                    Log.i("ChatActivity", "inti void code:" + inviteCode);

                                    voiceHintLayout.setVisibility(View.VISIBLE);

                                    // A non-zero code from startRecognition shows the init-error
                                    // state for one second, then resets the recording UI.
                                    // recordStartY is set to -1 so later moves do not compute drag
                                    // distances.
                                    if (inviteCode != 0) {
                                        recordStartY = -1;
                                        voiceRecordHelper.applyState(VoiceFragment.RecordState.ERROR_INIT);
                                        chatHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                resetVoiceRecord();
                                            }
                                        }, 1000);
                                    } else {
                                        voiceRecordHelper.applyState(VoiceFragment.RecordState.RELEASE_SEND);
                                    }
                                }
                            };

                            chatHandler.postDelayed(recordRunnable, 300);
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        // Drag feedback changes only while the client reports RECORDING. The same
                        // 100 px threshold as on release chooses between the drop and send hints.
                        if (voiceRecordHelper.getStatus() == VoiceFragment.ClientState.RECORDING) {
                            voiceRecordHelper.applyState(recordStartY - event.getY() > 100
                                    ? VoiceFragment.RecordState.RELEASE_DROP
                                    : VoiceFragment.RecordState.RELEASE_SEND);
                        }
                    }
                }

                return false;
            }
        });
    }

    /**
     * Turns the display rotation and aspect into an ActivityInfo orientation so lockOrientation
     * can pin the current one. Example: ROTATION_90 with width >= height gives LANDSCAPE;
     * ROTATION_270 with width < height gives PORTRAIT. An unknown rotation returns -1, the value
     * of SCREEN_ORIENTATION_UNSPECIFIED.
     */
    @SuppressWarnings("deprecation")
    private int getScreenOrientation() {
        final WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        final Display defaultDisplay = windowManager.getDefaultDisplay();

        final int displayWidth = defaultDisplay.getWidth();
        final int displayHeight = defaultDisplay.getHeight();
        final boolean widthIsMax = displayWidth >= displayHeight;
        switch (defaultDisplay.getRotation()) {
        case Surface.ROTATION_0:
            return widthIsMax ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        case Surface.ROTATION_90:
            return widthIsMax ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;

        case Surface.ROTATION_180:
            return widthIsMax ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;

        case Surface.ROTATION_270:
            return widthIsMax ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        default:
            return -1;
        }
    }

    /**
     * Explains the write-settings permission and sends the user to the system screen on OK. The
     * dialog cannot be dismissed by back or an outside tap. show() is wrapped so a failure to
     * attach the window is only printed.
     */
    private void showSystemPermissionDialog() {
        Dialog dialog = new CustomAlertDialog.Builder(context)
        .setTitle(R.string.bridge_permission_rationale_title)
        .setMessage(R.string.bridge_permission_rationale_message)
        .setPositiveButton(R.string.bridge_dialog_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionRequestBuilder.requestWriteSettings(ChatActivity.this);
                    }
                })
        .setNegativeButton(R.string.bridge_dialog_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setCancelable(false).create();
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a position message with coordinates and place names. The peer gets toType 0 when
     * CsrLogic knows it as a CSR and 1 otherwise. It is sent through sendCustomMessage, and the
     * returned id becomes the msgId that status events match.
     */
    private long sendPosition(double longitude, double latitude,
            String positionName, String positionDetail) {
        LogUtil.d("userAction", "【sendPosition】");
        Message message = new Message();
        User user = UserManager.getInstance().getUser();
        message.setFromId(user.getUid());
        message.setFromType(0);
        message.setToId(fromId);

        if (!CsrLogic.getInstance().containsCsr(fromId)) {
            message.setToType(1);
        } else {
            message.setToType(0);
        }

        message.setMessageType(Message.MESSAGE_RIGHT_POSITION);
        message.setInOrOut(1);
        message.setEid(user.getConfig().eid);
        message.setSiteId(siteId);

        message.setContent(getString(R.string.bridge_position));
        message.setSessionId(sessionId);
        message.setTimestamp(System.currentTimeMillis());
        message.setStatus(0);
        message.setUnread(1);

        message.setPositionDetail(positionDetail);
        message.setPositionName(positionName);
        message.setLat(latitude);
        message.setLon(longitude);

        long id = MessageLogic2.getInstance().sendCustomMessage(message);
        message.setMsgId(id);
        messageAdapter.addSentMessage(message);
        messageListView.setSelection(messageAdapter.getCount() - 1);
        // Called with 0 to clear the sent-message counter and hide the new-message badge, because
        // the list was just scrolled to the new message.
        updateNewMessageCount(0);

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hidePanels();
        }
        return id;
    }


    /**
     * Request code 1 is a gallery pick and 2 is a camera shot; other codes and cancelled results
     * return without sending.
     */
    private void handleImageResult(int requestCode, int resultCode, Intent data) {
        String picPath = null;
        File dirtyFile = null;
        if (requestCode == 1) {
            if (resultCode != RESULT_OK) {
                return;
            }

            // On RESULT_OK the intent is expected to carry the picked image's Uri. A Uri that
            // cannot be resolved to a file path ends the flow.
            Uri selectedImage = data.getData();
            picPath = ContentUriHelper.getPathFromUri(selectedImage);
            if (picPath == null) {
                return;
            }

            new Md5FileNameGenerator();
            // A fresh cache name is generated for each gallery pick, so the compressed copy does
            // not overwrite the file of an earlier photo.
            photoName = DensityUtils.generateName();
            photoPath = ImageLoader.getInstance().getDiskCacheDir() + "/" + photoName + ".0";
            LogUtil.i("ChatActivity", "zoomAndSend " + photoPath);

            dirtyFile = new File(picPath);

        } else if (requestCode == 2) {
            if (resultCode != RESULT_OK) {
                return;
            }

            // A camera result relies on takePhoto having set photoPath; if it is missing, nothing
            // is sent.
            if (photoPath == null) {
                return;
            }

            dirtyFile = new File(photoPath);
            picPath = photoPath;
        } else {
            return;
        }

        compressAndSendPhoto(picPath, dirtyFile);
    }

    /**
     * 加载更多的历史消息
     */
    private void loadHistory(long leftTime) {
        List<Message> history = MessageDBUtil.getInstance().listHistoryMessages(fromId, siteId,
                leftTime);

        LogUtil.i("ChatActivity", "loadHistory " + history);

        if (history.size() > 0) {
            // 消息列表中的相对位置
            int position = messageListView.getSelectedItemPosition();
            position = position < 0 ? 0 : position;

            // 判断是否还有更多的历史消息
            if (history.size() == 20) {
                historyLoadingBar.setVisibility(View.VISIBLE);
            } else {
                hideHistoryLoadingDelayed();

            }

            // 将数据绑定到对话界面列表中
            int add = messageAdapter.prependMessages(history);

            // 将当前位置停留到之前的位置
            int topPadding = DensityUtil2.dp2pxWithContext(this, 23);
            messageListView.setSelectionFromTop(position + add + 1, topPadding);
            checkEmptySession();
        } else {
            // An empty page hides the loading header at once instead of after the delay.
            historyLoadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * 对一控件进行放大动画
     */
    private void animateIn(View view) {
        float x = DensityUtil2.dp2pxWithContext(this, 29);
        float y = DensityUtil2.dp2pxWithContext(this, 35);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view,
                "scaleX", 0.1f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view,
                "scaleY", 0.1f, 1.0f);

        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.playTogether(scaleX, scaleY);

        ViewHelper.setPivotX(view, x / 2.0f);
        ViewHelper.setPivotY(view, y);

        scaleSet.setDuration(500);
        scaleSet.setInterpolator(new DecelerateInterpolator());
        scaleSet.start();
    }

    /**
     * All runtime permission requests on this screen go through here, with the same rationale and
     * denied text and a shortcut to the settings screen.
     */
    private void requestPermissions(PermissionCallback callback, String... permissions) {
        new PermissionRequestBuilder(this)
                .setCallback(callback)
                .setRationaleMessage(R.string.bridge_permission_rationale_message)
                .setDeniedMessage(R.string.bridge_permission_rationale_message)
                .setSettingsButtonText(R.string.bridge_permission_gosetting)
                .setPermissions(permissions)
                .request();
    }

    /**
     * Builds an outgoing text message, hands it to MessageLogic2 and appends it to the list. Null
     * or empty text shows a toast and nothing is sent. The id from sendMessage becomes the msgId
     * that the status cases in chatHandler look up.
     */
    private void sendTextMessage(String chatContent) {
        if (chatContent == null || "".equals(chatContent)) {
            Toast.makeText(this, R.string.bridge_send_content_null, Toast.LENGTH_SHORT).show();
            return;
        }

        LogUtil.d("userAction", "【send message ： " + chatContent + "】");
        Message message = new Message();
        User user = UserManager.getInstance().getUser();
        message.setFromId(user.getUid());
        message.setFromType(0);
        message.setToId(fromId);
        // toType is 0 when the peer is a known CSR and 1 otherwise; every send method in this
        // activity uses the same rule.
        if (!CsrLogic.getInstance().containsCsr(fromId)) {
            message.setToType(1);
        } else {
            message.setToType(0);
        }
        message.setMessageType(Message.MESSAGE_RIGHT_TEXT);
        message.setInOrOut(1);
        message.setEid(user.getConfig().eid);
        message.setSiteId(siteId);
        message.setContent(chatContent);
        message.setSessionId(sessionId);
        message.setTimestamp(System.currentTimeMillis());
        message.setStatus(0);
        message.setUnread(1);

        // The id returned by sendMessage becomes msgId before the message is added, so status
        // events can find the new row.
        long msgId = MessageLogic2.getInstance().sendMessage(message);
        message.setMsgId(msgId);
        messageAdapter.addSentMessage(message);
        messageListView.setSelection(messageAdapter.getCount() - 1);
        updateNewMessageCount(0);

        // In landscape the panels are closed after sending, which frees space on the shorter
        // screen.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hidePanels();
        }
    }

    /**
     * Adds a flagged text to the list with status 5 and the risk details, without passing it to
     * MessageLogic2, so nothing is sent to the peer here. The adapter keeps one violation
     * callback, and each call replaces it, so feedback uses the riskInfo captured by the most
     * recent call. Editing puts the original text back in the input and opens the keyboard.
     */
    private void sendViolationMessage(String chatContent, final CheckViolationContentRequest.CheckViolationContentResponse.RiskInfo riskInfo) {
        if (chatContent == null || "".equals(chatContent)) {
            Toast.makeText(this, R.string.bridge_send_content_null, Toast.LENGTH_SHORT).show();
            return;
        }

        Message message = new Message();
        User user = UserManager.getInstance().getUser();
        message.setFromId(user.getUid());
        message.setFromType(0);
        message.setToId(fromId);
        if (!CsrLogic.getInstance().containsCsr(fromId)) {
            message.setToType(1);
        } else {
            message.setToType(0);
        }
        message.setMessageType(Message.MESSAGE_RIGHT_TEXT_VIOLATION);
        message.setInOrOut(1);
        message.setEid(user.getConfig().eid);
        message.setSiteId(siteId);
        message.setContent(chatContent);
        message.setSessionId(sessionId);
        message.setTimestamp(System.currentTimeMillis());
        message.setStatus(5);
        message.setUnread(1);

        if (riskInfo != null) {
            Message.ViolationInfo info = new Message.ViolationInfo();
            info.setRiskResult(riskInfo.getRiskResult());
            info.setRiskType(riskInfo.getRiskType());
            message.setViolationInfo(info);
        }

        messageAdapter.setViolationCallback(new MessageListAdapter.ViolationCallback() {
            @Override
            public void onEditViolation(String originContent) {
                getInputView().getEditText().setText(originContent);
                KeyboardUtils.showKeyboard(ChatActivity.this, getInputView().getEditText());
            }

            @Override
            public void onFeedbackViolation(String originContent) {
                ViolationLogic.getInstance().sendViolationFeedback(ChatActivity.this, sessionId,
                        originContent,
                        conversationId, String.valueOf(siteId), riskInfo.getRiskType(), riskInfo.getRiskResult());
            }
        });
        messageAdapter.addSentMessage(message);
        messageListView.setSelection(messageAdapter.getCount() - 1);
        updateNewMessageCount(0);

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hidePanels();
        }
    }

    /**
     * Does nothing if the source file is missing. On a network NetworkUtil2 does not rate as fast,
     * the image is scaled to fit 480x480 and compressed at quality 40; otherwise it is scaled to
     * fit 1280x1280. The result is stored in the image cache under photoName and then sent. A null
     * bitmap or an IOException means no message is sent.
     */
    private void compressAndSendPhoto(final String picPath, File dirtyFile) {
        if (dirtyFile.exists()) {
            try {

                boolean isNetworkEnable = NetworkUtil2.isFastNetwork(this);

                Bitmap roundedCornerBitmap = null;
                if (!isNetworkEnable) {
                    // 网络慢时等比例缩放并压缩
                    roundedCornerBitmap = BitmapUtil.decodeScaledBitmap(picPath, 480, 480);
                    if (roundedCornerBitmap != null) {
                        roundedCornerBitmap = BitmapUtil.compressBitmap(roundedCornerBitmap, 40);
                    }
                    if (roundedCornerBitmap != null) {
                        // Decoded size, row bytes times height, logged only. Example: 480 px wide
                        // ARGB_8888 is 1920 bytes per row, times 360 rows gives 691200.
                        int bitmapBytes = roundedCornerBitmap.getRowBytes() * roundedCornerBitmap.getHeight();
                        LogUtil.i("ChatActivity", "dirtyFile slow network:" + bitmapBytes);
                    }
                } else {
                    roundedCornerBitmap = BitmapUtil.decodeScaledBitmap(picPath, 1280, 1280);
                }

                if (roundedCornerBitmap != null) {
                    boolean ret = ImageLoader.getInstance().getDiskCache().save(photoName, roundedCornerBitmap);
                    int bitmapBytes = roundedCornerBitmap.getRowBytes() * roundedCornerBitmap.getHeight();
                    LogUtil.i("ChatActivity", "zoomAndSend " + ret + " " + bitmapBytes + " " + picPath);

                    sendPhotoMessage();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a recognised voice clip: the text becomes content, bcsId becomes bcsName, and the
     * duration is attached. An empty bcsId sends nothing.
     */
    private void sendVoiceMessage(String chatContent, String bcsId, int duration) {
        LogUtil.i("ChatActivity", "chatContent::" + chatContent + " bcsname:" + bcsId);
        if (StringUtils.isEmpty(bcsId)) {
            return;
        }

        Message message = new Message();
        User user = UserManager.getInstance().getUser();
        message.setFromId(user.getUid());
        message.setFromType(0);
        message.setToId(fromId);
        if (!CsrLogic.getInstance().containsCsr(fromId)) {
            message.setToType(1);
        } else {
            message.setToType(0);
        }
        message.setMessageType(Message.MESSAGE_RIGHT_VOICE);
        message.setInOrOut(1);
        message.setEid(user.getConfig().eid);
        message.setSiteId(siteId);

        // 语音内容
        message.setContent(chatContent);
        message.setBcsName(bcsId);
        message.setVoiceDuration(duration);
        message.setSessionId(sessionId);
        message.setTimestamp(System.currentTimeMillis());
        message.setStatus(0);
        message.setUnread(1);

        long id = MessageLogic2.getInstance().sendMessage(message);
        message.setMsgId(id);
        messageAdapter.addSentMessage(message);
        messageListView.setSelection(messageAdapter.getCount() - 1);
        updateNewMessageCount(0);
    }

    /**
     * Looks only at the newest message in the list, and schedules a read acknowledgement for it
     * only when its unread flag is 0.
     */
    private void markMessagesRead(List<Message> messages) {
        if (messages != null && messages.size() > 0) {
            Message message = messages.get(messages.size() - 1);
            if (message != null && message.getUnread() == 0) {
                MessageLogic2.getInstance().scheduleReadAck(message);
            }
        }
    }

    /**
     * 对一控件进行缩小动画
     */
    private void animateOut(final View view) {
        float x = DensityUtil2.dp2pxWithContext(this, 29);
        float y = DensityUtil2.dp2pxWithContext(this, 35);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view,
                "scaleX", 1.0f, 0.1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view,
                "scaleY", 1.0f, 0.1f);

        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.playTogether(scaleX, scaleY);

        ViewHelper.setPivotX(view, x / 2.0f);

        ViewHelper.setPivotY(view, y);
        scaleSet.setDuration(500);
        scaleSet.setInterpolator(new AccelerateInterpolator());
        scaleSet.start();
        scaleSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (null != view) {
                    view.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 发送文件
     *
     * @param filePath
     */
    private void sendFileMessage(String filePath) {
        LogUtil.d("userAction", "【sendFile】");
        Message message = new Message();
        User user = UserManager.getInstance().getUser();
        message.setFromId("" + user.getUid());
        message.setFromType(0);
        message.setToId(fromId);
        if (!CsrLogic.getInstance().containsCsr(fromId)) {
            message.setToType(1);
        } else {
            message.setToType(0);
        }
        message.setMessageType(Message.MESSAGE_RIGHT_FILE);
        message.setInOrOut(1);
        message.setEid(user.getConfig().eid);
        message.setSiteId(siteId);
        message.setSessionId(sessionId);
        message.setTimestamp(System.currentTimeMillis());
        message.setBcsName(DensityUtils.generateName());
        File file = new File(filePath);
        message.setFileName(file.getName());
        message.setContent(file.getName());
        try {
            message.setTotalSize(FileUtil.getFileSize(filePath));
        } catch (IOException e) {
            e.printStackTrace();
        }
        message.setFinishedSize(0L);
        message.setFilePath(filePath);
        message.setFileStatus(Message.FileStatus.STATUS_SEND_ING);

        message.setStatus(0);
        message.setUnread(1);

        message.setId(MessageDBUtil.getInstance().insertMessage(message));

        // 发送文件
        MessageLogic2.getInstance().uploadFileMessage(message);

        messageAdapter.addSentMessage(message);
        hidePanels();
        messageListView.setSelection(messageAdapter.getCount() - 1);
        updateNewMessageCount(0);
    }

    /**
     * Example: the activity requests UNSPECIFIED (-1). Locking saves -1 and pins the current
     * orientation, say PORTRAIT. Unlocking requests -1 again and clears the saved value. Pass true
     * on press and false on release or reset.
     */
    private void lockOrientation(boolean lock) {
        if (lock) {
            if (savedOrientation == -1) {
                savedOrientation = getRequestedOrientation();
            }
            setRequestedOrientation(getScreenOrientation());
        } else {
            setRequestedOrientation(savedOrientation);
            savedOrientation = -1;
        }
    }

    /**
     * 初始化按住录音时的语音界面
     */
    protected void initVoiceFragment() {
        if (voiceRecordHelper == null) {
            voiceRecordHelper = VoiceFragment.getInstance();
            voiceRecordHelper.setCallback(new VoiceFragment.RecognizeCallback() {
                @Override
                public void onStopped() {
                    resetVoiceRecord();
                }

                @Override
                public void onResult(String results, String audioPath, int duration) {
                    if (duration > 0) {
                        sendVoiceMessage(results, audioPath, duration);
                        resetVoiceRecord();
                    } else {
                        voiceRecordHelper.applyState(VoiceFragment.RecordState.UNRECONGNIZING);
                        // 延时1s后复位录音界面
                        chatHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                resetVoiceRecord();
                            }
                        }, 1000);
                    }
                }
            });

            fragmentTransaction.replace(R.id.chat_layout_voice_hint, voiceRecordHelper);
            fragmentTransaction.commit();
        }
    }

    /**
     * Brings the record UI back to idle: clears the press point, unpins orientation, restores the
     * button text, background and clickability, hides the hint, and marks the client DONE so the
     * next press can start.
     */
    protected void resetVoiceRecord() {
        recordStartY = -1;

        if (voiceRecordHelper != null) {
            fragmentTransaction.hide(voiceRecordHelper);
        }

        recording = false;
        lockOrientation(recording);
        inputView.getmRecordButton().setText(R.string.bridge_pressed_speak);
        inputView.getmRecordButton().setBackgroundResource(R.drawable.voice_round_white_editbox);
        if (voiceRecordHelper != null) {
            voiceRecordHelper.setStatus(VoiceFragment.ClientState.DONE);
        }
        voiceHintLayout.setVisibility(View.GONE);
        inputView.getmRecordButton().setClickable(true);
    }

    /**
     * Generates a fresh cache name and path, then opens the camera to write there with request
     * code 2. handleImageResult later reads from photoPath.
     */
    private void takePhoto() {
        String basePath = ImageLoader.getInstance()
                .getDiskCacheDir() + "/" + System.currentTimeMillis();

        new Md5FileNameGenerator();
        photoName = DensityUtils.generateName();
        photoPath = ImageLoader.getInstance().getDiskCacheDir() + "/" + photoName + ".0";
        CameraUtil.openCamera(this, photoPath, 2);
    }

    /**
     * 选择地域信息
     */
    private void selectPosition() {
        Intent intent = new Intent(this, MapActivity.class);

        startActivityForResult(intent, 6);
    }

    /**
     * 根据访客设备类型更新标题提示和语音开关
     */
    private void updateDeviceHint() {

        if (deviceType == 1) {
            titleLayout.showMobileHint();
            if (inputView == null) {
                return;
            }

            inputView.setVoiceEnable(true);
        } else {
            titleLayout.hideMobileHint();
            if (inputView == null) {
                return;
            }

            inputView.setVoiceEnable(false);
        }
    }

    /**
     * Loads the recent messages for this peer and site and builds the adapter. It needs the views
     * and header that prepareContentView set up. A full first page of 10 keeps the history header
     * visible.
     */
    private void loadMessages() {
        List<Message> messages = MessageDBUtil.getInstance().listRecentMessages(fromId, siteId);

        // 启动时上次遗留的发送中状态没有正确赋值，这里做容错处理
        for (int i = 0; i < messages.size(); i++) {
            // Message types 3, 5, 12, 1 and 7 still at status 0 more than 25 seconds after their
            // timestamp are set to status 2, the same value the failure event uses. Example: a
            // type 1 message stamped 30000 ms ago becomes 2; one stamped 10000 ms ago keeps its
            // status.
            if (messages.get(i).getMessageType() == 3
                    || messages.get(i).getMessageType() == 5
                    || messages.get(i).getMessageType() == 12
                    || messages.get(i).getMessageType() == 1
                    || messages.get(i).getMessageType() == 7) {
                if (messages.get(i).getStatus() == 0 && messages.get(i).getTimestamp() + 25 * 1000 < System.currentTimeMillis()) {
                    messages.get(i).setStatus(2);
                }
            }
        }

        messageAdapter = new MessageListAdapter(this, messages, messageListView);
        messageListView.setAdapter(messageAdapter);
        messageListView.setSelection(messageAdapter.getCount());
        if (messages.size() == 10) {
            historyLoadingBar.setVisibility(View.VISIBLE);
        } else {
            historyLoadingBar.setVisibility(View.GONE);
        }

        updateMaskLayer();
        checkEmptySession();

        // 显示未读消息的提示
        if (unreadMsgCount > 0) {
            List<Long> pendingIds = MessageDBUtil.getInstance().listUnreadMessageIds(fromId);
            unreadMsgCount = pendingIds.size();
            messageAdapter.setPendingMsgIds(pendingIds);

            chatHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showUnreadTip();
                }
            }, 200);
        }

        // Only a known conversation sets the device type, sends a read acknowledgement for the
        // newest message, and asks OfflineMessageManager for history.
        Conversation convsn = ConversationLogic.getInstance().getConversation(fromId);
        if (convsn != null) {
            deviceType = convsn.deviceType;
            updateDeviceHint();
            markMessagesRead(messages);
            OfflineMessageManager.getInstance().requestHistoryMessage(conversationId);
        }
    }

    private void checkEmptySession() {
        if (sessionId != null && "".equals(sessionId)) {
        }
    }

    /**
     * 初始化对话界面中标题栏的展示
     * 标题栏文字+图标的方式
     */
    private void initTitle() {
        // 设置标题
        titleLayout = (TitleLayout) findViewById(R.id.title_bar);
        titleLayout.init(TitleLayout.HeaderStyle.CHAT);
        titleLayout.addLeftImageTag(R.drawable.btn_title_back);
        titleLayout.setLeftLayoutListener(titleBackListener);

        // 有访客名称时优先显示名称
        Visitor visitor = VisitorLogic3.getInstance().getVisitor(conversationId);
        String regionName = region;
        if (visitor != null && !TextUtils.isEmpty(visitor.getName())) {
            regionName = visitor.getName();
        }

        if (MultiChatLogic.getInstance().isMultiService(conversationId)) {
            titleLayout.addRightImageTag(R.drawable.muti);
            titleLayout.addLeftTitle("多客服" + "_" + regionName);
            titleLayout.setRightLayoutListener(titleRightListener);
        } else {
            // 与客服的会话不显示右上角按钮
            if (!CsrLogic.getInstance().containsCsr(conversationId)) {
                titleLayout.addRightImageTag(R.drawable.btn_title_user);
                titleLayout.setRightLayoutListener(titleRightListener);
            }

            titleLayout.addLeftTitle(regionName);
        }
    }

    /**
     * Example: first visible 3 and last visible 9 gives 7 rows. With 12 unread the tip slides in
     * from 102 dp to the right; with 5 unread, or when row 0 is still visible, it stays hidden.
     * The flag is set even when the tip is not shown.
     */
    private void showUnreadTip() {
        // 标记未读提示已显示
        newMsgHintShown = true;

        // 获取当前可见消息数
        int firstVisible = messageListView.getFirstVisiblePosition();
        int visibleSize = messageListView.getLastVisiblePosition() - firstVisible + 1;

        // 只有未读消息超出一屏才显示提示
        if (firstVisible > 0 && visibleSize < unreadMsgCount) {
            int unreadSize = messageAdapter.getPendingMsgCount();
            unreadCountText.setText(unreadSize + "条新消息");
            unreadTipLayout.setVisibility(View.VISIBLE);

            float distance = DensityUtil2.dp2pxWithContext(this, 102);
            ViewHelper.setTranslationX(unreadTipLayout, distance);

            ObjectAnimator animator = ObjectAnimator.ofFloat(unreadTipLayout,
                    "translationX", distance, 0.0f);
            animator.setDuration(500);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.start();
        }
    }

    /**
     * Called as pending messages are read; at 0 the tip is taken away.
     */
    public void updateUnreadCount(int unread) {
        unreadCountText.setText(unread + "条新消息");
        if (unread == 0) {
            hideUnreadTip();
        }
    }

    /**
     * The argument is a count of new messages, not a position. If the last visible position equals
     * count minus 1, the badge is hidden. A count of 0 clears the adapter's sent-message record
     * and shrinks the badge. Example: count 3 with last visible 5 shows "3", growing the badge in
     * only when it was GONE.
     */
    public void updateNewMessageCount(int firstVisible) {
        if (messageListView.getLastVisiblePosition() == firstVisible - 1) {
            if (newMsgCountLayout.isShown()) {
                newMsgCountLayout.setVisibility(View.GONE);
            }
            return;
        }

        if (firstVisible == 0) {
            messageAdapter.clearSentMessages();
        }

        if (firstVisible > 0) {
            if (newMsgCountLayout.getVisibility() == View.GONE) {
                newMsgCountLayout.setVisibility(View.VISIBLE);
                animateIn(newMsgCountLayout);
            }
            newMsgCountText.setText(String.valueOf(firstVisible));
        } else {
            animateOut(newMsgCountLayout);
        }
    }

    /**
     * 注册耳机插拔监听
     */
    private void registerHeadsetReceiver() {
        headsetReceiver = new HeadsetPlugReceiver(new HeadsetPlugReceiver.HeadsetStateListener() {
            @Override
            public void onHeadsetState(int state) {
                if (state == 1) {
                    playModeButton.setVisibility(View.GONE);
                } else {
                    // 耳机断开时，是否有正在播放的消息
                    if (VoicePlayManager.getInstance().isPlaying()) {
                        showPlayModeButton(true);
                    }
                }
            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, filter);
    }

    /**
     * 事件监听
     */
    private void initListeners() {
        commonWordsCloseButton.setOnClickListener(this);
        commonWordsTitleBar.setOnClickListener(this);

        newMsgCountLayout.setOnClickListener(this);

        playModeButton.setOnClickListener(this);

        inputView.setOnSendMessageListener(new InputView.OnSendMessageListener() {
            @Override
            public void onSendMessage(Body body) {
                // Typed text is first checked by ViolationLogic for this session and conversation.
                // If the check itself fails, the text is sent unflagged.
                if (body instanceof Body.TextBody) {
                    final Body.TextBody textBody = (Body.TextBody) body;
                    if (textBody == null || "".equals(textBody.getContent())) {
                        Toast.makeText(ChatActivity.this, R.string.bridge_send_content_null, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    ViolationLogic.getInstance().checkViolationContent(sessionId, textBody.getContent(),
                            conversationId, new ViolationLogic.ViolationCheckListener() {
                        @Override
                        public void onCheckFailed() {
                            sendTextMessage(textBody.getContent());
                        }

                        @Override
                        public void onCheckResult(ViolationLogic.ViolationType type,
                                                  CheckViolationContentRequest.CheckViolationContentResponse.RiskInfo riskInfo) {
                            // Confirmed and doubtful violations become local flagged messages
                            // through sendViolationMessage. Ad-filter hits and every other result
                            // are sent as normal text.
                            if (type == ViolationLogic.ViolationType.VIOLATION_YES_TEXT) {
                                sendViolationMessage(textBody.getContent(), riskInfo);
                            } else if (type == ViolationLogic.ViolationType.VIOLATION_YES_AD_FILTER) {
                                // 广告过滤不展示，直接走原有逻辑
                                sendTextMessage(textBody.getContent());
                            } else if (type == ViolationLogic.ViolationType.VIOLATION_DOUBT_TEXT) {
                                sendViolationMessage(textBody.getContent(), riskInfo);
                            } else {
                                sendTextMessage(textBody.getContent());
                            }
                        }
                    });

                }

            }
        });

        emojiPanel.setOnEmojiSelectedListener(new EmojiPanel.OnEmojiSelectedListener() {
            @Override
            public void onSelected(SmileyManager.Smiley smiley) {
                // Inserts the chosen smiley into the input's text.
                SmileyManager.getInstance().insertSmiley(inputView.getEditText(), smiley);
            }
        });

        emojiPanel.setOnClickDeleteEmojiListener(new EmojiPanel.OnClickDeleteEmojiListener() {
            @Override
            public void onClickDelete(SmileyManager.Smiley smiley) {

                // Sends a single DEL key-down through the activity, so the focused input deletes
                // one character as the hardware key would.
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                dispatchKeyEvent(event);
            }
        });

        messageListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Reaching the top row while the list is idle loads an older page. Row 0 is the
                // loading header added in prepareContentView.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && messageListView.getFirstVisiblePosition() == 0) {
                    // 加载更多消息
                    loadMoreHistory();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {

            }
        });

        // 滑动对话区域，收起键盘
        messageListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the list keep handling the touch, so it still scrolls while
                // the keyboard and panels close.
                hidePanels();
                return false;
            }
        });

        unreadTipLayout.setOnClickListener(this);

        initRecordButtonTouch();
    }

    /**
     * The time mark is the timestamp of the first message whose type is not 8, 20 or 10. Example:
     * types [8, 1@500, 3@700] give 500. If no such message exists, or the list is empty, the
     * current time is used.
     */
    private void loadMoreHistory() {
        long fromTime = System.currentTimeMillis();

        // 取列表中第一条非提示类消息的时间
        int size = messageAdapter.getMessageList().size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                Message message = messageAdapter.getMessage(i);
                if (message != null && message.getMessageType() != 8
                        && message.getMessageType() != 20
                        && message.getMessageType() != 10) {
                    fromTime = message.getTimestamp();
                    break;
                }
            }
        }

        loadHistory(fromTime);
    }

    /**
     * Leaves the loading header visible for one more second before hiding it.
     */
    private void hideHistoryLoadingDelayed() {
        chatHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                historyLoadingBar.setVisibility(View.GONE);
            }
        }, 1000);
    }

    /**
     * Expects at least one message, and a second one when the first is type 8. Loading starts from
     * that message's timestamp.
     */
    private void loadUnreadHistory() {
        Message message = messageAdapter.getMessage(0);
        // 跳过提示消息
        if (message.getMessageType() == 8) {
            message = messageAdapter.getMessage(1);
        }
        long from = message.getTimestamp();

        // Loads history from that message's timestamp, prepends it and scrolls to the top, where
        // the older unread rows appear. Clearing the pending ids then removes the unread markers.
        List<Message> msgList = MessageDBUtil.getInstance().listHistoryMessages(fromId, siteId, from);
        LogUtil.i("ChatActivity", "clickUnreadLoadHistory " + msgList.size() + msgList);

        // 将数据绑定到对话界面列表中
        messageAdapter.prependMessages(msgList);

        // 滚动到顶部
        messageListView.smoothScrollToPosition(0);

        // 消除未读消息红点
        messageAdapter.clearPendingIds();
        checkEmptySession();
    }

    /**
     * Sends the image saved under photoName as a type 3 message. sendMessageAndStore returns the
     * id stored as msgId, and photoName becomes bcsName, so it must still hold the name used when
     * the bitmap was cached.
     */
    private void sendPhotoMessage() {
        LogUtil.d("userAction", "【sendPhoto】");
        Message message = new Message();
        User user = UserManager.getInstance().getUser();
        message.setFromId("" + user.getUid());
        message.setFromType(0);
        message.setToId(fromId);
        if (!CsrLogic.getInstance().containsCsr(fromId)) {
            message.setToType(1);
        } else {
            message.setToType(0);
        }
        message.setMessageType(3);
        message.setInOrOut(1);
        message.setEid(user.getConfig().eid);
        message.setSiteId(siteId);
        message.setSessionId(sessionId);
        message.setTimestamp(System.currentTimeMillis());
        message.setBcsName(photoName);
        message.setStatus(0);
        message.setUnread(1);

        long id = MessageLogic2.getInstance().sendMessageAndStore(message);
        message.setMsgId(id);
        messageAdapter.addSentMessage(message);
        hidePanels();
        messageListView.setSelection(messageAdapter.getCount() - 1);
        updateNewMessageCount(0);
    }

    /**
     * Plays the slide-out transition, zeroes the unread count in ConversationLogic and the
     * database, and broadcasts 16393 with fromId so other screens can update.
     */
    private void exitChat() {
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        Visitor visitor = new Visitor();
        visitor.setFromId(fromId);
        visitor.setSiteId(siteId);
        ConversationLogic.getInstance().setUnreadCount(fromId, 0);
        MessageDBUtil.getInstance().markConversationRead(fromId);
        MessageSender.getInstance().sendMessageWithObject(16393, fromId);
    }

    public InputView getInputView() {
        return inputView;
    }

    /**
     * Nothing changes while a wired headset is plugged in. Otherwise the icon shows the current
     * output, speaker or earpiece.
     */
    public void showPlayModeButton(boolean show) {
        if (((AudioManager) getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn()) {
            return;
        }
        if (show) {
            if (VoicePlayManager.getInstance().isSpeakerMode()) {
                playModeButton.setImageResource(R.drawable.voice_speaker_mode);
            } else {
                playModeButton.setImageResource(R.drawable.voice_phone_mode);
            }
            playModeButton.setVisibility(View.VISIBLE);
        } else {
            playModeButton.setVisibility(View.GONE);
        }
    }

    /**
     * If the tip was never slid in, it is simply hidden. Otherwise it slides 102 dp to the right
     * over 500 ms, and the flag is cleared when the animation ends or is cancelled.
     */
    public void hideUnreadTip() {
        if (!newMsgHintShown) {
            if (unreadTipLayout.isShown()) {
                unreadTipLayout.setVisibility(View.GONE);
            }
            return;
        }
        newMsgHintShown = false;
        float distance = DensityUtil2.dp2pxWithContext(this, 102);
        ObjectAnimator animator = ObjectAnimator.ofFloat(unreadTipLayout, "translationX", 0.0f, distance);
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                unreadTipLayout.setVisibility(View.GONE);
                newMsgHintShown = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                unreadTipLayout.setVisibility(View.GONE);
                newMsgHintShown = false;
            }
        });
        animator.start();
    }

    /**
     * Re-enables the play-mode button that onClick disables after each toggle.
     */
    public void enablePlayModeButton() {
        playModeButton.setEnabled(true);
    }

    /**
     * Example: playback on speaker and the sensor reports a mode other than 1. speakerMode records
     * true and output switches to the earpiece. When mode 1 follows, the speaker is restored. If
     * playback was already on the earpiece, speakerMode becomes false and mode 1 changes nothing.
     */
    public void onSensorPlayModeChanged(int mode) {
        LogUtil.i("ChatActivity", "onPlayStatusChnage onSensorPlayModeChanged > " + mode);
        if (mode == 1) {
            if (!speakerMode) {
                return;
            }
            playModeButton.setImageResource(R.drawable.voice_speaker_mode);
            VoicePlayManager.getInstance().setSpeakerMode(speakerMode);
            LogUtil.i("ChatActivity", "onPlayStatusChnage onSensorPlayModeChanged getVoicePlayHelper > " + speakerMode);
        } else {
            speakerMode = VoicePlayManager.getInstance().isSpeakerMode();
            if (!speakerMode) {
                return;
            }
            playModeButton.setImageResource(R.drawable.voice_phone_mode);
            VoicePlayManager.getInstance().setSpeakerMode(!speakerMode);
            LogUtil.i("ChatActivity", "onPlayStatusChnage onSensorPlayModeChanged getVoicePlayHelper > ----" + speakerMode);
        }
    }

    /**
     * The icon is set to the new output before the switch, so it matches the mode being turned on.
     */
    public void togglePlayMode() {
        boolean isSpeaker = VoicePlayManager.getInstance().isSpeakerMode();
        if (isSpeaker) {
            playModeButton.setImageResource(R.drawable.voice_phone_mode);
        } else {
            playModeButton.setImageResource(R.drawable.voice_speaker_mode);
        }
        VoicePlayManager.getInstance().setSpeakerMode(!isSpeaker);
    }

    /**
     * Status 0 is playback start: the headset receiver is registered and the proximity sensor,
     * created once, starts listening. Status 4 undoes both; other statuses do nothing.
     */
    public void onPlayStatusChanged(int status) {
        if (status == 0) {
            registerHeadsetReceiver();
            if (voicePlayHelper == null) {
                voicePlayHelper = new ProximitySensor(this, new ProximitySensor.ProximityListener() {
                    @Override
                    public void onAway(int mode) {
                        onSensorPlayModeChanged(mode);
                    }
                }, new ProximitySensor.ShakeListener() {
                    @Override
                    public void onShake(boolean playing) {
                        LogUtil.i("ChatActivity", "onPlayStatusChnage " + playing);
                    }
                });
            }
            voicePlayHelper.startListening();
        } else if (status == 4) {
            if (headsetReceiver != null) {
                unregisterReceiver(headsetReceiver);
                headsetReceiver = null;
            }
            if (voicePlayHelper != null) {
                voicePlayHelper.stopListening();
            }
            LogUtil.i("ChatActivity", "onPlayStatusChnage VoicePlayHelper.STATUS_END ");
        }
    }

    /**
     * Closes the keyboard and the attachment and emoji container; the common-words panel is left
     * open.
     */
    public void hidePanels() {
        inputView.hideInputMethod();
        extPanelContainer.setVisibility(View.GONE);
    }

    public void hideSoftInput() {
        // peekDecorView returns null before the window has a decor view, and in that case nothing
        // is hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Places the panel one window height, screen height minus title bar and status bar, below its
     * final place, then slides it to 0. Example: 1920 px screen and 150 px title gives a start of
     * 1770. The fragment is added to the back stack so hideCommonWords can pop it. Voice playback
     * stops and the input returns to text mode.
     */
    public void showCommonWords(int duration) {
        int titleHeight = (int) (getResources().getDimension(R.dimen.bridge_title_bar_height) + DensityUtils.getStatusBarHeight(context));
        WindowManager wm = getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        inputView.measure(widthSpec, heightSpec);
        inputView.getMeasuredHeight();
        int windowHeight = displayMetrics.heightPixels - titleHeight;
        commonWordsPanel.setTranslationY(windowHeight);
        commonWordsPanel.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(commonWordsPanel, "TranslationY", 0.0f).setDuration(duration).start();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().addToBackStack(null);
        transaction.add(R.id.panel_commonwords, new CommLanguageFragment());
        transaction.commitAllowingStateLoss();
        VoicePlayManager.getInstance().stop();
        inputView.hideInputMethod();
        commonWordsTitleBar.setVisibility(View.VISIBLE);
        inputView.setTextMode(true);
        inputView.setCommonLanguageEnable(true);
        inputExtPanel.setVisibility(View.GONE);
        emojiPanel.setVisibility(View.GONE);
        extPanelContainer.setVisibility(View.GONE);
    }

    /**
     * This screen provides no UI screen object to the base class.
     */
    @Override
    public Object getUiScreen() {
        return null;
    }

    /**
     * Binds every view, wires the input bar and builds the two panels in the container, so
     * initListeners must come after all of this.
     */
    @Override
    public void prepareContentView() {
        unreadTipLayout = (LinearLayout) findViewById(R.id.chat_unread_message_tip_ll);
        unreadCountText = (TextView) findViewById(R.id.chat_unread_msg_count_tv);
        messageListView = (ListView) findViewById(R.id.message_list);
        newMsgCountLayout = (LinearLayout) findViewById(R.id.new_messagge_count_ll);
        newMsgCountText = (TextView) findViewById(R.id.new_messagge_count_tv);
        playModeButton = (ImageView) findViewById(R.id.play_mode);
        unableMaskImage = (ImageView) findViewById(R.id.unable_mask_layer);

        inputView = (InputView) findViewById(R.id.chating_footer);
        voiceHintLayout = (FrameLayout) findViewById(R.id.chat_layout_voice_hint);
        commonWordsTitleBar = (RelativeLayout) findViewById(R.id.rl_commonlanguage_titlebar);
        commonWordsCloseButton = (ImageView) findViewById(R.id.iv_commonlanguage_close);

        regionInteractiveLayout = (LinearLayout)findViewById(R.id.chat_region_interactive);

        commonWordsPanel = (FrameLayout) findViewById(R.id.panel_commonwords);

        commonWordsTitleBar.setVisibility(View.GONE);

        // 初始化输入框
        inputView.setVoiceFragment(voiceHintLayout);
        inputView.setOnAttachClickListener(attachClickListener);
        inputView.setOnInputModeChangedListener(inputModeListener);
        inputView.setOnCheckSystemWritePermissionListener(writePermissionListener);
        inputView.setEditTextOnClickChangeListener(inputClickListener);

        extPanelContainer = (FrameLayout) findViewById(R.id.panel);
        inputExtPanel = new InputExtPanel(this);
        inputExtPanel.setOnClickEmojiListener(emojiClickListener);
        inputExtPanel.setOnClickPhotoListener(photoClickListener);
        inputExtPanel.setOnClickCameraListener(cameraClickListener);
        inputExtPanel.setOnClickLocationListener(locationClickListener);
        inputExtPanel.setOnClickFileListener(fileClickListener);

        emojiPanel = new EmojiPanel(this);
        emojiPanel.setVisibility(View.GONE);
        extPanelContainer.addView(inputExtPanel);
        extPanelContainer.addView(emojiPanel);

        View view = LayoutInflater.from(this).inflate(R.layout.history_loading_layout, null);
        historyLoadingBar = (ProgressBar) view.findViewById(R.id.history_loading_pb);
        // The loading indicator is a list header, added before loadMessages sets the adapter as
        // older platforms require. List positions therefore run one ahead of adapter indices.
        messageListView.addHeaderView(view);

        initListeners();
    }

    @Override
    public void prepareHeaderView() {

        // 标题栏的设置
        initTitle();
    }

    @Override
    public void prepareFooterView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    /**
     * Reads the launch extras; conversationId is the same as fromId. A missing region is taken
     * from the visitor, which then also supplies siteId, or else from the CSR name or a fallback
     * string. A missing session is looked up through VisitorLogic2.
     */
    @Override
    protected void init() {

        // 参数处理
        Intent intent = getIntent();
        fromId = intent.getStringExtra("fromId");
        siteId = intent.getLongExtra("siteId", 0);
        sessionId = intent.getStringExtra("sessionId");
        region = intent.getStringExtra("region");
        keywords = intent.getStringExtra("keywords");
        refer = intent.getStringExtra("refer");
        unreadMsgCount = intent.getIntExtra("unread_msg_count", 0);
        ip = intent.getStringExtra("ip");
        conversationId = fromId;
        if (region == null || "".equals(region)) {
            Visitor visitor = VisitorLogic3.getInstance().getVisitor(conversationId);
            CsrEntity csrEntity = CsrLogic.getInstance().getCsr(conversationId);

            if (visitor != null && !TextUtils.isEmpty(visitor.getRegion())) {
                region = visitor.getRegion();
                siteId = visitor.getSiteId();
            } else {
                region = csrEntity != null ? csrEntity.name : NewBridgeApplication.getInstance().getString(R.string.bridge_unknown_region);
            }
        }

        if (TextUtils.isEmpty(sessionId)) {
        	Visitor visitor = VisitorLogic2.getInstance().getVisitorById(conversationId);
        	if (visitor != null) {
        		sessionId = visitor.getSessionId();
        	}
        }
    }

    @Override
    protected void initevent() {
        loadMessages();
    }

    /**
     * After 100 ms, focuses the input, toggles the soft keyboard and moves the cursor to the end
     * of the text.
     */
    public void showSoftInputDelayed() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputView.getmChatInputET().requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                inputView.getmChatInputET().setSelection(inputView.getmChatInputET().getText().length());
            }
        }, 100);

    }

    /**
     * The popup is built once and reused. Its transfer item opens the CSR list and its detail item
     * opens visitor details with the current state. Transfer is greyed out and unclickable while
     * the mask shows or a consult is pending. Example x offset: 1080 px screen, 120 dp is 360 px
     * at 3x, so 1080 - 360 - 30 = 690.
     */
    @SuppressWarnings("deprecation")
    public void showTransPopWindow() {
        if (transPopWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popView = layoutInflater.inflate(R.layout.trans_pop_layout, null);
            popView.findViewById(R.id.trans).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    StatisticsUtil.reportEvent("visitor_transfer_click");
                    Intent intent = new Intent();
                    intent.setClass(ChatActivity.this, TransForCsrListActivity.class);
                    intent.putExtra("visitor", "" + conversationId);
                    intent.putExtra("siteid", "" + siteId);
                    startActivity(intent);
                    transPopWindow.dismiss();
                }
            });
            popView.findViewById(R.id.detail).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, VisitorDetailActivity.class);
                    Visitor visitor = VisitorLogic3.getInstance().getVisitor(conversationId);
                    i.putExtra("bid", conversationId);
                    i.putExtra("siteid", siteId);
                    i.putExtra("address", region);
                    i.putExtra("isMobel", visitor != null && visitor.getDeviceType() == 1);
                    if (visitor != null) {
                        i.putExtra("status", visitor.getStatus());
                    }
                    i.putExtra("ischat", true);
                    if (unableMaskImage.getVisibility() == View.VISIBLE) {
                        i.putExtra("isLeave", true);
                    }
                    startActivity(i);
                    transPopWindow.dismiss();
                }
            });
            transPopWindow = new PopupWindow(popView,
                    DensityUtils.dpToPx(context, 120),
                    DensityUtils.dpToPx(context, 94));
        }
        if (unableMaskImage.getVisibility() == View.VISIBLE
                || VisitorTransferLogic.getInstance().isConsultPending(conversationId)) {
            transPopWindow.getContentView().findViewById(R.id.trans_hider).setVisibility(View.VISIBLE);
            transPopWindow.getContentView().findViewById(R.id.trans).setClickable(false);
        } else {
            transPopWindow.getContentView().findViewById(R.id.trans_hider).setVisibility(View.GONE);
            transPopWindow.getContentView().findViewById(R.id.trans).setClickable(true);
        }
        transPopWindow.setFocusable(true);
        transPopWindow.setOutsideTouchable(true);
        transPopWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int xPos = wm.getDefaultDisplay().getWidth() - transPopWindow.getWidth() - 30;
        transPopWindow.showAsDropDown(titleLayout, xPos, 0);

    }

    /**
     * Code 6 is the map picker and 3 is the file picker; any other code goes to handleImageResult,
     * which checks its own codes and result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6) {
            //没选即返回
            if (RESULT_OK != resultCode) {
                return;
            }
            double longitude = data.getExtras().getDouble("longitude");
            double latitude = data.getExtras().getDouble("latitude");
            String address = data.getExtras().getString("positionName");
            String detail = data.getExtras().getString("positionDetail");
            sendPosition(longitude, latitude, address, detail);
        }  else if (requestCode == 3) {
            if (RESULT_OK != resultCode) {
                return;
            }
            String filePath = data.getStringExtra("TRANS_FILE_PATH");
            if (JudgementUtil.isNotEmpty(filePath)) {
                LogUtil.i("ChatActivity", " select file:" + filePath);
                sendFileMessage(filePath);
            }
        }  else {
            handleImageResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back closes layers one at a time: the voice hint, then the panels, then common words. Only
     * when none are open does it run exitChat and leave.
     */
    @Override
    public void onBackPressed() {
        if (voiceHintLayout != null && voiceHintLayout.isShown()) {
            resetVoiceRecord();
            return;
        }

        if (extPanelContainer != null && extPanelContainer.isShown()) {
            hidePanels();
            return;
        }

        if (commonWordsTitleBar != null && commonWordsTitleBar.getVisibility() == View.VISIBLE) {
            hideCommonWords(300);
            return;
        }

        if (getInputView() != null && getInputView().isShown()) {
            exitChat();
        }
        super.onBackPressed();
    }

    /**
     * The play-mode button is disabled after each toggle and enabled again through
     * enablePlayModeButton, so taps cannot arrive faster than the switch.
     */
    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.chat_unread_message_tip_ll) {

            // 点击未读消息提示，加载未读消息
            loadUnreadHistory();

            // 取消未读提示
            hideUnreadTip();
        } else if (v.getId() == R.id.play_mode) {
            togglePlayMode();

            // 防止点击过于频繁
            playModeButton.setEnabled(false);
        } else if (v.getId() == R.id.new_messagge_count_ll) {
            // 滚动到最后一条
            updateNewMessageCount(0);
            messageListView.smoothScrollToPosition(messageAdapter.getCount());
        } else if (v.getId() == R.id.iv_commonlanguage_close
                || v.getId() == R.id.rl_commonlanguage_titlebar) {
            hidePanels();
            hideCommonWords(300);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A showing user info popup is rebuilt against the new layout with fresh visitor data.
        if (userInfoPopWindow != null && userInfoPopWindow.isShowing()) {
            userInfoPopWindow.dismiss();
            View titleLayout = findViewById(R.id.title_bar);
            userInfoPopWindow = new UserInfoPopWindow(this, getVisitor());
            userInfoPopWindow.showAsDropDown(titleLayout);
        }

        final boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        ((TitleLayout) findViewById(R.id.title_bar))
                .onScreenOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        adjustMainLayoutWidth((ViewGroup) getWindow().getDecorView(), landscape);

        orientation = newConfig.orientation;

        // The panel is 180 dp tall in landscape and 200 dp in portrait. Any other orientation
        // leaves it unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            extPanelContainer.getLayoutParams().height = DensityUtils.dpToPx(this, 180);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            extPanelContainer.getLayoutParams().height = DensityUtils.dpToPx(this, 200);
        } else {
            return;
        }
        extPanelContainer.setLayoutParams(extPanelContainer.getLayoutParams());
    }

    /**
     * Walks the view tree depth first and sets each LinearLayout with id main_layout to 350 dp
     * wide in landscape or full width otherwise. It does not look inside a view it has just
     * resized.
     */
    void adjustMainLayoutWidth(final ViewGroup container, final boolean landscape) {
        final int childCount = container.getChildCount();
        for (int n = 0; n < childCount; ++n) {
            final View childView = container.getChildAt(n);
            final int id = childView.getId();
            if (id == R.id.main_layout && childView instanceof LinearLayout) {
                final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childView.getLayoutParams();
                layoutParams.width = (landscape ? DensityUtils.dpToPx(this, 350) : ViewGroup.LayoutParams.MATCH_PARENT);
                childView.setLayoutParams(layoutParams);
                childView.invalidate();
            } else if (childView instanceof ViewGroup) {
                adjustMainLayoutWidth((ViewGroup) childView, landscape);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before super.onCreate, as Android requires feature
        // requests before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        fragmentTransaction = getSupportFragmentManager().beginTransaction();

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The wake lock keeps the screen bright while held and lets it stay on briefly after
        // release; the record button holds it.
        wakeLock = powerManager.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                "chat");

        // Events start reaching chatHandler from here on; onDestroy unregisters the handler.
        MessageSender.getInstance().registerHandler(getApplicationContext(), chatHandler);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        MessageSender.getInstance().unregisterHandler(chatHandler);

        // Releases the lock in case the activity ends with the record button still held.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

        ImageWebSpan.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops playback and the sensors when the screen leaves the foreground. Failures are only
        // printed so pausing is not interrupted.
        try {
            if (VoicePlayManager.getInstance().isPlaying()) {
                VoicePlayManager.getInstance().stop();
            }

            if (headsetReceiver != null) {
                unregisterReceiver(headsetReceiver);
                headsetReceiver = null;
            }

            if (voicePlayHelper != null) {
                voicePlayHelper.stopListening();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        // Clears this peer's notification and refreshes rows with files in transfer; the adapter
        // must already exist.
        super.onResume();
        NotificationBox.getInstance().cancleNotification(fromId);

        messageAdapter.refreshTransferringViews();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Voice playback stops when the activity is no longer visible.
        VoicePlayManager.getInstance().stop();
    }

    /**
     * Called by the input bar's fragments. Quick response opens common words unless they are
     * already open. Switcher, attach, response, the text field and the set button close both
     * panels, and the text field also gives up focus.
     */
    @Override
    public void fragmentManagerCallBack(View view) {
        if (view.getId() == R.id.chatting_quick_response) {
            if (commonWordsTitleBar.getVisibility() == View.VISIBLE) {
                return;
            }
            showCommonWords(300);
        } else if (view.getId() == R.id.ibt_switcher
                || view.getId() == R.id.ibt_attach
                || view.getId() == R.id.ibt_response
                || view.getId() == R.id.et_content
                || view.getId() == R.id.btn_set) {
            hidePanels();
            hideCommonWords(300);

            if (view.getId() == R.id.et_content) {
                view.clearFocus();
            }
        } else if (view.getId() == R.id.btn_send) {
            // This path sends the text directly without the violation check. The field is cleared
            // and panels closed only for non-empty text.
            String chatContent = inputView.getmChatInputET().getText().toString();
            sendTextMessage(chatContent);
            if (!TextUtils.isEmpty(chatContent)) {
                inputView.getmChatInputET().setText("");

                hidePanels();
                hideCommonWords(300);
            }
        }
    }

    /**
     * Looks up the visitor fresh each time, so callers get current data or null.
     */
    public Visitor getVisitor() {
        Visitor visitor = VisitorLogic3.getInstance().getVisitor(conversationId);
        return visitor;
    }

    /**
     * Slides the panel back to one window height below and hides it at the end. The send button
     * then matches whether the field has text. One back stack pop is requested for each entry
     * present, removing the fragment that showCommonWords added.
     */
    public void hideCommonWords(int duration) {
        inputView.setCommonLanguageEnable(false);

        commonWordsTitleBar.setVisibility(View.GONE);
        int titleHeight = (int) (getResources().getDimension(R.dimen.bridge_title_bar_height) + DensityUtils.getStatusBarHeight(context));
        WindowManager wm = getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int windowHeight = displayMetrics.heightPixels - titleHeight;
        ObjectAnimator animator = ObjectAnimator.ofFloat(commonWordsPanel, "TranslationY",
                windowHeight)
                .setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                commonWordsPanel.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(inputView.getmChatInputET().getText().toString())) {
                    inputView.updateChattingBtn(false);
                } else {
                    inputView.updateChattingBtn(true);
                }
                inputView.hideInputMethod();
                //fragment清除
                try {
                    FragmentManager fg = getSupportFragmentManager();
                    for (int i = 0; i < fg.getBackStackEntryCount(); i++) {
                        fg.popBackStack();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        animator.start();
    }

    /**
     * The mask shows unless a conversation exists with status 4. It clears sessionId and, after
     * 500 ms, sizes the mask to the input bar's height and appends a title suffix based on the
     * visitor's status, or the departed text when there is no visitor.
     */
    private void updateMaskLayer() {
        Conversation conv = ConversationLogic.getInstance().getConversation(fromId);
        int status = -1;
        if (conv != null) {
            status = conv.status;
        }

        if (conv != null && status != 4 || conv == null) {
            // 会话不可用，显示遮罩并收起键盘
            unableMaskImage.setVisibility(View.VISIBLE);
            hideSoftInput();
            sessionId = "";

            // 延时根据访客状态更新标题提示
            maskRunnable = new Runnable() {
                @Override
                public void run() {
                    unableMaskImage.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, inputView.getHeight()));
                    Visitor curVis = VisitorLogic2.getInstance().getVisitorById(fromId);

                    if (curVis != null) {
                        int curVisStatus = curVis.getStatus();
                        if (curVisStatus == 10) {
                            titleLayout.addLeftTitleAppend(true, "(他人接待)");
                        } else if (curVisStatus == 3) {
                            titleLayout.addLeftTitleAppend(true, "(邀请中)");
                        } else if (curVisStatus == 5) {
                            titleLayout.addLeftTitleAppend(true, "(访问中)");
                        } else if (curVisStatus == 2) {
                            titleLayout.addLeftTitleAppend(true, "(排队中)");
                        } else if (curVisStatus == 13) {
                            titleLayout.addLeftTitleAppend(true, "(机器人接待)");
                        } else if (curVisStatus == 4) {
                            Conversation conversation = ConversationLogic.getInstance().getConversation(conversationId);
                            if (conversation != null) {
                                conversation.setStatus(4);
                            }
                            MessageSender.getInstance().sendMessageWithObject(16388, curVis);

                            ConversationLogic.getInstance().notifyConversationChanged(false);
                        } else {
                            titleLayout.addLeftTitleAppend(true, "(访问中)");
                        }
                    } else {
                        titleLayout.addLeftTitleAppend(true, "(已离开)");
                    }
                }
            };

            chatHandler.postDelayed(maskRunnable, 500);
        } else {
            // A usable conversation cancels any pending delayed title update before the mask is
            // removed, so a late suffix does not reappear.
            if (maskRunnable != null) {
                chatHandler.removeCallbacks(maskRunnable);
            }
            // 去除遮罩
            unableMaskImage.setVisibility(View.GONE);
            if (status == 10) {
                titleLayout.addLeftTitleAppend(true, "(他人接待)");
            } else {
                titleLayout.addLeftTitleAppend(false, "(已离开)");
            }

            LogUtil.i("ChatActivity", "ifMaskLayer " + sessionId);
        }
    }
}
