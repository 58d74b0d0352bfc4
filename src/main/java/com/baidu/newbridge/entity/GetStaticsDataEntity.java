package com.baidu.newbridge.entity;

/**
 * reqParam of the report requests: the site and the report type (the tab position).
 */
public class GetStaticsDataEntity {
    public String siteId;
    public int reportType;
}
