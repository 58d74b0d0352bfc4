/*
 * Pairs an int type code with an untyped message object so that one notification class can carry
 * several kinds of change. The public constants list the known type codes.
 */
package com.baidu.newbridge.client.event;

public class NotificationItem {
    /**
     * All fourteen codes below are distinct, so a receiver can tell them apart with a switch on
     * getType().
     */
    public static final int TYPE_MYBUSINESS_NUM_CHANGE    = 100001;
    public static final int TYPE_SUPPLYED_BUSINESS_NUM_CHANGE = 100002;
    public static final int TYPE_ADD_BUSINESS = 100;
    public static final int TYPE_DELETE_BUSINESS = 101;
    public static final int TYPE_CUSTOM_SOLUTION_KEYWORD_CHANGE   = 1000; //自定义方案关键字变化
    public static final int TYPE_CUSTOM_SOLUTION_KEYWORD_SELECTED_DELETE   = 1001; //自定义方案关键字变化
    public static final int TYPE_CUSTOM_SOLUTION_KEYWORD_SELECT_ALL   = 1002; //自定义方案关键字变化
    public static final int TYPE_CUSTOM_SOLUTION_KEYWORD_CLEAR_ALL   = 1003; //自定义方案关键字变化
    public static final int TYPE_SUPPLYED_BUSINESS_REMARK_CHANGE =1000001;
    public static final int TYPE_SUPPLYED_BUSINESS_ClUSETER_BIND =1000002;
    public static final int TYPE_SUPPLYED_BUSINESS_ClUSETER_UNBIND = 1000003;
    public static final int TYPE_BIND_CLUSTER   = 10001; //绑定专属推广
    public static final int TYPE_UNBIND_CLUSTER   = 10002; //取消开通专属推广
    public static final int TYPE_CLUSTER_EXPRIE  = 10003; //已有专属推广且专属推广已到期


    private int    type;

    /**
     * Declared as Object, and nothing here ties its runtime class to type, so any cast is up to
     * the receiver.
     */
    private Object message;

    /**
     * Leaves type at 0, which matches none of the constants, and leaves message null until the
     * setters run.
     */
    public NotificationItem() {
        super();
    }

    public NotificationItem(int type, Object msg) {
        this.type = type;
        this.message = msg;
    }

    public Object getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setType(int type) {
        this.type = type;
    }


}
