/*
 * Carries a device, a time and a message text, and notifies by default.
 */
package com.baidu.newbridge.entity;

public class MutiLoginInfo {
    public String device;
    public String time;
    public String msg;
    public boolean shouldNotify = true;
}
