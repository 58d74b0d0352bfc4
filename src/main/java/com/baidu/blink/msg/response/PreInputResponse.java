/*
 * Decodes a session MsgBody protobuf and copies its data into a PreInput: sender and receiver ids
 * and types, site id, eid and the text of the first content entry. The raw message is kept for
 * logging through createProtolBody.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.model.PreInput;
import com.baidu.protol.sess.nano.SessBody;

public class PreInputResponse extends SessBodyResponse {

    private static final String TAG = PreInputResponse.class.getSimpleName();
    /** 预输入信息 */
    private PreInput preInput;
    private SessBody.MsgBody msgBody;

    @Override
    protected String createProtolBody() {
        if (msgBody != null) {
            return msgBody.toString();
        }
        return "";
    }

    public PreInput getPreInput() {
        return preInput;
    }

    @Override
    protected void parseData(final byte[] data) {
        // Any decode or field error is caught and printed. For example, an empty content array can
        // leave preInput created but without content.
        try {
            msgBody = SessBody.MsgBody.parseFrom(data);
            preInput = new PreInput();
            preInput.setFromId(new String(msgBody.from.id));
            int fromtype = msgBody.fromtype;
            preInput.setFromType(fromtype);
            preInput.setToId(new String(msgBody.to.id));
            int totype = msgBody.getTotype();
            preInput.setToType(totype);
            // The numeric site id and eid are stored as their decimal strings.
            preInput.setSiteId(msgBody.siteid + "");
            preInput.setEid(msgBody.eid + "");
            // Only the first content entry is read, even if more are present.
            SessBody.MsgBody.Content content = msgBody.content[0];
            preInput.setContent(new String(content.content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
