/*
 * Holds notification preferences as public booleans: sound and vibration for new messages and for
 * new visitors, push, and the two PC notify flags. toString prints all of them for logging.
 */
package com.baidu.newbridge.entity;

public class Settings {

    public static final String URI_SOUND_NEW_MSG = "key_sound_new_msg";
    public static final String URI_SOUND_NEW_VISITOR = "key_sound_new_visitor";
    /**
     * FALSE and TRUE are int codes kept beside the boolean fields; nothing in this class converts
     * between the two forms.
     */
    public static final int FALSE = 0;
    public static final int TRUE = 1;
    public static final int SETTING_SOUND = 0;// 声音
    public static final int SETTING_SHOCK = 1;// 震动
    private final static String TAG = "Settings";
    public boolean newMsgSound;
    public boolean newMsgShock;
    public boolean push;
    public boolean newVisitorSound;
    public boolean newVisitorShock;
    public boolean newMsgPcNotify;
    public boolean newVisitorPcNotify;

    @Override
    public String toString() {
        return "Settings [sound=" + newMsgSound + ", shock=" + newMsgShock + ", push=" + push
                + " ,visitor_sound=" + newVisitorSound + " ,visitor_shock="
                + newVisitorShock + ",PcNotify=" + newMsgPcNotify + ",VisitorPcNotify="
                + newVisitorPcNotify + "]";
    }
}
