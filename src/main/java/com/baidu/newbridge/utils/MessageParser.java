/*
 * Turns one notification's batch of raw blink messages into app Message objects. getMessages runs
 * convertMessages, which builds a base Message from each BlkMessage plus notification-wide data
 * (session id, sender nickname, isOther). It then dispatches on the raw type to fillMessage for
 * text, to parseMediaMessage, parseVoiceMessage or parseOtherMessage, or to the unknown-message
 * path. Results are appended to the shared messages list in input order. Text containing image
 * attributes goes through parseXmlContent, which clones the base message into image and text
 * entries and uses mergeStart with mergeTextMessage to join adjacent text pieces.
 */
package com.baidu.newbridge.utils;

import android.text.TextUtils;

import com.baidu.blink.BlinkControler;
import com.baidu.blink.entity.BlkMessage;
import com.baidu.blink.entity.BlkNtfMessage;
import com.baidu.blink.utils.JudgementUtil;
import com.baidu.newbridge.R;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.AdataWrapper;
import com.baidu.newbridge.entity.Conversation;
import com.baidu.newbridge.entity.Message;
import com.baidu.newbridge.entity.User;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class MessageParser {
    /**
     * Matches a run of 7 to 16 digits (2 + 3..12 + 2) so the first and last two can be kept when
     * masking; used only when the login settings supply no phone pattern.
     */
    private static String MASK_PATTERN = "([0-9]{2})([0-9]{3,12})([0-9]{2})";
    /**
     * Output list shared by every conversion method; getMessages returns this same list.
     */
    private List<Message> messages = new ArrayList<Message>();
    private BlkNtfMessage blkNtfMessage;
    /**
     * Id from the constructor stamped on the entries the fill and parse methods build, so the
     * entries of one notification share it; mergeTextMessage compares it.
     */
    private long msgId;
    // index in messages where the current parseXmlContent call started adding entries
    private int mergeStart;

    public MessageParser(BlkNtfMessage blkNtfMessage, long msgId) {
        this.blkNtfMessage = blkNtfMessage;
        this.msgId = msgId;
    }

    public static String findRegexMatch(String regexSource, String regex) {
        // Compiles the pattern case-insensitively on every call and returns the first match only,
        // or null when nothing matches.
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(regexSource);
        if (m.find()) {
            return m.group();
        }
        return null;
    }

    /**
     * Fills a text message from the raw blink message.
     */
    private void fillMessage(BlkMessage msg, Message message) {
        message.setMsgId(msgId);
        // Outgoing messages (inOrOut 1) get text type 1 and incoming ones get 0; later steps may
        // override this.
        if (message.getInOrOut() == 1) {
            message.setMessageType(1);
        } else {
            message.setMessageType(0);
        }
        // Intelligent invites display as type 0 even when sent by the current user.
        if (message.isIntelligentInviteMsg()) {
            message.setMessageType(0);
        }
        String content = msg.getContent();
        // convertRichText maps null or empty content to "", so the contains checks below never see
        // null.
        content = convertRichText(content);
        String adataText = msg.getAdata();
        AdataWrapper adataWrapper = null;
        // When adata parses, the raw JSON becomes the content first; the plain-text branch below
        // replaces it and the pdInfo branch keeps it. Unparseable adata is only logged and leaves
        // adataWrapper null.
        if (!TextUtils.isEmpty(adataText)) {
            Gson gson = new Gson();
            try {
                adataWrapper = gson.fromJson(adataText, AdataWrapper.class);
                message.setContent(adataText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Doubtful-violation adata turns the message into type 15 with feedback enabled; the
        // pdInfo branch can still change the type to 13, and the clones made in parseXmlContent
        // set their own types.
        if (adataWrapper != null && adataWrapper.getRiskResult() != null && adataWrapper.getRiskType() != null && adataWrapper.isMessageViolationDoubt()) {
            message.setMessageType(15);
            message.setReceiveCanFeedbackViolation(true);
            Message.ViolationInfo violationInfo = new Message.ViolationInfo();
            violationInfo.setRiskResult(adataWrapper.getRiskResult());
            violationInfo.setRiskType(adataWrapper.getRiskType());
            message.setViolationInfo(violationInfo);
        }
        if (adataWrapper != null && "pdInfo".equals(adataWrapper.getType())) {
            // Only the first data item is used, so pdInfo adata needs a non-empty data array; item
            // type 1 gives message type 13, and other item types keep the type chosen above.
            AdataWrapper.AdataItem item = adataWrapper.getData()[0];
            if (item.getType() == 1) {
                message.setMessageType(13);
            }
            message.setAdataItem(item);
            this.messages.add(message);
        } else if (content.contains("data-bcsname=") || content.contains("data-bcsName=")
                || content.contains("data-uploaded=")) {
            // content with embedded images is parsed as XML
            parseXmlContent(message, content);
        } else {
            // Entity decoding order matters: &gt; runs before &amp;, so "&amp;gt;" ends as "&gt;",
            // not ">".
            content = stripHtml(content);
            content = content.replaceAll("&gt;", ">");
            content = content.replaceAll("&lt;", "<");
            content = content.replaceAll("&amp;", "&");
            // The decoded plain text replaces any adata JSON stored earlier, and the entry is
            // marked status 1.
            message.setContent(content);
            message.setStatus(1);
            this.messages.add(message);
        }
    }

    /**
     * Masks the middle digits of number sequences in the message content.
     *
     * @param message
     */
    public static void maskSensitiveNumbers(Message message) {
        String content = message.getContent();
        String maskPattern = MASK_PATTERN;
        // A non-empty phone regexp from LoginLogic2 takes priority over MASK_PATTERN.
        Pattern pattern = Pattern.compile(TextUtils.isEmpty(com.baidu.newbridge.logic.LoginLogic2.getInstance().phoneRegexp)
                ? maskPattern : com.baidu.newbridge.logic.LoginLogic2.getInstance().phoneRegexp);
        if (pattern == null) {
            pattern = Pattern.compile(MASK_PATTERN);
        }
        Matcher matcher = pattern.matcher(content);
        // The matcher walks the original text, so edits to content do not shift its positions, and
        // String.replace masks every copy of a matched run at once. Each match keeps its first and
        // last two characters and stars the rest: "1234567" becomes "12***67".
        while (matcher.find()) {
            String sensitiveWord = matcher.group();
            StringBuffer stars = new StringBuffer("");
            for (int i = 0; i < sensitiveWord.length() - 4; i++) {
                stars.append("*");
            }
            content = content.replace(sensitiveWord, sensitiveWord.substring(0, 2) + stars.toString()
                    + sensitiveWord.substring(sensitiveWord.length() - 2, sensitiveWord.length()));
        }
        message.setContent(content);

    }

    /**
     * Marks the message as unknown and reports it.
     *
     * @param message
     * @param blkMessage
     */
    private void handleUnknownMessage(Message message, BlkMessage blkMessage) {
        // Sets type 20 with the raw content and reports the message with the notification's
        // session id; it adds nothing to messages, so each caller adds the entry itself.
        message.setContent(blkMessage.getContent());
        message.setMessageType(20);
        BlinkControler.getInstance().sendUnknownMessage(blkMessage, blkNtfMessage.getSessionId(), "", "");
    }

    /**
     * Splits HTML-like content in document order. Each img with a bcs name becomes its
     * own message, and text pieces go through mergeTextMessage.
     */
    private void parseXmlContent(Message message, String xmlContent) {
        // Marks where this call's entries begin, so mergeTextMessage never merges into an entry
        // from an earlier message.
        mergeStart = messages.size();
        // Keeps only the span from the first '<' to the last '>', so "hi <b>x</b> bye" keeps
        // "<b>x</b>"; content lacking either character makes substring throw.
        xmlContent = xmlContent.substring(xmlContent.indexOf("<"), xmlContent.lastIndexOf(">") + 1);
        InputStream is = new ByteArrayInputStream(xmlContent.getBytes());
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = factory.newPullParser();
            xmlPullParser.setInput(is, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            while (XmlPullParser.END_DOCUMENT != eventType) {
                // getName is null for TEXT events; it is only read under START_TAG.
                String name = xmlPullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // Tag names match case-insensitively, and an img with neither spelling of
                        // the bcs name attribute is ignored.
                        if (name.equalsIgnoreCase("img")) {
                            String bcsName = xmlPullParser.getAttributeValue(null, "data-bcsname");
                            if (bcsName == null) {
                                bcsName = xmlPullParser.getAttributeValue(null, "data-bcsName");
                            }
                            // The image is a clone of the base message: type 3 outgoing, 2
                            // incoming. Its status is data-uploaded read as an int when present,
                            // so that attribute must be numeric if given.
                            if (bcsName != null) {
                                Message imgData = message.clone();
                                imgData.setMsgId(msgId);
                                imgData.setIsOther(message.getIsOther());
                                String status = xmlPullParser.getAttributeValue(null, "data-uploaded");
                                LogUtil.i("ContentParser", "pullParse img bcsname:" + bcsName + " status:" + status);
                                imgData.setBcsName(bcsName);
                                if (message.getInOrOut() == 1) {
                                    imgData.setMessageType(3);
                                } else {
                                    imgData.setMessageType(2);
                                }
                                if (status != null) {
                                    imgData.setStatus(Integer.parseInt(status));
                                }
                                this.messages.add(imgData);
                                LogUtil.i("ContentParser", "pullParse add message:" + imgData);
                            }
                        }
                        break;
                    case XmlPullParser.TEXT:
                        String content = xmlPullParser.getText();
                        // Empty text and a lone newline are skipped; the parser must be advanced
                        // here because continue bypasses the next() call at the end of the loop.
                        if (content == null || content.length() == 0 || "\n".equalsIgnoreCase(content)) {
                            eventType = xmlPullParser.next();
                            continue;
                        }
                        // Each text node becomes a clone of the base message with type 1 or 0 by
                        // direction and status 1, and mergeTextMessage decides whether it joins
                        // the previous text entry.
                        Message textMessage = message.clone();
                        textMessage.setIsOther(message.getIsOther());
                        textMessage.setContent(content);
                        if (message.getInOrOut() == 1) {
                            textMessage.setMessageType(1);
                        } else {
                            textMessage.setMessageType(0);
                        }
                        textMessage.setStatus(1);
                        mergeTextMessage(textMessage);
                        LogUtil.i("ContentParser", "pullParse text content:" + content);
                        break;
                    default:
                        break;
                }
                // On a malformed event, nextTag tries to move on to the next tag; if that also
                // fails, the exception ends the loop through the outer catch, and entries already
                // added stay in messages.
                try {
                    eventType = xmlPullParser.next();
                } catch (XmlPullParserException e) {
                    eventType = xmlPullParser.nextTag();
                    e.printStackTrace();
                    LogUtil.e("ContentParser", "pull parse->" + xmlContent);
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed whether parsing finished or failed.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void convertMessages(List<BlkMessage> messageList) {
        // A null or empty list adds nothing.
        if (messageList != null && messageList.size() != 0) {
            Message message;
            for (BlkMessage blkMessage : messageList) {
                if (blkMessage.getTo().getUserName().equals(blkMessage.getFrom().getUserName())) {
                    // skip messages whose sender and receiver are the same
                    continue;
                }
                // The current user is read for each message, and its uid decides the direction
                // below.
                User user = UserManager.getInstance().getUser();
                message = new Message();
                try {
                    // The nickname comes from the notification's adata, so every message in the
                    // batch gets the same display name; a missing field yields "" and unreadable
                    // JSON is only logged.
                    if (blkNtfMessage.getAdata() != null) {
                        JSONObject object = new JSONObject(blkNtfMessage.getAdata());
                        String nickName = object.optString("nickname");
                        message.setFromDisplayName(nickName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                message.setHistoryMessage(blkMessage.isHistoryMessage());
                message.setToId(blkMessage.getTo().getUserName());
                message.setUnread(blkMessage.getRead());
                message.setToAuthType(blkMessage.getTo().getAuthType());
                // Only roles 1 and 0 are mapped, and other values leave toType at its default;
                // fromRole below follows the same rule.
                int senderRole = blkMessage.getToRole();
                if (senderRole == 1) {
                    message.setToType(1);
                } else if (senderRole == 0) {
                    message.setToType(0);
                }
                message.setFromAuthType(blkMessage.getFrom().getAuthType());
                if (blkMessage.getFrom().getUserName().equals(user.getUid())) {
                    // sent by the current user
                    message.setInOrOut(1);
                    // Outgoing messages start at status 1, while incoming ones keep the default
                    // until a parse step sets it.
                    message.setStatus(1);
                } else {
                    message.setInOrOut(0);
                }
                message.setSessionId(blkNtfMessage.getSessionId());
                message.setFromId(blkMessage.getFrom().getUserName());
                int from = blkMessage.getFromRole();
                if (from == 1) {
                    message.setFromType(1);
                } else if (from == 0) {
                    message.setFromType(0);
                }
                message.setSiteId(blkMessage.getSiteId());
                message.setEid(blkMessage.getEid());
                // Set before parsing, so the clones made in parseXmlContent can copy it.
                if (blkNtfMessage.isOther == 1) {
                    message.setIsOther(1);
                }
                int msgType = blkMessage.getMsgType();
                message.setTimestamp(blkMessage.getTimestamp());
                // The raw type is stored first; every handler below overwrites it with a display
                // type.
                message.setMessageType(msgType);
                // Raw types 0 (text), 1 (media), 2 (voice) and 4 (other) have handlers. Anything
                // else, 3 included, goes to handleUnknownMessage, which neither sets msgId nor
                // adds the entry, hence the add here.
                if (msgType == 0) {
                    fillMessage(blkMessage, message);
                } else if (msgType == 1) {
                    parseMediaMessage(blkMessage, message);
                } else if (msgType == 2) {
                    parseVoiceMessage(blkMessage, message);
                } else if (msgType == 4) {
                    parseOtherMessage(blkMessage, message);
                } else {
                    handleUnknownMessage(message, blkMessage);
                    this.messages.add(message);
                }
            }

        }

    }

    /**
     * Converts rich text (HTML) into the internal text markup.
     */
    private static String convertRichText(String richText) {
        // Null or empty input becomes "", which fillMessage relies on for its string checks.
        if (TextUtils.isEmpty(richText)) {
            return "";
        }
        // Decodes &nbsp; to a space, drops the text "&copy" and removes CRLF pairs before any tag
        // matching.
        richText = richText.replaceAll("&nbsp;", " ");
        richText = richText.replaceAll("&copy", "");
        richText = richText.replaceAll("\r\n", "");

        // faces identified by data-face-id
        String pattern5 = "<img[^<]*data-face-id.*?>";
        Pattern p5 = Pattern.compile(pattern5, Pattern.CASE_INSENSITIVE);
        Matcher m5 = p5.matcher(richText);
        HashMap<String, String> faceMap = SmileyManager.getInstance().getFaceIdToText();
        // The matcher scans the original string while replace edits richText, so later matches
        // still come from the unmodified text.
        while (m5.find()) {
            String oriString = m5.group();
            String faceId = extractFaceId(oriString);
            String text = faceMap.get(faceId);
            if (TextUtils.isEmpty(text)) {
                String src = extractImgSrc(oriString);
                if (TextUtils.isEmpty(src)) {
                    continue;
                }
                if (src.startsWith("//")) {
                    src = "http:" + src;
                }
                text = "[WEB_IMG_URL=" + src + " WEB_IMG]";
            }
            richText = richText.replace(oriString, text);
        }
        // faces identified by their image file name
        String pattern6 = "<IMG[^<]*resource/img/face/.*?>";
        Pattern p6 = Pattern.compile(pattern6, Pattern.CASE_INSENSITIVE);
        Matcher m6 = p6.matcher(richText);

        HashMap<String, String> faceMap1 = SmileyManager.getInstance().getFaceIdToText();
        while (m6.find()) {
            String oriString = m6.group();
            String fileName = extractFaceFileName(oriString);
            String text = faceMap1.get(fileName);
            if (TextUtils.isEmpty(text)) {
                String src = extractImgSrc(oriString);
                if (TextUtils.isEmpty(src)) {
                    continue;
                }
                if (src.startsWith("//")) {
                    src = "http:" + src;
                }
                text = "[WEB_IMG_URL=" + src + " WEB_IMG]";
            }
            richText = richText.replace(oriString, text);
        }
        // remove id attributes
        String pattern2 = "id=[(\\w)-]+\\s";
        Pattern p2 = Pattern.compile(pattern2, Pattern.CASE_INSENSITIVE);
        Matcher m2 = p2.matcher(richText);
        while (m2.find()) {
            String oriString = m2.group();
            String newString = "";
            richText = richText.replace(oriString, newString);
        }

        // web images
        String pattern3 = "<img src=\"http[^<]*\".*?>";
        Pattern p3 = Pattern.compile(pattern3, Pattern.CASE_INSENSITIVE);
        Matcher m3 = p3.matcher(richText);
        while (m3.find()) {
            String oriString = m3.group();
            String src = findRegexMatch(oriString, "(?<=<img src=\")[^\"]+(?=\")");
            String newString = "[WEB_IMG_URL=" + src + " WEB_IMG]";
            richText = richText.replace(oriString, newString);
        }

        // links
        String pattern4 = "<a href=\"http[^<]*\".*?>[\\S\\s]*?</a>";
        Pattern p4 = Pattern.compile(pattern4, Pattern.CASE_INSENSITIVE);
        Matcher m4 = p4.matcher(richText);
        while (m4.find()) {
            String oriString = m4.group();
            String href = findRegexMatch(oriString, "(?<=<a href=\")[\\S\\s]*?(?=\")");
            String text = findRegexMatch(oriString, "(?<=\">)[\\S\\s]*?(?=</a>)");
            String newString = "[WEB_TEXT_URL=" + href + "[Text=" + text + " TEXT_URL]";
            richText = richText.replace(oriString, newString);
        }

        return richText;

    }

    /**
     * Parses image, voice and file messages.
     */
    private void parseMediaMessage(BlkMessage blkMessage, Message message) {
        message.setMsgId(msgId);
        String body = blkMessage.getContent();
        try {
            // The body must be JSON; a JSONException is only logged, and no entry is added.
            JSONObject object = new JSONObject(body);
            String msgType = object.optString("type");
            String bcsName = object.optString("bcsName");
            message.setBcsName(bcsName);
            if ("img".equalsIgnoreCase(msgType)) {
                // An absent or zero image status maps to 3 and any other value to 2; the type is 3
                // outgoing and 2 incoming.
                int status = object.optInt("status");
                if (status == 0) {
                    message.setStatus(3);
                } else {
                    message.setStatus(2);
                }
                if (message.getInOrOut() == 1) {
                    message.setMessageType(3);
                } else {
                    message.setMessageType(2);
                }

            } else if ("voice".equalsIgnoreCase(msgType)) {
                // Voice sent as media gets type 7 outgoing or 6 incoming, with the transcript text
                // as content.
                int duration = object.optInt("duration");
                String text = object.optString("text");
                if (message.getInOrOut() == 1) {
                    message.setMessageType(7);
                } else {
                    message.setMessageType(6);
                }
                message.setVoiceDuration(duration);
                message.setContent(text);
                message.setStatus(1);

            } else if ("file".equalsIgnoreCase(msgType)) {
                // File messages must carry a data object, since the next line reads from it
                // directly.
                JSONObject data = object.optJSONObject("data");
                String bcsKey = data.optString("bcsName");
                String type = data.optString("type");
                message.setBcsName(bcsKey);
                // optLong gives 0 for a size written with a unit, such as "12kb", which sends it
                // to the text parsing below.
                long srcSize = data.optLong("size");
                long size = srcSize;
                // the size may be given as text such as "12kb"
                if (srcSize == 0 && data.has("size")) {
                    try {
                        String srcString = data.getString("size");
                        if (JudgementUtil.isNotEmpty(srcString)) {
                            srcString = srcString.toLowerCase();
                            // Suffixes are tested in the order mb, kb, b, since mb and kb also end
                            // in b; "1.5kb" gives 1.5 × 1024 = 1536 bytes. An unrecognised suffix
                            // leaves size 0, and an unparseable number is logged.
                            if (srcString.endsWith("mb")) {
                                float f = Float.valueOf(srcString.substring(0,
                                        srcString.length() - 2)) * 1024 * 1024;
                                size = (long) f;
                            } else if (srcString.endsWith("kb")) {
                                float f = Float.valueOf(srcString.substring(0,
                                        srcString.length() - 2)) * 1024;
                                size = (long) f;
                            } else if (srcString.endsWith("b")) {
                                float f = Float.valueOf(srcString.substring(0,
                                        srcString.length() - 1)) * 1;
                                size = (long) f;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e(
                                "ContentParser",
                                "content:" + object
                        );
                    }
                } else {
                    // A numeric size, or no size field at all, is used as read; this branch only
                    // logs the object.
                    LogUtil.e("ContentParser", "content:" + object);
                }
                // Only the exact type strings vUpload and sUpLoad count as files (5 outgoing, 4
                // incoming), and FileLogic makes the stored name unique before it is also used as
                // content. Other file types become type 20 without a report.
                if ("vUpload".equals(type) || "sUpLoad".equals(type)) {
                    if (message.getInOrOut() == 1) {
                        message.setMessageType(5);
                    } else {
                        message.setMessageType(4);
                    }
                    message.setFileStatus(Message.FileStatus.STATUS_DOWNLOAD_UNSTART);
                    String fileName = data.optString("name");
                    fileName = com.baidu.newbridge.logic.FileLogic.getInstance().generateUniqueName(fileName);
                    message.setFileName(fileName);
                    message.setContent(message.getFileName());
                } else {
                    message.setMessageType(20);
                }
                // The sender's conversation supplies the area when it has a non-empty region.
                Conversation conversation = com.baidu.newbridge.logic.ConversationLogic.getInstance().getConversation(message.getFromId());
                if (conversation != null && JudgementUtil.isNotEmpty(conversation.region)) {
                    message.setFromArea(conversation.region);
                }
                // Size and status 1 are set even when the file type fell back to 20.
                message.setTotalSize(size);
                message.setStatus(1);
            } else {
                // Unknown media types are reported but still added below.
                handleUnknownMessage(message, blkMessage);
            }
            this.messages.add(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends to the last message with CRLF when it has the same msgId and type 0 and came from the
     * same content. For example,
     * "a" then "b" gives "a\r\nb". Otherwise it adds a new entry, so outgoing text (type 1) is
     * never merged.
     */
    private void mergeTextMessage(Message textMessage) {
        // This parseXmlContent call has added nothing yet, so the first piece always starts a new
        // entry.
        if (messages.size() <= mergeStart) {
            messages.add(textMessage);
            return;
        }
        int last = messages.size() - 1;
        Message pre = messages.get(last);
        if (textMessage.getMsgId() == pre.getMsgId()) {
            LogUtil.i("ContentParser", "merge text msgId == preMsgId " + textMessage.getMsgId());
            // Only a previous entry of type 0 absorbs the text, so an image clone between two
            // pieces starts a new entry: text, image, text gives three entries.
            if (pre.getMessageType() == 0) {
                // append to the previous text message
                StringBuffer sb = new StringBuffer();
                sb.append(pre.getContent());
                sb.append("\r\n");
                sb.append(textMessage.getContent());
                pre.setContent(sb.toString());
                LogUtil.i("ContentParser", "merge text " + sb.toString());
            } else {
                messages.add(textMessage);
                LogUtil.i("ContentParser", "merge text msgId == preMsgId " + textMessage.getMsgId());
            }

        } else {
            LogUtil.i("ContentParser", "merge text pre not MESSAGE_LEFT_TEXT");
            messages.add(textMessage);
        }

    }

    private static String extractFaceId(String origin) {
        // Skips the 14 characters of the attribute name, equals sign and opening quote, then takes
        // the value up to the closing double quote.
        String tmp = origin.substring(origin.indexOf("data-face-id=\"") + 14);
        tmp = tmp.substring(0, tmp.indexOf("\""));
        return tmp;
    }

    private void parseVoiceMessage(BlkMessage blkMessage, Message message) {
        message.setMsgId(msgId);
        String body = blkMessage.getContent();
        try {
            JSONObject object = new JSONObject(body);
            String msgType = object.optString("type");
            String bcsName = object.optString("bcsName");
            message.setBcsName(bcsName);
            // The voice type (7 outgoing, 6 incoming) and status 1 are set before the type check,
            // so an unknown body still ends as type 20 with status 1.
            if (message.getInOrOut() == 1) {
                message.setMessageType(7);
            } else {
                message.setMessageType(6);
            }
            message.setStatus(1);
            if ("voice".equalsIgnoreCase(msgType)) {
                int duration = object.optInt("duration");
                String text = object.optString("text");
                if (message.getInOrOut() == 1) {
                    message.setMessageType(7);
                } else {
                    message.setMessageType(6);
                }
                message.setVoiceDuration(duration);
                message.setContent(text);
                message.setVoiceUnplayed(0);

            } else {
                handleUnknownMessage(message, blkMessage);
            }
            this.messages.add(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static String extractImgSrc(String origin) {
        // Returns "" when the tag has no src; otherwise it skips the 5 characters of src=" and
        // ends the value at the next double quote.
        int start = origin.indexOf("src=\"");
        if (start == -1) {
            return "";
        }
        String tmp = origin.substring(start + 5);
        tmp = tmp.substring(0, tmp.indexOf("\""));
        return tmp;
    }

    private void parseOtherMessage(BlkMessage blkMessage, Message message) {
        message.setMsgId(msgId);
        String body = blkMessage.getContent();
        try {
            JSONObject object = new JSONObject(body);
            String msgType = object.optString("type");
            // Status 1 applies to every type handled in this method, including unknown ones.
            message.setStatus(1);
            // Shake is type 9 in both directions. Location is 12 outgoing and 11 incoming, with x
            // stored as longitude, y as latitude and a localized label as content.
            if ("shake".equalsIgnoreCase(msgType)) {
                message.setMessageType(9);
            } else if ("location".equalsIgnoreCase(msgType)) {
                if (message.getInOrOut() == 1) {
                    message.setMessageType(12);
                } else {
                    message.setMessageType(11);
                }
                double x = object.optDouble("x");
                double y = object.optDouble("y");
                String alias = object.optString("alias");
                String name = object.optString("name");
                message.setLon(x);
                message.setLat(y);
                message.setPositionDetail(alias);
                message.setPositionName(name);
                message.setContent(com.baidu.newbridge.application.ResourceHelper.getString(R.string.bridge_position));
            } else if ("unable message".equalsIgnoreCase(msgType)) {
                // An "unable message" keeps the raw body as content with type 20 but, unlike the
                // fallback below, sends no report.
                message.setContent(blkMessage.getContent());
                message.setMessageType(20);
            } else {
                handleUnknownMessage(message, blkMessage);
            }
            this.messages.add(message);
        } catch (JSONException e) {
            // A body that is not JSON is logged, and no entry is added.
            LogUtil.e("ContentParser", "parser other message error:"
                    + blkMessage);
        }
    }

    private static String extractFaceFileName(String origin) {
        // 18 is the length of resource/img/face/. The name ends at the first .gif, .png or .jpg
        // followed by a quote, tried in that order, so 12.gif" yields "12"; a path with none of
        // these makes substring throw.
        String tmp = origin.substring(origin.indexOf("resource/img/face/") + 18);
        int index = tmp.indexOf(".gif\"");
        if (index == -1) {
            index = tmp.indexOf(".png\"");
            if (index == -1) {
                index = tmp.indexOf(".jpg\"");
            }
        }
        tmp = tmp.substring(0, index);
        return tmp;
    }

    public String stripHtml(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        String target = source;
        Pattern p = Pattern.compile("</p>", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(target);
        // Closing paragraph tags become CRLF before all tags are removed, and trim drops the
        // trailing break, so "<p>a</p><p>b</p>" becomes "a\r\nb".
        target = m.replaceAll("\r\n");

        p = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
        m = p.matcher(target);
        target = m.replaceAll("").trim();
        return target;
    }

    public List<Message> getMessages() {
        // Conversion runs on each call and appends to the same list, which is returned directly.
        convertMessages(blkNtfMessage.getMessageList());
        return messages;
    }
}
