/*
 * Builds the protobuf request for offline messages by sender and by session, or for pulling one
 * session's messages. Each constructor fills the sender and sid lists once. Later,
 * createCommandBody wraps those lists with the logged-in user as receiver, serializes the body and
 * keeps its text in pbLog. createProtolBody then returns that text, so logs show the real request.
 * With no logged-in user the body is null and pbLog is not updated.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.db.AccountUtil;
import com.baidu.blink.entity.BlKOfflineCount;
import com.baidu.blink.entity.BlKOfflineSidCount;
import com.baidu.blink.model.User;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.protol.cg.nano.CgTypes;
import com.baidu.protol.offline_protocol.nano.Offline;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.List;

/**
 * 按会话/发送者获取离线消息（CMD_GET_OFFLINE_MSG_BY_SID），或拉取一个会话的消息（CMD_PULL_MESSAGE）
 */
public class OfflineMessageSidCommand extends BaseCommand {

    /** 拉取一个会话时的条数，与历史消息的分页一致 */
    private static final int PULL_SIZE = 50;

    /**
     * Query conditions collected by the constructors; the pull constructor adds exactly one sid
     * and no sender.
     */
    private List<Offline.get_offline_list_by_sid.sender> senders = new ArrayList<>();
    private List<Offline.get_offline_list_by_sid.sid> sids = new ArrayList<>();

    /**
     * Text form of the last serialized body; null until createCommandBody has built one.
     */
    private String pbLog;

    /**
     * 拉取会话 sessionId 在 [starttime, endtime] 内的消息，0 表示不限
     */
    public OfflineMessageSidCommand(String sessionId, long starttime, long endtime) {
        this.cmdType = BLinkCmdType.CMD_PULL_MESSAGE;
        this.msgType = BLinkMsgType.MSG_REQUEST;
        Offline.get_offline_list_by_sid.sid sid = new Offline.get_offline_list_by_sid.sid();
        sid.sid = sessionId.getBytes();
        sid.size = PULL_SIZE;
        sid.setStarttime(starttime);
        sid.setEndtime(endtime);
        sids.add(sid);
    }

    /**
     * 每个计数对应一个条件，条数取其 count。任一列表可为 null
     */
    public OfflineMessageSidCommand(List<BlKOfflineCount> offlineCounts, List<BlKOfflineSidCount> sidCounts) {
        this.cmdType = BLinkCmdType.CMD_GET_OFFLINE_MSG_BY_SID;
        this.msgType = BLinkMsgType.MSG_REQUEST;
        if (offlineCounts != null) {
            for (BlKOfflineCount count : offlineCounts) {
                Offline.get_offline_list_by_sid.sender sender = new Offline.get_offline_list_by_sid.sender();
                sender.sender = count.getAccount().changeToPb();
                sender.senderRole = count.getRole();
                sender.size = count.getCount();
                sender.setStarttime(count.getStarttime());
                sender.setEndtime(count.getEndtime());
                sender.setType(count.getGetMsgType());
                senders.add(sender);
            }
        }
        if (sidCounts != null) {
            for (BlKOfflineSidCount count : sidCounts) {
                // Session conditions built from counts carry only the id and size; unlike the pull
                // constructor, no start or end time is set.
                Offline.get_offline_list_by_sid.sid sid = new Offline.get_offline_list_by_sid.sid();
                sid.sid = count.getSessionId().getBytes();
                sid.size = count.getCount();
                sids.add(sid);
            }
        }
    }

    @Override
    public byte[] createCommandBody() {
        User user = AccountUtil.getInstance().getNowUser();
        // No logged-in user: nothing is serialized, and pbLog keeps whatever value it had before.
        if (user == null) {
            return null;
        }
        Offline.get_offline_list_by_sid body = new Offline.get_offline_list_by_sid();
        CgTypes.User receiver = new CgTypes.User();
        // The receiver is the current user, identified by the string form of the uid and the
        // user's auth type.
        receiver.id = (user.getUid() + "").getBytes();
        receiver.authtype = user.getAuthType();
        body.receiver = receiver;
        body.eid = user.getEid();
        // The top-level role is always 0; each sender entry carries its own role.
        body.role = 0;
        // toArray on an empty list gives an empty array, so a command with no senders or no sids
        // still sends arrays rather than null.
        body.senders = senders.toArray(new Offline.get_offline_list_by_sid.sender[senders.size()]);
        body.sids = sids.toArray(new Offline.get_offline_list_by_sid.sid[sids.size()]);
        // Serialize first and only then keep the text, so pbLog always matches bytes that were
        // actually produced.
        byte[] result = MessageNano.toByteArray(body);
        pbLog = body.toString();
        return result;
    }

    @Override
    protected String createProtolBody() {
        // Until a body has been built, logging falls back to the base text.
        if (pbLog != null) {
            return pbLog;
        }
        return super.createProtolBody();
    }
}
