/*
 * Sends a group state change for the current user. The constructor maps blkGrpStat's action code
 * to one of the CMD_GRP_* command types. createCommandBody fills a GrpBody with the sender, gid,
 * one ChangeGrpNode per change entry, service type, sinfo and optional adata, then serializes it.
 * The body's text form goes to log, which createProtolBody returns after the first build.
 */
package com.baidu.blink.msg.command;

import android.text.TextUtils;

import com.baidu.blink.db.AccountUtil;
import com.baidu.blink.entity.BlkGrpStat;
import com.baidu.blink.model.User;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.blink.utils.JudgementUtil;
import com.baidu.protol.cg.nano.CgTypes;
import com.baidu.protol.grp.nano.OuterClassGrp;
import com.google.protobuf.nano.MessageNano;

import org.json.JSONException;
import org.json.JSONObject;

public class GrpSendStateChangeCommand extends BaseCommand {

	private static final String TAG = GrpSendMsgCommand.class.getSimpleName();

	public BlkGrpStat blkGrpStat;

	private String log;

	public GrpSendStateChangeCommand(BlkGrpStat blkGrpStat) {
		// Action codes 0, 1, 2, 3 and 5 select CREATE, MONITOR, INSERT, UNJOIN and BYE. Code 4 and
		// every other value, negatives included, fall through to CHANGE_RIGHT. blkGrpStat must be
		// non-null, because getAction is called before the field is stored.
		switch (blkGrpStat.getAction()) {
			case 2:
				cmdType = BLinkCmdType.CMD_GRP_INSERT;
				break;
			case 5:
				cmdType = BLinkCmdType.CMD_GRP_BYE;
				break;
			case 0:
				cmdType = BLinkCmdType.CMD_GRP_CREATE;
				break;
			case 1:
				cmdType = BLinkCmdType.CMD_GRP_MONITOR;
				break;
			case 3:
				cmdType = BLinkCmdType.CMD_GRP_UNJOIN;
				break;

			default:
				cmdType = BLinkCmdType.CMD_GRP_CHANGE_RIGHT;
				break;
		}
		msgType = BLinkMsgType.MSG_REQUEST;

		this.blkGrpStat = blkGrpStat;
	}

	@Override
	public byte[] createCommandBody() {
		OuterClassGrp.GrpBody grpBody = new OuterClassGrp.GrpBody();
		CgTypes.User user = new CgTypes.User();
		User myUser = AccountUtil.getInstance().getNowUser();
		user.id = myUser.uid.getBytes();
		user.authtype = myUser.getAuthType();
		user.setEid(myUser.eid);

		grpBody.from = user;
		grpBody.fromtype = 0;
		grpBody.setGid(blkGrpStat.getGid().getBytes());

		// A null or empty change list leaves changeNode unset; otherwise the array gets one node
		// per entry, in list order.
		if (blkGrpStat.getChangeNodeList() != null && blkGrpStat.getChangeNodeList().size() > 0) {
			grpBody.changeNode = new OuterClassGrp.GrpBody.ChangeGrpNode[blkGrpStat.getChangeNodeList().size()];
			int i = 0;
			for (BlkGrpStat.BlkGrpChangeNode changeNode : blkGrpStat.getChangeNodeList()) {
				OuterClassGrp.GrpBody.ChangeGrpNode node = new OuterClassGrp.GrpBody.ChangeGrpNode();
				node.setCurRight(changeNode.getCurRight());
				node.setPreRight(changeNode.getCurRight());
				node.type = changeNode.getType();
				// Each entry's user is converted with changeToPb and must be non-null; usertype is
				// 0 for every node.
				node.user = changeNode.getUser().changeToPb();
				node.usertype = 0;
				grpBody.changeNode[i] = node;
				i++;
			}
		}
		grpBody.setServicetype(myUser.getServeType());
		String sinfo;
		// A non-empty sid becomes sinfo as is; otherwise a nickname-only JSON object is used, so
		// sinfo is always sent.
		if (JudgementUtil.isNotEmpty(blkGrpStat.getSid())) {
			sinfo = blkGrpStat.getSid();
		} else {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("nickname", myUser.getNickname());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			sinfo = jsonObject.toString();
		}
		grpBody.setSinfo(sinfo.getBytes());

		if (JudgementUtil.isNotEmpty(blkGrpStat.getAdata())) {
			grpBody.setAdata(blkGrpStat.getAdata().getBytes());
		}
		log = grpBody.toString();
		return MessageNano.toByteArray(grpBody);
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
