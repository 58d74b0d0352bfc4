/*
 * Decodes the combined visitor-list-and-status acknowledgement. After checking its result code, it
 * converts each visitor node into a BlkVisitorStatus and each csr node into a BlkCsrStatus. Both
 * lists are stored in friendStatResponse, which the constructor creates once and every parse
 * refills. The raw node lists are kept for the log summary and getVsNodes. A nonzero result code
 * or any exception during conversion marks the response failed.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.entity.BlkAccount;
import com.baidu.blink.entity.BlkCsrStatus;
import com.baidu.blink.entity.BlkFriendStatusResponse;
import com.baidu.blink.entity.BlkVisitorStatus;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.protol.login_protocol.nano.Login;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 访客列表及状态请求应答
 */
public class VisitorListAndStatusRequestResponse extends BLinkBaseResponse {

    private static final String TAG = VisitorListAndStatusRequestResponse.class.getSimpleName();
    protected Login.agt_getcomliststat_ack body;
    private List<Login.agt_getcomliststat_ack.vst_node> vsNodes;
    private List<Login.agt_getcomliststat_ack.csr_node> csrNodes;
    private BlkFriendStatusResponse friendStatResponse;

    /**
     * Sets the base class's filterable flag and creates the single friendStatResponse that all
     * later parses write into.
     */
    public VisitorListAndStatusRequestResponse() {
        setFilterAble(true);
        friendStatResponse = new BlkFriendStatusResponse();
    }
    /**
     * Builds a log summary of every visitor and csr id with its stat, such as "visitors: [a stat:1
     * , ]". Any exception is printed and the partial text is returned.
     */
    @Override
    protected String createProtolBody() {
        StringBuffer sb = new StringBuffer("");
        try {
            sb.append("\n  visitors: [");
            if (vsNodes != null) {
                for (Login.agt_getcomliststat_ack.vst_node v : vsNodes) {
                    sb.append(new String(v.user.id) + " stat:" +v.stat +"  , ");
                }
            }
            sb.append("]\n");
            sb.append("csrs:  [");
            if (csrNodes != null) {
                for (Login.agt_getcomliststat_ack.csr_node c : csrNodes) {
                    sb.append(new String(c.user.id) + " stat:" +c.stat +"  , ");
                }
            }
            sb.append("]\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public BlkFriendStatusResponse getFriendStatResponse() {
        return friendStatResponse;
    }

    public List<Login.agt_getcomliststat_ack.vst_node> getVsNodes() {
        return vsNodes;
    }

    @Override
    protected void parseData(byte[] pollMsgs) {
        try {
            // Skips decoding when the base class already marks the response as failed.
            if (!isSuccess()) {
                return;
            }
            body = Login.agt_getcomliststat_ack.parseFrom(pollMsgs);
            // A nonzero result code marks failure with error type 10, the server reason and the
            // result as error code. friendStatResponse keeps the lists from any earlier parse.
            if (body.result != 0) {
                setSuccess(false);
                setErrorReason(new String(body.getReason()));
                setErrorType(10);
                setErrorCode(body.result);
                return;
            }
            // Arrays.asList gives a fixed-size view backed by the decoded array, so callers of
            // getVsNodes cannot add or remove entries.
            vsNodes = Arrays.asList(body.visitors);
            List<BlkVisitorStatus> vsStatList = new ArrayList<BlkVisitorStatus>();
            if (vsNodes != null && vsNodes.size() > 0) {
                for (int i = 0; i < vsNodes.size(); i++) {
                    Login.agt_getcomliststat_ack.vst_node vNode = vsNodes.get(i);
                    BlkVisitorStatus vs = new BlkVisitorStatus();
                    BlkAccount account = new BlkAccount();
                    account.setAuthType(vNode.user.authtype);
                    account.setUserName(new String(vNode.user.id));
                    vs.setAccount(account);
                    vs.setDevice(vNode.device);
                    vs.setStatus(vNode.stat);
                    // Besides the account, each visitor status carries device, status, session id,
                    // info text, site id, and the node timestamp as its change time.
                    vs.setSessionId(new String(vNode.getSessionid()));
                    vs.setInfo(new String(vNode.getInfo()));
                    vs.setSiteId(vNode.getSiteid());
                    vs.setChangeTime(vNode.getTimestamp());
                    vsStatList.add(vs);
                }
            }
            // The visitor list is stored before the csr nodes are read, so an error in the csr
            // loop leaves new visitors next to old csrs.
            friendStatResponse.setVsStatList(vsStatList);

            csrNodes = Arrays.asList(body.csrs);
            List<BlkCsrStatus> csrsStatList = new ArrayList<BlkCsrStatus>();
            if (csrNodes != null && csrNodes.size() > 0) {
                for (int i = 0; i < csrNodes.size(); i++) {
                    Login.agt_getcomliststat_ack.csr_node csrNode = csrNodes.get(i);
                    BlkCsrStatus csr = new BlkCsrStatus();
                    BlkAccount account = new BlkAccount();
                    account.setAuthType(csrNode.user.authtype);
                    account.setUserName(new String(csrNode.user.id));
                    csr.setAccount(account);
                    csr.setNickname(new String(csrNode.nickname));
                    csr.setInfo(new String(csrNode.getInfo()));
                    csr.setDevice(csrNode.device);
                    csr.setStatus(csrNode.stat);
                    csr.setEid(csrNode.eid);
                    // A csr may serve several sessions; each byte array in sessionid becomes one
                    // string, and the list stays empty when there are none.
                    List<String> sessionIds = new ArrayList<String>();
                    if (csrNode.sessionid != null && csrNode.sessionid.length > 0) {
                        for (byte[] b : csrNode.sessionid) {
                            sessionIds.add(new String(b));
                        }
                    }
                    csr.setSessioinIds(sessionIds);
                    csrsStatList.add(csr);
                }
            }
            friendStatResponse.setCsrsStatList(csrsStatList);
            // The message id is taken from the base class's bigmsgId as a decimal string.
            friendStatResponse.msgId = bigmsgId+"";
        } catch (Exception e) {
            // Any decode or conversion error is logged and marks the response failed, whatever was
            // already stored.
            BlkLogUtil.e(TAG, e.toString());
            setSuccess(false);
        }
    }

}
