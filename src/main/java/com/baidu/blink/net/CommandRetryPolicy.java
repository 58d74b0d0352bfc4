package com.baidu.blink.net;

/**
 * The first send counts as attempt 1; each retry raises the timeout by the backoff factor.
 */
public class CommandRetryPolicy {

	/** 当前超时时间，毫秒 */
	private int mCurrentTimeoutMs;

	/** 当前重试次数 */
	private int mCurrentRetryCount = 1;

	/** 最大重试次数 */
	private final int mMaxNumRetries;

	/** 用于超时后的增长因子 */
	private final float mBackoffMultiplier;

	/** 默认的命令超时时间，毫秒 */
	public static int DEFAULT_TIMEOUT_MS = 15 * 1000;

	/** 默认的命令重发次数 */
	public static int DEFAULT_MAX_RETRIES = 3;

	/** 默认的退后乘数 */
	public static final float DEFAULT_BACKOFF_MULT = 0.2f;

	/**
	 * Constructs a new retry policy using the default timeouts.
	 */
	public CommandRetryPolicy() {
		// Reads the public static defaults at construction, so changing them affects only policies
		// made afterwards.
		this(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
	}

	/**
	 * Constructs a new retry policy.
	 * 
	 * @param initialTimeoutMs
	 *            The initial timeout for the policy.
	 * @param maxNumRetries
	 *            The maximum number of retries.
	 * @param backoffMultiplier
	 *            Backoff multiplier for the policy.
	 */
	public CommandRetryPolicy(int initialTimeoutMs, int maxNumRetries,
			float backoffMultiplier) {
		mCurrentTimeoutMs = initialTimeoutMs;
		mMaxNumRetries = maxNumRetries;
		mBackoffMultiplier = backoffMultiplier;
	}

	public int getCurrentRetryCount() {
		return mCurrentRetryCount;
	}

	public int getCurrentTimeout() {
		return mCurrentTimeoutMs;
	}

	public boolean hasAttemptRemaining() {
		// With the default max of 3, counts 1 and 2 leave an attempt and 3 does not: two retries
		// after the first send.
		return mCurrentRetryCount < mMaxNumRetries;
	}

	/**
	 * Prepares for the next retry by applying a backoff to the timeout.
	 */
	public void retryCount() {
		mCurrentRetryCount++;
		// The result is truncated to int. With 15000 ms and 0.2: 18000, then 21600, then 25920.
		mCurrentTimeoutMs += (mCurrentTimeoutMs * mBackoffMultiplier);
	}

	@Override
	public String toString() {
		return "CommandRetryPolicy [mCurrentTimeoutMs=" + mCurrentTimeoutMs
				+ ", mCurrentRetryCount=" + mCurrentRetryCount + "]";
	}
}
