/*
 * Turns a session status message (SessBody.MsgBody) into a BlkNtfSessionStatus and derives the
 * session status code from the packet's command type. getCmdType must already be set when
 * parseData runs, because accept, reject and bye map to 1, 2 and 4. Callers read the result
 * through getState. createProtolBody prints the raw body, or an empty string before parsing.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.entity.BlkAccount;
import com.baidu.blink.entity.BlkChangeSessionNode;
import com.baidu.blink.entity.BlkNtfSessionStatus;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.protol.sess.nano.SessBody;

import java.util.ArrayList;
import java.util.List;

public class NtfSessStatusResponse extends BLinkBaseResponse {

	/**
	 * Protected so subclasses can reach the decoded body; it is null until parsing succeeds.
	 */
	protected SessBody.MsgBody msgBody;
	private BlkNtfSessionStatus state;

	@Override
	protected String createProtolBody() {

		return msgBody != null ? msgBody.toString() : "";
	}

	public BlkNtfSessionStatus getState() {
		return state;
	}

	/**
	 * 接收消息解析放，解析服务器返回的數據存放到具体的Object中.
	 */
	@Override
	protected void parseData(byte[] data) {
		try {
			msgBody = SessBody.MsgBody.parseFrom(data);

			state = new BlkNtfSessionStatus();
			BlkAccount account = new BlkAccount();
			account.setUserName(new String(msgBody.from.id));
			account.setAuthType(msgBody.from.authtype);
			state.setAccount(account);

			state.setEid(msgBody.eid);
			state.setRole(msgBody.fromtype);
			state.setReason(new String(msgBody.getReason()));
			state.setAdata(new String(msgBody.getAdata()));
			state.setSinfo(new String(msgBody.getSinfo()));
			state.setSessionId(new String(msgBody.getSessionid()));

			// The site id is copied only when the sender role equals 1; other roles leave it
			// unset.
			if (state.getRole() == 1) {
				state.setSiteId(msgBody.siteid);
			}

			// Any other command type leaves the session status at the entity's default.
			if (getCmdType() == BLinkCmdType.CMD_ACCEPT) {
				state.setSessStatus(1); // 会话建立
			} else if (getCmdType() == BLinkCmdType.CMD_REJECT) {
				state.setSessStatus(2); // 拒绝建立
			} else if (getCmdType() == BLinkCmdType.CMD_BYE) {
				state.setSessStatus(4);
			}

			// Change nodes are set only when some are present; with none, the entity keeps its own
			// default instead of an empty list.
			if (msgBody.changeNode != null && msgBody.changeNode.length > 0) {
				List<BlkChangeSessionNode> list = new ArrayList<BlkChangeSessionNode>();
				for (SessBody.MsgBody.ChangeSessionNode nDesc : msgBody.changeNode) {
					BlkChangeSessionNode ndesc = new BlkChangeSessionNode();
					BlkAccount from = new BlkAccount();
					from.setUserName(new String(nDesc.user.id));
					from.setAuthType(nDesc.user.authtype);
					ndesc.setBlkAccount(from);

					ndesc.setPreRight(nDesc.getPreRight());
					ndesc.setPreStat(nDesc.getPreStat());
					ndesc.setCurRight(nDesc.getCurRight());
					ndesc.setCurStat(nDesc.getCurStat());

					ndesc.setChangeSessionType(nDesc.type);

					list.add(ndesc);
				}

				state.setChangeNodes(list);
			}
		} catch (Exception e) {
			BlkLogUtil.e(NtfSessStatusResponse.class.getSimpleName(), e.toString());
		}
	}

}
