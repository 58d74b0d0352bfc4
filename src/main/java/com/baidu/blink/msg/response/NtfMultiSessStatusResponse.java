/*
 * Decodes a multi-session status notification from a Login.notify_sess_stat protobuf into a
 * BlkNtfSessionStatus, which callers read through getState. parseData fills the raw message, the
 * copied state and the inherited error reason. createProtolBody prints the raw message after a
 * successful parse, and an empty string before that or after a failure.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.entity.BlkAccount;
import com.baidu.blink.entity.BlkChangeSessionNode;
import com.baidu.blink.entity.BlkNtfSessionStatus;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.protol.login_protocol.nano.Login;
import com.baidu.protol.sess.nano.SessBody;

import java.util.ArrayList;
import java.util.List;

public class NtfMultiSessStatusResponse extends BLinkBaseResponse {

	private static final String TAG = NtfMultiSessStatusResponse.class
			.getSimpleName(); // 打印日志的Tag
	/**
	 * Raw decoded message; it stays null until parseFrom succeeds.
	 */
	private Login.notify_sess_stat sessStat;
	private BlkNtfSessionStatus state;

	@Override
	protected String createProtolBody() {
		return sessStat != null ? sessStat.toString() : "";
	}

	@Override
	protected void parseData(byte[] data) {
		try {
			// A null body marks the response failed with error type 10 and leaves state null.
			if (data == null) {
				setSuccess(false);
				setErrorReason("???????????body????");
				setErrorType(10);
				return;
			}
			sessStat = Login.notify_sess_stat.parseFrom(data);
			// The reason text is stored as the error reason even when the notification decodes
			// successfully.
			setErrorReason(new String(sessStat.getReason()));
			state = new BlkNtfSessionStatus();
			state.setSiteId(sessStat.getSiteid());
			state.setSessionId(new String(sessStat.sessionid));
			state.setEid(sessStat.eid);
			state.setReason(new String(sessStat.getReason()));
			state.setAdata(new String(sessStat.getAdata()));
			// 解析ChangeSessionNode
			List<BlkChangeSessionNode> list = new ArrayList<BlkChangeSessionNode>();
			// When csrs is absent or empty, state still gets an empty change-node list rather than
			// null.
			if (sessStat.csrs != null && sessStat.csrs.length > 0) {
				for (SessBody.MsgBody.ChangeSessionNode nDesc : sessStat.csrs) {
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
			}
			state.setChangeNodes(list);
		} catch (Exception e) {
			BlkLogUtil.e(TAG, e.toString());
		}
	}

	public BlkNtfSessionStatus getState() {
		return state;
	}

}
