/*
 * Carries what the other side of a chat is typing: sender id and type, receiver id and type, site
 * id, eid and the text itself. It is a plain Serializable bean whose getters and setters do no
 * checks, so any field stays null or zero until set.
 */
package com.baidu.blink.model;

import java.io.Serializable;

/**
 * 对方正在输入的内容
 */
public class PreInput implements Serializable {
	private String fromId;
	private int fromType;
	private String toId;
	private int toType;
	private String siteId;
	private String eid;
	private String content;

	public String getFromId() {
		return fromId;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public int getFromType() {
		return fromType;
	}

	public void setFromType(int fromType) {
		this.fromType = fromType;
	}

	public String getToId() {
		return toId;
	}

	public void setToId(String toId) {
		this.toId = toId;
	}

	public int getToType() {
		return toType;
	}

	public void setToType(int toType) {
		this.toType = toType;
	}

	public String getSiteId() {
		return siteId;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public String getEid() {
		return eid;
	}

	public void setEid(String eid) {
		this.eid = eid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
