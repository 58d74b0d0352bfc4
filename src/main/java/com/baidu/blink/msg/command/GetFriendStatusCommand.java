/*
 * Builds a retrying request for the status of a set of visitors and other agents. The constructor
 * converts each given BlkVisitor and BlkCsr into a protocol node right away, copying device, eid,
 * the site id for visitors, and the account name and auth type. Later changes to those source
 * objects are therefore not seen. createCommandBody adds the logged-in user's identity and token
 * and copies the node lists into arrays. Its log body lists the requested account names rather
 * than the full protocol text.
 */
package com.baidu.blink.msg.command;

import com.baidu.blink.db.AccountUtil;
import com.baidu.blink.entity.BlkCsr;
import com.baidu.blink.entity.BlkVisitor;
import com.baidu.blink.model.User;
import com.baidu.blink.msg.protocol.BLinkCmdType;
import com.baidu.blink.msg.protocol.BLinkMsgType;
import com.baidu.protol.cg.nano.CgTypes;
import com.baidu.protol.login_protocol.nano.Login;
import com.google.a.a.e;

import java.util.ArrayList;
import java.util.List;

public class GetFriendStatusCommand extends BaseCommand {

    private static final String TAG = "GetFriendStatusCommand";

    private List<Login.agt_getcomstat.vst_node> vstNodes;
    private List<Login.agt_getcomstat.csr_node> csrNodes;

    private String pbLog;

    public GetFriendStatusCommand(List<BlkVisitor> blkVisitors, List<BlkCsr> blkCsrs) {
        vstNodes = new ArrayList<Login.agt_getcomstat.vst_node>();
        csrNodes = new ArrayList<Login.agt_getcomstat.csr_node>();
        this.cmdType = BLinkCmdType.CMD_AGT_GET_COMSTAT;
        this.msgType = BLinkMsgType.MSG_REQUEST;
        setRetry(true);
        // A null or empty list simply leaves the matching node list empty.
        if (blkVisitors != null && blkVisitors.size() > 0) {
            for (BlkVisitor visitor : blkVisitors) {
                Login.agt_getcomstat.vst_node vstNode = new Login.agt_getcomstat.vst_node();
                vstNode.device = visitor.getDevice();
                vstNode.eid = visitor.getEid();
                vstNode.setSiteid(visitor.getSiteId());
                CgTypes.User user = new CgTypes.User();
                user.authtype = (visitor.getAccount().getAuthType());
                user.id = visitor.getAccount().getUserName().getBytes();
                vstNode.user = user;
                vstNodes.add(vstNode);
            }
        }

        if (blkCsrs != null && blkCsrs.size() > 0) {
            for (BlkCsr blkCsr : blkCsrs) {
                Login.agt_getcomstat.csr_node csrNode = new Login.agt_getcomstat.csr_node();
                csrNode.device = blkCsr.getDevice();
                csrNode.eid = blkCsr.getEid();
                CgTypes.User user = new CgTypes.User();
                user.authtype = (blkCsr.getAccount().getAuthType());
                user.id = blkCsr.getAccount().getUserName().getBytes();
                csrNode.user = user;
                csrNodes.add(csrNode);
            }
        }
    }

    @Override
    public byte[] createCommandBody() {
        User user = AccountUtil.getInstance().getNowUser();
        Login.agt_getcomstat agtGetcomstat = new Login.agt_getcomstat();
        // Without a logged-in user, the user, eid and token fields stay unset, but the nodes are
        // still sent.
        if (user != null && vstNodes != null) {
            CgTypes.User user1 = new CgTypes.User();
            user1.id = (user.getUid() + "").getBytes();
            user1.authtype = (user.getAuthType());
            agtGetcomstat.user = user1;
            agtGetcomstat.eid = user.getEid();
            if (user.getToken() != null) {
                agtGetcomstat.setToken(user.getToken().getBytes());
            }
        }

        // The array is filled only when there is at least one node; otherwise the field keeps
        // whatever the new message object starts with.
        if (vstNodes.size() > 0) {
            agtGetcomstat.visitors = new Login.agt_getcomstat.vst_node[vstNodes.size()];
            for (int i = 0; i < vstNodes.size(); i++) {
                agtGetcomstat.visitors[i] = vstNodes.get(i);
            }
        }

        if (csrNodes.size() > 0) {
            agtGetcomstat.csrs = new Login.agt_getcomstat.csr_node[csrNodes.size()];
            for (int i = 0; i < csrNodes.size(); i++) {
                agtGetcomstat.csrs[i] = csrNodes.get(i);
            }
        }
        // A body is returned and pbLog is set even when no user is logged in.
        byte[] data = e.toByteArray(agtGetcomstat);
        pbLog = agtGetcomstat.toString();
        return data;
    }

    @Override
    protected String createProtolBody() {
        // Example: visitor accounts a and b and no agents give a visitors part of [a  ,  b  ,  ]
        // and a csrs part of []. Every id is followed by the separator, the last one included.
        StringBuffer bodyLog = new StringBuffer("");
        try {
            bodyLog.append("\n visitors:  [");
            if (vstNodes != null) {
                for (Login.agt_getcomstat.vst_node info : vstNodes) {
                    bodyLog.append(new String(info.user.id) + "  ,  ");
                }
            }
            bodyLog.append("]\n");

            bodyLog.append("csrs:  [");
            if (csrNodes != null) {
                for (Login.agt_getcomstat.csr_node info : csrNodes) {
                    bodyLog.append(new String(info.user.id) + "  ,  ");
                }
            }
            bodyLog.append("]\n");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bodyLog.toString();
    }

}
