/*
 * Builds the login heartbeat. createCommandBody puts the last user's uid, auth type, eid and token
 * into an agt_heartbeat with device 1 and serializes it. createProtolBody returns pbLog when it is
 * set, otherwise the base class text.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.db.AccountUtil;
import com.baidu.blink.model.User;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.protol.login_protocol.nano.Login;
import com.google.protobuf.nano.MessageNano;

public class HeartBeatCommand extends BaseCommand {

	private String pbLog;

	public HeartBeatCommand() {
		msgType = BLinkMsgType.MSG_REQUEST;
		cmdType = BLinkCmdType.CMD_AGT_HEARTBEAT;
	}

	@Override
	public byte[] createCommandBody() {
		byte[] result = null;
		// This reads getLastUser rather than getNowUser. It must return a user with a non-null
		// uid, or the uid read below throws NullPointerException.
		User user = AccountUtil.getInstance().getLastUser();

		Login.agt_heartbeat hb = new Login.agt_heartbeat();
		com.baidu.protol.cg.nano.CgTypes.User pbUser = new com.baidu.protol.cg.nano.CgTypes.User();
		pbUser.id = user.getUid().getBytes();
		pbUser.authtype = user.getAuthType();
		hb.user = pbUser;
		hb.eid = user.getEid();
		hb.device = 1;
		// The token is optional: a null token leaves the field unset.
		if (user.getToken() != null) {
			hb.setToken(user.getToken().getBytes());
		}
		result = MessageNano.toByteArray(hb);
		return result;
	}

	@Override
	protected String createProtolBody() {
		if (pbLog != null) {
			return pbLog;
		} else {
			return super.createProtolBody();
		}
	};
}
