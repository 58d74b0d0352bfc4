/*
 * Requests the info of group gid. createCommandBody builds a GetGrpInfo from the current user's
 * uid, auth type and eid plus the group id, serializes it, and stores its text in log.
 * createProtolBody prefers that text over the base class text.
 */
package com.baidu.blink.msg.command;

import android.text.TextUtils;

import com.baidu.blink.db.AccountUtil;
import com.baidu.blink.model.User;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.protol.cg.nano.CgTypes;
import com.baidu.protol.grp.nano.OuterClassGrp;
import com.google.protobuf.nano.MessageNano;

public class GrpGetGrpInfoCommand extends BaseCommand {
	String gid;

	private final static String TAG = GrpGetGrpInfoCommand.class.getSimpleName();

	String log;

	public GrpGetGrpInfoCommand(String gid) {
		this.gid = gid;

		cmdType = BLinkCmdType.CMD_GRP_GET_INFO;
		msgType = BLinkMsgType.MSG_REQUEST;
	}

	@Override
	public byte[] createCommandBody() {
		OuterClassGrp.GetGrpInfo getGrpInfo = new OuterClassGrp.GetGrpInfo();
		CgTypes.User user = new CgTypes.User();
		// A current user with a non-null uid must exist; if getNowUser returns null, the next line
		// throws NullPointerException.
		User myUser = AccountUtil.getInstance().getNowUser();
		user.id = myUser.uid.getBytes();
		user.authtype = myUser.getAuthType();
		user.setEid(myUser.eid);

		getGrpInfo.user = user;
		getGrpInfo.gid = gid.getBytes();
		// getType is 0 for every request built here.
		getGrpInfo.getType = 0;

		log = getGrpInfo.toString();
		return MessageNano.toByteArray(getGrpInfo);
	}

	@Override
	protected String createProtolBody() {
		if (!TextUtils.isEmpty(log)) {
			return log;
		} else {
			return super.createProtolBody();
		}
	};

	@Override
	public String toString() {
		return super.toString();
	}
}
