/*
 * Decodes an offline message reply fetched by session id, which carries two groupings: messages
 * grouped per session id and messages grouped per sender. parseData checks the ack result and
 * builds a BlkSidMessage for each session group and a BlkSenderMessage for each sender group. Only
 * then does it wrap both lists in one BlkOfflineSidResponse. getOfflineSidResponse stamps the
 * current command type onto that result each time it is read. createProtolBody prints the session
 * ids and first contents of both groupings for logging.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.entity.BlkAccount;
import com.baidu.blink.entity.BlkMessage;
import com.baidu.blink.entity.BlkNtfMessage;
import com.baidu.blink.entity.BlkOfflineSidResponse;
import com.baidu.blink.entity.BlkSenderMessage;
import com.baidu.blink.entity.BlkSidMessage;
import com.baidu.blink.msg.protocol.BLinkPacketHeader;
import com.baidu.blink.utils.Utils;
import com.baidu.protol.offline_protocol.nano.Offline;
import com.baidu.protol.sess.nano.SessBody;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OfflineMessageSidResponse extends BLinkBaseResponse {

	private static final String TAG = "OfflineMessageSidResponse";
	
	protected Offline.get_offline_list_by_sid_ack ack;
	/**
	 * Null until both groupings have been converted without error; a rejected result or any
	 * exception leaves it null.
	 */
	private BlkOfflineSidResponse offlineSidResponse;

	@Override
	protected String createProtolBody() {
		StringBuffer buffer = new StringBuffer("");
		try {
			buffer.append("SenderMessages: [");
			if (offlineSidResponse != null) {
				List<BlkSenderMessage> senders = offlineSidResponse.getSenderMessages();
				if (senders != null) {
					// For each sender, prints each entry's session id followed by its first
					// content and a separator. An entry with no contents prints only the id and
					// label.
					for (Iterator i = senders.iterator(); i.hasNext();) {
						BlkSenderMessage bean = (BlkSenderMessage) i.next();

						List<BlkNtfMessage> messageList = bean.getMessageList();
						for (Iterator j = messageList.iterator(); j.hasNext();) {
							BlkNtfMessage NM = (BlkNtfMessage) j.next();
							buffer.append(NM.getSessionId()
									+ " "
									+ "content:"
									+ (NM.getMessageList() != null && !NM.getMessageList().isEmpty() ? NM.getMessageList().get(0).getContent()
											+ "  ,  "
											: ""));
						}
					}
				}
			}
			// The closing bracket is appended whether or not a sender list exists, so the two
			// sections stay parallel.
			buffer.append("]\n");

			buffer.append("SidMessages: [");
			if (offlineSidResponse != null) {
				List<BlkSidMessage> sidMessages = offlineSidResponse.getSidMessages();
				if (sidMessages != null) {
					// Session groups are printed the same way as the sender groups above.
					for (Iterator i = sidMessages.iterator(); i.hasNext();) {
						BlkSidMessage bean = (BlkSidMessage) i.next();

						List<BlkNtfMessage> messageList = bean.getMessageList();

						for (Iterator j = messageList.iterator(); j.hasNext();) {
							BlkNtfMessage NM = (BlkNtfMessage) j.next();
							buffer.append(NM.getSessionId()
									+ " "
									+ "content:"
									+ (NM.getMessageList() != null && !NM.getMessageList().isEmpty() ? NM.getMessageList().get(0).getContent()
											+ "  ,  "
											: ""));
						}
					}
				}
			}
			buffer.append("]\n");
		} catch (Exception e) {
			// Any exception ends the text where it occurred, and the partial buffer is still
			// returned.
			e.printStackTrace();
		}
		return buffer.toString();
	}

	/**
	 * Copies getCmdType onto the result on every call, so it reflects the command type at read
	 * time. Returns null when parsing produced no result.
	 */
	public BlkOfflineSidResponse getOfflineSidResponse() {
	    if (offlineSidResponse != null) {
	        offlineSidResponse.cmdType = this.getCmdType();
	    }
		return offlineSidResponse;
	}

	@Override
	protected void parseData(byte[] data) {
		try {
			ack = Offline.get_offline_list_by_sid_ack.parseFrom(data);

			// A nonzero result marks failure with error type 10 and the result as the error code,
			// before any list is built.
			if (ack.result != 0) {
				setErrorType(10);
				setErrorCode(ack.result);
				setSuccess(false);
				return;
			}

			List<BlkSidMessage> sidMessages = new ArrayList<BlkSidMessage>();
			List<BlkSenderMessage> senderMessages = new ArrayList<BlkSenderMessage>();
			// Absent or empty sidMsgs give an empty session list, not null.
			if (ack.sidMsgs != null && ack.sidMsgs.length > 0) {
				for (int i = 0; i < ack.sidMsgs.length; i++) {
					Offline.get_offline_list_by_sid_ack.sid_msg bean = ack.sidMsgs[i];
					String sid = new String(bean.sid);
					// The more value is passed on unchanged to the BlkSidMessage.
					int more = bean.more;
					SessBody.MsgBody[] msgs = bean.msgs;

					List<BlkNtfMessage> messageList = new ArrayList<BlkNtfMessage>();
					for (SessBody.MsgBody msg : msgs) {
						BlkNtfMessage ntfMessage = new BlkNtfMessage();
						ntfMessage.setSessionId(new String(msg.getSessionid())); // session
						ntfMessage.setReason(new String(msg.getReason())); // reason
						ntfMessage.setNtfMessageType(0); // 默认为0
						ntfMessage.setMessageList(parserBlkMessage(msg)); // 每条消息的具体内容是存在一个一个的
						ntfMessage.setAdata(new String(msg.getAdata()));
						ntfMessage.setSinfo(new String(msg.getSinfo()));
						ntfMessage.setSystime(msg.getSystime());

						// Head insertion reverses each group: if bodies A, B arrive, the list
						// holds B, A.
						messageList.add(0, ntfMessage); // 将消息逐条放入到列表头部
					}

					// One BlkSidMessage is added per group, in the order the groups arrive.
					BlkSidMessage sidMessage = new BlkSidMessage(sid, more, messageList);
					sidMessages.add(sidMessage);
				}

			}

			// Sender groups follow the same pattern and also carry the sender account and role.
			if (ack.senderMsgs != null && ack.senderMsgs.length > 0) {
				for (int i = 0; i < ack.senderMsgs.length; i++) {
					Offline.get_offline_list_by_sid_ack.sender_msg bean = ack.senderMsgs[i];

					BlkAccount sender = new BlkAccount();
					sender.setUserName(new String(bean.sender.id));
					sender.setAuthType(bean.sender.authtype);

					int more = bean.more;

					int senderRole = bean.senderRole;

					SessBody.MsgBody[] msgs = bean.msgs;

					List<BlkNtfMessage> messageList = new ArrayList<BlkNtfMessage>();
					for (SessBody.MsgBody msg : msgs) {
						BlkNtfMessage ntfMessage = new BlkNtfMessage();
						ntfMessage.setSessionId(new String(msg.getSessionid())); // session
						ntfMessage.setReason(new String(msg.getReason())); // reason
						ntfMessage.setNtfMessageType(0); // 默认为0
						ntfMessage.setMessageList(parserBlkMessage(msg)); // 每条消息的具体内容是存在一个一个的
						ntfMessage.setAdata(new String(msg.getAdata()));
						ntfMessage.setSinfo(new String(msg.getSinfo()));
						ntfMessage.setSystime(msg.getSystime());

						messageList.add(0, ntfMessage); // 将消息逐条放入到列表头部
					}

					// The constructor takes the account, role and more flag, then the reversed
					// entries.
					BlkSenderMessage senderMessage = new BlkSenderMessage(sender, senderRole, more, messageList);

					senderMessages.add(senderMessage);
				}
			}

			// Built only after both loops finish, so a failure in either grouping yields no result
			// at all.
			offlineSidResponse = new BlkOfflineSidResponse(sidMessages, senderMessages);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Expands body's content entries into BlkMessage objects flagged as history. Sender,
	 * recipient, roles, read state, eid, site id and adata come from the body; type, text and
	 * timestamp come from each content. Absent or empty contents give an empty list.
	 */
	public List<BlkMessage> parserBlkMessage(SessBody.MsgBody body) {// 解析多条消息，每条消息对应一个content
		List<BlkMessage> messageList = new ArrayList<BlkMessage>();
		SessBody.MsgBody.Content[] array = body.content;
		if (array != null && array.length > 0) {
			for (SessBody.MsgBody.Content cs : array) {
				// 解析多条消息，每条消息对应一个content
				String content = new String(cs.content);
				int msgType = cs.type;
				long time = cs.getTimestamp();
				BlkMessage blkMessage = new BlkMessage();
				blkMessage.setHistoryMessage(true); // 默认的都是历史消息

				BlkAccount from = new BlkAccount();
				from.setUserName(new String(body.from.id));
				from.setAuthType(body.from.authtype);
				blkMessage.setFrom(from);
				blkMessage.setFromRole(body.fromtype);

				BlkAccount to = new BlkAccount();
				to.setUserName(new String(body.to.id));
				to.setAuthType(body.to.authtype);
				blkMessage.setTo(to);
				blkMessage.setToRole(body.getTotype());

				// Each message's id comes from BLinkPacketHeader.HeaderBuilder.getMsgId(),
				// converted with Utils.byteArray2Long. The msgId field is overwritten on every
				// entry, so it ends holding the last one.
				msgId = Utils.byteArray2Long(BLinkPacketHeader.HeaderBuilder.getMsgId());
				blkMessage.setMsgid(msgId);
				blkMessage.setContent(content);
				blkMessage.setMsgType(msgType);
				blkMessage.setTimestamp(time);
				blkMessage.setRead(body.getReadtype());
				blkMessage.setEid(body.eid);
				blkMessage.setSiteId(body.siteid);
				blkMessage.setAdata(new String(body.getAdata()));
				messageList.add(blkMessage);
			}
		}

		return messageList;
	}
}
