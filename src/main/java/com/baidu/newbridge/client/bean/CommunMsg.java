/*
 * A chat message row built on the list item base, holding a parsed body, sender address, receiver
 * id, unread count and a direction flag. setStrContent keeps the raw string as the base content
 * and also parses it into a Body, so the two stay matched only when content is set through that
 * method.
 */
package com.baidu.newbridge.client.bean;

public class CommunMsg extends BaseListItemBean {

    public static final int DIRECTION_FROM_OTHERS = 0;
    public static final int DIRECTION_TO_OTHERS = 1;

    private Body mMsgBody;
    private String mFromUserAddress;
    private String mToUser;
    private int mUnReadMsgCount;
    /**
     * New messages count as coming from others until setMsgDirection says otherwise.
     */
    private int mMsgDirection = DIRECTION_FROM_OTHERS;

    public CommunMsg() {
        // All base fields start as empty strings, so getTimeSave returns "" until it is set, and
        // the date methods then cannot parse it.
        super("", "", "");
    }

    public Body getBody() {
        return mMsgBody;
    }

    public String getFromUserAddress() {
        return mFromUserAddress;
    }

    public int getMsgDirection() {
        return mMsgDirection;
    }

    public String getToUser() {
        return mToUser;
    }

    public int getUnReadMsgCount() {
        return mUnReadMsgCount;
    }

    /**
     * Replaces only the parsed body; the base content string is left as it was.
     */
    public void setBody(Body body) {
        mMsgBody = body;
    }

    public void setFromUserAddress(String address) {
        mFromUserAddress = address;
    }

    public void setMsgDirection(int direction) {
        mMsgDirection = direction;
    }

    public void setStrContent(String content) {
        super.setContent(content);
        mMsgBody = Body.parse(content);
    }

    public void setToUser(String userId) {
        mToUser = userId;
    }

    public void setUnReadMsgCount(int count) {
        mUnReadMsgCount = count;
    }

}
