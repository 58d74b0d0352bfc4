/*
 * Routes server-pushed web messages into the app's visitor, conversation, permission, agent and
 * user state. onWebMessage reads an envelope holding type, tag and a content string, and the
 * (type, tag) pair selects at most one handler. Each handler parses content as JSON and then
 * either updates the singleton logic classes or posts an EventBus event. JSON errors are logged
 * and swallowed inside each handler, and onWebMessage has a final catch for anything else. Apart
 * from the lazily created singleton, the class keeps no state of its own.
 */
package com.baidu.newbridge.logic;

import android.text.TextUtils;

import com.baidu.blink.BlinkControler;
import com.baidu.newbridge.application.NewBridgeApplication;
import com.baidu.newbridge.client.engine.EventBus;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.database.UsersDBUtil2;
import com.baidu.newbridge.entity.Conversation;
import com.baidu.newbridge.entity.CsrEntity;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.entity.Visitor;
import com.baidu.newbridge.messaging.MessageSender;
import com.baidu.newbridge.utils.AppLauncher;
import com.baidu.newbridge.utils.DateUtil;
import com.baidu.newbridge.utils.LogUtil;

import java.text.ParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebMessageLogic {
    private static WebMessageLogic instance = null;

    private WebMessageLogic() {

    }

    /**
     * 获取实例
     */
    public static WebMessageLogic getInstance() {
        // Every call locks on the class, so the instance is created once even when several threads
        // call this method concurrently.
        synchronized (WebMessageLogic.class) {
            if (instance == null) {
                instance = new WebMessageLogic();
            }
        }
        return instance;
    }

    /**
     * 下线通知
     */
    private void handleStatusMessage(String content, int tag) {
        // Tag 1 sends the parsed content to VisitorLogic2.onMultiLoginNotify. Tag 2 clears the
        // multi-login info. Any other tag is ignored.
        if (tag == 1) {
            if (content != null) {
                try {
                    JSONObject json = new JSONObject(content);
                    VisitorLogic2.getInstance().onMultiLoginNotify(json);
                } catch (JSONException e) {
                    LogUtil.e("WebMessageLogic", e.toString());
                }
            }
        } else if (tag == 2) {
            LoginLogic2.getInstance().setMutiLoginInfo(null, false);
        }

    }

    /**
     * 某一个客户退出会话
     */
    private void handleVisitorMessage(String message, int type, int tag) {
        // Content is either one JSON object or a JSON array of them. When it will not parse as an
        // object, control falls to the array branch in the catch below.
        if (message != null) {
            try {
                JSONObject messageJson = new JSONObject(message);
                String id = messageJson.optString("bid");

                String leveTime = messageJson.optString("leavedTime");
                // The visitor is fetched before removeVisitor runs further down, so it can still
                // be archived after it leaves the live list.
                Visitor visitor = VisitorLogic2.getInstance().getVisitorById(
                        id);
                // The chat is ended only for tag 1. Tag 3 removes the visitor without ending the
                // chat.
                if (type == 1 && tag == 1) {
                    VisitorLogic2.getInstance().endVisitorChat(id);
                }
                long time = System.currentTimeMillis() / 1000;
                try {
                    if (!TextUtils.isEmpty(leveTime)) {
                        time = DateUtil.parseTime("yyyy-MM-dd HH:mm:ss", leveTime)
                                .longValue();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A visitor that was known gets the current time in milliseconds as cTime. It is
                // then added to VisitorLogic and sent out under message code 16388.
                if (visitor != null) {
                    visitor.setcTime(System.currentTimeMillis());
                    VisitorLogic.getInstance().addVisitor(visitor);
                    MessageSender.getInstance().sendMessageWithObject(
                            16388, visitor);
                }
                VisitorLogic2.getInstance().removeVisitor(id);
                VisitorLogic2.getInstance().notifyVisitorsChanged();
                Conversation con = ConversationLogic.getInstance()
                        .getConversation(id);
                if (con != null) {
                    // The conversation is closed through onVisitorLeave only when its status is
                    // exactly 4.
                    if (con.getStatus() == 4) {
                        ConversationLogic.getInstance().onVisitorLeave(id);
                    }
                }

            } catch (JSONException e) {

                // In the array form, each element's bid is ended (tag 1 only) and removed. There
                // is no archiving and no conversation update, and a single change notification
                // follows the loop.
                try {
                    JSONArray jsonArray = new JSONArray(message);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject messageJson = jsonArray.getJSONObject(i);
                        if (type == 1 && tag == 1) {
                            VisitorLogic2.getInstance().endVisitorChat(
                                    messageJson.optString("bid"));
                        }
                        VisitorLogic2.getInstance().removeVisitor(
                                messageJson.optString("bid"));
                    }
                    VisitorLogic2.getInstance().notifyVisitorsChanged();
                } catch (JSONException e2) {
                    LogUtil.e("WebMessageLogic", e2.toString());
                }
            }
        }
    }

    /**
     * Applies a permission push of the form {data: [{resourceId, scope}, ...]} to the shared
     * authority object in LoginLogic2. Unknown resourceIds are skipped.
     */
    private void handlePermissionUpdate(String message) {
        if (message != null) {
            try {
                JSONObject json = new JSONObject(message);
                // getJSONArray throws when data is absent, so nothing is changed and the error is
                // only logged.
                JSONArray jarray = json.getJSONArray("data");
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject ob = jarray.optJSONObject(i);
                    // Boolean permissions become true for any scope except -1. For example, scope
                    // 2 gives true and scope -1 gives false. optInt returns 0 for a missing scope,
                    // which also gives true.
                    if ("reception".equals(ob.optString("resourceId")))
                        LoginLogic2.getInstance().authority.reception = (-1 != ob
                                .optInt("scope"));
                    if ("account_role_manage".equals(ob
                            .optString("resourceId"))) // 账户角色管理

                        LoginLogic2.getInstance().authority.roleManager = (-1 != ob
                                .optInt("scope"));

                    if ("initiate_direct_chat".equals(ob
                            .optString("resourceId"))) // 发起直接会话

                        LoginLogic2.getInstance().authority.beginTalk = (-1 != ob
                                .optInt("scope"));

                    if ("inviting_visitor_chat".equals(ob
                            .optString("resourceId"))) // 邀请客户加入会话

                        LoginLogic2.getInstance().authority.inviteTalk = (-1 != ob
                                .optInt("scope"));

                    if ("name_card_manage".equals(ob.optString("resourceId"))) // 名片列表

                        LoginLogic2.getInstance().authority.nameCardManage = (-1 != ob
                                .optInt("scope"));

                    if ("cardmgr_del".equals(ob.optString("resourceId"))) // 删除名片

                        LoginLogic2.getInstance().authority.nameCardDel = (-1 != ob
                                .optInt("scope"));

                    // guestBookManage, guestBookDel and checkTelephone store the raw scope integer
                    // rather than a boolean.
                    if ("guest_book_manage".equals(ob.optString("resourceId"))) // 留言列表

                        LoginLogic2.getInstance().authority.guestBookManage = ob
                                .optInt("scope");

                    if ("guestbookmgr_del".equals(ob.optString("resourceId"))) // 删除留言

                        LoginLogic2.getInstance().authority.guestBookDel = ob
                                .optInt("scope");
                    if ("statisticsmgr_look_telephone".equals(ob
                            .optString("resourceId"))) // 查看客户的联系方式

                        LoginLogic2.getInstance().authority.checkTelephone = ob
                                .optInt("scope");

                }


                // The update is announced only after every entry has been applied. Visitors are
                // notified and the authority object is posted, so subscribers read the complete
                // set.
                VisitorLogic2.getInstance().notifyVisitorsChanged();
                EventBus.getDefault().post(
                        LoginLogic2.getInstance().authority);

            } catch (JSONException e) {
                LogUtil.e("WebMessageLogic", e.toString());
            }

        }
    }

    private void handleVisitorUpdate(String message) {
        if (message != null) {
            try {
                JSONObject json = new JSONObject(message);
                // The whole object goes to onVisitorEnterJson, which treats it as a visitor entry.
                VisitorLogic2.getInstance().onVisitorEnterJson(json);
            } catch (JSONException e) {
                LogUtil.e("WebMessageLogic", e.toString());
            }

        }
    }

    private void handleNameCardUpdate(String message) {

        if (message != null) {
            try {
                JSONObject json = new JSONObject(message);
                // A missing card object throws here, so no rename happens and the error is logged.
                JSONObject cardJson = json.getJSONObject("card");
                String name = cardJson.optString("name");
                String bid = json.optString("bid");
                String del = json.optString("del");
                // The visitor is renamed only when del is exactly "0". optString returns "" for a
                // missing del, so that case is skipped.
                if (del.equals("0")) {
                    VisitorLogic2.getInstance().renameVisitor(bid, name);
                }
            } catch (JSONException e) {
                LogUtil.e("WebMessageLogic", e.toString());
            }
        }
    }

    private void handleCsrUpdate(String message) {
        if (message != null) {
            try {
                JSONObject json = new JSONObject(message);
                String name = json.optString("nickName");
                String account = json.optString("userName");
                String userId = json.optString("userId");
                String subUserId = json.optString("subUserId");
                String isDeleted = json.optString("isDeleted");
                // Only non-deleted agents are handled. A missing isDeleted reads as "" and is
                // skipped.
                if (isDeleted.equals("0")) {
                    String id = userId;
                    // The lookup key joins the two ids with a colon only for a distinct sub-user.
                    // For example, userId "100" with subUserId "205" gives "100:205", while
                    // subUserId "100" or "" gives "100".
                    if (!TextUtils.isEmpty(subUserId) && !subUserId.equals(userId)) {
                        id += ":" + subUserId;
                    }
                    CsrEntity entity = CsrLogic.getInstance().getCsr(id);
                    // The cached agent entity is edited in place, with name and nickname both set
                    // to nickName.
                    if (entity != null) {
                        entity.name = name;
                        entity.nickname = name;
                    }
                    // 当前登录客服自己的信息更新
                    User user = UserManager.getInstance().getUser();
                    // Only the logged-in agent's own record is checked. The user object is posted
                    // only when the account name actually changed.
                    if (user != null && user.uid.equals(id)) {
                        if (!user.account.equals(account)) {
                            user.account = account;
                            EventBus.getDefault().post(user);
                        }
                    }
                }
            } catch (JSONException e) {
                LogUtil.e("WebMessageLogic", e.toString());
            }
        }
    }

    private void handleChatEnd(String content) {
        if (content != null) {
            try {
                JSONObject msg = new JSONObject(content);
                String id = msg.optString("bid");
                String hint = msg.optString("hint");
                // The multi-chat side is told about the leave only when
                // ConversationLogic.onVisitorLeave returns true.
                if (ConversationLogic.getInstance().onVisitorLeave(id)) {
                    MultiChatLogic.getInstance().onVisitorLeave(id, id);
                }
                // The visitor's status is set to 5 before the single change notification.
                VisitorLogic2.getInstance().updateVisitorStatusById(id,
                        5);
                VisitorLogic2.getInstance().notifyVisitorsChanged();
                // The hint becomes a locally created message in the visitor's thread only when it
                // is non-empty.
                if (!TextUtils.isEmpty(hint)) {
                    MessageLogic2.getInstance().saveAndNotify(
                            MessageLogic2.createLocalMessage(hint, "", id), false, false);

                }

                // sendBye is sent for the bid after the local state is updated, whether or not
                // there was a hint.
                BlinkControler.getInstance().sendBye(id, "", "");
            } catch (JSONException e) {
                LogUtil.e("WebMessageLogic", e.toString());
            }
        }
    }

    private void handleHintMessage(String content) {
        if (content != null) {
            try {
                JSONObject msg = new JSONObject(content);
                String id = msg.optString("bid");
                String hint = msg.optString("hint");
                // Unlike handleChatEnd, the hint is saved even when it is empty.
                MessageLogic2.getInstance().saveAndNotify(
                        MessageLogic2.createLocalMessage(hint, "", id), false, false);
            } catch (JSONException e) {
                LogUtil.e("WebMessageLogic", e.toString());
            }
        }
    }

    /**
     * EventBus payload carrying the target user name. A null userName means the name was cleared.
     */
    public static class UserNameEvent {
        public String userName;

        public UserNameEvent(String userName) {
            this.userName = userName;
        }
    }

    /**
     * 获取目标用户名
     */
    private void handleTargetUserEvent(String content) {
        try {
            JSONObject msg = new JSONObject(content);
            // A missing toUserName is posted as "".
            String userName = msg.optString("toUserName");
            EventBus.getDefault().post(new UserNameEvent(userName));
        } catch (JSONException e) {
            LogUtil.e("WebMessageLogic", e.toString());
        }
    }

    /**
     * 清空用户名
     */
    private void handleClearUserEvent(String content) {
        try {
            // The content argument is not read. A null name is posted to signal clearing.
            EventBus.getDefault().post(new UserNameEvent(null));
        } catch (Exception e) {
            LogUtil.e("WebMessageLogic", e.toString());
        }
    }

    private void handleCsrfTokenUpdate(String content) {
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject object = new JSONObject(content);
                // The token is changed only when the key is present. The new token is stored on
                // the current user and persisted through updateUser, keyed by the account.
                if (object.has("csrfToken")) {
                    String csrfToken = object.optString("csrfToken");
                    User user = UserManager.getInstance().getUser();
                    user.setCsrfToken(csrfToken);
                    UsersDBUtil2.getInstance().updateUser(user, user.getAccount());
                }
            } catch (JSONException e) {
                LogUtil.e("WebMessageLogic", e.toString());
            }
        }
    }

    public void onWebMessage(String msg) {
        try {
            JSONObject json = new JSONObject(msg);
            // optString gives "" for a missing content and optInt gives 0 for a missing tag or
            // type. A type of 0 matches no branch below.
            String content = json.optString("content");
            int tag = json.optInt("tag");
            int type = json.optInt("type");
            // The (type, tag) conditions below do not overlap, so each message reaches at most one
            // handler even though they are separate if statements.
            if ((tag == 1 || tag == 3) && type == 1) {
                // 单个客户下线

                this.handleVisitorMessage(content, type, tag);

            }

            if (tag == 1 && type == 6) {
                // 角色权限修改

                this.handlePermissionUpdate(content);
            }
            if (tag == 2 && type == 1) {
                // 客户信息更新

                this.handleVisitorUpdate(content);
            }

            // Type 15 matches any tag, and handleStatusMessage filters the tag itself.
            if (type == 15) {
                // 多设备登录
                this.handleStatusMessage(content, tag);
            }
            if (type == 1 && tag == 4) {
                // 名片更新
                this.handleNameCardUpdate(content);
            }
            if (type == 5 && tag == 1) {
                // 客服信息更新
                this.handleCsrUpdate(content);

            }
            if (type == 20 && tag == 1) {
                // 查询刷新
                this.handleRefresh(content);
            }
            if (type == 20 && tag == 2) {
                // 结束会话
                this.handleChatEnd(content);
            }
            if (type == 20 && tag == 3) {
                // 消息提示
                this.handleHintMessage(content);
            }
            if (type == 22 && tag == 2) {
                // 获取目标用户名
                this.handleTargetUserEvent(content);
            }
            if (type == 22 && tag == 3) {
                // 清空用户名
                this.handleClearUserEvent(content);
            }
            // The app is launched only once an application context exists. Content's msg field is
            // passed to AppLauncher as the URL, and invalid content JSON is caught by the outer
            // catch.
            if (type == 24 && tag == 1 && NewBridgeApplication.appContext != null) {
                // 唤醒app提醒
                JSONObject object = new JSONObject(content);
                String url = object.optString("msg");
                AppLauncher.startApp(NewBridgeApplication.appContext, url);
            }
            if (type == 26 && tag == 1) {
                //csrfToken刷新了
                handleCsrfTokenUpdate(content);
            }
        } catch (Exception e) {
            // This catches anything the handlers let through, including parse failures of the
            // envelope itself and of the type 24 content.
            LogUtil.e("WebMessageLogic", e.toString());
        }
    }

    /**
     * Content is only checked for null, so even an empty string still refreshes both the visitor
     * list and the conversation list.
     */
    public void handleRefresh(String msg) {

        if (msg != null) {
            try {

                VisitorLogic2.getInstance().notifyVisitorsChanged();
                ConversationLogic.getInstance().notifyConversationChanged(false);
            } catch (Exception e) {
                LogUtil.e("WebMessageLogic", e.toString());
            }
        }

    }

}
