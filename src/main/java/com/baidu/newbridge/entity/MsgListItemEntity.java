/*
 * Holds one row of a message list: visitor identity and contact data, handling state, campaign and
 * ad-group names, a URL, a URL safety code and an optional voice clip. The constructor only
 * forwards number, name and info to BaseListItemBean. This class's own fields, including
 * visitorName and visitorInfo, stay null until the public fields or setters are written, and both
 * routes change the same storage.
 */
package com.baidu.newbridge.entity;

import com.baidu.newbridge.client.bean.BaseListItemBean;

import java.io.Serializable;

public class MsgListItemEntity extends BaseListItemBean implements Serializable {
    /**
     * A fixed version id keeps earlier serialized rows loadable while the field set stays
     * compatible; the nested Voice class declares none of its own.
     */
    private static final long serialVersionUID = 1L;
    public String visitorName;
    public String visitorInfo;
    public String contacts;
    public String visitorPhone;
    public String visitorEmail;
    public String disposeName;
    public String dispose;
    public String subUserId;
    public String userId;
    public String siteId;
    public String msgId;
    public String adgroupName;
    public String campaignName;// 计划名称
    public String url;
    /**
     * Null means the row has no voice clip; getVoice returns it unchecked.
     */
    public Voice voice = null;

    public int urlSafety = -1; //-1 未指定  0：安全 1：钓鱼网站

    public MsgListItemEntity(String number, String visitorName, String visitorInfo) {
        super(number, visitorName, visitorInfo);
    }

    public String getContacts() {
        return contacts;
    }

    public String getDispose() {
        return dispose;
    }

    public String getDisposeName() {
        return disposeName;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSubUserId() {
        return subUserId;
    }

    public String getUrl() {
        return url;
    }

    public int getUrlSafety() {
        return urlSafety;
    }

    public String getUserId() {
        return userId;
    }

    public String getVisitorEmail() {
        return visitorEmail;
    }

    public String getVisitorInfo() {
        return visitorInfo;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public String getVisitorPhone() {
        return visitorPhone;
    }

    public Voice getVoice() {
        return voice;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setDispose(String dispose) {
        this.dispose = dispose;
    }

    public void setDisposeName(String disposeName) {
        this.disposeName = disposeName;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSubUserId(String subUserId) {
        this.subUserId = subUserId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlSafety(int urlSafety) {
        this.urlSafety = urlSafety;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVisitorEmail(String visitorEmail) {
        this.visitorEmail = visitorEmail;
    }

    public void setVisitorInfo(String visitorInfo) {
        this.visitorInfo = visitorInfo;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public void setVisitorPhone(String visitorPhone) {
        this.visitorPhone = visitorPhone;
    }

    public void setVoice(Voice voice) {
        this.voice = voice;
    }

    /**
     * Clip text, duration and uuid. It must be Serializable because serializing the outer entity
     * also serializes its voice field.
     */
    public static class Voice implements Serializable {

        public String text;
        public float duration;
        public String uuid;

    }

}
