/*
 * Lazily created singleton that posts and cancels system notifications: a background-running
 * notice, new-visitor and new-message notices, transfer notices and a multi-login notice. Every
 * show method first checks the enableNotifi switch. Most of them also require the app to be in the
 * background and LoginLogic2.shouldNotify() to be true before building a NotificationCompat
 * notification. Visitor and message notices use the conversation id's hashCode as both the
 * notification id and the PendingIntent request code, so each conversation has its own slot that
 * later notices replace; the other notices use the fixed ids 291, 293 and 294. The target activity
 * and page set through setJumpToActivity and setJumpPage are shared by every intent built here.
 */
package com.baidu.newbridge.application;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.baidu.blink.utils.JudgementUtil;
import com.baidu.newbridge.R;
import com.baidu.newbridge.database.ConversationDBUtil;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.Conversation;
import com.baidu.newbridge.entity.Message;
import com.baidu.newbridge.entity.MutiLoginInfo;
import com.baidu.newbridge.entity.Visitor;
import com.baidu.newbridge.logic.LoginLogic2;
import com.baidu.newbridge.logic.VisitorLogic3;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.StatisticsUtil;
import com.baidu.blink.utils.Utils;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@TargetApi(11)
public class NotificationBox {
    private static final String TAG = "MessageBox";
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile NotificationBox instance;
    /**
     * Read from ApplicationInitializer.appContext once, at construction, so
     * ApplicationInitializer.setContext must have run before the first getInstance call.
     */
    private Context ctx;
    /**
     * Refetched by each show method; cancleNotification fetches it only when no show method has
     * set it yet.
     */
    private NotificationManager notificationManager;
    private Class jumpToActivity = null;
    /**
     * Stays -1 until setJumpPage is called; it is sent to the target activity as the "curentPage"
     * extra.
     */
    private int jumpPage = -1;
    /**
     * Off by default, so nothing is shown until enableNotifi is called.
     */
    private boolean enableNotifi = false;

    public static final int GOTO_CHAT = 1;
    private static final int MESSAGE_NOTIFICATION_ID = 291;
    private static final int NEW_VISITOR_NOTIFICATION_ID = 292;
    public static final int TRANSFER_NOTIFICATION_ID = 293;
    public static final int MULTI_LOGIN_NOTIFICATION_ID = 294;

    private NotificationBox() {
        ctx = ApplicationInitializer.appContext;
    }

    /**
     * Replaces face codes [face_00] through [face_60] with [表情]; for example
     * "hi[face_12][face_61]" becomes "hi[表情][face_61]", since 61 is outside the pattern.
     */
    private String facdId2Smeliy(String text) {
        String regex = "\\[face_(([0-5][0-9])|(60))\\]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(text);
        while (m.find()) {
            String group = m.group();
            // String.replace swaps every copy of the match at once while the matcher keeps
            // scanning the original text, so a repeated code is found again but changes nothing
            // more.
            text = text.replace(group, "[表情]");
        }
        return text;
    }

    public static NotificationBox getInstance() {
        if (instance == null) {
            synchronized (NotificationBox.class) {
                if (instance == null)
                    instance = new NotificationBox();
            }
        }
        return instance;
    }

    /**
     * On Xiaomi devices, sets a badge count by creating android.app.MiuiNotification through
     * reflection and storing it in the notification's extraNotification field. Returns true for
     * those devices even when the reflection fails, and false elsewhere without touching the
     * notification.
     */
    private boolean miuiAddMessageCount(Notification notification, int count) {
        if (!Build.MANUFACTURER.equalsIgnoreCase("Xiaomi"))
            return false;
        LogUtil.i(TAG, "miuiAddMessageCount");
        Object extraNotificationObj;
        try {
            extraNotificationObj = Class.forName("android.app.MiuiNotification").newInstance();
            Field extraFlagField = extraNotificationObj.getClass().getDeclaredField("messageCount");
            extraFlagField.setAccessible(true);
            extraFlagField.set(extraNotificationObj, count);
            Field fieldMiui = notification.getClass().getField("extraNotification");
            fieldMiui.set(notification, extraNotificationObj);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return true;
    }

    public void cancelNewVisitorNotification() {
    }

    /**
     * 取消notification
     * @param id
     */
    public void cancleNotification(int id) {
        if(notificationManager == null){
            notificationManager = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.cancel(id);
    }

    /**
     * 取消notification
     * @param fromId
     */
    public void cancleNotification(String fromId) {
        // A null fromId throws inside hashCode; the error is logged, id stays 0, and notification
        // 0 is cancelled.
        int id = 0;
        try {
            id = fromId.hashCode();
        } catch (Exception e){
            LogUtil.e(TAG , "cancle notification faild. fromId:" + fromId , e);
        }
        cancleNotification(id);
    }

    /**
     * 禁用消息通知.
     */
    public void disableNotifi() {
        enableNotifi = false;
    }

    /**
     * 启用消息通知.
     */
    public void enableNotifi() {
        enableNotifi = true;
    }

    public int getJumpPage() {
        return jumpPage;
    }

    public Class getJumpToActivity() {
        return jumpToActivity;
    }

    /**
     * Returns a plain Intent that callers wrap in a PendingIntent, or null when no jump activity
     * is set. NEW_TASK together with CLEAR_TASK starts the target as the root of a fresh task. The
     * extras carry GOTO_CHAT plus the conversation and visitor details.
     */
    public Intent getPendingIntent(Conversation conversation) {
        if (jumpToActivity == null)
            return null;
        Intent intent = new Intent(ctx, jumpToActivity);
        Visitor visitor = VisitorLogic3.getInstance().getVisitor(conversation.getConversationId());

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("jump_target", GOTO_CHAT);
        intent.putExtra("siteId", conversation.getSiteId());
        intent.putExtra("fromId", conversation.getConversationId());
        intent.putExtra("region", conversation.getRegion());
        intent.putExtra("keywords", visitor.getKeyWords());
        intent.putExtra("refer", visitor.getFromUrl());
        intent.putExtra("sessionId", conversation.getSessionId());
        intent.putExtra("unread_msg_count", conversation.getUnread());

        LogUtil.i(TAG, "NotificationBox GOTO_CHAT " + GOTO_CHAT + " fromId " + conversation.getConversationId()
                + " siteId:" + conversation.getSiteId() + " intent " + intent);
        return intent;
    }

    public void setJumpPage(int page) {
        this.jumpPage = page;
    }

    /**
     * 设置通知跳转的目标.
     *
     * @param activity
     */
    public void setJumpToActivity(Class activity) {
        jumpToActivity = activity;
    }

    /**
     * 显示默认的通知
     */
    public void showAppNotification() {
        // Returns when isAppOnForeground reports true, so this notice appears only while the app
        // is not in the foreground.
        boolean inBackGround = Utils.isAppOnForeground(ctx);
        if (inBackGround == true)
            return;
        // 判断是否启用通知.
        if (enableNotifi == false)
            return;
        // 判断通知的跳转activity是否存在.
        if (jumpToActivity == null)
            return;
        notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        long when = System.currentTimeMillis();
        // Needs a current user from UserManager; that user's display name becomes the title.
        String title = UserManager.getInstance().getUser().getDisplayName();
        String message = "手机客服助手在后台运行";

        Intent notificationIntent = new Intent(ctx, jumpToActivity);
        notificationIntent.putExtra("curentPage", jumpPage); // 给Activity传递参数.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with no flags, the same intent shape that showTransferNotification uses.
        PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, notificationIntent, 0);
        Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.notification_icon);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx)
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(when)
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.notification_icon_white)
                .setLargeIcon(bitmap)
                .setAutoCancel(true);

        Notification notification = builder.build();
        notificationManager.notify(MESSAGE_NOTIFICATION_ID, notification);
    }


    /**
     * 显示多点登录
     *
     * @param info
     * @return
     */
    public boolean showMultiLogin(MutiLoginInfo info) {
        if (null == info) {
            return false;
        }
        // 判断是否启用通知.
        if (enableNotifi == false)
            return false;

        String device = info.device;
        // The check ignores case, so "pc" becomes 电脑端; other devices are upper-cased, so "ios"
        // gives 您的账号在IOS登录. A non-empty info.msg replaces the whole text.
        if (device.toUpperCase().equals("PC")) {
            device = "电脑端";
        }
        notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        String message = "您的账号在" + (device.toUpperCase()) + "登录";
        if (!TextUtils.isEmpty(info.msg)) {
            message = info.msg;
        }

        long when = System.currentTimeMillis();
        // The content intent names no component or action.
        Intent notificationIntent = new Intent();
        PendingIntent contentIntent = PendingIntent.getActivity(ctx, MULTI_LOGIN_NOTIFICATION_ID, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx)
                .setAutoCancel(true)
                .setContentTitle("客服助手")
                .setContentText(message)
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.notification_icon)
                .setWhen(when)
                .setTicker(message);
        Notification notification = builder.build();
        // Overwrites any flags set by the builder with FLAG_AUTO_CANCEL alone.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        notificationManager.notify(MULTI_LOGIN_NOTIFICATION_ID, notification);
        // Cancelled through the main handler 10000 ms after posting, whether or not the user has
        // opened it.
        ApplicationInitializer.getInstance().getMainHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                notificationManager.cancel(MULTI_LOGIN_NOTIFICATION_ID);
            }
        }, 10000);
        return true;
    }

    /**
     * 显示最新的一条访客消息
     *
     * @param visitor
     * @return
     */
    public boolean showNewVisitorNotification(Visitor visitor) {
        // Unlike showAppNotification, this returns early unless isApplicationBroughtToBackground
        // reports true.
        boolean inBackGround = Utils.isApplicationBroughtToBackground(ctx);
        if (inBackGround == false)
            return false;

        if (visitor == null)
            return false;
        // 判断是否启用通知.
        if (enableNotifi == false)
            return false;

        boolean shouldNotify = LoginLogic2.getInstance().shouldNotify();
        if (shouldNotify == false)
            return false;

        notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence title = visitor.getRegion();
        // An empty region falls back to the unknown-region string resource.
        if (JudgementUtil.isEmpty(title.toString())) {
            title = NewBridgeApplication.getInstance().getText(R.string.bridge_unknown_region);
        }
        String message = "您有新访客！";

        String fromId = visitor.getFromId();
        int notifyId = 0;
        try {
            // For example, a fromId of "abc" hashes to 96354, which becomes the notification id
            // and request code; with FLAG_UPDATE_CURRENT, a later notice for the same visitor
            // replaces this one and refreshes its extras.
            notifyId = fromId.hashCode();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        long when = System.currentTimeMillis();
        // Builds a Conversation from the visitor; a null result, meaning no jump activity is set,
        // aborts with false.
        Intent notificationIntent = getPendingIntent(new Conversation(visitor));
        if (notificationIntent == null)
            return false;
        PendingIntent contentIntent = PendingIntent.getActivity(ctx, notifyId, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.notification_icon);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx)
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(when)
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.notification_icon_white)
                .setLargeIcon(bitmap)
                .setAutoCancel(true);
        Notification notification = builder.build();
        // A new visitor always sets a badge count of 1.
        miuiAddMessageCount(notification, 1);
        notificationManager.notify(notifyId, notification);
        return true;
    }

    /**
     * 显示新消息提醒
     *
     * @param message
     * @return
     */
    public boolean showNotification(Message message) {
        boolean inBackGround = Utils.isApplicationBroughtToBackground(ctx);
        if (inBackGround == false)
            return false;

        // 判断是否启用通知.
        if (enableNotifi == false)
            return false;

        boolean shouldNotify = LoginLogic2.getInstance().shouldNotify();
        if (shouldNotify == false)
            return false;
        String conversationId = message.getConversationId();
        Conversation conversation = ConversationDBUtil.getInstance().findByFromId(conversationId);
        if (conversation == null)
            return false;
        // The unread count stored for the conversation feeds both notification.number and the MIUI
        // badge.
        int unreadCount = conversation.getUnread();

        notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        String showMessage = "";
        // Types 0 and 10 show the message content; types 6, 2, 11 and 4 show bracketed labels;
        // type 9 shows the window-shake text; any other type leaves the text empty.
        switch (message.getMessageType()) {
            case 0:
                showMessage = message.getContent();
                break;
            case 6:
                showMessage = "[语音]";
                break;
            case 2:
                showMessage = "[图片]";
                break;
            case 11:
                showMessage = "[位置]";
                break;
            case 10:
                showMessage = message.getContent();
                break;
            case 4:
                showMessage = "[文件]";
                break;
            case 9:
                showMessage = "访客向您发送了一个窗口抖动";
                break;
        }

        String showText = facdId2Smeliy(showMessage);
        CharSequence title = conversation.getRegion();
        if (JudgementUtil.isEmpty(title.toString())) {
            title = NewBridgeApplication.getInstance().getText(R.string.bridge_unknown_region);
        }

        int notifyId = 0;
        try {
            // Uses the same hash that cancleNotification(String) computes, so calling it with this
            // conversation id removes the notice.
            notifyId = conversationId.hashCode();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        long when = System.currentTimeMillis();
        Intent notificationIntent = getPendingIntent(conversation);
        if (notificationIntent == null)
            return false;
        PendingIntent contentIntent = PendingIntent.getActivity(ctx, notifyId, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.notification_icon);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx)
                .setContentTitle(title)
                .setContentText(showText)
                .setWhen(when)
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.notification_icon_white)
                .setLargeIcon(bitmap)
                .setAutoCancel(true);
        Notification notification = builder.build();
        notification.number = unreadCount;
        miuiAddMessageCount(notification, unreadCount);
        notificationManager.notify(notifyId, notification);
        // The push-arrived statistic is reported only after the notice has been posted.
        StatisticsUtil.reportPush("blinkPushArrived");
        return true;
    }

    /**
     * 显示转接提醒
     */
    public boolean showTransferNotification(String message , String title){
        boolean inBackGround = Utils.isApplicationBroughtToBackground(ctx);
        if (inBackGround == false)
            return false;

        // 判断是否启用通知.
        if (enableNotifi == false)
            return false;

        boolean shouldNotify = LoginLogic2.getInstance().shouldNotify();
        if (shouldNotify == false)
            return false;

        // 判断通知的跳转activity是否存在.
        if (jumpToActivity == null)
            return false;
        notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        long when = System.currentTimeMillis();

        Intent notificationIntent = new Intent(ctx, jumpToActivity);
        notificationIntent.putExtra("curentPage", jumpPage); // 给Activity传递参数.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Same request code 0 and intent shape as showAppNotification, so both can resolve to one
        // PendingIntent; with flags 0, an existing one keeps its first extras.
        PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, notificationIntent, 0);
        Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.notification_icon);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx)
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(when)
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.notification_icon_white)
                .setLargeIcon(bitmap)
                .setAutoCancel(true);

        Notification notification = builder.build();
        // The fixed id 293 means a newer transfer notice replaces the previous one.
        notificationManager.notify(TRANSFER_NOTIFICATION_ID, notification);
        return true;
    }
}
