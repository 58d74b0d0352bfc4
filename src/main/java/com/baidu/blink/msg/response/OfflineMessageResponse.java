/*
 * Decodes an offline message list reply for one sender into a BlkSenderMessage holding the sender
 * account, a more flag and one BlkNtfMessage per session body. parseData checks the ack result
 * first and then converts each MsgBody. parserBlkMessage expands each body's content entries into
 * individual BlkMessage objects marked as history. The finished list is in reverse of the server's
 * order, because each entry is inserted at the head. createProtolBody lists each entry's session
 * id and first content for logging.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.entity.BlkAccount;
import com.baidu.blink.entity.BlkMessage;
import com.baidu.blink.entity.BlkNtfMessage;
import com.baidu.blink.entity.BlkSenderMessage;
import com.baidu.blink.msg.protocol.BLinkPacketHeader;
import com.baidu.blink.utils.Utils;
import com.baidu.protol.offline_protocol.nano.Offline;
import com.baidu.protol.sess.nano.SessBody;

import java.util.ArrayList;
import java.util.List;

public class OfflineMessageResponse extends BLinkBaseResponse {

	private static final String TAG = OfflineMessageResponse.class.getSimpleName();
	
	protected Offline.get_offline_list_ack ack;
	/**
	 * Public, and null until a successful result has been decoded.
	 */
	public BlkSenderMessage blkSenderMessage;

	@Override
	protected String createProtolBody() {
		StringBuffer buffer = new StringBuffer("");
		try {
			buffer.append("MessageList: [");
			if (blkSenderMessage != null) {
				List<BlkNtfMessage> messageList = blkSenderMessage.getMessageList();
				if (messageList != null) {
					// Only the first content of each entry is printed; an entry without contents
					// prints just its session id and label.
					for (BlkNtfMessage NM : messageList) {
						buffer.append(NM.getSessionId()
								+ " "
								+ "content:"
								+ (NM.getMessageList() != null && !NM.getMessageList().isEmpty() ?
										(NM.getMessageList().get(0).getContent() + "  ,  ")
										: ""));
					}
				}	
			}
			buffer.append("]\n");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return buffer.toString();
	}

	@Override
	protected void parseData(byte[] data) {
		try {
			ack = Offline.get_offline_list_ack.parseFrom(data);

			// A nonzero server result marks failure with error type 10 and the result as the error
			// code, and leaves blkSenderMessage null.
			if (ack.result != 0) {
				setErrorType(10);
				setErrorCode(ack.result);
				setSuccess(false);
				return;
			}

			blkSenderMessage = new BlkSenderMessage();
			SessBody.MsgBody[] msgArray = ack.msgs;
			blkSenderMessage.setHasMore(ack.more);

			BlkAccount account = new BlkAccount();
			account.setUserName(new String(ack.sender.id));
			account.setAuthType(ack.sender.authtype);
			blkSenderMessage.setBlkAccount(account);

			List<BlkNtfMessage> ntfMessageList = new ArrayList<BlkNtfMessage>();
			// The list is attached before it is filled, so entries added before a later body
			// throws remain visible through blkSenderMessage.
			blkSenderMessage.setMessageList(ntfMessageList);
			for (SessBody.MsgBody body : msgArray) {
				BlkNtfMessage ntfMessage = new BlkNtfMessage();
				ntfMessage.setSessionId(new String(body.getSessionid())); // session
				ntfMessage.setReason(new String(body.getReason())); // reason
				ntfMessage.setNtfMessageType(0); // 默认为0
				ntfMessage.setMessageList(parserBlkMessage(body)); // 每条消息的具体内容是存在一个一个的
				ntfMessage.setSystime(body.getSystime());
				ntfMessage.setAdata(new String(body.getAdata()));
				ntfMessage.setSinfo(new String(body.getSinfo()));
				// Inserting at index 0 reverses the order: if bodies A, B, C arrive, the list
				// holds C, B, A.
				ntfMessageList.add(0, ntfMessage); // 将消息逐条放入到列表头部
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one BlkMessage per content entry of body. Sender, recipient, roles, read state, eid,
	 * site id and adata come from the body; type, text and timestamp come from each content. An
	 * absent or empty content array returns an empty list.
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

				// The id comes from BLinkPacketHeader.HeaderBuilder.getMsgId(), converted with
				// Utils.byteArray2Long. It is also written to the msgId field, which is
				// overwritten for every content entry.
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
