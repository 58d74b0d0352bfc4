/*
 * Holds the common phrases as the single array field dataList.
 */
package com.baidu.newbridge.entity;

public class CommLanguageDataEnty {
    public CommLanguageEntity[] dataList;
}
