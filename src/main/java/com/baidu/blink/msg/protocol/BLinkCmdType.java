/*
 * Lists the protocol's operation codes, each tied to the number carried in the low 12 bits of a
 * header's 2-byte type field, and maps numbers back to constants when decoding. Visitor, agent,
 * session, group and extended codes share one number space, so each value must stay unique and
 * below 0x1000.
 */
package com.baidu.blink.msg.protocol;

public enum BLinkCmdType {
    CMD_NONE(0x0),// 错误的操作

    CMD_VST_ENTER(0x01), // 客户请求登录
    CMD_VST_LEAVE(0x02), // 客户请求登出
    CMD_VST_HEARTBEAT(0x03), // 心跳包
    CMD_VST_DROP(0x04), // 主动掉线
    // 坐席
    CMD_AGT_REGISTER(0x05), // 坐席注册
    CMD_AGT_CHANG_ATTR(0x06), // 修改属性
    CMD_AGT_LOGIN(0x07), // 坐席登录
    CMD_AGT_LOGOUT(0x08), // 坐席登出
    CMD_AGT_CHANG_STAT(0x09), // 修改坐席状态
    CMD_AGT_ADD_FRIEND(0x0a), // 添加好友
    CMD_AGT_DEL_FRIEND(0x0b), // 删除好友
    CMD_AGT_GET_FRIEND(0x0c), // 好友状态

    CMD_AGT_HEARTBEAT(0x0d), // 心跳包
    CMD_AGT_DROP(0x0e), // 主动掉线

    // 客户信息上报
    CMD_NTF_VSTAT(0x0f), // 客户信息上报
    CMD_NTF_ASTAT(0x10), // 坐席状态变化
    CMD_NTF_KICKOUT(0x11), // 踢下线

    // 会话控制
    CMD_INVITE(0x12), // 发送
    CMD_CONTENT(0x13), // 发送
    CMD_ACCEPT(0x14), // 发送
    CMD_REJECT(0x15), // 发送
    CMD_PULLVISITOR(0x16), // 发送
    CMD_PULLSESSION(0x17), // 发送
    CMD_MONITOR(0x18), // 发送
    CMD_INSERT(0x19), // 发送
    CMD_TAKEOVER(0x1a), // 接管
    CMD_UNJOIN(0x1b),
    CMD_BYE(0x1c), // 发送或者通知
    CMD_GET_OFFLINE_MSG(0x1d),
    CMD_GET_OFFLINE_CNT(0x1e),
    CMD_OFF_CONTENT(0x1f),
    CMD_AGT_GET_COMLIST(0x20),
    CMD_AGT_GET_COMSTAT(0x21),
    CMD_SESS_DROP(0x22), // 主动掉线
    CMD_PRE_INPUT(0x23), // 正在输入
    CMD_WEB_MESSAGE(0x24), // Web后台广播消息
    CMD_PICK_QUEUE(0x25), // 选择队列
    CMD_VST_CHANG_STAT(0x26), // 更新客户状态
    CMD_CONTENT_RECORD(0x27),
    CMD_TRANSFER(0x28), // 转接
    CMD_RECONNECT(0x29),
    CMD_JOIN(0x2a), // 管理员进入
    CMD_JOIN_REPLY(0x2b), // 请求响应
    CMD_SESS_CHANGE_RIGHT(0x2c), // 请求改变权限
    CMD_NTF_SESS_STATE(0x2d),
    CMD_JOIN_MODIFY(0x2e), // 修改进入状态
    CMD_SESS_KICK(0x2f),
    CMD_GET_OFFLINE_MSG_BY_SID(0x30), CMD_CROSS_CLUSTER(0x31),//转发新的指令
    CMD_PULL_MESSAGE(0x32),//拉取消息

    CMD_AGT_GET_COMLISTSTAT(0x33), // 新排队状态接口
    CMD_SYNC_MSG(0x34), // 同步消息
    CMD_BATCH_MSG(0x35),//批量的个人消息的包

    CMD_BATCH_USER_MSG(0x36), // 发送用户离线消息

    CMD_GRP_CREATE(0x37),
    CMD_GRP_MONITOR(0x38),
    CMD_GRP_INSERT(0x39), // 发送
    CMD_GRP_UNJOIN(0x3a),
    CMD_GRP_CHANGE_RIGHT(0x3b),
    CMD_GRP_BYE(0x3c),
    CMD_NTF_GRP_STAT(0x3d),
    CMD_GRP_GET_INFO(0x3e),
    CMD_GRP_CONTENT(0x3f),
    CMD_GRP_RECORD(0x40),
    CMD_GET_GRPMSG_CNT(0x41),
    CMD_GET_GRP_MSG(0x42),
    CMD_ALL(0x44),
    /**
     * 扩展的操作码
     */
    CMD_EX_HEARTBEAT(1000),//心跳
    CMD_EX_POLL_MSG(1001),//轮询信息
    CMD_EX_ACK_MSG(1002),//消息应答
    CMD_EX_END(1003) //最后一个
    ;

    private int value;

    private BLinkCmdType(int value) {
        this.value = value;
    }

    /**
     * Scans the constants in declaration order and returns the first whose code matches. Any
     * unmatched number, such as the unassigned 0x43, yields CMD_NONE, so callers never get null.
     */
    public static BLinkCmdType getInstance(int value) {
        BLinkCmdType ret = null;
        BLinkCmdType[] types = BLinkCmdType.values();
        if (types != null && types.length > 0) {
            for (BLinkCmdType scheduleEnum : types) {
                if (scheduleEnum.value == value) {
                    ret = scheduleEnum;
                    break;
                }
            }
        }
        if (ret == null) {
            ret = CMD_NONE;
        }
        return ret;
    }

    /**
     * The narrowing cast keeps every defined code intact because the largest, 1003, is far inside
     * the short range. HeaderBuilder.getMessageType ORs this value into the type field.
     */
    public short getShort() {
        return (short) this.value;
    }

}
