/*
 * Receives group-chat responses and sends group-chat commands. onReceivedMessage checks the
 * concrete response type and forwards either the session state or an error object to BlkUIEvent.
 * It picks a numeric code for that forward from the message type and the command type. Each send
 * method wraps its arguments in one command object and passes it to NetManager, returning the long
 * that sendMessage gives back. The only state is the lazily created singleton.
 */
package com.baidu.blink.logic;

import com.baidu.blink.entity.BlkCsrStatus;
import com.baidu.blink.entity.BlkErrorResponse;
import com.baidu.blink.entity.BlkNtfSessionStatus;
import com.baidu.blink.entity.BlkVisitorStatus;
import com.baidu.blink.msg.command.ChangeRightCommand;
import com.baidu.blink.msg.command.InsertCommand;
import com.baidu.blink.msg.command.JoinCommand;
import com.baidu.blink.msg.command.MonitorCommand;
import com.baidu.blink.msg.command.ReplyJoinCommand;
import com.baidu.blink.msg.command.UnjoinCommand;
import com.baidu.blink.msg.ipc.BlkUIEvent;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.blink.msg.response.BLinkBaseResponse;
import com.baidu.blink.msg.response.JoinResponse;
import com.baidu.blink.msg.response.MultiResponse;
import com.baidu.blink.msg.response.NtfMultiSessStatusResponse;
import com.baidu.blink.msg.response.NtfSessStatusResponse;
import com.baidu.blink.net.NetManager;
import com.baidu.blink.net.ReceivedMessageAble;
import com.baidu.blink.utils.ErrorResponseUtil;

public class ChatLogic implements ReceivedMessageAble {
    private static final String TAG = "ChatLogic";

    /**
     * volatile, so the double-checked locking in getInstance shows other threads a fully
     * constructed object.
     */
    private static volatile ChatLogic instance;

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from creating two instances.
     */
    public static ChatLogic getInstance() {
        if (instance == null) {
            synchronized (ChatLogic.class) {
                if (instance == null) {
                    instance = new ChatLogic();
                }
            }
        }
        return instance;
    }

    /**
     * The private constructor leaves getInstance as the only way to get the object.
     */
    private ChatLogic() {
    }

    @Override
    public void onReceivedMessage(BLinkBaseResponse response) {
        // Null responses are ignored, and so is any response type not tested below.
        if (response == null) {
            return;
        }
        // notify to uis
        if (response instanceof NtfSessStatusResponse) {
            BlkNtfSessionStatus state = ((NtfSessStatusResponse) response).getState();
            BlkUIEvent.getInstance().notifications(20746, state);
        } else if (response instanceof MultiResponse) {
            BLinkBaseResponse br = response;

            MultiResponse rsp = (MultiResponse) response;
            if (rsp.isSuccess()) {
                BlkNtfSessionStatus state = rsp.getState();
                // On success the code depends on both the message type and the command type. For
                // example, a MSG_FORWARD with CMD_INSERT gives 21828, while a MSG_RESPONSE with
                // CMD_INSERT gives 348992. Any other message or command type leaves msgCode at -1,
                // and it is still sent.
                int msgCode = -1;
                if (rsp.getMsgType() == BLinkMsgType.MSG_RESPONSE) {
                    if (rsp.getCmdType() == BLinkCmdType.CMD_MONITOR) {
                        msgCode = 21815;
                    } else if (rsp.getCmdType() == BLinkCmdType.CMD_UNJOIN) {
                        msgCode = 21816;
                    } else if (rsp.getCmdType() == BLinkCmdType.CMD_SESS_CHANGE_RIGHT) {
                        msgCode = 21817;
                    } else if (rsp.getCmdType() == BLinkCmdType.CMD_INSERT) {
                        msgCode = 348992;
                    }
                } else if (rsp.getMsgType() == BLinkMsgType.MSG_FORWARD) {
                    if (rsp.getCmdType() == BLinkCmdType.CMD_MONITOR) {
                        msgCode = 21825;
                    } else if (rsp.getCmdType() == BLinkCmdType.CMD_UNJOIN) {
                        msgCode = 21826;
                    } else if (rsp.getCmdType() == BLinkCmdType.CMD_SESS_CHANGE_RIGHT) {
                        msgCode = 21827;
                    } else if (rsp.getCmdType() == BLinkCmdType.CMD_INSERT) {
                        msgCode = 21828;
                    }
                }
                BlkUIEvent.getInstance().notifications(msgCode, state);
            } else {
                // On failure only the command type picks the code, so a failed response and a
                // failed forward of the same command share one code. The payload is the error
                // taken from the response rather than the session state.
                int msgCode = -1;
                if (rsp.getCmdType() == BLinkCmdType.CMD_MONITOR) {
                    msgCode = 21794;
                } else if (rsp.getCmdType() == BLinkCmdType.CMD_UNJOIN) {
                    msgCode = 21795;
                } else if (rsp.getCmdType() == BLinkCmdType.CMD_SESS_CHANGE_RIGHT) {
                    msgCode = 21796;
                } else if (rsp.getCmdType() == BLinkCmdType.CMD_INSERT) {
                    msgCode = 21797;
                }
                BlkErrorResponse error = ErrorResponseUtil.getErrorResonse(br);
                BlkUIEvent.getInstance().notifications(msgCode, error);
            }
        } else if (response instanceof NtfMultiSessStatusResponse) {
            BlkNtfSessionStatus state = ((NtfMultiSessStatusResponse) response).getState();
            BlkUIEvent.getInstance().notifications(20746, state);
        } else if (response instanceof JoinResponse) {
            // Follows the same scheme as the MultiResponse branch, for join and join-reply
            // commands. A successful forwarded CMD_JOIN_REPLY yields 21800, and a failed CMD_JOIN
            // yields 21798.
            BLinkBaseResponse br = response;
            JoinResponse rsp = (JoinResponse) response;
            if (rsp.isSuccess()) {
                BlkNtfSessionStatus state = rsp.getState();
                int msgCode = -1;
                if (rsp.getMsgType() == BLinkMsgType.MSG_RESPONSE) {
                    if (rsp.getCmdType() == BLinkCmdType.CMD_JOIN) {
                        msgCode = 21811;
                    } else if (rsp.getCmdType() == BLinkCmdType.CMD_JOIN_REPLY) {
                        msgCode = 21812;
                    }
                } else if (rsp.getMsgType() == BLinkMsgType.MSG_FORWARD) {
                    if (rsp.getCmdType() == BLinkCmdType.CMD_JOIN) {
                        msgCode = 21813;
                    } else if (rsp.getCmdType() == BLinkCmdType.CMD_JOIN_REPLY) {
                        msgCode = 21800;
                    }
                }
                BlkUIEvent.getInstance().notifications(msgCode, state);
            } else {
                int msgCode = -1;
                if (rsp.getCmdType() == BLinkCmdType.CMD_JOIN) {
                    msgCode = 21798;
                } else if (rsp.getCmdType() == BLinkCmdType.CMD_JOIN_REPLY) {
                    msgCode = 21799;
                }
                BlkErrorResponse error = ErrorResponseUtil.getErrorResonse(br);
                BlkUIEvent.getInstance().notifications(msgCode, error);
            }
        }
    }

    /**
     * 发送同意转移会话的群聊应答命令
     *
     * @param csr 本客服的用户信息
     * @param vis 本访客的用户信息
     * @param sessionID 会话ID
     * @param csrWantedID 请求方的用户ID
     */
    public long sendAgreeTransferTalk(BlkCsrStatus csr, BlkVisitorStatus vis, String sessionID, String csrWantedID) {
        // vis must not be null, since its getters are called here. Its site id and session id go
        // in alongside the explicit sessionID. The integer 0 is the only argument that differs
        // from sendRefuseTransferTalk, which passes 2.
        ReplyJoinCommand command = new ReplyJoinCommand(csr, vis.getSiteId(), vis.getSessionId(),
                0, sessionID, csrWantedID);
        return NetManager.getInstance().sendMessage(command);
    }
    
    /**
     * 发送修改会话接待权限的命令
     *
     * @param vis 本访客的用户信息
     * @param siteURL 站点的URL
     * @param sessionID 会话ID
     * @param csrWantedID 请求方的用户ID
     */
    public long sendChangeSessionRight(BlkVisitorStatus vis, String siteURL, String sessionID, String csrWantedID) {
        // Only the visitor's site id is taken from vis.
        ChangeRightCommand command = new ChangeRightCommand(vis.getSiteId(), siteURL, sessionID, csrWantedID);
        return NetManager.getInstance().sendMessage(command);
    }
    
    /**
     * 发送发送插入群聊(新加入一个群成员)的命令
     *
     * @param vis 本访客的用户信息
     * @param siteURL 站点的URL
     * @param sessionID 会话ID
     * @param csrWantedID 请求方的用户ID
     */
    public long sendInsert(BlkVisitorStatus vis, String siteURL, String sessionID, String csrWantedID) {
        // Unlike sendChangeSessionRight and sendUnjoin, this passes the whole visitor object to
        // the command.
        InsertCommand command = new InsertCommand(vis, siteURL, sessionID, csrWantedID);
        return NetManager.getInstance().sendMessage(command);
    }
    
    /**
     * 发送加入群聊的群聊命令
     * 
     *
     * @param csr 本客服的用户信息
     * @param unsId 站点的ID
     * @param vis 本访客的用户信息
     * @param sessionID 会话ID
     * @param csrWantedID 请求方的用户ID
     */
    public long sendJoin(BlkCsrStatus csr, int unsId, BlkVisitorStatus vis,  String sessionID, String csrWantedID) {
        // unsId comes from the caller, not from vis. The method adds no checks of its own before
        // handing the command to NetManager.
        JoinCommand command = new JoinCommand(csr, vis, unsId, sessionID, csrWantedID);
        return NetManager.getInstance().sendMessage(command);
    }
    
    /**
     * 发送监听群聊的命令
     * 
     *
     * @param vis 本访客的用户信息
     * @param siteURL 站点的URL
     * @param sessionID 会话ID
     * @param csrWantedID 请求方的用户ID
     */
    public long sendMonitor(BlkVisitorStatus vis, String siteURL, String sessionID, String csrWantedID) {
        // Passes the whole visitor object, as sendInsert does. Responses typed CMD_MONITOR are
        // reported through the MultiResponse branch of onReceivedMessage.
        MonitorCommand command = new MonitorCommand(vis, siteURL, sessionID, csrWantedID);
        return NetManager.getInstance().sendMessage(command);
    }
    
    /**
     * 发送拒绝转移会话的群聊应答命令
     *
     * @param csr 本客服的用户信息
     * @param vis 本访客的用户信息
     * @param sessionID 会话ID
     * @param csrWantedID 请求方的用户ID
     */
    public long sendRefuseTransferTalk(BlkCsrStatus csr, BlkVisitorStatus vis, String sessionID, String csrWantedID) {
        // Identical to sendAgreeTransferTalk except that it passes the integer 2 in place of 0.
        ReplyJoinCommand command = new ReplyJoinCommand(csr, vis.getSiteId(), vis.getSessionId(),
                2, sessionID, csrWantedID);
        return NetManager.getInstance().sendMessage(command);
    }
    
    /**
     * 发送不监听群聊的命令
     * 
     *
     * @param vis 本访客的用户信息
     * @param siteURL 站点的URL
     * @param sessionID 会话ID
     * @param csrWantedID 请求方的用户ID
     */
    public long sendUnjoin(BlkVisitorStatus vis, String siteURL, String sessionID, String csrWantedID) {
        // Builds an UnjoinCommand from the visitor's site id only. Responses typed CMD_UNJOIN are
        // reported above as 21816, 21826 or 21795.
        UnjoinCommand command = new UnjoinCommand(vis.getSiteId(), siteURL, sessionID, csrWantedID);
        return NetManager.getInstance().sendMessage(command);
    }

}
