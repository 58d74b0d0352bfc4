/*
 * Blink start-up settings: server addresses, a request timeout in milliseconds, a retry count, a
 * log file name and two logout flags. getDefault builds an instance from a list of addresses plus
 * the retry policy's default timeout and retry count. It leaves the log file name null and both
 * flags false, and everything else comes from setters.
 */
package com.baidu.blink.entity;

import com.baidu.blink.net.CommandRetryPolicy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Blink 初始化信息（以 Gson 保存在 prefs 中）
 */
public class BlkInitInfo implements Serializable {
    /**
     * Starts empty. setAddrs can replace it with another list or with null, and getAddrSize
     * reports null as 0.
     */
    private List<BlkIpAddr> addrs = new ArrayList<BlkIpAddr>();
    /** 请求超时(ms) */
    private int reqTmo;
    private int reTryCount;
    private String logFileName;
    /** 注销时是否发送logout */
    private boolean sendLogout;
    /** 注销前是否先结束会话 */
    private boolean byeBeforeLogout;

    /**
     * 给定地址，其余取默认值
     */
    public static BlkInitInfo getDefault(List<BlkIpAddr> addrs) {
        BlkInitInfo info = new BlkInitInfo();
        if (addrs != null) {
            // Copies the given entries into this object's own list, so later changes to the
            // caller's list do not show here. A null argument leaves the list empty.
            info.addrs.addAll(addrs);
        }
        info.reqTmo = CommandRetryPolicy.DEFAULT_TIMEOUT_MS;
        info.reTryCount = CommandRetryPolicy.DEFAULT_MAX_RETRIES;
        return info;
    }

    /**
     * The index must lie in 0..getAddrSize()-1. Otherwise ArrayList.get throws
     * IndexOutOfBoundsException, e.g. index 2 when there are two addresses.
     */
    public BlkIpAddr getAddress(int index) {
        return addrs.get(index);
    }

    public int getAddrSize() {
        return addrs == null ? 0 : addrs.size();
    }

    public List<BlkIpAddr> getAddrs() {
        return addrs;
    }

    public void setAddrs(List<BlkIpAddr> addrs) {
        this.addrs = addrs;
    }

    public int getReqTmo() {
        return reqTmo;
    }

    public void setReqTmo(int reqTmo) {
        this.reqTmo = reqTmo;
    }

    public int getReTryCount() {
        return reTryCount;
    }

    public void setReTryCount(int reTryCount) {
        this.reTryCount = reTryCount;
    }

    public String getLogFileName() {
        return logFileName;
    }

    public void setLogFileName(String logFileName) {
        this.logFileName = logFileName;
    }

    public boolean isSendLogout() {
        return sendLogout;
    }

    public void setSendLogout(boolean sendLogout) {
        this.sendLogout = sendLogout;
    }

    public boolean isByeBeforeLogout() {
        return byeBeforeLogout;
    }

    public void setByeBeforeLogout(boolean byeBeforeLogout) {
        this.byeBeforeLogout = byeBeforeLogout;
    }

    @Override
    public String toString() {
        return "BlkInitInfo{addrs=" + addrs + ", reqTmo=" + reqTmo + ", reTryCount=" + reTryCount + ", logFileName='"
                + logFileName + "', sendLogout=" + sendLogout + ", byeBeforeLogout=" + byeBeforeLogout + '}';
    }
}
