package com.baidu.newbridge.entity;

/**
 * A site in the statistics site picker. entrustStatus 5 means the entrustment was lifted;
 * isChoose marks the row picked in the list.
 */
public class SiteEntity {
    public String siteId;
    public String url;
    public String fromUserName;
    public int entrustStatus;
    public boolean isChoose;
}
