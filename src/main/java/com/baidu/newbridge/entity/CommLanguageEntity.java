/*
 * Holds one phrase or phrase group with every value, ids included, as a string. The fields are
 * public and also exposed through getters, and nothing in this class changes them after
 * construction.
 */
package com.baidu.newbridge.entity;

/**
 * One common phrase or phrase group (type "2" is a group). parentId "0" means top level.
 */
public class CommLanguageEntity {

    public String id;
    public String userId;
    public String subUserId;
    public String type;
    public String title;
    public String apped;
    /**
     * A string, so comparing two values as text puts "10" before "9"; it must be parsed before it
     * can order rows numerically.
     */
    public String sortNumber;
    public String parentId;
    public String poorContent;

    /**
     * Stores each argument as given; nothing is checked, so null values pass straight through to
     * the fields and getters.
     */
    public CommLanguageEntity(String id, String userId, String subUserId, String type, String title,
                              String apped, String sortNumber, String parentId, String poorContent) {
        this.id = id;
        this.userId = userId;
        this.subUserId = subUserId;
        this.type = type;
        this.title = title;
        this.apped = apped;
        this.sortNumber = sortNumber;
        this.parentId = parentId;
        this.poorContent = poorContent;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getSubUserId() {
        return subUserId;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getApped() {
        return apped;
    }

    public String getSortNumber() {
        return sortNumber;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPoorContent() {
        return poorContent;
    }
}
