package com.baidu.newbridge.logic;

import com.baidu.blink.BlinkControler;
import com.baidu.blink.entity.BlKOfflineCount;
import com.baidu.blink.entity.BlKOfflineSidCount;
import com.baidu.blink.entity.BlkAccount;
import com.baidu.blink.entity.BlkMessage;
import com.baidu.blink.entity.BlkNtfMessage;
import com.baidu.blink.entity.BlkOfflineCountResponse;
import com.baidu.blink.entity.BlkOfflineSidResponse;
import com.baidu.blink.entity.BlkSenderMessage;
import com.baidu.blink.entity.BlkSidMessage;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkPacketHeader;
import com.baidu.blink.msg.response.OfflineMessageResponse;
import com.baidu.newbridge.database.ConversationDBUtil;
import com.baidu.newbridge.database.MessageDBUtil;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.Conversation;
import com.baidu.newbridge.entity.Message;
import com.baidu.newbridge.messaging.MessageSender;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.blink.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 离线消息和历史消息的处理
 * 
 */
public class OfflineMessageManager {

	private static OfflineMessageManager instance;
	private Set<String> bcsNameSet = new HashSet<String>();

	// key为sessionId,value为获得的离线消息数
	public HashMap<String, Integer> sidOfflineCounts = new HashMap<String, Integer>();
	// key为userName,value为获得的离线消息数
	public HashMap<String, Integer> accountOfflineCounts = new HashMap<String, Integer>();

	private OfflineMessageManager() {

	}

	public static OfflineMessageManager getInstance() {
		if (instance == null) {
			synchronized (OfflineMessageManager.class) {
				if (instance == null) {
					instance = new OfflineMessageManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Synchronized so the check-and-add on bcsNameSet and the duplicate checks of concurrent
	 * callers do not interleave.
	 */
	private synchronized List<Message> convertNotifyMessages(
			BlkNtfMessage blkNtfMessage) {
		if (blkNtfMessage == null || blkNtfMessage.getMessageList().size() == 0)
			return null;
		// A notification whose systime is already stored is skipped whole and returns null rather
		// than an empty list.
		if (MessageDBUtil.getInstance().existsBySystime(
				blkNtfMessage.getSystime())) {
			return null;
		}
		List<Message> msgList = Message.transformObj(blkNtfMessage);

		// An explicit iterator is used so entries can be removed while walking the list.
		for (Iterator<Message> iterator = msgList.iterator(); iterator
				.hasNext();) {
			Message message = iterator.next();
			int messageType = message.getMessageType();
			int sendStatus = message.getStatus();
			if (messageType == 20) {
				iterator.remove();
			} else if (messageType == 2
					|| messageType == 3) {
				// 同一个bcsName只保留第一条且数据库中不存在的消息
				if (!bcsNameSet.contains(message.getBcsName())) {
					bcsNameSet.add(message.getBcsName());
					long queryMsgId = MessageDBUtil.getInstance()
							.queryMsgIdByBcsName(message.getBcsName());
					// Only ids 0 and -1 count as not stored. Any other id removes the message.
					if (queryMsgId == 0 || queryMsgId == -1) {
						message.setMsgId(Utils
								.byteArray2Long(BLinkPacketHeader.HeaderBuilder
										.getMsgId()));
						message.setSystime(blkNtfMessage.getSystime());
						continue;
					}
				}
				iterator.remove();
			} else {
				// Every kept message gets a fresh header msgId and the notification's systime, so
				// all messages from one notification share one systime.
				message.setMsgId(Utils
						.byteArray2Long(BLinkPacketHeader.HeaderBuilder
								.getMsgId()));
				message.setSystime(blkNtfMessage.getSystime());
			}
		}
		return msgList;
	}

	private void updateConversationLoadRange(List<BlkNtfMessage> msgList,
			Conversation conversation) {
		BlkNtfMessage blkNtfMsg = msgList.get(0);
		List<BlkMessage> subList = blkNtfMsg.getMessageList();
		if (subList != null && subList.size() > 0) {
			BlkMessage firstItem = subList.get(subList.size() - 1);
			if (conversation != null) {
				// 记录已经加载的条数
				conversation.addLoadCount(subList.size());
				// The end time moves only while the server reports more history and this page is
				// newer than the start. Otherwise start and end both collapse to systime, which
				// requestHistoryMessage later sends as start only with end 0.
				if ((blkNtfMsg.getSystime() > conversation.getStarttime())
						&& conversation.isHasmore()) {
					// 作为范围筛选的条件,避免进行大范围的搜索
					conversation.setEndtime(blkNtfMsg.getSystime());
				} else {
					conversation.setStarttime(conversation.getSystime());
					conversation.setEndtime(conversation.getSystime());
				}
			}
		}
	}

	/**
	 * Picks the message with the largest timestamp; on a tie the earlier one wins. Returns false
	 * for an empty list, or when a removed conversation that is still in the database gets nothing
	 * newer than its stored systime.
	 */
	private boolean handleLatestMessage(List<Message> msgList) {
		if (msgList == null || msgList.size() == 0)
			return false;
		Message latestMessage = null;
		for (Message message : msgList) {
			String uid = UserManager.getInstance().getUser().uid;
			if (message.getUnread() == 0) {
				message.getFromId().equals(uid);
			}
			if (latestMessage == null
					|| message.getTimestamp() > latestMessage.getTimestamp()) {
				latestMessage = message;
			}
		}
		if (latestMessage == null)
			return false;

		// 过滤被移除的会话的消息
		String conversationId = latestMessage.getConversationId();
		if (ConversationLogic.getInstance().getConversation(conversationId) == null) {
			Conversation dbConvers = ConversationDBUtil.getInstance()
					.findByFromId(conversationId);
			boolean removeFlag = ConversationLogic.getInstance().removedIds
					.contains(conversationId);
			if (dbConvers != null && removeFlag
					&& latestMessage.getSystime() <= dbConvers.getSystime())
				return false;
		}
		ConversationLogic.getInstance().handleHistoryMessage(latestMessage, 0);
		return true;
	}

	private List<Message> convertAllNotifyMessages(List<BlkNtfMessage> msgList) {
		List<Message> rst = new ArrayList<Message>();
		if (msgList != null && msgList.size() > 0) {
			// 先添加老的消息
			for (int i = msgList.size() - 1; i >= 0; i--) {
				BlkNtfMessage blkNtfMessage = msgList.get(i);
				List<Message> msgList2 = convertNotifyMessages(blkNtfMessage);
				if (msgList2 != null) {
					rst.addAll(msgList2);
				}
			}
		}
		return rst;
	}

	public void handleOfflineCountResponse(BlkOfflineCountResponse rsp) {
		if (rsp.getType() == 0) {
			List<BlKOfflineCount> accountOfflineCounts = rsp
					.getOfflineCounts();
			if (accountOfflineCounts != null) {
				// The real counts are stored before the request objects are set to 1.
				// handleOfflineSidResponse later applies these stored counts as unread numbers.
				synchronized (this.accountOfflineCounts) {
					for (BlKOfflineCount blkAccount : accountOfflineCounts) {
						this.accountOfflineCounts
						.put(blkAccount.getAccount().getUserName(),
								blkAccount.getCount());
						// 只拉取一条
						blkAccount.setCount(1);
					}
				}
			}
			List<BlKOfflineSidCount> sidOfflineCounts = rsp
					.getOfflineSidCounts();
			if (sidOfflineCounts != null) {
				synchronized (this.sidOfflineCounts) {
					for (BlKOfflineSidCount sidOffline : sidOfflineCounts) {
						this.sidOfflineCounts.put(sidOffline.getSessionId(),
								sidOffline.getCount());
						sidOffline.setCount(1);
					}
				}
			}
			// These are the same lists just changed, so each entry now asks for one message.
			BlinkControler.getInstance().requestOffLineMessageBySid(
					rsp.getOfflineCounts(), rsp.getOfflineSidCounts());
		} else if (rsp.getType() == 1) {
			if (rsp.getOfflineCounts()!=null && rsp.getOfflineCounts().size()>0) {
				for (BlKOfflineCount blkAccount : rsp.getOfflineCounts()) {
			
					BlinkControler.getInstance().requestOffLineMessage(blkAccount);
				}
			}
		}
	}

	/**
	 * 根据sid获得的离线消息返回
	 * 
	 * @param rsp
	 */
	public void handleOfflineSidResponse(BlkOfflineSidResponse rsp) {
		List<Message> result = new ArrayList<Message>();
		String userName = UserManager.getInstance().getUser().uid;
		synchronized (accountOfflineCounts) {
			if (rsp.getSenderMessages() != null
					&& rsp.getSenderMessages().size() > 0) {
				for (BlkSenderMessage blkSenderMessage : rsp
						.getSenderMessages()) {
					List<Message> msgList = convertAllNotifyMessages(
							blkSenderMessage.getMessageList());
					// Only lists accepted by handleLatestMessage are saved, but the unread count
					// is applied either way.
					if (handleLatestMessage(msgList)) {
						result.addAll(msgList);
					}
					String key = blkSenderMessage.getBlkAccount().getUserName();
					Integer value = accountOfflineCounts.get(key);
					if (value != null) {
						ConversationLogic.getInstance().setUnreadById(key, value);
					}
				}
				// Counts for accounts missing from this response are discarded here.
				accountOfflineCounts.clear();
			}
		}
		synchronized (sidOfflineCounts) {
			if (rsp.getSidMessages() != null
					&& rsp.getSidMessages().size() > 0) {
				for (BlkSidMessage blkSenderMessage : rsp.getSidMessages()) {
					List<Message> msgList = convertAllNotifyMessages(
							blkSenderMessage.getMessageList());
					if (handleLatestMessage(msgList)) {
						result.addAll(msgList);
					}
					if (msgList != null && msgList.size() > 0) {
						// The session count is set on the conversation of the first converted
						// message. If every message was filtered out, the count is dropped.
						String key = msgList.get(0).getConversationId();
						String sid = blkSenderMessage.getSessionId();
						Integer value = sidOfflineCounts.get(sid);
						if (value != null) {
							ConversationLogic.getInstance().setUnreadById(key,
									value);
						}
					}
				}
				sidOfflineCounts.clear();
			}
		}
		// Saves once after both loops and notifies even when the result is empty.
		MessageDBUtil.getInstance().saveMessages(result);
		ConversationLogic.getInstance().notifyConversationChanged(false);
	}

	public void handleOfflineMessageResponse(OfflineMessageResponse response) {
		// On failure or an unknown conversation, this returns before the stop-loading notice is
		// sent.
		if (!response.isSuccess())
			return;
		BlkSenderMessage blkSenderMessage = response.blkSenderMessage;
		List<BlkNtfMessage> msgList = blkSenderMessage.getMessageList();

		int hasMore = blkSenderMessage.isHasMore();
		String key = blkSenderMessage.getBlkAccount().getUserName();
		Conversation conversation = ConversationLogic.getInstance()
				.getConversation(key);
		if (conversation == null) {
			return;
		}
		conversation.setHasmore(hasMore != 0);
		// From now on requestHistoryMessage uses the stored start and end range instead of the
		// first-load request.
		conversation.setFristLoadHistory(false);
		if (msgList != null && msgList.size() > 0) {
			List<Message> resultList = convertAllNotifyMessages(msgList);
			// 增加已加载条数并更新拉取范围
			updateConversationLoadRange(msgList, conversation);
			if (resultList != null && resultList.size() > 0) {
				MessageDBUtil.getInstance().saveMessages(resultList);
				handleLatestMessage(resultList);
				// 通知更新聊天记录
				Object[] object = new Object[2];
				object[0] = conversation;
				object[1] = resultList.get(0).getTimestamp();
				MessageSender.getInstance().sendMessageWithObject(
						20498, object);
			}

			// This reads the end time that updateConversationLoadRange has just set, so that call
			// must stay above this line.
			long starttime = conversation.getEndtime();
			boolean hasmore2 = conversation.isHasmore();
			long systime = System.currentTimeMillis();
			// When hasmore2 is true, or the load count passes 500, the range collapses to the
			// conversation systime. No further page is requested in that case.
			if (hasmore2 || (starttime != 0 && (systime - (starttime / 1000)) > (3600 * 24 * 30 * 1000l) || conversation
					.getLoadCount() > 500)) {// 如果已经达到30天不在加载更多
				// 或者是已经拉取的比较多,直接截断
				conversation.setStarttime(conversation.getSystime());
				conversation.setEndtime(conversation.getSystime());
			}else{
				// 获取更多消息
				if (blkSenderMessage.isHasMore() == 1) {
					requestHistoryMessage(blkSenderMessage.getBlkAccount()
							.getUserName());
				}
			}
		} else if (msgList == null || msgList.size() == 0) {
			long starttime = conversation.getStarttime();
			long endtime = conversation.getEndtime();
			// An empty page with no more data and a collapsed range resets the range to systime.
			if (!conversation.isHasmore() && starttime != 0
					&& starttime == endtime) {
				// 表明拉取完毕
				conversation.setStarttime(conversation.getSystime());
				conversation.setEndtime(conversation.getSystime());
			}
		}
		// 所有消息入库完毕之后修改对应的时间戳
		ConversationDBUtil.getInstance().updateTimes(conversation);
		// 通知停止加载
		MessageSender.getInstance().sendMessage(20742);
	}

	// 在聊天界面请求获得历史消息
	public void requestHistoryMessage(String bid) {
		Conversation conversation = ConversationLogic.getInstance()
				.getConversation(bid);
		// 确定该会话拉取范围的起始时间和终止时间
		long starttime = conversation.getStarttime();
		long endtime = conversation.getEndtime();
		BlKOfflineCount blKOfflineCount = new BlKOfflineCount();
		// Stays 4 when authType is not numeric; the parse error is only printed.
		int idType = 4;
		try {
			idType = Integer.valueOf(Integer.parseInt(conversation
					.getAuthType()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		blKOfflineCount.setAccount(new BlkAccount(bid, idType));
		// History is pulled in pages of 50.
		blKOfflineCount.setCount(50);
		if (conversation.isFristLoadHistory()) {
			// 第一次拉取 只设置开始时间为会话时间 结束时间为0
			blKOfflineCount.setStarttime(conversation.getStarttime());
			blKOfflineCount.setEndtime(0);
		} else if (starttime != 0 && starttime == endtime) {
			blKOfflineCount.setStarttime(conversation.getStarttime());
			blKOfflineCount.setEndtime(0);
		} else {
			blKOfflineCount.setStarttime(conversation.getStarttime());
			blKOfflineCount.setEndtime(conversation.getEndtime());
		}
		// For any fromType other than 0 or 1, message type and role stay unset.
		if (conversation.fromType==1) {	
			blKOfflineCount.setGetMsgType(0);
			blKOfflineCount.setRole(1);			
		}else if (conversation.fromType==0) {
			blKOfflineCount.setGetMsgType(0);
			blKOfflineCount.setRole(0);	//staff
		}	
		LogUtil.d("wtf", "requestHistoryMessage blKOfflineCount- >"+blKOfflineCount);
		BlinkControler.getInstance().requestOffLineMessage(blKOfflineCount);
	}

	// 处理访客转移时拉取的历史消息
	public void handleTransferredHistory(BlkOfflineSidResponse sidMessageRsp) {
		if (sidMessageRsp.getSidMessages() != null
				&& sidMessageRsp.getSidMessages().size() > 0) {
			for (BlkSidMessage blkSenderMessage : sidMessageRsp.getSidMessages()) {
				LogUtil.i("HistoryMessageLogic",
						" 访客转移 接收到的历史消息: sessionid:" + blkSenderMessage.getSessionId());
				List<BlkNtfMessage> msgList = blkSenderMessage.getMessageList();
				if (msgList == null || msgList.size() == 0) {
					continue;
				}
				if (msgList != null && msgList.size() > 0) {
					// 历史消息从旧的依次到新的通知
					for (int i = msgList.size() - 1; i >= 0; i--) {
						BlkNtfMessage blkNtfMessage = msgList.get(i);
						blkNtfMessage.isOther = 1;
						MessageLogic2.getInstance().onReceiveMessages(
								blkNtfMessage);
					}
				}
				// The tip is sent only for sessions that returned messages, because empty ones are
				// skipped above.
				VisitorTransferLogic.getInstance().sendTransferTip(
						blkSenderMessage.getSessionId());
			}
		}
	}

	// 请求指定会话的历史消息
	public void requestSidOfflineMessages(String sid) {
		BlinkControler.getInstance().requestOffLineMessageBySid(sid);
	}
	
	// 根据命令的类型将离线消息的返回数据分发给对应的函数处理
	public void dispatchOfflineResponse(BlkOfflineSidResponse response){
		// Other command types are ignored.
		if (response.cmdType == BLinkCmdType.CMD_GET_OFFLINE_MSG_BY_SID) {
			this.handleOfflineSidResponse(response);
		}else if (response.cmdType == BLinkCmdType.CMD_PULL_MESSAGE) {
			this.handleTransferredHistory(response);
		}
	}
}
