/*
 * Sends group chat content. createCommandBody fills a GrpBody with the current user as sender, the
 * target gid, one Content entry per message node, the user's service type, sinfo and optional
 * adata, then serializes it and keeps its text in log for createProtolBody. The BlkGrpMsg given to
 * the constructor is read only when the body is built, so changes made to it before then are what
 * gets sent.
 */
package com.baidu.blink.msg.command;

import android.text.TextUtils;

import com.baidu.blink.db.AccountUtil;
import com.baidu.blink.entity.BlkGrpMsg;
import com.baidu.blink.model.User;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.blink.utils.JudgementUtil;
import com.baidu.protol.cg.nano.CgTypes;
import com.baidu.protol.grp.nano.OuterClassGrp;
import com.baidu.protol.sess.nano.SessBody;
import com.google.protobuf.nano.MessageNano;

import org.json.JSONException;
import org.json.JSONObject;

public class GrpSendMsgCommand extends BaseCommand{
	private static final String TAG = "GrpSendMsgCommand";

	public BlkGrpMsg blkGrpMsg;

	private  String log;

	public GrpSendMsgCommand(BlkGrpMsg blkGrpMsg){
		this.blkGrpMsg = blkGrpMsg;

		cmdType = BLinkCmdType.CMD_GRP_CONTENT;
		msgType = BLinkMsgType.MSG_REQUEST;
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
		grpBody.setGid(blkGrpMsg.getGid().getBytes());

		// A null or empty node list leaves content unset rather than sending an empty array.
		// Otherwise content gets one slot per node, filled in list order; three nodes fill indices
		// 0, 1 and 2.
		if (blkGrpMsg.getMsgNodeList() != null && blkGrpMsg.getMsgNodeList().size() > 0) {
			grpBody.content = new SessBody.MsgBody.Content[blkGrpMsg.getMsgNodeList().size()];
			int i = 0;
			for (BlkGrpMsg.BlkMsgNode node : blkGrpMsg.getMsgNodeList()) {
				SessBody.MsgBody.Content content = new SessBody.MsgBody.Content();
				content.type = node.getmType();
				content.setTimestamp(node.getTimestamp());
				// A node with null text keeps the Content's default bytes instead of failing.
				if (node.getMsg() != null) {
					content.content = node.getMsg().getBytes();
				}
				grpBody.content[i] = content;
				i++;
			}
		}
		grpBody.setServicetype(myUser.getServeType());
		String sinfo;
		// A non-empty sid is sent verbatim as sinfo; otherwise a JSON object with the user's
		// nickname is sent, so sinfo is always set.
		if (JudgementUtil.isNotEmpty(blkGrpMsg.getSid())) {
			sinfo = blkGrpMsg.getSid();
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

		if (JudgementUtil.isNotEmpty(blkGrpMsg.getAdata())) {
			grpBody.setAdata(blkGrpMsg.getAdata().getBytes());
		}
		log = grpBody.toString();
		return MessageNano.toByteArray(grpBody);
	}

	@Override
	protected String createProtolBody() {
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
