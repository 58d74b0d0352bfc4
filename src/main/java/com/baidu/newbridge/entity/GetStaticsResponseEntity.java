package com.baidu.newbridge.entity;

/**
 * Report figures; the counts are decimal strings.
 */
public class GetStaticsResponseEntity {
    public String pvCount;
    public String uvCount;
    public String chatCount;
    public String bookCount;
    public KeyWordEntity[] keyWordDetail;
    public AreaDetailEntity[] areaDetail;
}
