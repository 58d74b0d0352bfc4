package com.baidu.newbridge.entity;

/**
 * reqParam of mobile/addSuggest.action, written by Gson.
 */
public class FeedBackEntity {
    public String content;
}
