/*
 * Sends message-related commands to the server through the shared NetManager and turns server
 * responses into numbered UI events. Each send method builds a command object, passes it to
 * NetManager.getInstance().sendMessage, and returns the message id that the command carries.
 * Responses arrive through onReceivedMessage. It picks a branch by the response's runtime type and
 * posts either the payload or an error object built by ErrorResponseUtil to BlkUIEvent. All
 * callers share one instance, obtained through getInstance.
 */
package com.baidu.blink.logic;

import com.baidu.blink.entity.BlKOfflineCount;
import com.baidu.blink.entity.BlKOfflineSidCount;
import com.baidu.blink.entity.BlkMessage;
import com.baidu.blink.entity.BlkNtfMessage;
import com.baidu.blink.entity.BlkOfflineCountResponse;
import com.baidu.newbridge.entity.Message;
import com.baidu.blink.msg.command.OfflineCountCommand;
import com.baidu.blink.msg.command.OfflineMessageCommand;
import com.baidu.blink.msg.command.OfflineMessageSidCommand;
import com.baidu.blink.msg.command.SendMessageCommand;
import com.baidu.blink.msg.command.SendMessageReadCommand;
import com.baidu.blink.msg.command.SendWebMessageCommand;
import com.baidu.blink.msg.command.UnknownCommand;
import com.baidu.blink.msg.ipc.BlkUIEvent;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.response.BLinkBaseResponse;
import com.baidu.blink.msg.response.ForwarOfflineMessageResponse;
import com.baidu.blink.msg.response.MessageReadRequestResponse;
import com.baidu.blink.msg.response.MessageReadSyncResponse;
import com.baidu.blink.msg.response.MessageReceiveResponse;
import com.baidu.blink.msg.response.MessageRequestResponse;
import com.baidu.blink.msg.response.NtfWebMessageResponse;
import com.baidu.blink.msg.response.OfflineCountResponse;
import com.baidu.blink.msg.response.OfflineMessageResponse;
import com.baidu.blink.msg.response.OfflineMessageSidResponse;
import com.baidu.blink.msg.response.SendWebMessageResponse;
import com.baidu.blink.net.NetManager;
import com.baidu.blink.net.ReceivedMessageAble;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.blink.utils.ErrorResponseUtil;
import com.baidu.blink.utils.JudgementUtil;

import java.util.Collections;
import java.util.List;

/**
 * 消息逻辑
 * 
 */
public class MessageLogic implements ReceivedMessageAble {
	/**
	 * Log tag passed to every BlkLogUtil.i call in this class.
	 */
	private static final String TAG = "MessageLogic";
	/**
	 * Declared volatile so that a thread which sees a non-null reference in the unlocked first
	 * check of getInstance also sees a fully constructed object; double-checked locking relies on
	 * this.
	 */
	private static volatile MessageLogic instance = null;

	/**
	 * Private, so the only way to get an instance is getInstance.
	 */
	private MessageLogic() {
	}

	/**
	 * The outer null check skips the lock once the instance exists. The inner check runs under the
	 * class lock and stops two threads that both passed the outer check from each constructing an
	 * object.
	 */
	public static MessageLogic getInstance() {
		if (instance == null) {
			synchronized (MessageLogic.class) {
				if (instance == null) {
					instance = new MessageLogic();
				}
			}
		}
		return instance;
	}

	/**
	 * 获取离线消息
	 * 
	 * @param offlineCount
	 * @return
	 */
	public long getOffLineMessage(BlKOfflineCount offlineCount) {
		OfflineMessageCommand offlineMessageCommand = new OfflineMessageCommand(offlineCount);
		// The retry flag is set here but not in the list-based overload below.
		offlineMessageCommand.setRetry(true);
		NetManager.getInstance().sendMessage(offlineMessageCommand);
		// The id is read from the command after it has been handed to NetManager and is returned
		// to the caller.
		return offlineMessageCommand.getMsgId();
	}
	
	/**
	 * 获取离线消息
	 * 
	 * @param offlineCounts
	 * @param offlineSidCounts
	 * @return
	 */
	public long getOffLineMessage(List<BlKOfflineCount> offlineCounts,List<BlKOfflineSidCount> offlineSidCounts) {
		// Requests offline messages for several plain counts and per-sid counts in one command,
		// without setting the retry flag.
		OfflineMessageSidCommand offlineMessageCommand = new OfflineMessageSidCommand(offlineCounts,offlineSidCounts);
		NetManager.getInstance().sendMessage(offlineMessageCommand);
		return offlineMessageCommand.getMsgId();
	}

	/**
	 * 获取离线消息数量
	 * 
	 * @return
	 */
	public long getOffLineMessageCount() {
		// Uses the command's no-argument constructor; the overload below differs only in passing
		// unReadType through.
		OfflineCountCommand offlineMessageCountCommand = new OfflineCountCommand();
		NetManager.getInstance().sendMessage(offlineMessageCountCommand);
		return offlineMessageCountCommand.getMsgId();
	}

	/**
	 * 获取离线消息数量
	 * 
	 * @return
	 */
	public long getOffLineMessageCount(int unReadType) {
		OfflineCountCommand offlineMessageCountCommand = new OfflineCountCommand(unReadType);
		NetManager.getInstance().sendMessage(offlineMessageCountCommand);
		return offlineMessageCountCommand.getMsgId();
	}

	/*
	 * 分发收到的响应，转为UI事件通知
	 * 
	 * @see
	 * com.baidu.blink.net.ReceivedMessageAble#onReceivedMessage(com.baidu.blink
	 * .msg.response.BLinkBaseResponse)
	 */
	@Override
	public void onReceivedMessage(BLinkBaseResponse response) {
		// Live message push. Messages are sorted with MessageTimeComparator before dispatch, so
		// listeners receive the list in that order. An ntf type of 0 posts the message as event
		// 20481. A type of 1 is turned into an error object posted as 20738. Any other type posts
		// nothing.
		if(response instanceof MessageReceiveResponse){//会话消息
			MessageReceiveResponse sendMessageResponse = (MessageReceiveResponse) response;
			BlkNtfMessage blkMessage = sendMessageResponse.getBlkNtfMessage();
			// A response without a notification payload posts no event at all.
			if(blkMessage == null) return;
			Collections.sort(blkMessage.getMessageList(), new BlkMessage.MessageTimeComparator()); 
			if(blkMessage.getNtfMessageType() == 0){
				BlkUIEvent.getInstance().notifications(20481, blkMessage);
			}else if(blkMessage.getNtfMessageType() == 1){
				// The error type is set before the error object is built, so the object produced
				// by ErrorResponseUtil reflects type 10.
				sendMessageResponse.setErrorType(10);
				Object errorResonse = ErrorResponseUtil.getErrorResonse(sendMessageResponse);
				BlkUIEvent.getInstance().notifications(20738, errorResonse);
			}
		}else
		if (response instanceof OfflineCountResponse) {//离线消息数
			OfflineCountResponse offlineCountResponse = (OfflineCountResponse) response;
			if (offlineCountResponse.isSuccess()) {
				BlkOfflineCountResponse countResponse = new BlkOfflineCountResponse();
				countResponse.setType(offlineCountResponse.getType());
				countResponse.setOfflineCounts(offlineCountResponse.getOfflineCounts());
				countResponse.setOfflineSidCounts(offlineCountResponse.getOfflineSidCounts());
				BlkUIEvent.getInstance().notifications(21761, countResponse);
			} else {
				Object errorResonse = ErrorResponseUtil.getErrorResonse(offlineCountResponse);
				BlkUIEvent.getInstance().notifications(21762, errorResonse);
			}
		}else if (response instanceof OfflineMessageResponse) {//离线消息
			OfflineMessageResponse offlineMessageResponse = (OfflineMessageResponse) response;
			if (offlineMessageResponse.isSuccess()) {
				// On success, the whole response object is posted as 21763; failure posts the
				// error as 21764.
				BlkUIEvent.getInstance().notifications(21763, offlineMessageResponse);
			} else {
				Object errorResonse = ErrorResponseUtil.getErrorResonse(offlineMessageResponse);
				BlkUIEvent.getInstance().notifications(21764, errorResonse);
			}
		}else if (response instanceof ForwarOfflineMessageResponse) {//转发（重试）离线消息事件
			// The forwarded payload is posted as 20481, the same event the live push branch uses
			// for type 0. Unlike that branch, this one neither sorts the list nor checks for null.
			ForwarOfflineMessageResponse forwarOfflineMessageResponse = (ForwarOfflineMessageResponse) response;
			BlkNtfMessage ntfMessage = forwarOfflineMessageResponse.getBlkNtfMessage();
			BlkUIEvent.getInstance().notifications(20481, ntfMessage);
		}else if (response instanceof OfflineMessageSidResponse) {//离线消息(sid)
			OfflineMessageSidResponse offlineMessageResponse = (OfflineMessageSidResponse) response;
			if (offlineMessageResponse.isSuccess()) {
				// Only the inner getOfflineSidResponse payload is posted on success, not the
				// response wrapper.
				BlkUIEvent.getInstance().notifications(21809, offlineMessageResponse.getOfflineSidResponse());
			} else {
				Object errorResonse = ErrorResponseUtil.getErrorResonse(offlineMessageResponse);
				BlkUIEvent.getInstance().notifications(21810, errorResonse);
			}
		} else if (response instanceof MessageRequestResponse) {
			MessageRequestResponse messageResponse = (MessageRequestResponse) response;

			// Defaults to posting the response itself as 20737. A failed send replaces both the
			// payload and the event with the error object and 20738, the same error event used for
			// type-1 live pushes.
			Object notice = messageResponse;
			int uievent = 20737;

			long id = messageResponse.getMsgId();
			if (!messageResponse.isSuccess()) {
				notice = ErrorResponseUtil.getErrorResonse(messageResponse);
				uievent = 20738;
			}

			{
				BlkUIEvent.getInstance().notifications(uievent, notice);
				// The message id is logged whether the send succeeded or failed.
				BlkLogUtil.i(TAG, "send messge response msgId " + id);
			}
		} else if (response instanceof NtfWebMessageResponse) {
			NtfWebMessageResponse webMessageResponse = (NtfWebMessageResponse) response;
			// Only the web message carried by the response is posted, as event 1312, with no
			// success check.
			BlkUIEvent.getInstance().notifications(1312, webMessageResponse.getWebMsg());
		} else if (response instanceof SendWebMessageResponse) {
			SendWebMessageResponse sendWebMessageResponse = (SendWebMessageResponse) response;

			Object notice = null;
			int uievent;
			// Success posts just the message id, boxed as a Long, as 21767. Failure posts the
			// error object as 21768.
			if (sendWebMessageResponse.isSuccess()) {
				uievent = 21767;
				notice = sendWebMessageResponse.getMsgId();
			} else {
				uievent = 21768;
				notice = ErrorResponseUtil.getErrorResonse(sendWebMessageResponse);
			}

			BlkUIEvent.getInstance().notifications(uievent, notice);
		} else if(response instanceof MessageReadRequestResponse){
			
			// Read-request push, handled the same way as the live message branch but with its own
			// events: 24576 for type 0, and 24577 with error type 10 for type 1. The response
			// object is also logged.
			MessageReadRequestResponse MessageReadRequestResponse = (MessageReadRequestResponse) response;
			BlkNtfMessage blkMessage = MessageReadRequestResponse.getBlkNtfMessage();
			if(blkMessage == null) return;
			BlkLogUtil.i(TAG, "MessageLogic MessageReadRequestResponse:"+blkMessage);
			Collections.sort(blkMessage.getMessageList(), new BlkMessage.MessageTimeComparator()); 
			if(blkMessage.getNtfMessageType() == 0){
				BlkUIEvent.getInstance().notifications(24576, blkMessage);
			}else if(blkMessage.getNtfMessageType() == 1){
				MessageReadRequestResponse.setErrorType(10);
				Object errorResonse = ErrorResponseUtil.getErrorResonse(MessageReadRequestResponse);
				BlkUIEvent.getInstance().notifications(24577, errorResonse);
			}
		}else if(response instanceof MessageReadSyncResponse){
			// Read-sync push. A missing payload or any type other than 0 posts nothing; type 0 is
			// sorted and posted as 24578.
			BlkNtfMessage blkMessage = ((MessageReadSyncResponse) response).getBlkNtfMessage();
			
			if(blkMessage == null) return;
			Collections.sort(blkMessage.getMessageList(), new BlkMessage.MessageTimeComparator()); 
			if(blkMessage.getNtfMessageType() == 0){
				BlkUIEvent.getInstance().notifications(24578, blkMessage);
			}else//other types: no callback
				return;
		}
	}

	/**
	 * 发送文本消息，对应响应 sendmessage
	 * 
	 * @param message
	 * @param sendPointLocation
	 * @param messageTag
	 * @return
	 */
	public long sendMessage(Message message, String sendPointLocation, String messageTag) {
		// A message whose session id JudgementUtil.isEmpty reports as empty is sent as
		// CMD_OFF_CONTENT instead of CMD_CONTENT.
		BLinkCmdType cmdType = BLinkCmdType.CMD_CONTENT;
		if (JudgementUtil.isEmpty(message.getSessionId())) {
			cmdType = BLinkCmdType.CMD_OFF_CONTENT;
		}
		SendMessageCommand sendMessageoCommand = new SendMessageCommand(message, cmdType, sendPointLocation, messageTag);
		// The retry flag is set, as in the single-count offline request.
		sendMessageoCommand.setRetry(true);
		sendMessageoCommand.getPacket();
		NetManager.getInstance().sendMessage(sendMessageoCommand);
		long msgid = sendMessageoCommand.getMsgId();
		// The id is written back onto the caller's Message, so that object carries the same id
		// that is returned and logged.
		message.setMsgId(msgid);
		BlkLogUtil.i(TAG, "send messge  msgId " + msgid);
		return msgid;
	}

	/**
	 * 发送已读未读消息
	 * 
	 * @param message
	 * @param sendPointLocation
	 * @param messageTag
	 */
	public void sendMessagesReadAck(Message message, String sendPointLocation, String messageTag) {
		// Always sent as CMD_SYNC_MSG with the retry flag set. Unlike sendMessage, it returns no
		// id and writes none back onto the message.
		BLinkCmdType cmdType = BLinkCmdType.CMD_SYNC_MSG;

		SendMessageReadCommand sendMessageoCommand = new SendMessageReadCommand(message, cmdType, null, null);
		sendMessageoCommand.setRetry(true);
		sendMessageoCommand.getPacket();
		NetManager.getInstance().sendMessage(sendMessageoCommand);
	}

	/**
	 * 发送Unknown消息
	 * 
	 * @param message
	 * @param dept
	 * @param from
	 * @param to
	 * @return
	 */
	public long sendUnknownMessage(BlkMessage message, String dept, String from, String to) {
		// The message and its three routing strings go to UnknownCommand as given, without a retry
		// flag.
		UnknownCommand sendUnknonwCommand = new UnknownCommand(message, dept, from, to);
		NetManager.getInstance().sendMessage(sendUnknonwCommand);
		return sendUnknonwCommand.getMsgId();
	}
	
	/**
	 * 发送web消息，对应响应 forwardwebmessage
	 * 
	 * @param message
	 * @return
	 */
	public long sendWebMessage(String message) {
		// The raw message string is wrapped without a retry flag; the command's id is returned.
		SendWebMessageCommand sendWebMessageoCommand = new SendWebMessageCommand(message);
		NetManager.getInstance().sendMessage(sendWebMessageoCommand);
		return sendWebMessageoCommand.getMsgId();
	}	
}
