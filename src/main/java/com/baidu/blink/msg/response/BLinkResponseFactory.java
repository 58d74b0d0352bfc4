/*
 * Turns a decoded BLinkPacket into a typed BLinkBaseResponse subclass, chosen first by the
 * header's message type and then by its command type. create() is the single entry point. Packets
 * without payload go to registration, request or forbidden handling. Packets with payload go to
 * the reply, notify, forward or error builders, each of which creates the matching subclass,
 * copies the header ids and success state onto it and lets it parse the payload. Poll replies hand
 * their embedded packets straight to BlkClientBus, while heartbeat replies run each embedded
 * packet through create() again, mark older duplicates skippable, then acknowledge or dispatch
 * each one.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.msg.ipc.BlkClientBus;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.blink.msg.protocol.BLinkPacket;
import com.baidu.blink.msg.protocol.BLinkPacketHeader;
import com.baidu.blink.msg.protocol.BLinkRegitserPacketHeader;
import com.baidu.blink.utils.BlkLogUtil;

import java.util.ArrayList;
import java.util.List;

public class BLinkResponseFactory {

    private static final String TAG = "BLinkResponseFactory";

    /**
     * Volatile so the double-checked locking in getInstance() cannot hand another thread a
     * reference to a partly constructed instance.
     */
    private volatile static BLinkResponseFactory instance;

    private BLinkResponseFactory() {
    }

    /**
     * The unsynchronized null test keeps the common path lock-free, and the second test inside the
     * lock stops two racing threads from both constructing an instance.
     */
    public static BLinkResponseFactory getInstance() {
        if (instance == null) {
            synchronized (BLinkResponseFactory.class) {
                if (instance == null) {
                    instance = new BLinkResponseFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Returns a bare BLinkBaseResponse when the packet or header is null or the message type
     * matches no branch. It returns null when a branch matches but its builder has no subclass for
     * the command, for example an MSG_NOTIFY packet whose command parseNotifyResponse does not
     * list, so callers must handle both a generic response and null.
     */
    public BLinkBaseResponse create(BLinkPacket packet) {
        BLinkBaseResponse response = new BLinkBaseResponse();
        if (packet == null) {
            return response;
        }

        BLinkPacketHeader header = packet.packetHead;
        if (null == header) {
            return response;
        }
        // Both types come from the header and steer every branch below; the command type is passed
        // on so each builder can pick the subclass.
        BLinkMsgType msgType = header.getMsgType();
        BLinkCmdType cmdType = header.getCmdType();

        // Payload-less packets are routed here, ahead of the builders that pass
        // packet.message.data straight to parseData, and a registration header takes precedence
        // over the message type.
        if (packet.message == null || packet.message.data == null) {
            // 子类注册包response
            if (header instanceof BLinkRegitserPacketHeader) {
                response = parseRegistserResponse(packet);
            } else if (msgType == BLinkMsgType.MSG_REQUEST) {
                response = parseRequestResponse(packet, cmdType);
            } else if (msgType == BLinkMsgType.MSG_TYPE_EX_FORBIDDEN) {
                response = parseForbiddenResponse();
            }

        } else if (msgType == BLinkMsgType.MSG_RESPONSE) {
            response = parseMsgResponse(packet, cmdType);
        } else if (msgType == BLinkMsgType.MSG_NOTIFY) {
            response = parseNotifyResponse(packet, cmdType);
        } else if (msgType == BLinkMsgType.MSG_FORWARD) {
            response = parseForwardResponse(packet, cmdType);
        } else if (msgType == BLinkMsgType.MSG_ERROR) {
            // Error and timeout replies share one builder and are told apart only by the errorType
            // passed in, 3 for MSG_ERROR and 4 for MSG_TIMEOUT, which is stored on the response.
            response = parseErrorResponse(packet, cmdType, msgType, 3);
        } else if (msgType == BLinkMsgType.MSG_TIMEOUT) {
            response = parseErrorResponse(packet, cmdType, msgType, 4);
        } else if (msgType == BLinkMsgType.MSG_REQUEST) {
            // MSG_REQUEST is handled in both branches, so a request with payload reaches
            // parseRequestResponse just as a payload-less one does.
            response = parseRequestResponse(packet, cmdType);
        }
        // sourcePacket is attached here only when the packet carried payload; builders such as
        // parseExHeartResponse and parseErrorResponse also set it themselves.
        if (response != null && packet.message != null && packet.message.data != null) {
            response.sourcePacket = packet;
        }
        return response;
    }

    /**
     * Builds the subclass for a reply to one of the client's own requests. CMD_EX_POLL_MSG returns
     * early and so skips the shared block below that sets command type, message type and big
     * message id. Every other listed command falls through to that block, and an unlisted command
     * returns null.
     */
    private BLinkBaseResponse parseMsgResponse(BLinkPacket packet, BLinkCmdType cmdType) {
        BLinkBaseResponse response = null;

        if (BLinkCmdType.CMD_EX_POLL_MSG == cmdType) {
            BlkLogUtil.i(TAG, "MsgResponse CMD_EX_POLL_MSG ");
            PollMsgResponse pollMsgResponse = new PollMsgResponse();
            pollMsgResponse.setSuccess(true);
            pollMsgResponse.setMsgId(packet.packetHead.getMsgId());
            pollMsgResponse.sourcePacket = packet;
            // With a messageSize of zero the poll response is returned with no payload parsed and
            // nothing dispatched; otherwise it parses message.getBytes() rather than message.data.
            if (packet.packetHead.messageSize > 0) {
                pollMsgResponse.parseData(packet.message.getBytes());
                if (pollMsgResponse.getExtraPackets() != null) {
                    for (BLinkPacket p : pollMsgResponse.getExtraPackets()) {
                        // Embedded packets go back to the client bus as raw packets here, unlike
                        // the heartbeat path, which first runs them through create().
                        BlkClientBus.getInstance().dispatchPackMessage(p);
                    }
                }
            }

            return pollMsgResponse;
        } else if (BLinkCmdType.CMD_AGT_LOGIN == cmdType) {
            response = new LoginResponse();
        } else if (BLinkCmdType.CMD_AGT_LOGOUT == cmdType) {
            response = new LogoutResponse();
        } else if (BLinkCmdType.CMD_CONTENT == cmdType
                || BLinkCmdType.CMD_OFF_CONTENT == cmdType) {
            response = new MessageRequestResponse();
        } else if (BLinkCmdType.CMD_AGT_GET_COMLIST == cmdType) {
            response = new VisitorListRequestResponse();
        } else if (BLinkCmdType.CMD_AGT_HEARTBEAT == cmdType) {
            response = new HeartBeatResponse();
        } else if (BLinkCmdType.CMD_AGT_GET_COMSTAT == cmdType) {
            response = new VisitorListStatusRequestResponse();
        } else if (BLinkCmdType.CMD_AGT_GET_COMLISTSTAT == cmdType) {
            response = new VisitorListAndStatusRequestResponse();
        } else if (BLinkCmdType.CMD_GET_OFFLINE_CNT == cmdType) {
            response = new OfflineCountResponse();
        } else if (BLinkCmdType.CMD_GET_OFFLINE_MSG == cmdType) {
            response = new OfflineMessageResponse();
        } else if (BLinkCmdType.CMD_GET_OFFLINE_MSG_BY_SID == cmdType) {
            //session
            response = new OfflineMessageSidResponse();
        } else if (BLinkCmdType.CMD_AGT_CHANG_STAT == cmdType) {
            response = new ChangeStatusResponse();
        } else if (BLinkCmdType.CMD_ACCEPT == cmdType
                || BLinkCmdType.CMD_BYE == cmdType
                || BLinkCmdType.CMD_REJECT == cmdType) {
            response = new NtfSessStatusResponse();
        } else if (BLinkCmdType.CMD_EX_HEARTBEAT == cmdType) {
            // The heartbeat builder parses and dispatches embedded packets itself; its result
            // still goes through the shared block below, which sets the response fields and calls
            // parseData with message.data.
            response = parseExHeartResponse(packet);
        } else if (BLinkCmdType.CMD_INVITE == cmdType) {
            response = new SendInviteResponse();
        } else if (BLinkCmdType.CMD_WEB_MESSAGE == cmdType) {
            response = new SendWebMessageResponse();
        } else if (BLinkCmdType.CMD_BYE == cmdType) {
            response = new SendByeResponse();
        } else if (BLinkCmdType.CMD_TAKEOVER == cmdType) {
            response = new TakeOverResponse();
        } else if (BLinkCmdType.CMD_TRANSFER == cmdType) {
            response = new TransferResponse();
        } else if (BLinkCmdType.CMD_MONITOR == cmdType
                || BLinkCmdType.CMD_INSERT == cmdType
                || BLinkCmdType.CMD_UNJOIN == cmdType
                || BLinkCmdType.CMD_SESS_CHANGE_RIGHT == cmdType) {
            response = new MultiResponse();
        } else if (BLinkCmdType.CMD_JOIN == cmdType
                || BLinkCmdType.CMD_JOIN_REPLY == cmdType) {
            response = new JoinResponse();

        } else if (BLinkCmdType.CMD_PULL_MESSAGE == cmdType) {
            //session
            response = new OfflineMessageSidResponse();
        } else if (BLinkCmdType.CMD_SYNC_MSG == cmdType) {
            //请求已读消息同步回应
            response = new MessageReadRequestResponse();
        } else if (BLinkCmdType.CMD_GRP_GET_INFO == cmdType) {
            response = new GrpGetGrpInfoResponse();
        } else if (BLinkCmdType.CMD_GRP_CREATE == cmdType
                || BLinkCmdType.CMD_GRP_MONITOR == cmdType
                || BLinkCmdType.CMD_GRP_INSERT == cmdType
                || BLinkCmdType.CMD_GRP_UNJOIN == cmdType
                || BLinkCmdType.CMD_GRP_CHANGE_RIGHT == cmdType
                || BLinkCmdType.CMD_GRP_BYE == cmdType) {
            // Six group commands share GrpCmdResponse, which can read the command type that the
            // shared block sets.
            response = new GrpCmdResponse();
        } else if (BLinkCmdType.CMD_GRP_CONTENT == cmdType) {
            response = new GrpSendMsgResponse();
        } else if (BLinkCmdType.CMD_GET_GRP_MSG == cmdType) {
            response = new GrpGetGidMsgResponse();
        }

        // Success is set before parseData, so subclasses that test isSuccess() inside parseData,
        // such as ChangeStatusResponse, go on to read the payload; a subclass may still set
        // success to false while parsing.
        if (response != null) {
            response.setCmdType(cmdType);
            response.setMsgType(BLinkMsgType.MSG_RESPONSE);
            response.setSuccess(true);
            response.setMsgId(packet.packetHead.getMsgId());
            response.setBigmsgId(packet.packetHead.getBiMsgId());
            response.parseData(packet.message.data);
        }
        return response;
    }

    /**
     * A command can map to a different class here than in parseMsgResponse: CMD_CONTENT gives
     * MessageReceiveResponse here but MessageRequestResponse there. An unlisted command yields
     * null.
     */
    private BLinkBaseResponse parseForwardResponse(BLinkPacket packet, BLinkCmdType cmdType) {
        BLinkBaseResponse response = null;
        if (BLinkCmdType.CMD_VST_LEAVE == cmdType
                || BLinkCmdType.CMD_VST_ENTER == cmdType) {
            // Enter and leave share one class, which receives the command type through its
            // constructor.
            response = new ForwardVisitorStatusResponse(cmdType);
        } else if (BLinkCmdType.CMD_INVITE == cmdType) {
            response = new VisitorInviteResponse();
        } else if (BLinkCmdType.CMD_PRE_INPUT == cmdType) {
            response = new PreInputResponse();
        } else if (BLinkCmdType.CMD_CONTENT == cmdType) {
            response = new MessageReceiveResponse();
        } else if (BLinkCmdType.CMD_ACCEPT == cmdType
                || BLinkCmdType.CMD_BYE == cmdType
                || BLinkCmdType.CMD_REJECT == cmdType) {
            response = new NtfSessStatusResponse();
        } else if (BLinkCmdType.CMD_MONITOR == cmdType
                || BLinkCmdType.CMD_INSERT == cmdType
                || BLinkCmdType.CMD_UNJOIN == cmdType
                || BLinkCmdType.CMD_SESS_CHANGE_RIGHT == cmdType) {
            response = new MultiResponse();
        } else if (BLinkCmdType.CMD_JOIN == cmdType
                || BLinkCmdType.CMD_JOIN_REPLY == cmdType) {
            response = new JoinResponse();
        } else if (BLinkCmdType.CMD_OFF_CONTENT == cmdType) {
            response = new ForwarOfflineMessageResponse();
        } else if (BLinkCmdType.CMD_SYNC_MSG == cmdType) {
            response = new MessageReadSyncResponse();
        } else if (BLinkCmdType.CMD_TRANSFER == cmdType) {
            response = new TransferResponse();
        } else if (BLinkCmdType.CMD_GRP_CONTENT == cmdType) {
            response = new GrpNotifyMsgResponse();
        }

        if (response != null) {
            response.setCmdType(cmdType);
            response.setMsgType(BLinkMsgType.MSG_FORWARD);
            response.setMsgId(packet.packetHead.getMsgId());
            response.setBigmsgId(packet.packetHead.getBiMsgId());
            response.setSuccess(true);
            response.parseData(packet.message.data);
        }
        return response;
    }

    /**
     * An unlisted notification command returns null, which create() passes on to its caller
     * unchanged.
     */
    private BLinkBaseResponse parseNotifyResponse(BLinkPacket packet, BLinkCmdType cmdType) {
        BLinkBaseResponse response = null;
        if (BLinkCmdType.CMD_NTF_KICKOUT == cmdType) {
            response = new NtfKickoutResponse();
        } else if (BLinkCmdType.CMD_NTF_VSTAT == cmdType) {
            response = new NtfVisitorStatusResponse();
        } else if (BLinkCmdType.CMD_NTF_ASTAT == cmdType) {
            response = new NtfCsrStateResponse();
        } else if (BLinkCmdType.CMD_NTF_SESS_STATE == cmdType) {
            response = new NtfMultiSessStatusResponse();
        } else if (BLinkCmdType.CMD_WEB_MESSAGE == cmdType) {
            response = new NtfWebMessageResponse();
        } else if (BLinkCmdType.CMD_NTF_GRP_STAT == cmdType) {
            response = new GrpNotifyStateChangeResponse();
        } else if (BLinkCmdType.CMD_ACCEPT == cmdType
                || BLinkCmdType.CMD_BYE == cmdType
                || BLinkCmdType.CMD_REJECT == cmdType) {
            response = new NtfSessStatusResponse();
        } else if (BLinkCmdType.CMD_BATCH_MSG == cmdType) {
            // BatchMsgResponse only unpacks the bundled packets into its list; nothing here
            // dispatches them.
            response = new BatchMsgResponse();
        }

        if (response != null) {
            response.setCmdType(cmdType);
            response.setMsgType(BLinkMsgType.MSG_NOTIFY);
            response.setMsgId(packet.packetHead.getMsgId());
            response.setBigmsgId(packet.packetHead.getBiMsgId());
            response.setSuccess(true);
            response.parseData(packet.message.data);
        }

        return response;
    }

    /**
     * Public, so error replies can be built outside create(). Its table only partly mirrors
     * parseMsgResponse: CMD_ACCEPT maps to GetQueueingVisitorsResponse here, and commands such as
     * CMD_AGT_LOGOUT have no entry and yield null.
     */
    public BLinkBaseResponse parseErrorResponse(BLinkPacket packet, BLinkCmdType cmdType,
                                                BLinkMsgType msgType, int errorType) {
        BLinkBaseResponse response = null;
        if (BLinkCmdType.CMD_AGT_LOGIN == cmdType) {
            response = new LoginResponse();
        } else if (BLinkCmdType.CMD_CONTENT == cmdType) {
            response = new MessageRequestResponse();
        } else if (BLinkCmdType.CMD_AGT_CHANG_STAT == cmdType) {
            response = new ChangeStatusResponse();
        } else if (BLinkCmdType.CMD_GET_OFFLINE_CNT == cmdType) {
            response = new OfflineCountResponse();
        } else if (BLinkCmdType.CMD_GET_OFFLINE_MSG == cmdType) {
            response = new OfflineMessageResponse();
        } else if (BLinkCmdType.CMD_GET_OFFLINE_MSG_BY_SID == cmdType) {
            //session
            response = new OfflineMessageSidResponse();
        } else if (BLinkCmdType.CMD_AGT_GET_COMLIST == cmdType) {
            response = new VisitorListRequestResponse();
        } else if (BLinkCmdType.CMD_AGT_GET_COMSTAT == cmdType) {
            response = new VisitorListStatusRequestResponse();
        } else if (BLinkCmdType.CMD_AGT_GET_COMLISTSTAT == cmdType) {
            response = new VisitorListAndStatusRequestResponse();
        } else if (BLinkCmdType.CMD_INVITE == cmdType) {
            response = new SendInviteResponse();
        } else if (BLinkCmdType.CMD_WEB_MESSAGE == cmdType) {
            response = new SendWebMessageResponse();
        } else if (BLinkCmdType.CMD_BYE == cmdType) {
            response = new SendByeResponse();
        } else if (BLinkCmdType.CMD_ACCEPT == cmdType) {
            response = new GetQueueingVisitorsResponse();
        } else if (BLinkCmdType.CMD_EX_POLL_MSG == cmdType) {
            response = new PollMsgResponse();
        } else if (BLinkCmdType.CMD_AGT_HEARTBEAT == cmdType) {
            response = new HeartBeatResponse();
        } else if (BLinkCmdType.CMD_TAKEOVER == cmdType) {
            response = new TakeOverResponse();
        } else if (BLinkCmdType.CMD_TRANSFER == cmdType) {
            response = new TransferResponse();
        } else if (BLinkCmdType.CMD_MONITOR == cmdType
                || BLinkCmdType.CMD_INSERT == cmdType
                || BLinkCmdType.CMD_UNJOIN == cmdType
                || BLinkCmdType.CMD_SESS_CHANGE_RIGHT == cmdType) {
            response = new MultiResponse();
        } else if (BLinkCmdType.CMD_JOIN == cmdType
                || BLinkCmdType.CMD_JOIN_REPLY == cmdType) {
            response = new JoinResponse();

        } else if (BLinkCmdType.CMD_PULL_MESSAGE == cmdType) {
            //session
            response = new OfflineMessageSidResponse();
        } else if (BLinkCmdType.CMD_GRP_CREATE == cmdType
                || BLinkCmdType.CMD_GRP_MONITOR == cmdType
                || BLinkCmdType.CMD_GRP_INSERT == cmdType
                || BLinkCmdType.CMD_GRP_UNJOIN == cmdType
                || BLinkCmdType.CMD_GRP_CHANGE_RIGHT == cmdType
                || BLinkCmdType.CMD_GRP_BYE == cmdType) {
            response = new GrpCmdResponse();
        } else if (BLinkCmdType.CMD_GRP_CONTENT == cmdType) {
            response = new GrpSendMsgResponse();
        }

        if (response != null) {
            response.setCmdType(cmdType);
            response.setMsgType(msgType);

            response.setMsgId(packet.packetHead.getMsgId());
            response.setBigmsgId(packet.packetHead.getBiMsgId());
            // The error path sets sourcePacket itself, so it is present even when this method is
            // called directly rather than through create().
            response.sourcePacket = packet;

            response.setErrorType(errorType);
            // Success is cleared before parseData, so subclasses that return early on a failed
            // response, such as ChangeStatusResponse, leave the payload unread and keep only the
            // ids and error type set above.
            response.setSuccess(false);
            //Error和消息回包会带有一部分数据
            if (errorType != 2) {
                // With errorType 2 the payload is not parsed at all; create() only passes 3 or 4,
                // so on that path parseData always runs.
                response.parseData(packet.message.data);
            }
        }
        return response;
    }

    /**
     * create() calls this only after seeing a BLinkRegitserPacketHeader, which keeps the cast
     * below valid. The result is read from the header, not from a message body, and command and
     * message type are left unset.
     */
    private BLinkBaseResponse parseRegistserResponse(BLinkPacket packet) {
        BLinkBaseResponse response = new RegisterResponse();

        // 获取注册返回
        BLinkRegitserPacketHeader regitserHeader = (BLinkRegitserPacketHeader) packet.packetHead;
        response.parseData(regitserHeader.getResult());
        response.setMsgId(packet.packetHead.getMsgId());
        response.setBigmsgId(packet.packetHead.getBiMsgId());
        response.setSuccess(true);
        return response;
    }

    private BLinkBaseResponse parseForbiddenResponse() {
        // The ForbiddenResponse carries no ids, command or success state.
        BLinkBaseResponse response = new ForbiddenResponse();
        return response;
    }

    private BLinkBaseResponse parseRequestResponse(BLinkPacket packet, BLinkCmdType cmdType) {
        BLinkBaseResponse response = null;
        // Only CMD_EX_HEARTBEAT produces a response; any other request command returns null.
        if (BLinkCmdType.CMD_EX_HEARTBEAT == cmdType) {
            response = parseExHeartResponse(packet);
        }
        return response;
    }

    /**
     * 解析服务器的心跳应答及其中内嵌的数据包
     */
    private BLinkBaseResponse parseExHeartResponse(BLinkPacket packet) {
        // Returns null, not a default response, for a missing packet or header.
        if (null == packet || null == packet.packetHead) {
            return null;
        }
        HeartBeatExResponse response = new HeartBeatExResponse();
        response.setMsgId(packet.packetHead.getMsgId());
        response.sourcePacket = packet;
        // With a messageSize of zero nothing is parsed or dispatched, and the heartbeat response
        // is still marked successful below.
        if (packet.packetHead.messageSize > 0) {
            response.parseData(packet.message.getBytes());
            //同类型的旧消息标记为跳过，不往上层分发
            if (response.getExtraPackets() != null) {
                List<BLinkBaseResponse> responses = new ArrayList<BLinkBaseResponse>();
                for (BLinkPacket p : response.getExtraPackets()) {
                    // Each embedded packet goes through create() again, so an embedded heartbeat
                    // is itself unpacked and dispatched recursively. Entries may be null, and
                    // responses keeps the order of getExtraPackets(), so index i names the same
                    // packet in both lists.
                    responses.add(create(p));
                }
                // Both the marking and the dispatch loop run only when there is at least one
                // embedded packet.
                if (responses.size() > 0) {
                    // 从最新到最老，倒序找出同类型，都改成skip
                    for (int i = responses.size() - 1; i > 0; i--) {
                        // Only a non-null, filterable response that is not yet skipped can mark
                        // older ones. With commands A, B, A, A at indexes 0 to 3 and A filterable,
                        // i=3 marks indexes 2 and 0; i=2 is now skipped and passes; i=1 finds no
                        // earlier B. Only indexes 1 and 3 are then dispatched.
                        if (null == responses.get(i) || !responses.get(i).isFilterAble() || responses.get(i).isSkipAble()) {
                            continue;
                        }
                        BLinkCmdType type = responses.get(i).getCmdType();
                        for (int j = i - 1; j >= 0; j--) {
                            if (responses.get(j) != null && !responses.get(j).isSkipAble()) {
                                // Commands are compared by their short code, and an older entry is
                                // marked even if it is not filterable itself.
                                if (responses.get(j).getCmdType().getShort() == type.getShort()) {
                                    responses.get(j).setSkipAble(true);
                                }
                            }
                        }
                    }
                    // Null entries are acknowledged through the raw embedded packet, skipped ones
                    // through their own sourcePacket, and the rest are dispatched together with
                    // the packet they came from.
                    for (int i = 0; i < responses.size(); i++) {
                        BLinkBaseResponse r = responses.get(i);
                        // The per-item try keeps one failing acknowledgement or dispatch from
                        // stopping the packets after it.
                        try {
                            if (null == r) {
                                BlkLogUtil.i(TAG, "response is null");
                                BlkClientBus.getInstance().sendAckForPack(response.getExtraPackets().get(i));
                            } else if (r.isSkipAble()) {
                                BlkLogUtil.i(TAG, "response is isSkipAble:" + r.isSkipAble());
                                BlkClientBus.getInstance().sendAckForPack(r.sourcePacket);
                            } else {
                                BlkLogUtil.i(TAG, "response is dispatched");
                                BlkClientBus.getInstance().dispatchPackResponse(r, response.getExtraPackets().get(i));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }
        // Success is set last, whether or not any payload or embedded packets were present.
        response.setSuccess(true);
        return response;
    }

}
