/*
 * Holds one list row's visitor address, saved time string and content, and turns the saved time
 * into display text through DateUtil. Both date methods parse timeSave with the pattern yyyy-MM-dd
 * HH:mm:ss and declare ParseException, so callers must handle a time string in another form.
 */
package com.baidu.newbridge.client.bean;

import android.annotation.SuppressLint;

import com.baidu.newbridge.utils.DateUtil;

import java.io.Serializable;
import java.text.ParseException;

@SuppressLint("SimpleDateFormat")
public class BaseListItemBean implements Serializable {

    private static final long serialVersionUID = 8570069597940677942L;

    public String visitorAddress;

    public String timeSave;

    public String content;

    public BaseListItemBean(String visitorAddress, String timeSave, String content) {

        this.visitorAddress = visitorAddress;
        this.timeSave = timeSave;
        this.content = content;
    }

    public String getContent() {
        return this.content;
    }

    /**
     * 根据用户时间返回显示时间
     */
    public String getDisplayDate() throws ParseException {
        // The parsed Long is handed straight to formatChatTime, so the chat-style text always
        // follows the stored string and never a cached value.
        Long timestamp = DateUtil.parseTime("yyyy-MM-dd HH:mm:ss", timeSave);
        return DateUtil.formatChatTime(timestamp);
    }

    /**
     * 根据用户时间返回显示时间
     */
    public String getHeaderDisplayDate() throws ParseException {
        Long timestamp = DateUtil.parseTime("yyyy-MM-dd HH:mm:ss", timeSave);
        // Picks a section header label: 今天 when the parsed time falls today, 昨天 when it falls
        // yesterday, otherwise the DateUtil.formatTime text for that value.
        return DateUtil.isToday(timestamp) ? "今天" : (DateUtil.isYesterday(timestamp) ? "昨天"
                : DateUtil.formatTime(timestamp.longValue()));
    }

    public String getTimeSave() {
        return this.timeSave;
    }

    public String getVisitorAddress() {
        return this.visitorAddress;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTimeSave(String timeSave) {
        this.timeSave = timeSave;
    }

    public void setVisitorAddress(String visitorAddress) {
        this.visitorAddress = visitorAddress;
    }

}
