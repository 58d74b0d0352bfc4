/*
 * One server endpoint with public fields. toString joins ip and port with a colon and prints
 * null:0 when both are unset.
 */
package com.baidu.blink.entity;

import java.io.Serializable;

/**
 * 服务器地址
 */
public class BlkIpAddr implements Serializable {
    public String ip;
    public int port;

    @Override
    public String toString() {
        return ip + ":" + port;
    }
}
