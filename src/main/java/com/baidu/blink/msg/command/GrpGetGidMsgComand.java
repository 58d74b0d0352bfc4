/*
 * Encodes a request for a group's messages. createCommandBody copies the group id, size and time
 * range from the BlkGetGrpMsgReqGid.MsgCondition into a single-element get_gid_msg condition
 * array, serializes it with MessageNano, and records its text in log for createProtolBody.
 */
package com.baidu.blink.msg.command;

import android.text.TextUtils;

import com.baidu.blink.entity.BlkGetGrpMsgReqGid;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.protol.grp.nano.OuterClassGrp;
import com.google.protobuf.nano.MessageNano;

/**
 * 根据群gid 获取消息
 */
public class GrpGetGidMsgComand extends BaseCommand{

	private static final String TAG = GrpGetGrpInfoCommand.class.getSimpleName();
	BlkGetGrpMsgReqGid.MsgCondition req;

	String log;

	public GrpGetGidMsgComand(BlkGetGrpMsgReqGid.MsgCondition req) {
		this.req = req;
		cmdType = BLinkCmdType.CMD_GET_GRP_MSG;
		msgType = BLinkMsgType.MSG_REQUEST;
	}

	@Override
	public byte[] createCommandBody() {
		OuterClassGrp.get_gid_msg get_gid_msg = new OuterClassGrp.get_gid_msg();
		OuterClassGrp.get_gid_msg.msg_condition condition = new OuterClassGrp.get_gid_msg.msg_condition();
		// req and its group id must be non-null. The request always carries exactly one condition,
		// even though the message field is an array.
		condition.grpId = req.getGrpId().getBytes();
		condition.size = req.getSize();
		condition.setStarttime(req.getStarttime());
		condition.setEndtime(req.getEndtime());
		get_gid_msg.gidMsgs = new OuterClassGrp.get_gid_msg.msg_condition[1];
		get_gid_msg.gidMsgs[0] = condition;
		log = get_gid_msg.toString();
		return MessageNano.toByteArray(get_gid_msg);
	}

	@Override
	protected String createProtolBody() {
		// log stays null until createCommandBody runs, so earlier calls return the base class
		// text.
		if(!TextUtils.isEmpty(log)){
			return log;
		}else{
			return super.createProtolBody();
		}
	};

	@Override
	public String toString() {
		return super.toString();
	}
}
