/*
 * Turns a binary status acknowledgement into lists of visitor and agent status objects. parseData
 * decodes the protobuf-nano message and copies a non-zero result code and reason into the base
 * response's error fields. Otherwise it fills the visitor and csr status lists of a
 * BlkFriendStatusResponse and tags it with bigmsgId. createProtolBody renders the same raw nodes
 * as text. The raw node lists are set only by a successful parseData, so before that getVsNodes
 * returns null and createProtolBody prints empty brackets.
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

public class VisitorListStatusRequestResponse extends BLinkBaseResponse
{

    private static final String TAG = VisitorListStatusRequestResponse.class.getSimpleName();
    /**
     * Decoded acknowledgement; it stays null when parseData returns early on an already failed
     * response or when decoding throws.
     */
    protected Login.agt_getcomstat_ack body;

    private List<Login.agt_getcomstat_ack.csr_node> csrNodes;
    private List<Login.agt_getcomstat_ack.vst_node> vsNodes;
    /**
     * Created once in the constructor, so its getter never returns null; its status lists are set
     * only inside parseData.
     */
    private BlkFriendStatusResponse friendStatResponse;

    public VisitorListStatusRequestResponse()
    {
        this.setFilterAble(true);
        this.friendStatResponse = new BlkFriendStatusResponse();
    }

    @Override
    protected String createProtolBody()
    {
        StringBuffer buf = new StringBuffer("");
        try
        {
            buf.append("\n  visitors: [");
            if (vsNodes != null)
            {
                for (Login.agt_getcomstat_ack.vst_node node : vsNodes)
                {
                    // Each entry is the raw id bytes decoded with the platform default charset,
                    // then the status number; for example, a node with stat 1 adds "<id> stat:1  ,
                    // ".
                    buf.append(new String(node.user.id) + " stat:" + node.stat + "  , ");
                }
            }
            buf.append("]\n");

            buf.append("csrs:  [");
            if (csrNodes != null)
            {
                for (Login.agt_getcomstat_ack.csr_node node : csrNodes)
                {
                    buf.append(new String(node.user.id) + " stat:" + node.stat + "  , ");
                }
            }
            buf.append("]\n");

        } catch (Exception e)
        {
            // A formatting failure only prints a stack trace, and the text built so far is still
            // returned.
            e.printStackTrace();
        }
        return buf.toString();
    }

    public BlkFriendStatusResponse getFriendStatResponse()
    {
        return friendStatResponse;
    }

    public List<Login.agt_getcomstat_ack.vst_node> getVsNodes()
    {
        return vsNodes;
    }

    @Override
    protected void parseData(byte[] data)
    {
        try
        {
            // Skips decoding when the base class has already marked this response failed, which
            // leaves body and both node lists null.
            if (!this.isSuccess()) return;

            this.body = Login.agt_getcomstat_ack.parseFrom(data);
            // A non-zero result fails the response: the result becomes the error code, the reason
            // bytes become the error text, the error type is set to 10, and no status lists are
            // built.
            if (body.result != 0)
            {
                this.setSuccess(false);
                this.setErrorReason(new String(body.getReason()));
                this.setErrorType(10);
                this.setErrorCode(body.result);
                return;
            }

            // Wraps the decoded array in a fixed-size list view backed by that array rather than
            // copying it.
            vsNodes = Arrays.asList(this.body.visitors);

            List<BlkVisitorStatus> list = new ArrayList<BlkVisitorStatus>();
            if (vsNodes != null && vsNodes.size() > 0)
            {
                for (int i = 0; i < vsNodes.size(); i++)
                {
                    Login.agt_getcomstat_ack.vst_node node = vsNodes.get(i);
                    BlkVisitorStatus v = new BlkVisitorStatus();
                    BlkAccount account = new BlkAccount();
                    account.setAuthType(node.user.authtype);
                    account.setUserName(new String(node.user.id));
                    v.setAccount(account);
                    v.setDevice(node.device);
                    v.setStatus(node.stat);
                    // Each visitor maps to one BlkVisitorStatus with its own BlkAccount, and every
                    // byte field is turned into a string with the platform default charset.
                    v.setSessionId(new String(node.getSessionid()));
                    v.setInfo(new String(node.getInfo()));
                    v.setSiteId(node.getSiteid());
                    v.setChangeTime(node.getTimestamp());
                    list.add(v);
                }
            }
            friendStatResponse.setVsStatList(list);

            csrNodes = Arrays.asList(this.body.csrs);

            List<BlkCsrStatus> csrStatusList = new ArrayList<BlkCsrStatus>();

            if (csrNodes != null && csrNodes.size() > 0)
            {
                for (int i = 0; i < csrNodes.size(); i++)
                {
                    Login.agt_getcomstat_ack.csr_node node = csrNodes.get(i);
                    BlkCsrStatus cs = new BlkCsrStatus();
                    BlkAccount account = new BlkAccount();
                    account.setAuthType(node.user.authtype);
                    account.setUserName(new String(node.user.id));
                    cs.setAccount(account);
                    cs.setDevice(node.device);
                    cs.setStatus(node.stat);

                    // An agent can carry several session ids; an absent or empty array yields an
                    // empty list, never null.
                    List<String> sessionids = new ArrayList<String>();
                    if (node.sessionid != null && node.sessionid.length > 0)
                    {
                        for (byte[] bs : node.sessionid)
                        {
                            sessionids.add(new String(bs));
                        }
                    }
                    cs.setSessioinIds(sessionids);
                    csrStatusList.add(cs);
                }
            }
            friendStatResponse.setCsrsStatList(csrStatusList);
            // Tags the result with the base response's message id, rendered as a decimal string.
            this.friendStatResponse.msgId = bigmsgId + "";

        } catch (Exception e)
        {
            // Failures here are logged and mark the response failed.
            BlkLogUtil.e(TAG, e.toString());
            // Only success and reason change here; the error type and code keep their earlier
            // values.
            this.setSuccess(false);
            this.setErrorReason(e.toString());
        }
    }
}
