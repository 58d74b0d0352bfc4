/*
 * Requests offline history from one sender. The constructors copy the sender account, role and a
 * count from BlKOfflineCount, plus a time window. createCommandBody combines them with the current
 * user as receiver into a get_offline_list, serializes it, and stores its text in pbLog for
 * createProtolBody.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.db.AccountUtil;
import com.baidu.blink.entity.BlKOfflineCount;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.protol.cg.nano.CgTypes;
import com.baidu.protol.offline_protocol.nano.Offline;
import com.google.protobuf.nano.MessageNano;

public class HistoryMessageCommand extends BaseCommand {
    private static final String TAG = "HistoryMessageCommand";

    private CgTypes.User sender;
    private long starttime;
    private long endtime;
    private int role;
    private int size;

    private String pbLog;

    public HistoryMessageCommand(BlKOfflineCount offline) {
        // Start and end times of 0 are passed through unchanged as the window bounds.
        this(offline, 0, 0);
    }

    public HistoryMessageCommand(BlKOfflineCount offline, long startTime) {
        this(offline, startTime, 0);
    }

    /**
     * offline and its account must be non-null. The sender is captured now, but the receiver only
     * when the body is built.
     */
    public HistoryMessageCommand(BlKOfflineCount offline, long startTime, long endTime) {
        this.cmdType = BLinkCmdType.CMD_GET_OFFLINE_MSG;
        this.msgType = BLinkMsgType.MSG_REQUEST;
        CgTypes.User sender = new CgTypes.User();
        sender.authtype = offline.getAccount().getAuthType();
        sender.id = offline.getAccount().getUserName().getBytes();
        this.role = offline.getRole();
        this.sender = sender;
        // One more than the offline count is requested, so 9 unread messages give a size of 10.
        this.size = offline.getCount() + 1;
        this.starttime = startTime;
        this.endtime = endTime;
    }

    @Override
    public byte[] createCommandBody() {
        byte[] result = null;
        // getNowUser must return a user with a non-null uid; there is no null check before the
        // fields are read.
        com.baidu.blink.model.User user = AccountUtil.getInstance().getNowUser();
        Offline.get_offline_list commandBody = new Offline.get_offline_list();
        commandBody.eid = user.getEid();
        commandBody.role = this.role;
        CgTypes.User receiver = new CgTypes.User();
        receiver.id = user.getUid().getBytes();
        receiver.authtype = user.getAuthType();
        commandBody.receiver = receiver;
        commandBody.sender = this.sender;
        commandBody.size = this.size;
        commandBody.setStarttime(this.starttime);
        commandBody.setEndtime(this.endtime);

        result = MessageNano.toByteArray(commandBody);
        pbLog = commandBody.toString();
        return result;
    }

    @Override
    protected String createProtolBody() {
        if (pbLog != null) {
            return pbLog;
        } else {
            return super.createProtolBody();
        }
    };
}
