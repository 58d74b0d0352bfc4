/*
 * Models one site visitor for the visitor list and chat logic. A visitor is built from a JSON info
 * block (parserVisitorFromJson) or from a blink status notification (transObject,
 * transObjectStatus), and is turned back into a BlkVisitor or into an OnLineVisitorEnty row.
 * transObject maps the raw status code, then parses the info JSON into the same instance and can
 * refine a talking status against the peers and the logged-in user. transObjectStatus runs the
 * simple form of transObject, picks the serving advisor from the info's from/to and reason, then
 * fills missing details from the locally cached visitor. Equality and hashing depend on fromId
 * alone, while sorting depends on visitTime, newest first.
 */
package com.baidu.newbridge.entity;

import android.text.TextUtils;

import com.baidu.blink.entity.BlkAccount;
import com.baidu.blink.entity.BlkNtfVisitorStatus;
import com.baidu.blink.entity.BlkVisitor;
import com.baidu.blink.entity.BlkVisitorStatus;
import com.baidu.blink.utils.JudgementUtil;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.logic.CsrLogic;
import com.baidu.newbridge.logic.VisitorLogic2;
import com.baidu.newbridge.utils.DateUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are mutable and hash by fromId, so changing fromId after the visitor has been put into
 * a hash set or map changes its bucket.
 */
public class Visitor implements Comparable<Visitor> {
	private String id;
	/**
	 * Starts empty rather than null because equals calls fromId.equals directly on a new instance.
	 */
	private String fromId = "";
	private String fromAuthType = "";
	private String region = "";
	private long siteId;
	private int eid;
	private String inviterefer;
	private String sessionId;
	private String fromUrl;
	/**
	 * Stays -1 until a parse or copy sets it; getOnLineVisitorEnty treats only the value 1 as a
	 * mobile device.
	 */
	private int deviceType = -1;

	/**
	 * Parsing stores visitPages with a default of 0, and getOnLineVisitorEnty shows a 0 as "1
	 * page", so the row never reads zero pages.
	 */
	public int pages = 1;

	public long timeBeforeInviteAgain = 10;
	
	private String name = "";
	
	private boolean isSubAccountVisitor;// 是否为顾问端-被分流的录入器

	private boolean isFirstVisit;// 是否第一次访问

	/**
	 * transObject maps the server codes onto these values as follows: 0 to ENTER, 1 to ROUTING, 2
	 * to QUEUEING, 3 to STATUS_ALERTING, 4 to TALKING, 5 to LEAVE and 6 to TRANSFERING, so the raw
	 * server code and the local value usually differ (server 5 becomes 7).
	 */
	static public final int ALERTING = 0;// 提示
	static public final int STATUS_ROUTING = 1;// 路由中
	static public final int STATUS_QUEUEING = 2;// 排队中
	static public final int STATUS_ALERTING = 3;// 呼叫中
	static public final int STATUS_TALKING = 4;// 会话中
	static public final int STATUS_ENTER = 5;// 浏览
	static public final int STATUS_UNKOWN   = 6;  //未知状态
	static public final int STATUS_LEAVE    = 7; // 离开
	static public final int STATUS_DELETE = 8;// 已删除
	static public final int STATUS_TRANSFERING = 9;//转接中
	static public final int STATUS_TALKING_WITH_OTHER = 10;//与其他顾问会话中
	static public final int STATUS_REJECT = 11; // 拒绝访客的访问
	static public final int STATUS_BROWSE_LEAVE = 12; //离开之后的浏览

	/**
	 * ENTER is also the fallback that transObject uses for unrecognised server codes.
	 */
	private int status = STATUS_ENTER;
	public static final int STATUS_TALKING_WITH_AI = 13;//与AI会话中


	/**
	 * Age buckets returned by time2String, from under one day up to older than thirty days.
	 */
	static public final int TYPE_TODAY = 0;
	static public final int TYPE_YESTODAY = 1;
	static public final int TYPE_DAY_BEFORE_YESTODAY = 2;
	static public final int TYPE_DAY_BEFORE_ONE_WEEK = 3;
	static public final int TYPE_DAY_BEFORE_ONE_MONTH = 4;
	static public final int TYPE_DAY_BEFORE_ONE_YEAR = 5;


	private String keyWords = "";
	private String searchWords = "";

	/**
	 * Filled only when transObject runs with isSimpleParser false.
	 */
	private VisitorInfo.Peer[] peers = null;
	private String ip = "";
	private long cTime = 0;
	
	/**
	 * A value of 0 means the time is unknown; getVisitTime and getOnLineVisitorEnty put the
	 * current time in its place.
	 */
	private long visitTime = 0;
	/**
	 * Kept in step with visitTime by setVisitTime, and filled lazily by getOnLineVisitorEnty when
	 * empty.
	 */
	private String visitTimeStr = "";
	
	private int displayTimeType = TYPE_TODAY;
	private String fromInfo;

	public int chatTime = 0;
	public long statusUpdateTime;
	public String headUrl = "";

	//评论信息
	public String visitorComment = "";
	public String visitorPhone = "";
	
	
	/**
	 * Two visitors are equal when their fromId values match, whatever their status or times, which
	 * agrees with hashCode.
	 */
	@Override
	public boolean equals(Object o) {
		if(this == o)
			return true;
		if(!(o instanceof Visitor))
			return false;
		Visitor oV = (Visitor) o;
		if(fromId.equals(oV.fromId))
			return true;
		return false;
	}

	@Override
	public int hashCode() {
		return fromId == null ? 0 : fromId.hashCode();
	}

	/**
	 * Compares other against this, so the order is reversed: with visitTime 200 on this and 100 on
	 * other, the result is Long(100).compareTo(200) = -1, so the newer visitor sorts first. It
	 * reads the raw field, so a 0 time sorts last.
	 */
	@Override
	public int compareTo(Visitor other) {
		Long lg1 = new Long(other.visitTime);
		Long lg2 = new Long(visitTime);
		return lg1.compareTo(lg2);
	}

	public String getConversationId() {
		return fromId;
	}
	
	public static DisplayImageOptions options;
	
	/**
	 * Returns true for every status except the five in-session ones listed here, so ENTER, LEAVE,
	 * ROUTING, REJECT and also TALKING_WITH_AI all count as browsing.
	 */
	public boolean isBrowse() {
		return status != STATUS_TALKING && status != STATUS_TALKING_WITH_OTHER
				&& status != STATUS_QUEUEING && status != STATUS_TRANSFERING
				&& status != STATUS_ALERTING;
	}
	
	public Visitor(){}


	/**
	 * Falls back to 4 when JudgementUtil.isNotEmpty rejects the text or the text is not an
	 * integer. For example, "7" gives 7, and "abc" prints a stack trace and gives 4.
	 */
	public static int getAuthType(String authType) {
		int iAuthType = 4;
		try {
			if (JudgementUtil.isNotEmpty(authType)) {
				iAuthType = Integer.parseInt(authType);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return iAuthType;
	}
	
	/**
	 * 解析INFO数据
	 *
	 * @param object
	 * @param visitor
	 * @return
	 */
	public static Visitor parserVisitorFromJson(JSONObject object, Visitor visitor) {
		// A null object yields null, so callers must handle a null result.
		if (object == null) {
			return null;
		}
		if (visitor == null) {
			visitor = new Visitor();
		}
		JSONObject baseInfo = object.optJSONObject("basicInfo");
		// With no basicInfo, the passed-in visitor is kept only if it already has a fromId;
		// otherwise null is returned.
		if (baseInfo == null) {
			if(visitor == null || TextUtils.isEmpty(visitor.getFromId())) {
				return null;
			}
			return visitor;
		}
		// optString returns an empty string for a missing key, so parseInt throws and eid becomes
		// 0; a missing siteId below takes the same path.
		String sEid = baseInfo.optString("eid");// eid
		try {
			visitor.setEid(Integer.parseInt(sEid));
		} catch (Exception e) {
			visitor.setEid(0);
		}
		visitor.setFromId(baseInfo.optString("bid"));
		visitor.setFirstVisit(baseInfo.optBoolean("fstVisit"));
		String sSiteId = baseInfo.optString("siteId");// siteId
		try {
			visitor.setSiteId(Long.parseLong(sSiteId));
		} catch (Exception e) {
			visitor.setSiteId(0);
		}
		visitor.setName(baseInfo.optString("name"));// name

		// The literal text "null" sent by the server is treated as having no name.
		if ("null".equals(visitor.getName())) {
			visitor.setName("");
		}

		visitor.setHeadUrl(baseInfo.optString("headUrl"));
		String strPhone = baseInfo.optString("visitorPhone");
		visitor.visitorComment = baseInfo.optString("visitorComment");
		visitor.visitorPhone = strPhone;

		JSONObject currentVisitInfo = object.optJSONObject("currentVisitInfo");
		if (currentVisitInfo != null) {
			visitor.setRegion(currentVisitInfo.optString("ipArea"));
			visitor.setFromUrl(currentVisitInfo.optString("fromUrl"));
			visitor.setKeyWords(currentVisitInfo.optString("keyWord"));
			visitor.setSearchWords(currentVisitInfo.optString("queryWord"));
			visitor.setDeviceType(currentVisitInfo.optInt("clientType"));
			visitor.setIp(currentVisitInfo.optString("ip"));
			visitor.setFromInfo(currentVisitInfo.optString("fromInfo"));

			// Both times default to now and are replaced only when visitTime parses as "yyyy-MM-dd
			// HH:mm:ss" in the device's time zone; on a parse failure they stay at now.
			long visitTime = System.currentTimeMillis();
			visitor.setVisitTime(visitTime);
			visitor.setcTime(visitTime);
			String timeStr = currentVisitInfo.optString("visitTime");
			if (!TextUtils.isEmpty(timeStr)) {
				final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date d = null;
				try {
					d = formatter.parse(currentVisitInfo.optString("visitTime"));
					visitor.setVisitTime(d.getTime());
					visitor.setcTime(d.getTime());
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
			}
			visitor.setPages(currentVisitInfo.optInt("visitPages", 0));
			//fromEngine
			String engine = currentVisitInfo.optString("fromEngine");
			// fromEngine overrides fromUrl. With a colon, only the part between the first and
			// second colon is kept, so "a:b:c" gives "b" and "a:" gives an empty string, because
			// the limit of -1 keeps trailing empty parts.
			if(!TextUtils.isEmpty(engine)){
				if(engine.contains(":")){
					String[] engineInfo = engine.split(":", -1);
					visitor.setFromUrl(engineInfo[1]);
				}else{
					visitor.setFromUrl(engine);
				}
			}
		}
		// The clientType here overrides the one from currentVisitInfo; optInt returns 0 when the
		// key is absent.
		JSONObject object1 = object.optJSONObject("currentClientInfo");
		if (object1 != null) {
			visitor.setDeviceType(object1.optInt("clientType"));
		}

		// A thirdParty object whose flags are missing stores 0 through optInt, which blocks invite
		// and chat, whereas having no thirdParty object at all allows both.
		JSONObject thirdPartyObject = object.optJSONObject("thirdParty");
		if (thirdPartyObject != null){
			ThirdParty thirdParty = new ThirdParty();
			thirdParty.setType(thirdPartyObject.optInt("type"));
			thirdParty.setCanFastInvite(thirdPartyObject.optInt("canFastInvite"));
			thirdParty.setCanDirectChat(thirdPartyObject.optInt("canDirectChat"));
			visitor.setThirdParty(thirdParty);
		}

		return visitor;
	}

	/**
	 * Buckets by elapsed milliseconds, not by calendar day: 25 hours ago gives TYPE_YESTODAY, and
	 * a time in the future gives TYPE_TODAY. The 30L keeps the last product in long, because 30
	 * days is 2,592,000,000 ms, which exceeds the int maximum, while 7 days at 604,800,000 still
	 * fits.
	 */
	public static int time2String(long time) {
		long curTime = System.currentTimeMillis();
		long pastTime = curTime - time;
		if (pastTime < 60 * 60 * 24 * 1000) {
			return TYPE_TODAY;
		} else if (pastTime < 2 * 60 * 60 * 24 * 1000) {
			return TYPE_YESTODAY;
		} else if (pastTime < 3 * 60 * 60 * 24 * 1000) {
			return TYPE_DAY_BEFORE_YESTODAY;
		} else if (pastTime < 7 * 60 * 60 * 24 * 1000) {
			return TYPE_DAY_BEFORE_ONE_WEEK;
		} else if (pastTime < 30L * 60 * 60 * 24 * 1000) {
			return TYPE_DAY_BEFORE_ONE_MONTH;
		} else {
			return TYPE_DAY_BEFORE_ONE_YEAR;
		}
	}

	/**
	 * Requires a non-null status and account. The info text is read twice: Gson supplies the peers
	 * and gates the parse, and JSONObject fills the fields through parserVisitorFromJson into the
	 * instance that already holds fromId, status and times.
	 */
	public static Visitor transObject(BlkVisitorStatus status, boolean isSimpleParser) {
		Visitor visitor = new Visitor();
        visitor.setSessionId(status.getSessionId());// sessionId
        visitor.setFromAuthType(String.valueOf(status.getAccount().getAuthType()));// authType
        visitor.setFromId(status.getAccount().getUserName());
        visitor.setSiteId(status.getSiteId());// siteId
        visitor.setDeviceType(status.getDevice());
        // A changeTime of 0 or less is treated as missing, so both times fall back to the current
        // time.
        if (status.getChangeTime() > 0) {
            visitor.setcTime(status.getChangeTime());
            visitor.setVisitTime(status.getChangeTime());
        } else {
            visitor.setcTime(System.currentTimeMillis());
            visitor.setVisitTime(System.currentTimeMillis());
        }
        if (status.getStatus() == 0) {
            visitor.setStatus(Visitor.STATUS_ENTER);
        } else if(status.getStatus() == 5){
			visitor.setStatus(Visitor.STATUS_LEAVE);
		} else if(status.getStatus() == 4){
			visitor.setStatus(Visitor.STATUS_TALKING);
		} else if(status.getStatus() == 3){
			visitor.setStatus(Visitor.STATUS_ALERTING);
		} else if(status.getStatus() == 2){
			visitor.setStatus(Visitor.STATUS_QUEUEING);
		}else if(status.getStatus() == 1){
			visitor.setStatus(Visitor.STATUS_ROUTING);
		}else if(status.getStatus() == 6){
			visitor.setStatus(Visitor.STATUS_TRANSFERING);
		}else{
			visitor.setStatus(Visitor.STATUS_ENTER);// 默认为进入
        }
        String info = status.getInfo();// info
        if (info != null) {
        	Gson gson = new Gson();
        	VisitorInfo visitorInfo = gson.fromJson(info,VisitorInfo.class);
        	if(visitorInfo!=null){
				JSONObject object = null;
				try {
					object = new JSONObject(info);
					visitor = parserVisitorFromJson(object, visitor);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Peer refinement runs only for a TALKING visitor when a user is logged in, the
				// belonging advisor list is non-empty and peers exist. A peer with right 0 that is
				// the user keeps TALKING and stops the loop. A known other advisor gives
				// TALKING_WITH_AI for ids containing "-999", otherwise TALKING_WITH_OTHER when
				// more than one advisor is known, and the loop continues. The user's own peer with
				// stat 5 gives TRANSFERING and stops the loop.
				if(!isSimpleParser){
					List<String> currentCsr = BlkVisitorStatus.getBelongCsrId(status);
		        	VisitorInfo.Peer[] allPeers = visitorInfo.getPeers();
					visitor.setPeers(allPeers);
					User user = UserManager.getInstance().getUser();
					if (visitor.getStatus() == Visitor.STATUS_TALKING
							&& user!=null && !TextUtils.isEmpty(user.uid) && currentCsr.size() > 0 && allPeers!=null) {
						for (VisitorInfo.Peer peer : allPeers) {
							if (peer.right == 0 && user.getUid().equals(peer.id)) {
								// 用户显示正常服务
								visitor.setStatus(Visitor.STATUS_TALKING);
								break;
							}else if(peer.right == 0 && !user.getUid().equals(peer.id) && CsrLogic.getInstance().containsCsr(peer.id)){
								// 用户显示正在与他人会话
								if (peer.id.contains("-999")) {
									visitor.setStatus(Visitor.STATUS_TALKING_WITH_AI);
								}
								else if (CsrLogic.getInstance().csrById.size() > 1) {
									visitor.setStatus(Visitor.STATUS_TALKING_WITH_OTHER);
								}
							}else if(user.getUid().equals(peer.id) && peer.stat == 5){
								//用户显示转接中
									visitor.setStatus(Visitor.STATUS_TRANSFERING);
									break;
							}
						}
					}
				}					
			}			
        }
		if (TextUtils.isEmpty(visitor.getFromUrl())) {
			visitor.setFromUrl(visitor.getFromUrl());// fromUrl
		}
		if (TextUtils.isEmpty(visitor.getKeyWords())) {
			visitor.setKeyWords(visitor.getKeyWords());// keywords
		}
		if (TextUtils.isEmpty(visitor.getSearchWords())) {
			visitor.setSearchWords(visitor.getSearchWords());// searcheords
		}
		return visitor;
	}
	
	/**
	 * The receiver rule follows a fixed order: reason "26" picks from.id; otherwise reason "40" or
	 * a to.type of 0 or 4 picks to.id; otherwise a from.type of 0 or 4 picks from.id; otherwise no
	 * receiver is chosen. For example, with reason "40", to.id "u2" and the logged-in user "u1",
	 * the receiver is u2, so the visitor is marked sub-account blocked.
	 */
	public static Visitor transObjectStatus(BlkVisitorStatus status) {
		Visitor visitor = transObject(status,true);
		if(visitor.getStatus() == Visitor.STATUS_TALKING) {
			String info = status.getInfo();// info
	        if (info != null) {
	        	Gson gson = new Gson();
	        	VisitorInfo visitorInfo = gson.fromJson(info,VisitorInfo.class);
	        	if(visitorInfo != null && visitorInfo.getFrom()!=null && visitorInfo.getTo()!=null){
	        		String receiver = "";
					VisitorInfo.From from = visitorInfo.getFrom();
	        		VisitorInfo.To to = visitorInfo.getTo();
	        		String reason = visitorInfo.reason;
					try {
						// The reason from the info JSON wins; the notification's own reason is
						// used only when the info has none.
						if(TextUtils.isEmpty(reason)
								&& status instanceof BlkNtfVisitorStatus) {
							reason = ((BlkNtfVisitorStatus)status).getReason();
						}
					}catch (Exception e) {
						e.printStackTrace();
					}
	        		// 根据原因和双方类型确定接待的顾问
	        		if("26".equals(reason)){
	        			receiver = from.id;
	        		}else if("40".equals(reason)
							|| to.type == 0
							|| to.type == 4){
	        			receiver = to.id;
	        		}else if(from.type == 0
							|| from.type == 4){
	        			receiver = from.id;
	        		}
	        		User user = UserManager.getInstance().getUser();
					if(user != null &&  !TextUtils.isEmpty(user.uid) && !receiver.equals("") && !receiver.equals(user.uid)){
	        			if (receiver.contains("-999")) {
	        				visitor.setStatus(Visitor.STATUS_TALKING_WITH_AI);
	        			}
	        			// This check runs after the "-999" check, so a known advisor with more
	        			// than one advisor present replaces TALKING_WITH_AI with
	        			// TALKING_WITH_OTHER.
	        			if(CsrLogic.getInstance().containsCsr(receiver)
	        					&& CsrLogic.getInstance().csrById.size() > 1) {
	        				visitor.setStatus(Visitor.STATUS_TALKING_WITH_OTHER);
	        			}
	        			visitor.setSubAccountBlocked(true);
	        		} else {
	        			visitor.setSubAccountBlocked(false);
	        		}
	        	}
	        }
		}
		// An empty region signals that the info was not parsed, so device, keywords, fromUrl and
		// the third-party object are all copied from the cached visitor with the same fromId.
		Visitor localVisitor = VisitorLogic2.getInstance().getVisitorById(visitor.getFromId());
		if(TextUtils.isEmpty(visitor.getRegion()) && localVisitor != null) {
			visitor.setRegion(localVisitor.getRegion());// region
			visitor.setDeviceType(localVisitor.getDeviceType());
			visitor.setKeyWords(localVisitor.getKeyWords());
			visitor.setSearchWords(localVisitor.getSearchWords());
			visitor.setFromUrl(localVisitor.getFromUrl());
			visitor.setThirdParty(localVisitor.getThirdParty());
		}
		if(TextUtils.isEmpty(visitor.getRegion())) {
			visitor.setRegion("未知地区");// region when parse is error
		}
		return visitor;
	}
	
	/**
	 * Copies only the fields listed here, and shares the same ThirdParty object with the source.
	 * fromId is not among them, so the copy keeps an empty fromId and is equal to the source only
	 * when the source's fromId is also empty.
	 */
	public static Visitor getCopy(Visitor aV) {
		Visitor copyV = new Visitor();
		copyV.setHeadUrl(aV.headUrl);
		copyV.setcTime(aV.cTime);
		copyV.setVisitTime(aV.visitTime);
		copyV.setName(aV.getName());
		copyV.setStatus(aV.getStatus());
		copyV.setSearchWords(aV.getSearchWords());
		copyV.setKeyWords(aV.getKeyWords());
		copyV.setDeviceType(aV.deviceType);
		copyV.setEid(aV.getEid());
		copyV.setId(aV.getId());
		copyV.setFromAuthType(aV.fromAuthType);
		copyV.setPages(aV.pages);
		copyV.setRegion(aV.region);
		copyV.setSiteId(aV.siteId);
		copyV.setThirdParty(aV.getThirdParty());
		return copyV;
	}
	
	/**
	 * The siteId is narrowed to int, and the info JSON carries bid as a quoted string and eid and
	 * siteId as bare numbers. The auth type comes from getFromAuthType, so an empty value becomes
	 * 4.
	 */
	public static BlkVisitor transBlkVisitor(Visitor aV) {
		BlkVisitor ret = new BlkVisitor();
		BlkAccount account = new BlkAccount();
		account.setUserName(aV.fromId);
		account.setAuthType(Visitor.getAuthType(aV.getFromAuthType()));
		ret.setAccount(account);
		ret.setEid(aV.getEid());
		ret.setSiteId((int) aV.getSiteId());
		ret.setDevice(aV.getDeviceType());
		ret.setNickname(aV.getName());
		ret.setInfo("{\"basicInfo\":{" +
						"\"bid\":\"" + aV.fromId + "\"," +
						"\"eid\":" + aV.getEid() + "," +
						"\"siteId\":" + aV.getSiteId() +
					"}" +
				"}");
		return ret;
	}

	public boolean hasThirdPartySource(){
		return mThirdParty != null;
	}

	/**
	 * Invites are allowed when no third party is attached or when canFastInvite is anything other
	 * than 0, including the default -1.
	 */
	public boolean canInviteThirdPartySource(){
		if (mThirdParty == null) {
			return true;
		}
		if (mThirdParty.isCanInvite()) {
			return true;
		}
		return false;
	}

	public boolean canChatThirdPartySource() {
		if (mThirdParty == null) {
			return true;
		}
		if (mThirdParty.isCanChat()) {
			return true;
		}
		return false;
	}

	public String getId() {
		return id;
	}

	public String getFromId() {
		return fromId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	/**
	 * Writes "4" back into the field when it is empty, so a later toString shows 4.
	 */
	public String getFromAuthType() {
		if (TextUtils.isEmpty(fromAuthType)) {
			fromAuthType = "4";
		}
		return fromAuthType;
	}

	public void setFromAuthType(String fromAuthType) {
		this.fromAuthType = fromAuthType;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public long getSiteId() {
		return siteId;
	}

	public void setSiteId(long siteId) {
		this.siteId = siteId;
	}

	
	public String getInviterefer() {
		return inviterefer;
	}

	public void setInviterefer(String inviterefer) {
		this.inviterefer = inviterefer;
	}

	public long getcTime() {
		return cTime;
	}

	public void setcTime(long cTime) {
		this.cTime = cTime;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public int getDisplayTimeType() {
		return displayTimeType;
	}

	public void setDisplayTimeType(int displayTimeType) {
		this.displayTimeType = displayTimeType;
	}

	/**
	 * Overwrites identity, time, status and blocked state from v. fromUrl and keyWords are taken
	 * only when this visitor's own values are empty, and searchWords, visitTime, pages, headUrl
	 * and thirdParty are left untouched.
	 */
	public void readFrom(Visitor v) {
		setcTime(v.getcTime());
		setDisplayTimeType(v.getDisplayTimeType());
		setEid(v.getEid());
		setFirstVisit(v.isFirstVisit());
		setFromAuthType(v.getFromAuthType());
		setFromId(v.getFromId());
		setId(v.getId());
		setInviterefer(v.getInviterefer());
		setName(v.getName());
		setRegion(v.getRegion());
		setSessionId(v.getSessionId());
		setSiteId(v.getSiteId());
		setDeviceType(v.getDeviceType());
		setStatus(v.getStatus());
		if(TextUtils.isEmpty(getFromUrl())) {
			setFromUrl(v.getFromUrl());
		}
		if(TextUtils.isEmpty(getKeyWords())) {
			setKeyWords(v.getKeyWords());
		}
		setSubAccountBlocked(v.isSubAccountVisitor);
	}
	
	@Override
	public String toString() {
		return "Visitor [id=" + id + ", fromId=" + fromId + ", fromAuthType="
				+ fromAuthType + ", siteId=" + siteId + ", region=" + region
				+ ", eid=" + eid + ", inviterefer=" + inviterefer + ", cTime="
				+ cTime + ", sessionId=" + sessionId + ", displayTimeType="
				+ displayTimeType + ",status="+status+" ,isSubAccountVisitor" +isSubAccountVisitor
				+ ", fromUrl" +fromUrl + ", deviceType=" + deviceType + "]";
	}

	public String getName() {
		return name == null ? "" : name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * A BROWSE_LEAVE visitor shows cTime and any other status shows visitTime; a 0 time is
	 * replaced by now and stored back. The title is the name, or region plus search words when the
	 * name is empty or "null", and the subtitle shows the page count, with 0 shown as 1.
	 */
	public OnLineVisitorEnty getOnLineVisitorEnty() {
		if(status == STATUS_BROWSE_LEAVE){
			cTime = cTime == 0 ? System.currentTimeMillis() : cTime;
		}else{
			visitTime = visitTime == 0 ? System.currentTimeMillis() : visitTime;
		}
		if(TextUtils.isEmpty(visitTimeStr)){
			visitTimeStr = DateUtil.formatTime(status == Visitor.STATUS_BROWSE_LEAVE ? cTime : visitTime);
		}
		if(TextUtils.isEmpty(searchWords)) {
			searchWords = "";
		}
		OnLineVisitorEnty entry = null;
		if(TextUtils.isEmpty(name) || "null".equals(name)) {
			entry = new OnLineVisitorEnty(region + " " + searchWords,
					visitTimeStr, "访问" + (pages == 0 ? 1 : pages) + "页");
		} else {
			entry = new OnLineVisitorEnty(name , visitTimeStr,
					"访问" + (pages == 0 ? 1 : pages) + "页");
		}
		entry.setIsStatus(status);
		entry.setMobile(getDeviceType() == 1);
		entry.head = headUrl;
		return entry;
	}

	public int getPages() {
		return pages;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}
	
	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
	
	public String getKeyWords() {
		return keyWords;
	}

	public void setKeyWords(String keyWords) {
		this.keyWords = keyWords;
	}

	public String getSearchWords() {
		return searchWords;
	}

	public void setSearchWords(String searchWords) {
		this.searchWords = searchWords;
	}

	public VisitorInfo.Peer[] getPeers() {
		return peers;
	}

	public void setPeers(VisitorInfo.Peer[] peers) {
		this.peers = peers;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getEid() {
		return eid;
	}

	public void setEid(int eid) {
		this.eid = eid;
	}
	
	/**
	 * 是否为子账号录入器
	 * 
	 * @return
	 */
	public boolean isSubAccountBlocked() {
		return isSubAccountVisitor;
	}

	public void setSubAccountBlocked(boolean isSubAccountBlocked) {
		this.isSubAccountVisitor = isSubAccountBlocked;
	}

	public boolean isFirstVisit() {
		return isFirstVisit;
	}

	public void setFirstVisit(boolean isFirstVisit) {
		this.isFirstVisit = isFirstVisit;
	}

	public String getFromUrl() {
		return fromUrl;
	}

	public void setFromUrl(String fromUrl) {
		this.fromUrl = fromUrl;
	}

	/**
	 * Returns now for an unknown time without storing it, so repeated calls give different values.
	 */
	public long getVisitTime() {
		return visitTime == 0 ? System.currentTimeMillis() : visitTime;
	}

	/**
	 * Keeping the formatted string in step here lets getOnLineVisitorEnty skip formatting.
	 */
	public void setVisitTime(long visitTime) {
		this.visitTime = visitTime;
		this.visitTimeStr = DateUtil.formatTime(visitTime);
	}

	public String getFromInfo() {
		return fromInfo;
	}

	public void setFromInfo(String fromInfo) {
		this.fromInfo = fromInfo;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public ThirdParty getThirdParty() {
		return mThirdParty;
	}

	public void setThirdParty(ThirdParty thirdParty) {
		mThirdParty = thirdParty;
	}

	/**
	 * A null value means the visitor has no third-party source, and both can* checks then allow
	 * the action.
	 */
	private ThirdParty mThirdParty;

	/**
	 * The -1 defaults mean the flag is unknown; only an explicit 0 blocks invite or chat.
	 */
	public static class ThirdParty {
		private int type = -1;
		private int canFastInvite = -1;
		private int canDirectChat = -1;

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public boolean isCanInvite(){
			return canFastInvite != 0;
		}

		public int getCanFastInvite() {
			return canFastInvite;
		}

		public void setCanFastInvite(int canFastInvite) {
			this.canFastInvite = canFastInvite;
		}
		public boolean isCanChat(){
			return canDirectChat != 0;
		}

		public int getCanDirectChat() {
			return canDirectChat;
		}

		public void setCanDirectChat(int canDirectChat) {
			this.canDirectChat = canDirectChat;
		}
	}
}
