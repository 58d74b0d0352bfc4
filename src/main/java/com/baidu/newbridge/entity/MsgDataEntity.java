package com.baidu.newbridge.entity;

/**
 * One page of the guestbook list; isMore is 1 when another page follows.
 */
public class MsgDataEntity {
    public MsgListItemEntity[] msgList;
    public int isMore;
}
