/*
 * Holds the signed-in account's credentials, profile, session data and server config, together
 * with fixed client identity values. Both constructors read the app version through
 * BlinkInitControler.context, so that context must be set before a User is created. Auto-reply
 * words are stored per key in a map, with a fixed fallback. getRandomFielToken is static and
 * builds a hashed random token without touching any instance.
 */
package com.baidu.blink.model;

import com.baidu.blink.application.BlinkInitControler;
import com.baidu.blink.utils.JudgementUtil;
import com.baidu.blink.utils.MobileUtil;
import com.baidu.blink.utils.Tools;
import com.google.gson.Gson;

import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

public class User {

	public static final int LOGIN = 1;
	public static final int LOGOUT = 2;
	public static final int QUIT = 0;
	public static final int KICK_OUT = 3;


	/**
	 * blink当前版本号
	 */
	public String imversion = "1,0,0,0" ;
	/**
	 * 优先级
	 */
	public final int priority = 20;
	/**
	 * 客户端类型
	 */
	public final int clientType = 4;
	/**
	 * 客户端平台
	 */
	public final String platform = "android" ;
	/**
	 * 重定向次数
	 */
	public final String redirectTimes = "0" ;
	public String account = "" ;
	public String password;
	public int userStatus = 1 ;
	public boolean isRememberPassword;					//是否记住密码
	public boolean isHide;								//是否隐身
	public long lastLoginTime = 0;
	public String vCode;//短信验证码

	public String sessionId = "" ;  // 会话的id
	public int siteId = 0;

	/**
	 * 	版本类型
	 */
	public String versionType = "" ;
	/**
	 * 	站点id列表
	 */
	public String siteids = "" ;
	/**
	 * 	服务器地址配置
	 */
	public Server urlConfig = new Server();

	/**
	 *	返回的token
	 */ 
	public String token;

	public int eid;
	public String uid;
	public String name;//用户名字
	public String nickname;//用户昵称
    public String personalComment;
	public int sex;
	public String birthday;
	public String phone;
	public String email;
	public String reserve;
	public String head;//用户头像
	public int isLogin;
	public String pushId;
	public String pushChannelId;

	private int authType = 4 ;

	private int serveType = 3 ;

	public static final String DEFAULT_AUTO_REPLY = "欢迎您来咨询";
	/**
	 * A key that was never added falls back to DEFAULT_AUTO_REPLY in getAutoReplyWord.
	 */
	private HashMap<String,String> autoReplyMap = new HashMap<String, String>();

	/**
	 * 文件系统TOKEN
	 */
	public String fileToken;

	public User() {
		// Dots become commas to match the comma format of the default, so a version name 2.3.1
		// becomes 2,3,1.
		imversion = MobileUtil.getVersionName(BlinkInitControler.context).replace(".", ",");
	}
	
	public User(String p_account, String p_password){
		this.account = p_account ;
		this.password = p_password ;
		imversion = MobileUtil.getVersionName(BlinkInitControler.context).replace(".", ",");
	}

	/**
	 * Static, so a token can be generated before any User exists.
	 */
	public static String getRandomFielToken(){
		// 32个随机小写字母数字字符，加时间戳后取MD5
		StringBuffer base = new StringBuffer("0123456789abcdefghijklmnopqrstuvwxyz");
		StringBuffer stringBuffer = new StringBuffer();
		Random random = new SecureRandom();
		// The base set has 36 characters, so nextInt(range) yields indexes 0 through 35 and covers
		// every character.
		int range = base.length();
		for (int i = 0; i < 32; i++) {
			stringBuffer.append(base.charAt(random.nextInt(range)));
		}
		// Placing the millisecond timestamp in front means that two calls differ by time as well
		// as by the random part. A 13-digit timestamp gives a 45-character input to Tools.getMD5.
		String token =System.currentTimeMillis() + stringBuffer.toString();
		return Tools.getMD5(token);
	}


	/**
	 * 增加自动回复
	 * @param key
	 * @param value
	 */
	public void addAutoReply(String key , String value){
		// A null key is ignored. A repeated key replaces the earlier word. A null value is stored
		// as given.
		if(autoReplyMap != null && key != null){
			autoReplyMap.put(key, value);
		}
	}

	public String getAccount() {
		return account;
	}

	/**
	 * Returns the current calendar year minus the number before the first dash in birthday, as a
	 * string. Month and day are not read. A null or blank birthday returns null.
	 */
	public String getAge() {
		if (birthday == null || birthday.trim().length() == 0) {
			return null;
		}
		Date now = new Date();
		int year = now.getYear();
		String[] split = birthday.split("-");
		// Covers a birthday made only of dashes, for which split returns an empty array.
		if (split.length == 0) {
			return null;
		}
		// A non-numeric first part, including an empty one when birthday starts with a dash,
		// throws NumberFormatException here. A year of 0 returns null.
		int birth = new Integer(split[0]);
		if (birth == 0) {
			return null;
		}
		// Date.getYear counts years from 1900, so 1900 is added before subtracting the birth year.
		year += 1900;
		year = year - birth;
		return year + "";
	}

	public int getAuthType() {
		return authType;
	}

	public String getAutoReplyWord(String key){
		// Because containsKey is checked, a key explicitly mapped to null returns null rather than
		// the default word.
		if((autoReplyMap != null && autoReplyMap.containsKey(key))){
			return autoReplyMap.get(key);
		}
		return DEFAULT_AUTO_REPLY;
	}

	public String getBirthday() {
		return birthday;
	}

	public int getClientType() {
		return clientType;
	}

	public Server getConfig(){
		// Lazily replaces a null config so that callers always get a Server to read or write.
		if(urlConfig == null){
			urlConfig = new Server();
		}
		return urlConfig;
	}

	public String getConfigString(){
		if(urlConfig != null){
			Gson json = new Gson();
			// Produces the same Gson JSON as Server.toString, and an empty string when there is no
			// config.
			return json.toJson(urlConfig);
		}
		return "";
	}

	/**
	 * 显示的用户名 （如果昵称为空，则使用账号）
	 * @return
	 */
	public String getDisplayName() {
		// The nickname is used when JudgementUtil.isNotNull accepts it; otherwise the account is
		// shown, which may itself be the empty default.
		if(JudgementUtil.isNotNull(nickname)){
			return nickname;
		}
		return account;
	}

	public int getEid() {
		return eid;
	}

	public String getEmail() {
		return email;
	}

	public String getHead() {
		return head;
	}

	public String getImversion() {
		return imversion;
	}

	public int getIsLogin() {
		return isLogin;
	}

	public long getLastLoginTime() {
		return lastLoginTime;
	}

	public String getName() {
		return name;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPassword() {
		return password;
	}

	public String getPersonalComment() {
		return personalComment;
	}

	public String getPhone() {
		return phone;
	}

	public String getPlatform() {
		return platform;
	}

	public int getPriority() {
		return priority;
	}

	public String getRedirectTimes() {
		return redirectTimes;
	}

	public String getReserve() {
		return reserve;
	}

	public int getServeType() {
		return serveType;
	}

	public String getSessionId() {
		return sessionId;
	}

	public int getSiteId() {
		return siteId;
	}

	public String getSiteids() {
		return siteids;
	}

	public String getToken() {
		return token;
	}

	public String getUid() {
		return uid;
	}

	public int getUserStatus() {
		return userStatus;
	}

	public String getVersionType() {
		return versionType;
	}

	public boolean isHide() {
		return isHide;
	}

	public boolean isRememberPassword() {
		return isRememberPassword;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setAuthType(int authType) {
		this.authType = authType;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setConfig(Server urlConfig) {
		this.urlConfig = urlConfig;
	}

	public void setEid(int eid) {
		this.eid = eid;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public void setHide(boolean isHide) {
		this.isHide = isHide;
	}

	public void setImversion(String imversion) {
		this.imversion = imversion;
	}

	public void setIsLogin(int isLogin) {
		this.isLogin = isLogin;
	}

	public void setLastLoginTime(long lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPersonalComment(String personalComment) {
		this.personalComment = personalComment;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRememberPassword(boolean isRememberPassword) {
		this.isRememberPassword = isRememberPassword;
	}

	public void setReserve(String reserve) {
		this.reserve = reserve;
	}

	public void setServeType(int serveType) {
		this.serveType = serveType;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public void setSiteids(String siteids) {
		this.siteids = siteids;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}

	public void setVersionType(String versionType) {
		this.versionType = versionType;
	}

	@Override
	public String toString() {
		return "User [imversion=" + imversion + ", priority=" + priority + ", clientType=" + clientType + ", platform=" + platform + ", redirectTimes=" + redirectTimes + ", account=" + account
		        + ", password=" + password + ", userStatus=" + userStatus + ", isRememberPassword=" + isRememberPassword + ", isHide=" + isHide + ", vCode=" + vCode + ", eid=" + eid + ", uid=" + uid
		        + ", name=" + name + ", nickname=" + nickname + ", personalComment=" + personalComment + ", sex=" + sex + ", birthday=" + birthday + ", phone=" + phone + ", reserve=" + reserve
		        + ", email=" + email + ", head=" + head + ", lastLoginTime=" + lastLoginTime + ", isLogin=" + isLogin + ", sessionId=" + sessionId + ", siteId=" + siteId + ", versionType=" + versionType
		        + ", siteids=" + siteids + ", urlConfig=" + urlConfig + ", token=" + token + ", authType=" + authType + ", serveType=" + serveType + ", autoReplyMap=" 
				+ autoReplyMap + ", fileToken=" + fileToken +  "]";
	}
	
	

}
