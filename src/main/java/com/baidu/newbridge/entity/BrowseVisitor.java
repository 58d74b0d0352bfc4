/*
 * Builds a browse-list entry from a Visitor by copying its fields and translating its status into
 * one of the STATUS_ constants. It can turn the entry back into a Visitor or into an
 * OnLineVisitorEnty for display. Entries sort newest first by enterTime. Equality looks only at
 * bid, so two entries with the same bid are equal even when their other fields differ.
 */
package com.baidu.newbridge.entity;

import com.baidu.newbridge.utils.DateUtil;

public class BrowseVisitor implements Comparable<BrowseVisitor>{
	public static final int STATUS_BROWSE = 0;//访客浏览
	public static final int STATUS_CHAT_WITH_OTHER = 1;//与他人对话中
	public static final int STATUS_CHAT_WITH_ME = 2;//与您对话中
	public static final int STATUS_INVITED = 3;//已受邀
	public static final int STATUS_REJECT = 4;//未应答
	public static final int STATUS_QUEUE = 5;//排队中
	public static final int STATUS_TRANSFER = 6;//转接中
	public static final int STATUS_LEAVE = 7;//访客离线
	
	public String bid;
	public String siteId;
	public String address;
	public String inSiteUrl;
	public String fromWord;
	public long enterTime;
	public int status;
	public boolean isMobile;
	public int viewPages;
	public int timeBeforeInviteAgain;
	public int eId;
	public String authtype;
	public String sessionId;
	public long statusUpdateTime;
	public String ip = "";
	public BrowseVisitor(Visitor visitor){
		this.bid = visitor.getFromId();
		this.siteId = visitor.getSiteId() + "";
		this.address = visitor.getRegion();
		this.inSiteUrl = visitor.getFromUrl();
		this.fromWord = visitor.getKeyWords();
		// A cTime of 0 means no time was given, so the entry time falls back to now and the entry
		// does not sort as the oldest.
		this.enterTime = visitor.getcTime()==0?System.currentTimeMillis():visitor.getcTime();
		this.status = getStatus(visitor);
		this.isMobile = visitor.getDeviceType()==1;
		this.viewPages = visitor.getPages();
		this.timeBeforeInviteAgain = 10;
		eId = visitor.getEid();
		authtype = visitor.getFromAuthType();
		sessionId = visitor.getSessionId();
		ip = visitor.getIp();
	}
	
	// maps the visitor's status to a browse list status
	public static int getStatus(Visitor visitor){
		if(visitor.getStatus() == Visitor.STATUS_ENTER){
			return STATUS_BROWSE;
		}else if(visitor.getStatus() == Visitor.STATUS_TALKING){
			return STATUS_CHAT_WITH_ME;
		}else if(visitor.getStatus() == Visitor.STATUS_TALKING_WITH_OTHER){
			return STATUS_CHAT_WITH_OTHER;
		}else if(visitor.getStatus() == Visitor.STATUS_QUEUEING){
			return STATUS_QUEUE;
		}else if(visitor.getStatus() == Visitor.STATUS_TRANSFERING){
			return STATUS_TRANSFER;
		}else if(visitor.getStatus() == Visitor.STATUS_ALERTING){
			return STATUS_INVITED;
		}
		// Any other visitor status, including one not listed above, falls back to browsing.
		return STATUS_BROWSE;
	}
	
	public int compareTo(BrowseVisitor another) {
		// The comparison is reversed (another against this), so a later enterTime sorts first:
		// entries entered at 200 and 100 order as 200, 100.
		return new Long(another.enterTime).compareTo(new Long(this.enterTime));
	}
	
	@Override
	public boolean equals(Object o) {
		if(this==o){
			return true;
		}
		if(!(o instanceof BrowseVisitor)){
			return false;
		}
		BrowseVisitor key = (BrowseVisitor)o;
		// Only bid is compared, so status, siteId and the other fields play no part in lookups
		// that use equals.
		if (bid.equals(key.bid)) {
			return true;
		}
		return false;
	}
	
	public OnLineVisitorEnty getOnLineVisitorEnty(){
		// The first text joins address and fromWord with a space, and the third reads as a page
		// count, so 3 pages gives 访问3页.
		OnLineVisitorEnty enty = new OnLineVisitorEnty(address + " " + fromWord,
				DateUtil.formatTime(enterTime), "访问" + viewPages + "页");
		enty.setIsStatus(status);
		enty.setMobile(isMobile);
		return enty;
	}
	
	public Visitor toVisitor(){
		Visitor visitor = new Visitor();
		visitor.setFromId(bid);
		// siteId was stored as a string in the constructor, so it is parsed back here; a
		// non-numeric value throws NumberFormatException.
		visitor.setSiteId(Long.parseLong(siteId));
		// The rebuilt visitor is always marked as talking, whatever this entry's status was, and
		// its cTime is reset to now.
		visitor.setStatus(Visitor.STATUS_TALKING);
		visitor.setRegion(address);
		visitor.setFromUrl(inSiteUrl);
		visitor.setKeyWords(fromWord);
		visitor.setDeviceType(isMobile ? 1 : 0);
		visitor.setcTime(System.currentTimeMillis());
		visitor.setFromAuthType(authtype);
		visitor.setEid(eId);
		visitor.setSessionId(sessionId);
		visitor.setIp(ip);
		return visitor;
	}
}
