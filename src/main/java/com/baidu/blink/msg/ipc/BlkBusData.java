/*
 * Maps the numeric status codes posted on the bus to readable names for logs; any code not listed
 * comes back as UNKNOWN followed by the decimal number.
 */
package com.baidu.blink.msg.ipc;

/**
 * Names of the status codes posted on the bus: tunnel status (what 196610) and app status
 * (what 196608), for logging.
 */
public class BlkBusData {

    /**
     * Tunnel codes lie in the 0x1xxxx range; unlisted ones such as 0x10005 fall through to
     * UNKNOWN.
     */
    public static class BlkTunnelStatus {
        public static String getName(int status) {
            // For example, getName(0x10003) returns MESSAGE_RECEIVED and getName(0x10005) returns
            // UNKNOWN(65541).
            switch (status) {
                case 0x10001: return "SESSION_OPENED";
                case 0x10002: return "SESSION_CLOSED";
                case 0x10003: return "MESSAGE_RECEIVED";
                case 0x10004: return "SESSION_ERROR";
                case 0x10007: return "EXCEPTION_CAUGHT";
                default: return "UNKNOWN(" + status + ")";
            }
        }
    }

    /**
     * App codes lie in the 0x2xxxx range; 0x20004 is not listed, so it yields UNKNOWN(131076).
     */
    public static class BlkAppStatus {
        public static String getName(int status) {
            switch (status) {
                case 0x20001: return "CONNECTING";
                case 0x20002: return "RECONNECTING";
                case 0x20003: return "RECONNECT_FAILED";
                case 0x20005: return "TUNNEL_OK";
                case 0x20006: return "LOGIN_FAILED";
                case 0x20007: return "LOGIN_SUCCESS";
                case 0x20008: return "DISCONNECTED";
                case 0x20009: return "CONNECT_SUCCESS";
                case 0x2000A: return "NTF_TUNEL_DISCONNECTED";
                case 0x2000B: return "NTF_SERVICE_DISCONNECTED";
                default: return "UNKNOWN(" + status + ")";
            }
        }
    }
}
