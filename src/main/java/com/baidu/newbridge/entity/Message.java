/*
 * Models one chat message as a mutable, serializable bean. transformObj turns an incoming
 * BlkNtfMessage into one or more Messages through MessageParser, and setters fill in the rest. Two
 * getters compute values lazily and cache them: getConversationId resolves which peer or session
 * the message belongs to, and getFilePath builds a local path for file messages, keeping it only
 * when it stays under the app's files folder. Messages sort by timestamp through both compareTo
 * and MessageTimeComparator. Nested FileStatus and ViolationInfo hold file-transfer codes and
 * moderation results.
 */
package com.baidu.newbridge.entity;

import android.text.TextUtils;

import com.baidu.blink.entity.BlkNtfMessage;
import com.baidu.blink.msg.protocol.BLinkPacketHeader;
import com.baidu.blink.utils.JudgementUtil;
import com.baidu.newbridge.application.ApplicationInitializer;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.logic.MultiChatLogic;
import com.baidu.newbridge.utils.MessageParser;
import com.baidu.blink.utils.Utils;
import com.baidu.protol.sess.nano.SessBody;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class Message implements Serializable, Cloneable, Comparable<Message> {


    /**
     * 消息状态 0:正在发送 1：发送成功 2:发送失败
     */
    public static final int MSG_SENDING = 0;
    public static final int MSG_SEND_SUCCESS = 1;
    public static final int MSG_SEND_FAIL = 2;
    /**
     * 消息接收状态 0:正在接收 1：接收成功 2:接收失败
     */
    public static final int MSG_RECEVING = 0;
    /**
     * These repeat the values 0, 1 and 2 of the MSG_SEND_* codes, so a status value alone does not
     * say whether the message was being sent or received.
     */
    public static final int MSG_RECEVIE_SUCCESS = 1;
    public static final int MSG_RECEVIE_FAIL = 2;

    /**
     * 录音消息状态 0:未播放 1：已播放
     */
    public static final int VOICE_UNPLAYED = 0;
    public static final int VOICE_PLAYED = 1;

    /**
     * Values for the unread field, whose default of 0 equals MESSAGE_UNREAD.
     */
    public static final int MESSAGE_READED = 1;
    public static final int MESSAGE_UNREAD = 0;

    /**
     * 消息方向
     */
    public final static int MESSAGE_IN = 0;// 入站消息
    public final static int MESSAGE_OUT = 1;// 出站消息

    /**
     * View-type codes stored in messageType. Most content kinds come in a LEFT and a RIGHT
     * variant, and getFilePath checks only the two FILE codes.
     */
    public static final int MESSAGE_LEFT_TEXT = 0; // 文本
    public static final int MESSAGE_RIGHT_TEXT = 1;
    public static final int MESSAGE_LEFT_IMG = 2; // 图片
    public static final int MESSAGE_RIGHT_IMG = 3;
    public static final int MESSAGE_LEFT_FILE = 4;// 文件
    public static final int MESSAGE_RIGHT_FILE = 5;
    public static final int MESSAGE_LEFT_VOICE = 6; // 语音
    public static final int MESSAGE_RIGHT_VOICE = 7;
    public static final int MESSAGE_DATE = 8; // 显示时间
    public static final int MESSAGE_LEFT_SHAKE = 9; // 抖屏
    public static final int MESSAGE_NOTIFY = 10; // 通知
    public static final int MESSAGE_LEFT_POSITION = 11; // 访客位置
    public static final int MESSAGE_RIGHT_POSITION = 12; // 客服位置
    public static final int MESSAGE_ADATA_ITEM1_LEFT = 13; // 通知大卡片
    public static final int MESSAGE_RIGHT_TEXT_VIOLATION = 14; // 命中禁语右
    public static final int MESSAGE_LEFT_TEXT_VIOLATION_DOUBT = 15; // 命中禁语左

    public static final int MESSAGE_TYPE_TOTAL = 17;
    /**
     * 是否上报过 0 未上报 1已上报（接口返回）
     */
    public static final int ALREADY_FEED_BACK = 1;
    public static final int ALREADY_NO_FEED_BACK = 0;

    /**
     * Receive-progress codes for fileStatus. The values 3 and 5 equal
     * FileStatus.STATUS_DOWNLOAD_FINISHED and STATUS_DOWNLOAD_FAIL, so a check against either set
     * matches the same stored value.
     */
    public static final int FILE_RECEIVEING = 4;
    public static final int FILE_RECEIVE_SUCCESS = 3;
    public static final int FILE_RECEIVE_FAIL = 5;

    /**
     * Sits outside the 0 to 15 range used by the view-type codes above.
     */
    public static final int MESSAGE_UNKNOWN = 20; //未知类型
    /*
     * 消息标识ID
     */
    private long id;

    /*
     * 消息唯一id
     */
    private long msgId;

    /*
     * 消息发送人id
     */
    private String fromId = "";
    /*
     * 消息发送人类型
     */
    private int fromType;

    private int fromAuthType;

    /*
     * 消息接收人id
     */
    private String toId = "";
    /*
     * 消息接收人类型
     */
    private int toType;
    private int toAuthType;
    /*
     * 租户id
     */
    private long siteId;
    private int eid;
    /*
     * 消息内容
     */
    private String content = "";
    /*
     * 消息类型
     */
    private int messageType;
    private SessBody.MsgBody.MediaType originType; // 原始消息类型
    /*
     * 消息方向
     */
    private int inOrOut;
    /*
     * 消息发送时间
     */
    private long timestamp;

    /**
     * bos中的名字
     */
    private String bcsName = "";
    /*
     * 消息会话ID(细的逻辑会话ID,前面的push会话比较粗,消息在持久化中存放此ID)
     */
    private String sessionId = "";
    /*
     * 消息发送状态 0:正在发送 1：发送成功 2:发送失败
     */
    private int status = -1;

    private int unread = 0;

    private int voiceDuration;
    /**
     * 声音未播放
     */
    private int voiceUnplayed = 1;
    /**
     * Cache for getConversationId. While it is empty the getter recomputes it on every call, and
     * setConversationId replaces any computed result.
     */
    private String conversationId = "";

    /**
     * 文件类型的消息的文件名称
     */
    private String fileName;
    private int fileStatus;
    /**
     * Null until a setter runs or until getFilePath derives it for a file message.
     */
    private String filePath;
    private long finishedSize;
    /**
     * Stays -1 until a size is set, so a real size of 0 can still be told apart from "not set".
     */
    private long totalSize = -1;
    /**
     * Defaults to the wall-clock time at construction; clone overwrites it with the source's
     * value.
     */
    private long fileUpdateAt = System.currentTimeMillis();
    private String fromArea = "";
    private double lat;
    private double lon;
    private String positionName = "";
    private String positionDetail = "";
    private long systime;

    /**
     * 访客卡片 文本消息url安全
     * <p/>
     * # 0：安全消息， 1：钓鱼网站
     */
    private int urlSafety = -1;

    private int isOther = 0; //是否是其他账号发送消息 0本账号 1其他账号

    //  多次通知，多条entity
    public List<Integer> urlSafetys = null;

    private boolean historyMessage = false;

    private AdataWrapper.AdataItem adataItem;

    /**
     * The only input to isIntelligentInviteMsg. clone does not copy it, so a clone's name is
     * empty.
     */
    private String fromDisplayName = "";


    /**
     * Null unless setViolationInfo runs; clone does not carry it over.
     */
    private ViolationInfo mViolationInfo;

    /**
     * 疑似消息 true：打开或者false关闭
     */
    private boolean receiveDoubtFoldStatus = true;
    /**
     * 如果有人应用敏感词，允许发送这条消息的状态为true 不允许为false
     */
    private boolean sendCanEditViolation = true;
    /**
     * 发起方的正常违规消息F反馈按钮应该是可点击， true 可点击  false 不可点击
     */
    private boolean sendCanFeedbackViolation = true;
    /**
     * 接收方正常反馈按钮是否可点击 true 可点击  false 不可点击
     */
    private boolean receiveCanFeedbackViolation = true;

    public Message() {
    }

    /**
     * The message id comes from the current BLinkPacketHeader.HeaderBuilder bytes, not from msg.
     * Those bytes are converted to a long, and MessageParser then splits msg into the returned
     * list, so the id used depends on the header state at call time.
     */
    public static List<Message> transformObj(BlkNtfMessage msg) {
        long msgid = Utils.byteArray2Long(BLinkPacketHeader.HeaderBuilder.getMsgId());
        MessageParser messageParser = new MessageParser(msg, msgid);
        return messageParser.getMessages();
    }

    /**
     * Builds a new Message through the setters rather than Object.clone. id, fromArea,
     * fromDisplayName, isOther, urlSafety, urlSafetys, adataItem, the violation info and the four
     * violation flags are not copied, so the copy keeps their defaults.
     */
    @Override
    public Message clone() {

        Message mObject = new Message();
        mObject.setMsgId(msgId);
        mObject.setFromId(fromId);
        mObject.setFromType(fromType);
        mObject.setFromAuthType(fromAuthType);
        mObject.setToId(toId);
        mObject.setToType(toType);
        mObject.setToAuthType(toAuthType);
        mObject.setSiteId(siteId);
        mObject.setEid(eid);
        mObject.setContent(content);
        mObject.setMessageType(messageType);
        mObject.setOriginType(originType);
        mObject.setInOrOut(inOrOut);
        mObject.setTimestamp(timestamp);
        mObject.setBcsName(bcsName);
        mObject.setVoiceDuration(voiceDuration);
        mObject.setSessionId(sessionId);
        mObject.setStatus(status);
        mObject.setUnread(unread);
        mObject.setVoiceUnplayed(voiceUnplayed);
        mObject.setConversationId(conversationId);
        mObject.setLat(lat);
        mObject.setLon(lon);
        mObject.setPositionDetail(positionDetail);
        mObject.setPositionName(positionName);
        mObject.setFileStatus(fileStatus);
        mObject.setFinishedSize(finishedSize);
        mObject.setTotalSize(totalSize);
        mObject.setFilePath(filePath);
        mObject.setFileUpdateAt(fileUpdateAt);
        mObject.setFileName(fileName);
        mObject.setSystime(systime);
        mObject.setHistoryMessage(historyMessage);

        return mObject;
    }

    /**
     * Orders by timestamp, ascending. A null argument counts as smaller, and equal timestamps
     * return 0, so a sorted set built on this order keeps only one of two messages with the same
     * time. Example: this at 1000 against another at 2000 returns -1.
     */
    @Override
    public int compareTo(Message message) {
        if (message == null) {
            return 1;
        } else {
            if (message.getTimestamp() > this.getTimestamp()) {
                return -1;
            } else if (message.getTimestamp() < this.getTimestamp()) {
                return 1;
            }
        }
        return 0;
    }

    public AdataWrapper.AdataItem getAdataItem() {
        return adataItem;
    }

    public String getBcsName() {
        return bcsName;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the cached value if it is non-empty. Otherwise it asks MultiChatLogic to map
     * sessionId. If that returns null or empty, it falls back in this order: fromId when fromType
     * is 1, then toId when toType is 1, then a choice based on sessionId and direction. Whatever
     * it finds is stored for later calls.
     */
    public String getConversationId() {
        if (!TextUtils.isEmpty(conversationId)) {
            return conversationId;
        }
        conversationId = MultiChatLogic.getInstance().getSessionId(sessionId);
        if ("".equals(conversationId) || conversationId == null) {
            // csr:1;
            if (1 == fromType) {// 发送
                conversationId = fromId;
            } else if (1 == toType) {// 接收
                conversationId = toId;
            } else {
                // With no session id, the peer is whichever side is not the current user. Example:
                // with uid u1, fromId u1 and toId v9 gives v9; with fromId v9, the result is v9 as
                // well.
                if (TextUtils.isEmpty(sessionId)) {// 如果会话id为空时
                    String uid = UserManager.getInstance().getUser().uid;
                    if (!fromId.equals(uid)) {// 如果发送消息的id不是我自己
                        conversationId = fromId;
                    } else {
                        conversationId = toId;
                    }
                } else {// 如果会话id不为空时
                    if (inOrOut == MESSAGE_OUT) {// 如果是发送消息，会话id是接收方id
                        conversationId = toId;
                    } else {// 如果是接收消息，会话id是发送方id
                        conversationId = fromId;
                    }
                }
            }
        }
        return conversationId;
    }

    public int getEid() {
        return eid;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Derives the path only when filePath is empty and messageType is a file code; content is then
     * treated as a name under the app files folder. Example: a files path of /data/f with content
     * a.txt yields /data/f/a.txt. Content ../x resolves to /data/x, which is outside, so filePath
     * stays unset and its old null or empty value is returned.
     */
    public String getFilePath() {
        if (JudgementUtil.isEmpty(filePath)) {
            if (messageType == MESSAGE_LEFT_FILE || messageType == MESSAGE_RIGHT_FILE) {
                String folder = ApplicationInitializer.getInstance().getFilesPath()
                        .concat(File.separator);
                String path = folder.concat(content);
                if (isInsideFolder(folder, path)) {
                    filePath = path;
                }
            }
        }
        return filePath;
    }

    /**
     * Compares canonical paths, which resolve ".." segments and symbolic links. A trailing
     * separator is added to the base so a sibling such as /data/files2 does not pass as inside
     * /data/files. Any IOException during resolution counts as outside.
     */
    private static boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base.concat(File.separator);
            }
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    public int getFileStatus() {
        return fileStatus;
    }

    public long getFileUpdateAt() {
        return fileUpdateAt;
    }

    public long getFinishedSize() {
        return finishedSize;
    }

    public String getFromArea() {
        return fromArea;
    }

    public int getFromAuthType() {
        return fromAuthType;
    }

    public String getFromDisplayName() {
        return fromDisplayName;
    }

    public String getFromId() {
        return fromId;
    }

    public int getFromType() {
        return fromType;
    }

    public long getId() {
        return id;
    }


    public int getInOrOut() {
        return inOrOut;
    }
    public int getIsOther() {
        return isOther;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getMessageType() {
        return messageType;
    }

    public long getMsgId() {
        return msgId;
    }

    public SessBody.MsgBody.MediaType getOriginType() {
        return originType;
    }

    public String getPositionDetail() {
        return positionDetail;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getSiteId() {
        return siteId;
    }

    public int getStatus() {
        return status;
    }

    public long getSystime() {
        return systime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getToAuthType() {
        return toAuthType;
    }

    public String getToId() {
        return toId;
    }

    public int getToType() {
        return toType;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getUnread() {
        return unread;
    }

    /**
     * 获取安全状态
     */
    public int getUrlSafety() {
        return urlSafety;
    }

    public ViolationInfo getViolationInfo() {
        return mViolationInfo;
    }

    public int getVoiceDuration() {
        return voiceDuration;
    }

    public int getVoiceUnplayed() {
        return voiceUnplayed;
    }

    public boolean isHistoryMessage() {
        return historyMessage;
    }

    /**
     * Requires an exact match of the display name; null or any other label gives false.
     */
    public boolean isIntelligentInviteMsg() {
        return "系统邀请".equals(fromDisplayName);
    }

    public boolean isReceiveCanFeedbackViolation() {
        return receiveCanFeedbackViolation;
    }

    public boolean isReceiveDoubtFoldStatus() {
        return receiveDoubtFoldStatus;
    }

    public boolean isSendCanEditViolation() {
        return sendCanEditViolation;
    }

    public boolean isSendCanFeedbackViolation() {
        return sendCanFeedbackViolation;
    }

    public void setAdataItem(AdataWrapper.AdataItem adataItem) {
        this.adataItem = adataItem;
    }

    public void setBcsName(String bcsName) {
        this.bcsName = bcsName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileStatus(int fileStatus) {
        this.fileStatus = fileStatus;
    }

    public void setFileUpdateAt(long fileUpdateAt) {
        this.fileUpdateAt = fileUpdateAt;
    }

    public void setFinishedSize(long finishedSize) {
        this.finishedSize = finishedSize;
    }

    public void setFromArea(String fromArea) {
        this.fromArea = fromArea;
    }

    public void setFromAuthType(int fromAuthType) {
        this.fromAuthType = fromAuthType;
    }

    public void setFromDisplayName(String fromDisplayName) {
        this.fromDisplayName = fromDisplayName;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setHistoryMessage(boolean mIsHistoryMsg) {
        this.historyMessage = mIsHistoryMsg;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInOrOut(int inOrOut) {
        this.inOrOut = inOrOut;
    }
    public void setIsOther(int isOther) {
        this.isOther = isOther;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setOriginType(SessBody.MsgBody.MediaType originType) {
        this.originType = originType;
    }

    public void setPositionDetail(String positionDetail) {
        this.positionDetail = positionDetail;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setReceiveCanFeedbackViolation(boolean receiveCanFeedbackViolation) {
        this.receiveCanFeedbackViolation = receiveCanFeedbackViolation;
    }

    public void setReceiveDoubtFoldStatus(boolean receiveDoubtFoldStatus) {
        this.receiveDoubtFoldStatus = receiveDoubtFoldStatus;
    }

    public void setSendCanEditViolation(boolean sendCanEditVioaltion) {
        this.sendCanEditViolation = sendCanEditVioaltion;
    }

    public void setSendCanFeedbackViolation(boolean sendCanFeedbackViolation) {
        this.sendCanFeedbackViolation = sendCanFeedbackViolation;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSystime(long systime) {
        this.systime = systime;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToAuthType(int toAuthType) {
        this.toAuthType = toAuthType;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public void setToType(int toType) {
        this.toType = toType;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setUrlSafety(int urlSafety) {
        this.urlSafety = urlSafety;
    }

    public void setViolationInfo(ViolationInfo info) {
        this.mViolationInfo = info;
    }

    public void setVoiceDuration(int voiceDuration) {
        this.voiceDuration = voiceDuration;
    }

    public void setVoiceUnplayed(int voiceUnplayed) {
        this.voiceUnplayed = voiceUnplayed;
    }

    /**
     * Lists most fields for logging. urlSafety, urlSafetys, isOther, fromDisplayName,
     * historyMessage and the violation data are left out.
     */
    @Override
    public String toString() {
        return "Message{" +
                "id=" + id +
                ", msgId=" + msgId +
                ", fromId='" + fromId + '\'' +
                ", fromType=" + fromType +
                ", fromAuthType=" + fromAuthType +
                ", toId='" + toId + '\'' +
                ", toType=" + toType +
                ", toAuthType=" + toAuthType +
                ", siteId=" + siteId +
                ", eid=" + eid +
                ", content='" + content + '\'' +
                ", messageType=" + messageType +
                ", originType=" + originType +
                ", inOrOut=" + inOrOut +
                ", timestamp=" + timestamp +
                ", bcsName='" + bcsName + '\'' +
                ", voiceDuration=" + voiceDuration +
                ", sessionId='" + sessionId + '\'' +
                ", status=" + status +
                ", unread=" + unread +
                ", voiceUnplayed=" + voiceUnplayed +
                ", conversationId='" + conversationId + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileStatus=" + fileStatus +
                ", filePath='" + filePath + '\'' +
                ", finishedSize=" + finishedSize +
                ", totalSize=" + totalSize +
                ", fileUpdateAt=" + fileUpdateAt +
                ", fromArea='" + fromArea + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", positionName='" + positionName + '\'' +
                ", positionDetail='" + positionDetail + '\'' +
                ", systime=" + systime +
                ", adataItem=" + adataItem +
                '}';
    }

    /**
     * Codes 1 to 9 for the fileStatus field, covering download, deletion, send and damaged-file
     * states. Message's default fileStatus of 0 matches none of them.
     */
    public static class FileStatus {
        public static int STATUS_DOWNLOAD_UNSTART = 1;
        public static int STATUS_DOWNLOAD_ING = 2;
        public static int STATUS_DOWNLOAD_FINISHED = 3;
        public static int STATUS_DELETE = 4;
        public static int STATUS_DOWNLOAD_FAIL = 5;
        public static int STATUS_SEND_SUCCESS = 6;
        public static int STATUS_SEND_ING = 7;
        public static int STATUS_SEND_FAIL = 8;
        public static int STATUS_FILE_DAMAGE = 9;
    }

    /**
     * Sorts ascending by timestamp through Long.compare, the same order compareTo gives for
     * non-null messages. Both elements must be non-null, since each one is dereferenced.
     */
    public static class MessageTimeComparator<T extends Message>
            implements Comparator<T> {

        @Override
        public int compare(Message o1, Message o2) {
            return Long.compare(o1.getTimestamp(), o2.getTimestamp());
        }

    }

    /**
     * Holds raw risk codes. Both start at 0, so a fresh instance reports isViolationText as true
     * and the other two checks as false.
     */
    public static class ViolationInfo {

        private int riskResult;
        private int riskType;

        public int getRiskResult() {
            return riskResult;
        }

        public int getRiskType() {
            return riskType;
        }

        public boolean isFilterAD() {
            return riskType == 1;
        }

        public boolean isMessageViolationDoubt() {
            return riskResult == 2;
        }

        public boolean isViolationText() {
            return riskType == 0;// 命中文本
        }

        public void setRiskResult(int riskResult) {
            this.riskResult = riskResult;
        }

        public void setRiskType(int riskType) {
            this.riskType = riskType;
        }

    }

}
