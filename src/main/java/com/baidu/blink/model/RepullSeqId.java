/*
 * Holds one packet sequence number to pull again, with its retry count and the time of its last
 * try. The fields are plain, with no checks, and toString prints all three.
 */
package com.baidu.blink.model;

/**
 * 需要重新拉取的包序号及其重试情况
 */
public class RepullSeqId {
	private int seqId;
	private int retryCount;
	private long lastTryTime;

	public int getSeqId() {
		return seqId;
	}

	public void setSeqId(int seqId) {
		this.seqId = seqId;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public long getLastTryTime() {
		return lastTryTime;
	}

	public void setLastTryTime(long lastTryTime) {
		this.lastTryTime = lastTryTime;
	}

	@Override
	public String toString() {
		return "RepullSeqId{seqId=" + seqId + ", retryCount=" + retryCount + ", lastTryTime=" + lastTryTime + '}';
	}
}
