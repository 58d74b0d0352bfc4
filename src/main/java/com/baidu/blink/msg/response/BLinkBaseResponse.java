/*
 * Holds the fields common to decoded responses: the message id as both long and BigInteger, a
 * timestamp, success and error details, command and message type, filter and skip flags, and the
 * packet it came from. Subclasses override parseData and createProtolBody. toString places the
 * text from createProtolBody after the source packet's header text.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.blink.msg.protocol.BLinkPacket;

import java.math.BigInteger;

public class BLinkBaseResponse {
	
	public static final int BLINK_RES_CODE_SUCCESS = 0; 
	
	public static final int BLINK_RES_CODE_FAIL = 1;
	
	protected long msgId;

	protected BigInteger bigmsgId;

	protected long timestamp;

	/**
	 * Starts true, so a response counts as successful until setSuccess(false) is called.
	 */
	private boolean success = true;

	/**
	 * Protected so subclasses can set it directly; like skipAble it starts false.
	 */
	protected boolean filterAble = false;

	protected boolean skipAble = false;
	
	/**
	 * May stay null; toString then leaves out the header text.
	 */
	public BLinkPacket sourcePacket;
	
	private BLinkCmdType cmdType;
	
	private BLinkMsgType msgType;
	
	private int errorCode;
	
	private String errorReason;
	
	private int errorType;
	
	public long getMsgId() {
		return msgId;
	}

	public BigInteger getBigmsgId() {
		return bigmsgId;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public boolean isSuccess() {
		return success;
	}

	public boolean isFilterAble() {
		return filterAble;
	}

	public boolean isSkipAble() {
		return skipAble;
	}

	public BLinkCmdType getCmdType() {
		return cmdType;
	}

	public BLinkMsgType getMsgType() {
		return msgType;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorReason() {
		return errorReason;
	}

	public int getErrorType() {
		return errorType;
	}

	public void setMsgId(long msgId) {
		this.msgId = msgId;
	}

	public void setBigmsgId(BigInteger bigmsgId) {
		this.bigmsgId = bigmsgId;
	}

	

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setFilterAble(boolean filterAble) {
		this.filterAble = filterAble;
	}

	public void setSkipAble(boolean skipAble) {
		this.skipAble = skipAble;
	}

	public void setCmdType(BLinkCmdType cmdType) {
		this.cmdType = cmdType;
	}

	public void setMsgType(BLinkMsgType msgType) {
		this.msgType = msgType;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorReason(String errorReason) {
		this.errorReason = errorReason;
	}

	public void setErrorType(int errorType) {
		this.errorType = errorType;
	}

	/**
	 * 子类复写
	 */
	protected String createProtolBody() {
		// Returns empty text by default, so toString shows body[] for a subclass that does not
		// override this.
		return "";
	}
	
	/**
	 * 子类复写
	 */
	protected void parseData(byte[] data) {
		
	}
	
	/**
	 * With no source packet or no packet header, the prefix stays empty and the output is only the
	 * body part, for example ",body[]" with the default createProtolBody.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		String s ="";
		if(null != sourcePacket) {
			if(null != sourcePacket.packetHead) {
				s= sourcePacket.packetHead.toString();
				sourcePacket.packetHead.getbyteMsgId();
			}	
		}
		sb.append(s); 
		sb.append(",body[").append(createProtolBody()).append("]");
		return sb.toString();
	}

}
