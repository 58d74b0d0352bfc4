/*
 * Holds a user's server address lists and the time they were last refreshed, which decides when
 * they count as stale. Each entry is a comma-separated string, and write accepts only entries with
 * exactly three fields, using the first two as host and port. sortIp compacts every list by
 * dropping empty entries, and the validity checks ask whether a list has any non-empty entry.
 * write copies serverip and webUrl into a DebugSetConfig, and toString serializes the whole object
 * with Gson.
 */
package com.baidu.newbridge.entity;

import android.text.TextUtils;

import com.baidu.blink.entity.BlkIpAddr;
import com.baidu.newbridge.utils.DebugSetConfig;
import com.baidu.newbridge.utils.DensityUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class UserWebConfig {
    public long uid ;
    public int eid;
    public String[] serverip;
    public String[] webip;
    public String[] portalip;
    public String[] tcpServerip;

    public String[] webUrl;

    public long accessTime; // 更新时间
    /**
     * 3600 * 1000 is 3,600,000 ms, one hour. isExpired compares against this value.
     */
    public final static long MAX_EXPIRE_TIME = 3600 * 1000; // 毫秒为单位
    public boolean isRainbow = false;

    /**
     * True for null, for zero length, or when every entry is null or "". For example, {"", null,
     * "a"} is not empty, and a single space counts as content because TextUtils.isEmpty checks
     * only for null and zero length.
     */
    private boolean isIpEmpty(String[] ips) {
        if (ips == null || ips.length == 0) {
            return true;
        }
        boolean isEmpty = true;
        for (int i = 0; i < ips.length; i++) {
            if (!TextUtils.isEmpty(ips[i])) {
                isEmpty = false;
                break;
            }
        }

        return isEmpty;
    }

    @Deprecated
    public boolean isConfigValid() {
        return isIpEmpty(serverip) ? false : true;
    }

    public boolean isExpired() {
        // An accessTime still at its default of 0 reads as expired at once. The comparison is
        // strict, so exactly one hour old is not yet expired.
        return System.currentTimeMillis() - accessTime > MAX_EXPIRE_TIME;
    }

    public boolean isTcpServerConfigValid() {
        return isIpEmpty(tcpServerip) ? false : true;
    }

    /**
     * 剔除各ip数组中的空项
     */
    public void sortIp() {
        // Each list is compacted on its own with its own temporary list and keeps its order. A
        // list that is null or all empty is left as it is rather than replaced by a zero-length
        // array.
        List<String> temp = new ArrayList<String>();
        if (!isIpEmpty(serverip)) {
            for (int i = 0; i < serverip.length; i++) {
                String s = serverip[i];
                if (!TextUtils.isEmpty(s)) {
                    temp.add(s);
                }
            }
            // The array is sized to the kept entries so that toArray fills it in place instead of
            // allocating a new one.
            serverip = new String[temp.size()];
            temp.toArray(serverip);
        }

        List<String> wTemp = new ArrayList<String>();
        if (!isIpEmpty(webip)) {
            for (int i = 0; i < webip.length; i++) {
                String s = webip[i];
                if (!TextUtils.isEmpty(s)) {
                    wTemp.add(s);
                }
            }
            webip = new String[wTemp.size()];
            wTemp.toArray(webip);
        }

        List<String> portalTemp = new ArrayList<String>();
        if (!isIpEmpty(portalip)) {
            for (int i = 0; i < portalip.length; i++) {
                String s = portalip[i];
                if (!TextUtils.isEmpty(s)) {
                    portalTemp.add(s);
                }
            }
            portalip = new String[portalTemp.size()];
            portalTemp.toArray(portalip);
        }

        List<String> portalTemp2 = new ArrayList<String>();
        if (!isIpEmpty(tcpServerip)) {
            for (int i = 0; i < tcpServerip.length; i++) {
                String s = tcpServerip[i];
                if (!TextUtils.isEmpty(s)) {
                    portalTemp2.add(s);
                }
            }
            tcpServerip = new String[portalTemp2.size()];
            portalTemp2.toArray(tcpServerip);
        }

        List<String> webUrlTemp = new ArrayList<String>();
        if (!isIpEmpty(webUrl)) {
            for (int i = 0; i < webUrl.length; i++) {
                String s = webUrl[i];
                if (!TextUtils.isEmpty(s)) {
                    webUrlTemp.add(s);
                }
            }
            webUrl = new String[webUrlTemp.size()];
            webUrlTemp.toArray(webUrl);
        }
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public void write(DebugSetConfig config){
        // Does nothing unless both serverip and webUrl are non-empty arrays. webip, portalip and
        // tcpServerip are not used here.
        if(this.serverip != null && this.serverip.length > 0 && this.webUrl != null && this.webUrl.length>0){
            //imserver ips
            List<BlkIpAddr> ips = new ArrayList<BlkIpAddr>();
            for(int i = 0 ; i<serverip.length; i++){
                String[] ip_port = serverip[i].split(",");
                BlkIpAddr item = new BlkIpAddr();
                // An entry like "host,8080,x" gives ip "host" and port 8080, and its third field
                // is ignored. Entries with any other field count are skipped.
                if(ip_port != null && ip_port.length == 3){
                    item.ip = ip_port[0];
                    item.port = DensityUtils.toInt(ip_port[1]);
                    ips.add(item);
                }
            }
            // Called even when no entry qualified, which sets an empty address list.
            config.setAddrs(ips);

            //web ips
            List<BlkIpAddr> webIps = new ArrayList<BlkIpAddr>();
            for(int i = 0 ; i<webUrl.length; i++){
                String[] ip_port = webUrl[i].split(",");
                BlkIpAddr item = new BlkIpAddr();
                if(ip_port != null && ip_port.length == 3){
                    item.ip = ip_port[0];
                    item.port = DensityUtils.toInt(ip_port[1]);
                    webIps.add(item);
                }
            }
            config.setWebaddrs(webIps);

            //value
            String[] ip_port = serverip[0].split(",");
            String[] web_ip_port = webUrl[0].split(",");
            if(ip_port != null && ip_port.length == 3 && web_ip_port != null && web_ip_port.length == 3){
                String imIp = ip_port[0];
                String imPortStr = ip_port[1];
                String webIp = web_ip_port[0];
                String webPortStr = web_ip_port[1];

                config.setServerIp(imIp);
                config.setServerPort(DensityUtils.toInt(imPortStr));
                config.setWebIp(webIp);
                config.setWebPort(DensityUtils.toInt(webPortStr));
            }
        }
    }
}
