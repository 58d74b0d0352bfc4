/*
 * Holds one chat conversation for the conversation list: the visitor details copied from a
 * Visitor, the last message, the unread count and the paging state for loading history. It
 * converts to and from Visitor. cloneConversation goes through toVisitor and then copies the
 * fields that Visitor does not carry. Conversations sort by updateTime, newest first. The sender
 * name comes from the first peer's JSON sinfo and is resolved through CsrLogic.
 */
package com.baidu.newbridge.entity;

import android.text.TextUtils;

import com.baidu.newbridge.logic.CsrLogic;
import com.baidu.newbridge.utils.LogUtil;
import com.google.gson.Gson;

public class Conversation implements Comparable<Conversation> {
	public long systime;// 服务器时间（从系统消息中得到）
	public int status = 7;// 会话状态
	public String name;

	public String region = "";// 访客区域

	public String lastContent = "";// 访客最后一条消息
	public long siteId = 0;
	public int unread = 0;// 会话未读消息数
	public String conversationId = "";// 会话Id
	public String sessionId = "";// 会话id（UUID）
	public long updateTime = 0;// 会话最后编辑时间
	public int lastContentType = 0;// 会话最后编辑类型
	public int deviceType = 0;// 0为web端、1为移动端
	public String authType = "";// 接待主体类型
	public String senderName = "";// 直属客服姓名
	private boolean hasmore = true;// 是否还有更多离线消息
	private boolean fristLoadHistory = true;// 是否是第一次加载本地缓存消息
	private boolean historyLoading = false;// socket主动去请求获取一部分历史纪录
	/**
	 * 这个标志是没有存到数据库的，只有在会话列表显示。表示会话里的人是谁
	 */
	public int fromType;
	
	private int loadCount;// 加载条数
	private long starttime;// 某条历史纪录开始时间
	private long endtime;// 某条历史纪录的结束时间

	public Conversation(){

	}

	public Conversation(Visitor visitor) {
		status = visitor.getStatus();
		region = visitor.getRegion();
		siteId = visitor.getSiteId();
		conversationId = visitor.getFromId();
		sessionId = visitor.getSessionId();
		// A cTime of 0 is replaced by now, so a fresh conversation sorts at the top of the list.
		updateTime = visitor.getcTime() == 0 ? System.currentTimeMillis() : visitor.getcTime();
		deviceType = visitor.getDeviceType();
		authType = visitor.getFromAuthType();
		name = visitor.getName();
		// Only this constructor sets fromType, and the no-argument one leaves it at 0.
		fromType = 1;
		senderName = parseSender(visitor);
	}

	public static String parseSender(Visitor info) {
		// Only the first peer is read; with no peers or an empty sinfo the result is an empty
		// string and CsrLogic is not called.
		VisitorInfo.Peer peer = null;
		if (info.getPeers() != null && info.getPeers().length > 0) {
			peer = info.getPeers()[0];
		}
		if (peer != null && peer.sinfo != null
				&& !TextUtils.isEmpty(peer.sinfo)) {
			String csrname = "";
			VisitorInfo.Peer.Sinfo sinfo = null;
			Gson gson = new Gson();
			// Malformed JSON is logged and leaves csrname empty, and that empty name is still
			// passed to CsrLogic below.
			try {
				sinfo = gson.fromJson(peer.sinfo,
						VisitorInfo.Peer.Sinfo.class);
				if (sinfo != null) {
					csrname = sinfo.nickname;
				}
			} catch (Exception e) {
				LogUtil.e("", e.toString());
			}
			return CsrLogic.getInstance().getCsrNameForSession(csrname);
		}
		return "";
	}

	public void addLoadCount(int count) {
		// Adds to the count rather than replacing it, which is why the clone, starting at zero,
		// ends up with the full count.
		loadCount += count;
	}

	/**
	 * 
	 * @Description: 会话实例克隆
	 */
	public Conversation cloneConversation() {
		// Rebuilding through toVisitor gives the copy its status, region, ids, time, device,
		// authType and name; senderName comes from parseSender on the rebuilt visitor, and
		// lastContentType and historyLoading are not among the fields copied below.
		Conversation conversation = new Conversation(this.toVisitor());
		conversation.setFromType(fromType);
		conversation.setUnread(unread);// 未读
		conversation.setLastContent(lastContent);// 最后消息
		conversation.setSystime(systime); // 系统消息时间
		conversation.setStarttime(starttime);// 开始
		conversation.setEndtime(endtime);// 结束
		conversation.setHasmore(hasmore);// 还有没有更多
		conversation.setFristLoadHistory(fristLoadHistory);// 是否是第一次读缓存获取消息
		conversation.addLoadCount(loadCount);// 添加读取条数
		return conversation;
	}

	@Override
	public int compareTo(Conversation another) {
		// The comparison is reversed, giving newest first: updateTimes 100 and 300 order as 300,
		// 100.
		return new Long(another.updateTime).compareTo(new Long(this.updateTime));
	}

	public String getAuthType() {
		// A null or empty authType becomes "4" and is stored, so this getter also changes the
		// field.
		if (TextUtils.isEmpty(authType)) {
			authType = "4";
		}
		return authType;
	}

	public String getConversationId() {
		return conversationId;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public long getEndtime() {
		return endtime;
	}
	
	public int getFromType() {
		return fromType;
	}

	public String getLastContent() {
		return lastContent;
	}
	
	public int getLastContentType() {
		return lastContentType;
	}
	
	public int getLoadCount() {
		return loadCount;
	}

	public String getName() {
		return name;
	}

	public String getRegion() {
		return region;
	}

	public String getSenderName() {
		return senderName;
	}

	public String getSessionId() {
		return sessionId;
	}

	public long getSiteId() {
		return siteId;
	}

	public long getStarttime() {
		return starttime;
	}
	
	public int getStatus() {
		return status;
	}

	public long getSystime() {
		return systime;
	}

	public int getUnread() {
		return unread;
	}

	/**
	 * Returns updateTime; setcTime writes the same field, matching the cTime that is carried to
	 * and from Visitor.
	 */
	public long getcTime() {
		return updateTime;
	}

	public boolean isFristLoadHistory() {
		return fristLoadHistory;
	}

	public boolean isHasmore() {
		return hasmore;
	}
	public void setAuthType(String authType) {
		this.authType = authType;
	}

	public void setConversationId(String conversationId) {
		this.conversationId = conversationId;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public void setEndtime(long endtime) {
		this.endtime = endtime;
	}

	public void setFristLoadHistory(boolean fristLoadHistory) {
		this.fristLoadHistory = fristLoadHistory;
	}
	
	public void setFromType(int fromType) {
		this.fromType = fromType;
	}

	public void setHasmore(boolean hasmore) {
		this.hasmore = hasmore;
	}
	
	public void setLastContent(String lastContent) {
		this.lastContent = lastContent;
	}
	
	public void setLastContentType(int lastContentType) {
		this.lastContentType = lastContentType;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setSiteId(long siteId) {
		this.siteId = siteId;
	}

	public void setStarttime(long starttime) {
		this.starttime = starttime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSystime(long systime) {
		this.systime = systime;
	}
	
	public void setUnread(int unread) {
		this.unread = unread;
	}
	
	/**
	 * Has the same effect as setUnread.
	 */
	public void setUnreadMsgCount(int Count){
		this.unread = Count;
	}

	public void setcTime(long cTime) {
		this.updateTime = cTime;
	}
	
	public Visitor toVisitor() {
		// Carries none of the unread, last-message or history paging state; cloneConversation
		// copies those itself.
		Visitor visitor = new Visitor();
		visitor.setStatus(status);
		visitor.setRegion(region);
		visitor.setSiteId(siteId);
		visitor.setFromId(conversationId);
		visitor.setSessionId(sessionId);
		visitor.setcTime(updateTime);
		visitor.setDeviceType(deviceType);
		visitor.setFromAuthType(authType);
		visitor.setName(name);
		return visitor;
	}
}
