package com.baidu.newbridge.entity;

/**
 * Permission flags. Every permission starts granted, and the int ones start as 1.
 */
public class Authority {
	public boolean reception = true;//接待
	public boolean beginTalk = true;//新对话
	public boolean inviteTalk = true;//邀请对话
	public boolean roleManager = true;//接待角色管理
	public boolean nameCardManage = true;//管理名片
	public boolean nameCardDel = true;//删除名片
	public int guestBookManage = 1;//管理留言本
	public int guestBookDel = 1;//删除留言本
	public int checkTelephone = 1;
}
