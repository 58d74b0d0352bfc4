/*
 * Sends, receives and tracks chat messages for the app through one shared instance. Outgoing
 * messages are turned into wire bodies by buildMessageBody, sent through BlinkControler, stored
 * with MessageDBUtil and kept in messageMap under their msgId, with a delayed timeout task armed.
 * The later success, error or timeout path cancels that task and drops the map entry. Images are
 * sent first as a placeholder and uploaded after the send succeeds, while files are uploaded first
 * and sent once the upload reports success. Incoming batches are deduplicated by systime and by
 * bcsName, stored, broadcast through MessageSender codes and may raise a notification and sound.
 */
package com.baidu.newbridge.logic;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.baidu.blink.BlinkControler;
import com.baidu.blink.entity.BlkErrorResponse;
import com.baidu.blink.entity.BlkMessage;
import com.baidu.blink.entity.BlkNtfMessage;
import com.baidu.blink.logic.FriendLogic;
import com.baidu.blink.msg.protocol.BLinkPacketHeader;
import com.baidu.blink.msg.response.MessageRequestResponse;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.newbridge.application.ApplicationInitializer;
import com.baidu.newbridge.application.DelayedTaskManager;
import com.baidu.newbridge.application.NewBridgeApplication;
import com.baidu.newbridge.application.NotificationBox;
import com.baidu.newbridge.database.MessageDBUtil;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.Conversation;
import com.baidu.newbridge.entity.CsrEntity;
import com.baidu.newbridge.entity.Message;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.entity.Visitor;
import com.baidu.newbridge.messaging.MessageSender;
import com.baidu.newbridge.utils.DownloadManager;
import com.baidu.newbridge.utils.FileUtils;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.SmileyManager;
import com.baidu.newbridge.utils.SoundManager;
import com.baidu.newbridge.utils.StatisticsUtil;
import com.baidu.newbridge.utils.StringUtils;
import com.baidu.newbridge.utils.ThreadPool2;
import com.baidu.newbridge.utils.UploadManager;
import com.baidu.newbridge.utils.VoiceUtil;
import com.baidu.blink.utils.Utils;
import com.baidu.newbridge.view.imageloader.ImageLoader;
import com.baidu.volley.RequestQueue;
import com.baidu.volley.toolbox.Volley;
import com.common.imageloader.ImageManager;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.IResponseListener;
import com.common.volley.http.RequestMap;
import com.common.volley.http.UploadRequest;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Obtained through getInstance; the constructor is private.
 */
public class MessageLogic2 {

	Set<String> pendingIds = new HashSet<String>();

	long lastSendTime = 0;

	/**
	 * Messages still waiting for a server reply, keyed by the msgId that BlinkControler returned.
	 * The send methods add an entry; onSendMessageSuccess, onSendMessageError, the send timeout
	 * and the image upload callback remove it.
	 */
	public Map<Long, Message> messageMap = new HashMap<Long, Message>();
	RequestQueue requestQueue = null;
	public Map<String, Drawable> drawableCache = new HashMap<String, Drawable>();
	ImageManager imageManager = null;

	private static MessageLogic2 instance;

	/**
	 * Builds an inbound (inOrOut 0), type 10 message with status 1 that is addressed to the
	 * current user, with sessionId as sender and toId as conversation id. It is neither sent nor
	 * stored here. With no logged-in user, toId, toType and eid stay unset. scheduleReadAck never
	 * acknowledges type 10.
	 */
	public static Message createLocalMessage(String msg, String sessionId, String toId) {
		Message message2 = new Message();
		message2.setContent(msg);
		message2.setMessageType(10);
		message2.setFromId(sessionId);
		message2.setFromType(0);

		User user = UserManager.getInstance().getUser();
		if (user != null) {
			message2.setToId(user.uid);
			message2.setToType(0);
			message2.setEid(user.eid);
		}

		message2.setConversationId(toId);

		message2.setInOrOut(0);
		message2.setStatus(1);
		message2.setTimestamp(System.currentTimeMillis());
		message2.setSiteId(0L);
		return message2;
	}

	/**
	 * Lazy creation guarded by a lock on the class, so concurrent first callers build only one
	 * instance.
	 */
	public static MessageLogic2 getInstance() {
		if (instance == null) {
			synchronized (MessageLogic2.class) {
				if (instance == null) {
					instance = new MessageLogic2();
				}
			}
		}
		return instance;
	}

	/**
	 * Builds the ImageManager on a new Volley queue bound to the application context.
	 */
	private MessageLogic2() {
		imageManager = new ImageManager(NewBridgeApplication.getInstance(), Volley.newRequestQueue(NewBridgeApplication
		        .getInstance()));
	}

	/**
	 * Armed by onReceiveMessages for an incoming image whose sender has not finished uploading
	 * (status 0). If no status 3 update cancels it within 120000 ms, that is 2 minutes, the stored
	 * row is set to status 2 and code 20483 is broadcast with the id.
	 */
	private void scheduleOpponentUploadTimeout(final long msgId) {
		DelayedTaskManager.getInstance().postTask(msgId, 120000L, new DelayedTaskManager.TimeoutCallback() {

			@Override
			public void onTimeout(long messageId) {
				MessageDBUtil.getInstance().updateStatus(messageId, 2);
				MessageSender.getInstance().sendMessageWithObject(20483, messageId);
				LogUtil.i("MessageLogic", "updateMessageStatus msgId addOpponentUploadImgTimeoutTask:" + messageId);
			}
		});
	}

	/**
	 * Returns 0 when FriendLogic reports toId as a CSR and 1 otherwise. Every sendMessage call
	 * here passes this value as the sender type.
	 */
	private int getSenderType(String toId) {
		boolean isCsr = FriendLogic.getInstance().isCsr(toId);
		if (isCsr) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * Uses DelayedTaskManager's default delay. When it fires, the message is marked failed (status
	 * 2) in the database and 20738 is broadcast, the same code used by onSendMessageError. The map
	 * entry is then dropped, so a late success reply for this id is ignored.
	 */
	private void scheduleSendTimeout(long msgId) {
		LogUtil.d("MessageLogic", "添加聊天消息timeout任务，" + msgId);
		DelayedTaskManager.getInstance().postTimeoutTask(msgId, new DelayedTaskManager.TimeoutCallback() {

			@Override
			public void onTimeout(long messageId) {
				MessageDBUtil.getInstance().updateStatus(messageId, 2);
				LogUtil.e("MessageLogic", "发送聊天消息超时！！" + messageId + "【error_symbol】");
				MessageSender.getInstance().sendMessageWithObject(20738, messageId);
				messageMap.remove(messageId);
			}
		});
	}

	/**
	 * Replaces smiley tokens with img tags taken from SmileyManager's lookup tables, then wraps
	 * the text in a fixed-font div and paragraph. For example, "hi[face_05]" with a URL mapped for
	 * "[face_05]" becomes "hi<img data-face-id=... src=URL>" inside the wrapper.
	 */
	private String formatSmileyHtml(String str) {
		String text = str;
		HashMap<String, String> textToFaceId = SmileyManager.getInstance().getTextToFaceId();
		HashMap<String, String> textToName = SmileyManager.getInstance().getTextToName();
		HashMap<String, String> textToUrl = SmileyManager.getInstance().getTextToUrl();

		// Matches [face_00] through [face_79], plus [face_80].
		String regex = "\\[face_(([0-7][0-9])|(80))\\]";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(text);
		while (matcher.find()) {
			String name = matcher.group();
			String faceId = textToFaceId.get(name);
			String url = textToUrl.get(name);
			String name2 = textToName.get(name);
			// A token with no URL is left as plain text.
			boolean b = url != null && !"".equals(url);
			if (!b) {
				continue;
			}
			if (!StringUtils.hasContent(faceId)) {
				faceId = "";
			}
			LogUtil.i("MessageLogic", "replaceSmiley " + text + " " + name + " " + url);
			StringBuffer img = new StringBuffer();
			img.append("<img data-face-id=\"");
			img.append(faceId);
			img.append("\" data-face-text=\"" + name2);
			img.append("\" style=\"width:25px;height:25px;\" src=\"");
			img.append(url);
			img.append("\">");
			LogUtil.i("MessageLogic", "replaceSmiley " + img.toString());
			// String.replace swaps every copy of the token at once. The matcher still scans the
			// original string, so a later duplicate match has nothing left to replace.
			text = text.replace(name, img.toString());
		}
		StringBuffer top = new StringBuffer();
		top.append("<div style=\"font-family:宋体;font-size:9pt\">" + "<p>");
		top.append(text);
		top.append("</p>" + "</div>");

		return top.toString();
	}

	/**
	 * Copies the received message into a fresh one for the read receipt. In a multi-service
	 * conversation the receipt names the conversation id with fromType 1; otherwise it names the
	 * original sender and its type.
	 */
	private void sendReadAck(Message message) {
		Message m = new Message();

		int targetFormType;

		if (MultiChatLogic.getInstance().isMultiService(message.getConversationId())) {
			m.setFromId(message.getConversationId());
			targetFormType = 1;
		}
		else {
			m.setFromId(message.getFromId());
			targetFormType = message.getFromType();
		}
		m.setFromType(targetFormType);
		m.setMsgId(message.getMsgId());
		m.setFromAuthType(message.getFromAuthType());
		m.setToId(message.getToId());

		m.setToType(message.getToType());
		m.setToAuthType(message.getToAuthType());
		m.setSiteId(message.getSiteId());
		m.setEid(message.getEid());
		m.setContent(message.getContent());

		m.setMessageType(message.getMessageType());
		m.setTimestamp(message.getTimestamp());
		m.setBcsName(message.getBcsName());
		m.setVoiceDuration(message.getVoiceDuration());
		m.setSessionId(message.getSessionId());
		m.setSystime(message.getSystime());

		BlinkControler.getInstance().sendMessagesReadAck(m, "", "");
	}

	/**
	 * The read-ack runnable most recently posted to the main handler. scheduleReadAck removes it
	 * before posting a new one.
	 */
	private Runnable pendingReadAckTask;

	/**
	 * Resolves the target auth type, sends the body, then stores the message under the returned
	 * msgId, updates the conversation, registers it in messageMap and arms the timeout. A
	 * NumberFormatException from Visitor.getAuthType returns -1 before anything is sent or stored.
	 */
	public long sendMessage(Message msg) {
		long msgId = -1;
		try {
			Visitor visitor = VisitorLogic2.getInstance().getVisitorById(msg.getToId());
			// An unknown visitor falls back to auth type 4.
			int targetAuthType = visitor != null ? Visitor.getAuthType(visitor.getFromAuthType())
			        : 4;
			int msgType = 0;
			// Voice messages (type 7) go out as wire type 2; all others as 0.
			if (msg.getMessageType() == 7) {
				msgType = 2;
			}
			msgId = BlinkControler.getInstance().sendMessage(buildMessageBody(msg, null), msgType, msg.getToId(),
			        targetAuthType, getSenderType(msg.getToId()), msg.getSessionId(), msg.getSiteId(), "",
			        this.buildDefaultExtra(msg));
			LogUtil.i("MessageLogic", " send message id:" + msgId);

			// The msgId is set before the insert so the stored row carries the id that later
			// updateStatus(msgId, ...) calls use.
			msg.setMsgId(msgId);

			long id = MessageDBUtil.getInstance().insertMessage(msg);
			ConversationLogic.getInstance().onNewMessage(msg, false);
			msg.setId(id);
			// Registered before the timeout is armed, so the success, error and timeout paths can
			// all find the message.
			messageMap.put(msgId, msg);
			scheduleSendTimeout(msgId);

			StatisticsUtil.reportSendMsg(msg.getMessageType());

		}
		catch (NumberFormatException e) {
			LogUtil.e("MessageLogic", "get authtype fail:" + null);
			return -1;
		}
		return msgId;
	}

	/**
	 * Same as buildExtraJson with no confidential reason, so the reason key is written empty.
	 */
	String buildDefaultExtra(Message message2) {
		return buildExtraJson(message2, null);
	}

	/**
	 * Picks the wire format by message type and, for images, by status. Types 3, 7, 12 and 5 build
	 * their own markup or JSON and ignore body. Any other type uses body, or escaped content with
	 * smileys when body is null or empty.
	 */
	public String buildMessageBody(Message msg, String body) {
		int type = msg.getMessageType();
		int status = msg.getStatus();
		// Status 0 marks an image not yet uploaded. The first send carries this placeholder,
		// onSendMessageSuccess then starts uploadImageMessage, which sets status 1 and resends
		// using the next branch.
		if (3 == type && status == 0) {
			StringBuffer service = new StringBuffer();
			service.append("<img data-bcsname=\"");
			service.append(msg.getBcsName());
			service.append("\"");
			service.append(" data-uploaded" + "=\"");
			// Status is 0 in this branch, so the attribute is always data-uploaded="0".
			service.append(msg.getStatus());
			service.append("\" id=\"");
			service.append(msg.getBcsName());
			service.append("\">");
			LogUtil.i("MessageLogic", "SEND IMG " + service.toString());
			return service.toString();
		}
		else if (3 == type && status == 1) {
			StringBuffer imgMsg = new StringBuffer();
			imgMsg.append("{\"bcsName\":\"");
			imgMsg.append(msg.getBcsName());
			imgMsg.append("\",\"status\":0,\"type\":\"img\"}");
			LogUtil.i("MessageLogic", "SEND Upload finish " + imgMsg.toString());
			return imgMsg.toString();
		}
		else if (7 == type) {

			StringBuffer service = new StringBuffer();
			service.append("{");
			service.append("\"bcsName\"");
			service.append(":");
			service.append("\"");
			service.append(msg.getBcsName());
			service.append("\"");
			service.append(",");
			service.append("\"duration\"");
			service.append(":");
			service.append(msg.getVoiceDuration());
			service.append(",");
			service.append("\"text\"");
			service.append(":");
			service.append("\"");
			service.append(msg.getContent());
			service.append("\"");
			service.append(",");
			service.append("\"type\"");
			service.append(":");
			service.append("\"");
			service.append("voice");
			service.append("\"");
			service.append(",");
			service.append("\"token\"");
			service.append(":");
			service.append("\"");
			// The voice token is derived by VoiceUtil from the bcsName.
			service.append(VoiceUtil.getToken(msg.getBcsName()));
			service.append("\"");
			service.append("}");
			return service.toString();
		}
		else if (12 == type) {
			// Inner msgInfo object holding the sender id and a fixed label text.
			StringBuffer alt = new StringBuffer();
			alt.append("{");
			alt.append("\"from\"");
			alt.append(":");
			alt.append("\"");
			alt.append(msg.getFromId());
			alt.append("\"");
			alt.append(",");
			alt.append("\"text\"");
			alt.append(":");
			alt.append("\"");
			alt.append("地理位置");
			alt.append("\"");
			alt.append("}");

			StringBuffer service = new StringBuffer();
			service.append("{");
			service.append("\"alias\"");
			service.append(":");
			service.append("\"");
			service.append(msg.getPositionName());
			// The alias is the place name followed by the detail in parentheses. x carries the
			// longitude and y the latitude, both as quoted strings.
			service.append("(地址：" + msg.getPositionDetail() + ")");
			service.append("\"");
			service.append(",");
			service.append("\"name\"");
			service.append(":");
			service.append("\"");
			service.append(msg.getPositionName());
			service.append("\"");
			service.append(",");
			service.append("\"type\"");
			service.append(":");
			service.append("\"");
			service.append("location");
			service.append("\"");
			service.append(",");
			service.append("\"x\"");
			service.append(":");
			service.append("\"");
			service.append(msg.getLon());
			service.append("\"");
			service.append(",");
			service.append("\"y\"");
			service.append(":");
			service.append("\"");
			service.append(msg.getLat());
			service.append("\"");
			service.append(",");
			service.append("\"msgInfo\"");
			service.append(":");
			service.append(alt.toString());
			service.append("}");
			return service.toString();
		}
		else if ((5 == type)) {

			// The size is sent as FileUtils' formatted text, not a byte count. The status is fixed
			// at 1 and the type at "sUpLoad".
			String size = FileUtils.formatSize(msg.getTotalSize());
			StringBuffer msgInfo = new StringBuffer();
			msgInfo.append("{");
			msgInfo.append("\"from\"");
			msgInfo.append(":");
			msgInfo.append("\"");
			msgInfo.append(msg.getFromId());
			msgInfo.append("\"");
			msgInfo.append(",");
			msgInfo.append("\"text\"");
			msgInfo.append(":");
			msgInfo.append("\"");
			msgInfo.append("文件传输");
			msgInfo.append("\"");
			msgInfo.append("}");

			StringBuffer service = new StringBuffer();
			service.append("{");
			service.append("\"data\":");
			service.append("{");
			service.append("\"bcsName\":");
			service.append("\"");
			service.append(msg.getBcsName());
			service.append("\"");
			service.append(",");
			service.append("\"name\"");
			service.append(":");
			service.append("\"");
			service.append(msg.getFileName());
			service.append("\"");
			service.append(",");
			service.append("\"operate\"");
			service.append(":");
			service.append("\"");
			service.append("");
			service.append("\"");
			service.append(",");
			service.append("\"size\"");
			service.append(":");
			service.append("\"");
			service.append(size);
			service.append("\"");
			service.append(",");
			service.append("\"status\"");
			service.append(":");
			service.append("1");
			service.append(",");
			service.append("\"type\"");
			service.append(":");
			service.append("\"");
			service.append("sUpLoad");
			service.append("\"");
			service.append("},");
			service.append("\"msgInfo\"");
			service.append(":");
			service.append(msgInfo.toString());
			service.append(",");
			service.append("\"type\"");
			service.append(":");
			service.append("\"");
			service.append("file");
			service.append("\"");
			service.append("}");
			return service.toString();
		}

		// Escaping runs before smiley replacement so the inserted img tags are not escaped.
		// Example: "a<b [face_01]" becomes "a&lt;b <img ...>" inside the div wrapper.
		if (body == null || "".equals(body)) {
			body = escapeHtml(msg.getContent());
			body = formatSmileyHtml(body);
		}
		return body;
	}

	/**
	 * The ampersand is replaced first so the entities produced for angle brackets are not escaped
	 * again. Example: "<&>" becomes "&lt;&amp;&gt;". Any exception is printed and the string is
	 * returned as far as it got.
	 */
	public String escapeHtml(String orig) {
		String str = orig;
		try {
			str = str.replaceAll("&", "&amp;");
			str = str.replaceAll(">", "&gt;");
			str = str.replaceAll("<", "&lt;");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Synchronized so concurrent batches cannot interleave their duplicate checks and inserts. It
	 * returns null for an empty batch or one whose systime is already stored. Otherwise it returns
	 * the whole converted list, including messages that were skipped.
	 */
	public synchronized List<Message> onReceiveMessages(BlkNtfMessage res) {
		if (res == null || res.getMessageList().size() == 0)
			return null;

		// A stored systime marks the entire batch as already handled.
		if (MessageDBUtil.getInstance().existsBySystime(res.getSystime()))
			return null;

		List<Message> list = Message.transformObj(res);
		int size = list.size();

		for (int i = 0; i < size; i++) {
			Message message = list.get(i);
			int type = message.getMessageType();

			// Type 20 messages are not counted, stored or broadcast, but stay in the returned
			// list.
			if (type == 20) {
				continue;
			}

			StatisticsUtil.reportEventValue("BEE_RCV_MSG", 1);

			// Each message gets an id from the packet header builder, which is also the key for
			// the upload timeout armed below.
			message.setMsgId(Utils.byteArray2Long(BLinkPacketHeader.HeaderBuilder.getMsgId()));

			message.setReceiveCanFeedbackViolation(true);

			message.setSystime(res.getSystime());

			// Only messages accepted by ConversationLogic are stored and broadcast.
			if (ConversationLogic.getInstance().onMessageReceived(message)) {
				if (message.getMessageType() == 2
				        || message.getMessageType() == 3) {
					// Image updates are matched to a stored row by bcsName. A query result of 0 or
					// -1 means no such row exists.
					if (message.getStatus() == 0) {
						long existMsgId = MessageDBUtil.getInstance().queryMsgIdByBcsName(message.getBcsName());
						if (existMsgId != 0 && existMsgId != -1)
							continue;
						// First sighting of an unfinished upload: arm the 2 minute wait for the
						// sender's completion.
						scheduleOpponentUploadTimeout(message.getMsgId());

					}
					else if (message.getStatus() == 3) {
						long existMsgId = MessageDBUtil.getInstance().queryMsgIdByBcsName(message.getBcsName());
						if (existMsgId != 0 && existMsgId != -1) {
							// Upload finished (status 3): the stored row takes the new status and
							// systime, listeners get 20482 carrying the existing msgId, and the
							// pending opponent-upload timeout is cancelled. No new row is
							// inserted.
							MessageDBUtil.getInstance().updateStatusAndSystime(existMsgId, message.getStatus(),
							        message.getSystime());

							message.setMsgId(existMsgId);
							LogUtil.i("MessageLogic", "update message status " + message);
							MessageSender.getInstance().sendMessageWithObject(20482, message);

							DelayedTaskManager.getInstance().cancelTask(existMsgId);

							continue;
						}
					}
					else if (message.getStatus() == 2) {
						// A status 2 image for a row already stored is dropped.
						long existMsgId = MessageDBUtil.getInstance().queryMsgIdByBcsName(message.getBcsName());
						if (existMsgId != 0 && existMsgId != -1)
							continue;
					}
				}

				long id = MessageDBUtil.getInstance().insertMessage(message);
				message.setId(id);

				MessageSender.getInstance().sendMessageWithObject(20481, message);
				// The conversation flag passed here is true exactly when the message's unread
				// value is 0.
				ConversationLogic.getInstance().onNewMessage(message, message.getUnread() == 0 ? true : false);

				// Requires a logged-in user; getUser() is dereferenced without a check.
				String currentUid = UserManager.getInstance().getUser().uid;

				// Only unread-0 messages from someone other than the current user raise a
				// notification and sound.
				if (message.getUnread() == 0 && !message.getFromId().equals(currentUid)) {
					NotificationBox.getInstance().showNotification(message);
					SoundManager.getInstance().onMessageSound(message.getFromId());
					BlkLogUtil.d("MessageLogic", "aaaaNotifysound:  " + message.getContent());
				}

			}
		}

		return list;
	}

	/**
	 * Marks the message failed in the database and, if it is still tracked, in memory. It
	 * broadcasts 20738, cancels the timeout and forgets the id. The database update and broadcast
	 * happen even when the id is not in messageMap.
	 */
	public void onSendMessageError(BlkErrorResponse resObj) {
		if (resObj == null) {
			return;
		}

		long msgId = resObj.getMessageId();

		MessageDBUtil.getInstance().updateStatus(msgId, 2); // 更新数据库消息状态

		Message msg = messageMap.get(msgId);

		if (msg != null) {
			msg.setStatus(2);
		}

		LogUtil.i("MessageLogic", "receiveSendMessageError:" + resObj);

		// For "invalid_sid" the visitor status of the message's conversation is requested again;
		// any exception there is only printed.
		if ("invalid_sid".equals(resObj.getErrorDesc())) {
			if (msg != null) {
				try {
					String toId = msg.getConversationId();
					VisitorLogic3.getInstance().requestVisitorStatus(toId);

				}
				catch (Exception e) {
					e.printStackTrace();
				}

			}

		}

		MessageSender.getInstance().sendMessageWithObject(20738, msgId);

		DelayedTaskManager.getInstance().cancelTask(msgId);

		messageMap.remove(msgId);

		// File messages also get 16395 so file views refresh.
		if (msg != null && msg.getMessageType() == 5) {
			MessageSender.getInstance().sendMessageWithObject(16395, msg);
		}

	}

	/**
	 * Uses only the first entry of the acknowledgement. The target is the multi-chat id when the
	 * session maps to one, and then only ConversationLogic's unread count is cleared. Otherwise
	 * the target is from when fromRole is 1, or when toRole is not 1 and from is not the current
	 * user; else it is to. Example: fromRole 0 and toRole 1 give to. In the non-multi case the
	 * database also marks that conversation read.
	 */
	public void onReadAck(BlkNtfMessage ntfMsg) {
		if (ntfMsg != null) {
			List<BlkMessage> list = ntfMsg.getMessageList();
			if (list.size() > 0) {
				long systime = 0;
				BlkMessage msg = list.get(0);
				String from = msg.getFrom().getUserName();
				int fromRole = msg.getFromRole();
				String to = msg.getTo().getUserName();
				int toRole = msg.getToRole();
				systime = ntfMsg.getSystime();
				String sessionId = ntfMsg.getSessionId();
				String multiId = MultiChatLogic.getInstance().getSessionId(sessionId);

				String target = null;
				if (!TextUtils.isEmpty(multiId)) {
					target = multiId;
				}
				else {
					if (fromRole == 1
					        || (toRole != 1 && !from.equals(UserManager.getInstance().getUser().uid))) {
						target = from;
					}
					else {
						target = to;
					}

					MessageDBUtil.getInstance().markConversationRead(target);
				}
				ConversationLogic.getInstance().setUnreadById(target, 0);

				LogUtil.i("wtf", "receiveMessageReadAckSuccess->" + systime + msg.toString());
			}

		}
	}

	/**
	 * Starts the upload and returns -1 at once on every path; the real msgId is set on message2
	 * later in the callback. A callback code of 0 means failure: the file status becomes
	 * STATUS_SEND_FAIL and is persisted. Any other code sends the message as wire type 1,
	 * registers the new msgId and arms its timeout. 16395 is broadcast after either outcome.
	 */
	public long uploadFileMessage(Message message2) {
		String eid = UserManager.getInstance().getUser().getUid();
		String fileToken = UserManager.getInstance().getUser().getToken();
		String fileId = UserManager.getInstance().getUser().fileToken;
		try {
			Visitor visitor = VisitorLogic2.getInstance().getVisitorById(message2.getToId());
			// Resolved before the upload starts and captured by the callback. A
			// NumberFormatException here means no upload is started.
			int targetAuthType = visitor != null ? Visitor.getAuthType(visitor.getFromAuthType())
			        : 4;
			UploadManager.upload(fileToken, fileId, eid, message2.getBcsName(), message2.getFilePath(), null,
			        new DownloadManager.ResultListener() {

				        @Override
				        public void onResult(int code, String msg) {

					        if (code == 0) {
						        LogUtil.i("MessageLogic", "upload file fail " + message2.getFilePath());

						        message2.setFileStatus(Message.FileStatus.STATUS_SEND_FAIL);
						        MessageDBUtil.getInstance().updateFileStatus(message2.getMsgId(),
						                message2.getFileStatus());

					        }
					        else {
						        LogUtil.i("MessageLogic", "upload file success " + message2.getFilePath());
						        message2.setFileStatus(Message.FileStatus.STATUS_SEND_SUCCESS);
						        MessageSender.getInstance().sendMessageWithObject(16395,
						                message2);
						        long startTime = System.currentTimeMillis();
						        LogUtil.i("MessageLogic", "start time:" + startTime);
						        long msgId = BlinkControler.getInstance().sendMessage(buildMessageBody(message2, null),
						                1,
						                message2.getToId(),
						                targetAuthType,
						                getSenderType(message2.getToId()),
						                message2.getSessionId(),
						                message2.getSiteId(),
						                "",
						                buildDefaultExtra(message2));
						        LogUtil.i("MessageLogic", "end time:" + (System.currentTimeMillis() - startTime));
						        message2.setMsgId(msgId);
						        LogUtil.i("MessageLogic", "send messge  msgId " + message2.getMsgId());

						        // Persisted off the callback thread through ThreadPool2.
						        ThreadPool2.getInstance().execute(new Runnable() { // 异步更新数据库
							                @Override
							                public void run() {
								                MessageDBUtil.getInstance().updateMessage(message2);
							                }
						                });
						        messageMap.put(msgId, message2);
						        scheduleSendTimeout(msgId);
						        StatisticsUtil.reportSendMsg(message2.getMessageType());
					        }
					        MessageSender.getInstance().sendMessageWithObject(16395,
					                message2);
				        }
			        });
		}
		catch (NumberFormatException e) {
			LogUtil.e("MessageLogic", "get authtype fail:");
		}

		return -1;
	}

	/**
	 * Called by onSendMessageSuccess once the image placeholder is acknowledged. It uploads the
	 * cached file for bcsName as image/jpeg. On success it sets status 1 and resends to the
	 * conversation of toId, which replaces the msgId with a new tracked id. On failure it sets
	 * status 2 and broadcasts 20738 with the original id. The updated message is saved
	 * asynchronously either way.
	 */
	public void uploadImageMessage(Message message) {
		final long msgId = message.getMsgId();
		String bcsName = message.getBcsName();
		RequestMap requestMap = new RequestMap();
		File f = ImageLoader.getInstance().getDiskCache().get(bcsName);
		LogUtil.i("MessageLogic", "upload " + f.exists() + " " + msgId + " " + f + " " + f.length());
		requestMap.put("uploadedfile", f, "image/jpeg");
		UploadRequest request = new UploadRequest(requestMap, bcsName);
		request.startRequest(new IResponseListener() {

			@Override
			public void onRequestComplete(BaseResponse response) {
				// Removes the placeholder's id; onSendMessageSuccess also removes it after
				// starting this upload.
				messageMap.remove(msgId);
				if (response.isSuccess()) {
					LogUtil.i("MessageLogic", "upload img success " + response);
					message.setStatus(1);
					Conversation conversation = null;
					try {
						conversation = ConversationLogic.getInstance().getConversation(message.getToId());
						// With no conversation for toId nothing is resent, though status 1 is
						// still saved.
						if (conversation != null) {
							int targetAuthType = Visitor.getAuthType(conversation.authType);
							long id2 = BlinkControler.getInstance().sendMessage(
							        buildMessageBody(message, null),
							        1,
							        message.getToId(),
							        targetAuthType,
							        getSenderType(message.getToId()),
							        message.getSessionId(),
							        message.getSiteId(),
							        "",
							        buildDefaultExtra(message));
							// The new id maps to a status 1 message, so its success reply takes
							// the ordinary branch and marks it sent.
							message.setMsgId(id2);
							messageMap.put(id2, message);
							scheduleSendTimeout(id2);
						}

					}
					catch (NumberFormatException e) {
						LogUtil.e("MessageLogic", "get authtype fail:" + conversation);
					}

				}
				else {
					LogUtil.i("MessageLogic", "upload img fail " + response);

					message.setStatus(2);

					MessageSender.getInstance().sendMessageWithObject(20738, msgId);
					LogUtil.i("MessageLogic", "updateMessageStatus msgId startUploadImg:" + msgId);
				}

				ThreadPool2.getInstance().execute(new Runnable() { // 异步更新数据库
					@Override
					public void run() {
						MessageDBUtil.getInstance().updateMessage(message);
					}
				});

				LogUtil.i("MessageLogic", "upload img msgId " + message.getMsgId());
			}

		});
	}

	/**
	 * Same as onReceiveMessages, with the returned list discarded.
	 */
	public void onNewMessage(BlkNtfMessage blk) {
		onReceiveMessages(blk);
	}

	/**
	 * Stores a locally built message, broadcasts 20481 and updates its conversation with the given
	 * unread flag. When notifyUser is set, the sound is keyed by conversation id, unlike
	 * onReceiveMessages, which keys it by sender.
	 */
	public void saveAndNotify(Message message, boolean notifyUser, boolean unread) {
		message.setId(MessageDBUtil.getInstance().insertMessage(message));
		MessageSender.getInstance().sendMessageWithObject(20481, message);
		ConversationLogic.getInstance().onNewMessage(message, unread);
		if (notifyUser) {
			NotificationBox.getInstance().showNotification(message);
			SoundManager.getInstance().onMessageSound(message.getConversationId());
		}

	}

	/**
	 * Types 8, 9, 10 and 20 are never acknowledged. For any other type the pending ack is replaced
	 * and a new one is posted 1000 ms later on the main handler, so of several calls within a
	 * second only the last message is acknowledged.
	 */
	public void scheduleReadAck(Message msg) {

		int type = msg.getMessageType();

		if (!(type == 8 || type == 10 || type == 20 || type == 9)) {
			if (pendingReadAckTask != null) {
				ApplicationInitializer.getInstance().getMainHandler().removeCallbacks(pendingReadAckTask);
			}

			pendingReadAckTask = new Runnable() {

				@Override
				public void run() {
					sendReadAck(msg);
				}

			};
			ApplicationInitializer.getInstance().getMainHandler().postDelayed(pendingReadAckTask, 1000);
		}
	}

	/**
	 * Replies for ids no longer tracked (timed out or failed) are ignored. The server timestamp is
	 * taken only when the reply holds exactly one message; the systime is always taken.
	 */
	public void onSendMessageSuccess(MessageRequestResponse messageResp) {
		Long msgId = messageResp.getMsgId();

		Message msg = messageMap.get(msgId);
		LogUtil.i("MessageLogic", "response success " + msgId + " " + msg);
		if (msg == null) {
			return;
		}

		List<BlkMessage> list = messageResp.getBlkNtfMessage().getMessageList();

		if (list != null && list.size() == 1) {
			long time = list.get(0).getTimestamp();
			msg.setTimestamp(time);
		}

		msg.setSystime(messageResp.getBlkNtfMessage().getSystime());

		int type = msg.getMessageType();
		int status = msg.getStatus();

		// An unuploaded image is not marked sent yet; the upload and resend decide its final
		// status.
		if (3 == type && status == 0) {
			uploadImageMessage(msg);
		}
		else {

			msg.setStatus(1);

			MessageDBUtil.getInstance().updateStatus(msgId, 1); // 更新数据库消息状态

			ConversationLogic.getInstance().onNewMessage(msg, false);
			MessageSender.getInstance().sendMessageWithObject(20737, msg);
		}

		LogUtil.i("MessageLogic", "send messge response msgId " + msgId);

		// The timeout is cancelled only after the upload has started, which is why
		// uploadImageMessage tracks the resend under a new id.
		DelayedTaskManager.getInstance().cancelTask(msgId);

		messageMap.remove(msgId);

		if (msg.getMessageType() == 5) {

			MessageSender.getInstance().sendMessageWithObject(16395, msg);
		}

		// Persists the reply's timestamp and systime under the acknowledged msgId.
		MessageDBUtil.getInstance().updateTimeAndSystime(msgId, msg.getTimestamp(), msg.getSystime());

	}

	/**
	 * Same flow as sendMessage, but the message always goes out as wire type 4, including voice.
	 */
	public long sendCustomMessage(Message msg) {
		long msgId = -1;
		try {
			Visitor visitor = VisitorLogic2.getInstance().getVisitorById(msg.getToId());
			int targetAuthType = visitor != null ? Visitor.getAuthType(visitor.getFromAuthType())
			        : 4;
			msgId = BlinkControler.getInstance().sendMessage(buildMessageBody(msg, null),
			        4, msg.getToId(), targetAuthType, getSenderType(msg.getToId()),
			        msg.getSessionId(), msg.getSiteId(), "", this.buildDefaultExtra(msg));

			msg.setMsgId(msgId);
			long id = MessageDBUtil.getInstance().insertMessage(msg);
			ConversationLogic.getInstance().onNewMessage(msg, false);
			msg.setId(id);
			messageMap.put(msgId, msg);
			scheduleSendTimeout(msgId);

			StatisticsUtil.reportSendMsg(msg.getMessageType());

			return msgId;
		}
		catch (NumberFormatException e) {
			LogUtil.e("MessageLogic", "get authtype fail:" + null);
			return -1;
		}
	}

	/**
	 * Same flow as sendMessage, but always as wire type 0, including voice, and ConversationLogic
	 * is not told about the new message.
	 */
	public long sendMessageAndStore(Message msg) {
		long msgId = -1;
		try {
			Visitor visitor = VisitorLogic2.getInstance().getVisitorById(msg.getToId());
			int targetAuthType = visitor != null ? Visitor.getAuthType(visitor.getFromAuthType())
			        : 4;

			msgId = BlinkControler.getInstance().sendMessage(buildMessageBody(msg, null),
			        0, msg.getToId(), targetAuthType,
			        getSenderType(msg.getToId()), msg.getSessionId(), msg.getSiteId(), "", this.buildDefaultExtra(msg));

			msg.setMsgId(msgId);

			LogUtil.i("MessageLogic", "send messge  msgId " + msg.getMsgId());
			long id = MessageDBUtil.getInstance().insertMessage(msg);
			msg.setId(id);
			messageMap.put(msgId, msg);
			scheduleSendTimeout(msgId);
			StatisticsUtil.reportSendMsg(msg.getMessageType());
			return msgId;
		}
		catch (NumberFormatException e) {
			LogUtil.e("MessageLogic", "get authtype fail:" + null);
			return -1;
		}
	}

	/**
	 * Builds the extra JSON. The nickname comes from the current user's CSR entity, or from the
	 * user nickname when that is empty, and a session sender nickname overrides both. The reason
	 * key is always present. Example: no entity, no session nickname and a null reason give
	 * {"__CONFIDENTIAL-REASON__":""}; nickname Tom gives
	 * {"nickname":"Tom","__CONFIDENTIAL-REASON__":""}.
	 */
	String buildExtraJson(Message msg, String confidentialReason) {
		String temp = "";
		User user = UserManager.getInstance().getUser();
		CsrEntity entity = CsrLogic.getInstance().getCsr(user.uid);
		if (entity != null) {
			String nickname = entity.nickname;
			if (TextUtils.isEmpty(nickname)) {
				nickname = user.nickname;
				try {
					String name = user.getAccount().split(":")[0];

					// mask the nickname when it is the login account name
					if (name.equals(nickname)) {
						// Example: account "alice:x" with nickname "alice" gives "a**e"; a
						// one-letter nickname "x" gives "x**x". Any exception leaves the nickname
						// unmasked.
						nickname = nickname.charAt(0) + "**" + nickname.charAt(nickname.length() - 1);
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}

			temp = "{\"nickname\":" + "\"" + nickname + "\"";
		}

		if (msg != null) {
			String sessionId = msg.getSessionId();
			Map<String, String> ss = ConversationLogic.getInstance().sessionSenders;
			String sessionNickname = null;
			if (ss != null && sessionId != null) {
				sessionNickname = ss.get(sessionId);
				if (!TextUtils.isEmpty(sessionNickname)) {
					// Replaces the whole prefix, so the session nickname wins over the CSR one.
					temp = "{\"nickname\":\"" + sessionNickname + "\"";
				}
			}
		}

		// Appends to an existing nickname prefix with a comma, or opens a new object when there is
		// none.
		if (TextUtils.isEmpty(confidentialReason))
			temp = (TextUtils.isEmpty(temp) ? "{" : temp + ",") + "\"__CONFIDENTIAL-REASON__\":\"\"}";
		else {
			temp = (TextUtils.isEmpty(temp) ? "{" : temp + ",") + "\"__CONFIDENTIAL-REASON__\":\"" + confidentialReason + "\"}";
		}

		return temp;
	}
}
