package com.baidu.newbridge.entity;

/**
 * Gson model of the visitor status "info" JSON: the session peers and the two ends of a hand-over.
 */
public class VisitorInfo {

    public Peer[] peers;
    public From from;
    public To to;
    public String reason;

    public Peer[] getPeers() {
        return peers;
    }

    public From getFrom() {
        return from;
    }

    public To getTo() {
        return to;
    }

    public static class Peer {
        public String id;
        public String uid;
        /** JSON text of a Sinfo. */
        public String sinfo;
        public int right;
        public int stat;

        public static class Sinfo {
            public String nickname;
        }
    }

    public static class From {
        public String id;
        public int type;
    }

    public static class To {
        public String id;
        public int type;
    }
}
