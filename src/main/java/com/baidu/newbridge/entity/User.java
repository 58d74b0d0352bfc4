/*
 * Holds the state of one signed-in account: credentials, profile fields, session and token values,
 * a table of auto-reply texts keyed by id, and the server address configuration in urlConfig. Both
 * constructors set imversion from the app version name, with dots turned into commas. The uid
 * string may hold two parts joined by a colon. getUserId reads the first part and getSubUserId
 * derives the second, and both return "-1" while uid is unset. Texts go in through addAutoReply
 * and come back from getAutoReplyWord, which falls back to DEFAULT_AUTO_REPLY.
 */
package com.baidu.newbridge.entity;

import com.baidu.newbridge.utils.AppVersion;
import com.baidu.newbridge.utils.DensityUtils;
import com.baidu.newbridge.utils.StringUtils;
import com.google.gson.Gson;

import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

public class User {

    /**
     * Returned by getAutoReplyWord whenever the map holds no entry for the requested id.
     */
    public static final String DEFAULT_AUTO_REPLY = "欢迎您来咨询";
    public String uid;
    public int eid;
    public String sessionId;
    /**
     * These four values are final instance fields, so every User carries the same ones; they are
     * read through their getters and printed by toString.
     */
    public final int priority = 20;
    public final int clientType = 4;
    public final String platform = "android";
    public final String redirectTimes = "0";
    public String account = "";
    public String password;
    public int userStatus = 1;
    public boolean isRememberPassword;
    public boolean isHide;
    public String vCode;
    public String name;
    public String nickname;
    public String personalComment;
    public int sex;
    public String birthday;
    public String phone;
    public String email;
    public String head;
    public String token;
    public long lastLoginTime = 0;
    /**
     * Both constructors overwrite this initial value with the app version, so it never survives
     * construction.
     */
    public String imversion = "1,0,0,0";
    public int siteId = 0;
    public String versionType = "";
    public String siteids = "";
    public UserExtra userExtra;
    public String fileToken;
    public static final int QUIT = 0;
    public static final int LOGIN = 1;
    public static final int LOGOUT = 2;
    public static final int KICK_OUT = 3;
    public int isLogin;
    private String csrfToken;
    /**
     * Starts non-null, but setConfig can store null; getConfig and getConfigString each handle
     * that case.
     */
    public UserWebConfig urlConfig = new UserWebConfig();
    /**
     * Maps a reply id to its text; it starts empty and is filled only through addAutoReply.
     */
    private HashMap<String, String> autoReplyMap = new HashMap<>();


    public User() {
        // A version name such as "1.2.3" becomes "1,2,3", matching the comma form of the
        // initializer above.
        imversion = AppVersion.getVersionName().replace(".", ",");
    }


    public User(String userName, String password) {
        // super() runs only Object's constructor, not this class's no-argument one, so the
        // imversion line has to be repeated here.
        super();
        this.account = userName;
        this.password = password;
        imversion = AppVersion.getVersionName().replace(".", ",");
    }

    /**
     * A null id is dropped silently and a repeated id replaces the earlier text. A null text is
     * stored as given, and getAutoReplyWord then returns null for that id instead of the default,
     * because containsKey is true.
     */
    public void addAutoReply(String autoReplyId, String autoReplyWord) {
        if (autoReplyMap != null && autoReplyId != null)
            autoReplyMap.put(autoReplyId, autoReplyWord);
    }

    /**
     * Builds 32 random characters from a 36-character alphabet and prefixes the current time in
     * milliseconds. The combined string is passed through DensityUtils.toKey, so every call gives a
     * new token.
     */
    public static String getRandomFielToken() {
        StringBuffer alphabet = new StringBuffer("0123456789abcdefghijklmnopqrstuvwxyz");
        StringBuffer sb = new StringBuffer();
        Random rd = new SecureRandom();
        int len = alphabet.length();
        // Each of the 32 characters is drawn independently through SecureRandom.nextInt(36), so
        // any alphabet position is possible.
        for (int i = 0; i < 32; i++) {
            sb.append(alphabet.charAt(rd.nextInt(len)));
        }
        // A 13-digit millisecond count followed by the 32 random characters gives a 45-character
        // seed.
        String seed = System.currentTimeMillis() + sb.toString();
        return DensityUtils.toKey(seed);
    }

    public String getAccount() {
        return account;
    }

    /**
     * Counts only whole calendar years: month and day are ignored, so the result can be one higher
     * than the exact age.
     */
    public String getAge() {
        if (birthday == null || birthday.trim().length() == 0)
            return null;
        Date curDate = new Date();
        int curYear = curDate.getYear();
        // split drops trailing empty pieces, so a birthday made only of dashes gives an empty
        // array and a null result.
        String[] births = birthday.split("-");
        if (births.length == 0)
            return null;
        // A first piece that is not a number, such as the empty piece before a leading dash, makes
        // this constructor throw NumberFormatException.
        int birthYear = new Integer(births[0]);
        if (birthYear == 0)
            return null;
        // Date.getYear counts years since 1900, so a value beginning "1990-" against a getYear of
        // 124 gives 2024 - 1990 = "34".
        curYear += 1900;
        return "" + (curYear - birthYear);
    }

    public String getAutoReplyWord(String autoReplyId) {
        String autoReplyWord;
        // A null id never matches, because addAutoReply refuses null ids, so it gets the default
        // text.
        if (autoReplyMap != null && autoReplyMap.containsKey(autoReplyId)) {
            autoReplyWord = autoReplyMap.get(autoReplyId);
        } else {
            autoReplyWord = DEFAULT_AUTO_REPLY;
        }
        return autoReplyWord;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getClientType() {
        return clientType;
    }

    public UserWebConfig getConfig() {
        // Rebuilds an empty config when setConfig stored null, so callers always get a non-null
        // object whose later edits stay on this user.
        return (urlConfig == null) ? (urlConfig = new UserWebConfig()) : urlConfig;
    }

    /**
     * 获得url配置的JSON字符串，无配置时返回空串
     */
    public String getConfigString() {
        if (urlConfig != null) {
            Gson gson = new Gson();
            // Gson writes the instance fields of UserWebConfig and skips static ones such as
            // MAX_EXPIRE_TIME.
            return gson.toJson(urlConfig);
        }
        return "";
    }

    public String getCsrfToken() {
        return csrfToken;
    }

    public String getDisplayName() {
        // Falls back to account when nickname fails StringUtils.isNotBlank.
        return StringUtils.isNotBlank(nickname) ? nickname : account;
    }

    public long getEid() {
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

    public String getSessionId() {
        return sessionId;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getSiteids() {
        return siteids;
    }

    /**
     * Traces: "12:3" gives "3", "12" gives "0", "-1" gives "-1" and null gives "-1". Only the
     * plain id "-1" keeps its own value.
     */
    public String getSubUserId() {
        String subUserid = null;
        if (uid == null)
            return "-1";
        if (uid.contains(":")) {
            // With several colons, only the second piece is returned.
            String[] uids = uid.split(":");
            subUserid = uids[1];
        } else {
            if (!"-1".equalsIgnoreCase(uid)) {
                subUserid = "0";
            } else {
                subUserid = uid;
            }
        }
        return subUserid;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public UserExtra getUserExtra() {
        return userExtra;
    }

    /**
     * Traces: "12:3" gives "12", "12" gives "12" and null gives "-1". With several colons, only
     * the first piece is returned.
     */
    public String getUserId() {
        if (uid == null)
            return "-1";
        if (uid.contains(":")) {
            String[] uids = uid.split(":");
            return uids[0];
        } else {
            return uid;
        }
    }

    public int getUserStatus() {
        return userStatus;
    }

    public String getVersionType() {
        return this.versionType;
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

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setConfig(UserWebConfig config) {
        this.urlConfig = config;
    }

    public void setCsrfToken(String csrfToken) {
        this.csrfToken = csrfToken;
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

    public void setUserExtra(UserExtra userExtra) {
        this.userExtra = userExtra;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }

    @Override
    public String toString() {
        // The password label is printed with no value after it. The config part comes from
        // UserWebConfig.toString, which is Gson JSON.
        return "User [account + " + account + "e.uid =" + eid + " " + uid + ", sessionid=" + sessionId + ", priority=" + priority
                + ", client_type=" + clientType + ", platform=" + platform + ", redirectTimes="
                + redirectTimes + ", account=" + account + ", password=" + ", userStatus=" + userStatus
                + ", isRememberPassword=" + isRememberPassword + ", isHide=" + isHide + ", vCode=" + vCode + ", name="
                + name + ", nickname=" + nickname + ", personalComment=" + personalComment + ", sex=" + sex
                + ", birthday=" + birthday + ", phone=" + phone + ", email=" + email + ", head=" + head
                + ", lastLoginTime+" + lastLoginTime + ", isLogin =" + isLogin + "verstion_type=" + versionType
                + ", siteids=" + siteids + ",config=" + urlConfig.toString()
                + " filetoken =" + fileToken + "]";
    }

}
