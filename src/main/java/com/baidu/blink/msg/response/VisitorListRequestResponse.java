/*
 * Decodes the visitor-list acknowledgement, checks its result code, and turns the visitor and csr
 * nodes into BlkVisitor and BlkCsr objects inside one reused BlkFriendResponse. Unlike the status
 * variant, it carries only identity and profile fields (nickname, eid, device, info), with no
 * status or session ids. The raw node lists stay available through the getters and the log
 * summary.
 */
package com.baidu.blink.msg.response;

import com.baidu.blink.entity.BlkAccount;
import com.baidu.blink.entity.BlkCsr;
import com.baidu.blink.entity.BlkFriendResponse;
import com.baidu.blink.entity.BlkVisitor;
import com.baidu.blink.utils.BlkLogUtil;
import com.baidu.protol.login_protocol.nano.Login;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 访客列表请求应答
 */
public class VisitorListRequestResponse extends BLinkBaseResponse {

    private static final String TAG = "VisitorListRequestResponse";
    protected Login.agt_getcomlist_ack msgBody;
    private List<Login.agt_getcomlist_ack.vst_node> vsNodes;
    private List<Login.agt_getcomlist_ack.csr_node> csrNodes;
    private BlkFriendResponse blkFriendResponse;

    /**
     * Sets the filterAble flag directly and creates the single BlkFriendResponse that every parse
     * refills.
     */
    public VisitorListRequestResponse() {
        filterAble= true;
        blkFriendResponse = new BlkFriendResponse();
    }

    /**
     * Lists only the visitor and csr ids for logging, such as "visitors:  [a  ,  ]". Exceptions
     * are printed and the partial text is returned.
     */
    @Override
    protected String createProtolBody() {
        StringBuffer sb = new StringBuffer("");
        try {
            sb.append("\n visitors:  [");
            if (vsNodes != null) {
                for (Login.agt_getcomlist_ack.vst_node v : vsNodes) {
                    sb.append(new String(v.user.id) + "  ,  ");
                }
            }
            sb.append("]\n");
            sb.append("csrs:  [");
            if (csrNodes != null) {
                for (Login.agt_getcomlist_ack.csr_node c : csrNodes) {
                    sb.append(new String(c.user.id) + "  ,  ");
                }
            }
            sb.append("]\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public BlkFriendResponse getBlkFriendResponse() {
        return blkFriendResponse;
    }

    public List<Login.agt_getcomlist_ack.csr_node> getCsrNodes() {
        return csrNodes;
    }

    public List<Login.agt_getcomlist_ack.vst_node> getVsNodes() {
        return vsNodes;
    }

    @Override
    protected void parseData(byte[] pollMsgs) {
        try {
            // Nothing is decoded once the base class marks the response as failed.
            if (!isSuccess()) {
                return;
            }
            msgBody = Login.agt_getcomlist_ack.parseFrom(pollMsgs);
            // A nonzero result code fails the response with error type 10, the server reason and
            // the result as error code, and returns before any list is touched.
            if (msgBody.result != 0) {
                setSuccess(false);
                setErrorReason(new String(msgBody.getReason()));
                setErrorType(10);
                setErrorCode(msgBody.result);
                setSuccess(false);
                return;
            }
            // Both raw lists are fixed-size views backed by the decoded arrays.
            vsNodes = Arrays.asList(msgBody.visitors);
            csrNodes = Arrays.asList(msgBody.csrs);
            List<BlkVisitor> visitors = new ArrayList<BlkVisitor>();
            List<BlkCsr> csrs =new ArrayList<BlkCsr>();
            if (vsNodes != null && vsNodes.size() > 0) {
                // Each visitor keeps its account, nickname, eid, device, site id and info text.
                for (Login.agt_getcomlist_ack.vst_node vNode : vsNodes) {
                    BlkVisitor visitor = new BlkVisitor();
                    BlkAccount account = new BlkAccount();
                    account.setAuthType(vNode.user.authtype);
                    account.setUserName(new String(vNode.user.id));
                    visitor.setAccount(account);
                    visitor.setNickname(new String(vNode.nickname));
                    visitor.setEid(vNode.eid);
                    visitor.setDevice(vNode.device);
                    visitor.setSiteId(vNode.getSiteid());
                    visitor.setInfo(new String(vNode.getInfo()));
                    visitors.add(visitor);
                }
            }
            if (csrNodes != null && csrNodes.size() > 0) {
                // Each csr gets the same fields as a visitor except site id.
                for (Login.agt_getcomlist_ack.csr_node cNode : csrNodes) {
                    BlkCsr csr = new BlkCsr();
                    BlkAccount account= new BlkAccount();
                    account.setUserName(new String(cNode.user.id));
                    account.setAuthType(cNode.user.authtype);
                    csr.setAccount(account);
                    csr.setNickname(new String(cNode.nickname));
                    csr.setEid(cNode.eid);
                    csr.setDevice(cNode.device);
                    csr.setInfo(new String(cNode.getInfo()));
                    csrs.add(csr);
                }
            }
            // The lists are handed over only after both loops finish, so an error while converting
            // nodes leaves the previous lists in place.
            blkFriendResponse.setCsrs(csrs);
            blkFriendResponse.setVisitors(visitors);
        } catch (Exception e) {
            // Any error is logged and the response is marked failed.
            BlkLogUtil.e(TAG, e.toString());
            setSuccess(false);
        }
    }

}
