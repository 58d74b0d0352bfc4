/*
 * Builds the member map of a multi-party chat, keyed by member id. Each entry is the CsrLogic
 * entity when one exists, or a new CsrEntity built from the id and a display name. One constructor
 * starts a chat led by the current user with one invited member; the other rebuilds membership
 * from a visitor's peer list. Both resolve conversationId through MultiChatLogic.getSessionId.
 */
package com.baidu.newbridge.entity;

import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.logic.CsrLogic;
import com.baidu.newbridge.logic.MultiChatLogic;

import java.util.HashMap;
import java.util.Map;

public class MultiChatEntity {

    public static final int TYPE_MULTICHAT = 0;
    public static final int TYPE_VISITEDCHAT = 1;
    public Map<String, CsrEntity> memberList;
    public int type = TYPE_MULTICHAT;
    public boolean leaderByMe = false; // 是否群主
    public String leaderid = ""; // 群主id
    public String conversationId;

    /**
     * leaderByMe becomes true even when no user is logged in, and in that case leaderid stays
     * empty. If memberId equals the user's uid, the second put replaces the user's entry.
     */
    public MultiChatEntity(String memberId, String peerId) {
        memberList = new HashMap<String, CsrEntity>();
        //  本地csr
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            CsrEntity csrEntity = CsrLogic.getInstance().getCsr(user.uid);
            if (csrEntity == null) {
                csrEntity = new CsrEntity(user.uid, user.nickname);
            }
            memberList.put(user.uid, csrEntity);
            leaderid = user.uid;
        }

        CsrEntity csrEntity = CsrLogic.getInstance().getCsr(memberId);
        if (csrEntity == null) {
            csrEntity = new CsrEntity(memberId, CsrLogic.getInstance().getCsrDisplayName(memberId));
        }
        memberList.put(memberId, csrEntity);
        conversationId = MultiChatLogic.getInstance().getSessionId(peerId);
        leaderByMe = true;
    }

    /**
     * peers must be non-empty, because peers[0] is read as the leader. A peer with right 0 joins
     * only when stat is neither 0 nor 5. The current user joins when its own peer has right 1,
     * which also sets type to TYPE_VISITEDCHAT.
     */
    public MultiChatEntity(Visitor visitor) {
        VisitorInfo.Peer[] peers = visitor.getPeers();
        User user = UserManager.getInstance().getUser();
        memberList = new HashMap<String, CsrEntity>();
        for (int i = 0; i < peers.length; i++) {
            VisitorInfo.Peer peer = peers[i];
            if (peer.right == 0 && peer.stat != 0 && peer.stat != 5) {
                CsrEntity tempend = CsrLogic.getInstance().getCsr(peer.id);
                if (tempend == null) {
                    tempend = new CsrEntity(peer.id, CsrLogic.getInstance().getCsrDisplayName(peer.id));
                }
                memberList.put(peer.id, tempend);
            }
            if (user != null && peer.id.equals(user.uid)) {
                if (peer.right == 1) {
                    type = TYPE_VISITEDCHAT;
                    CsrEntity tempend = CsrLogic.getInstance().getCsr(user.uid);
                    if (tempend == null) {
                        tempend = new CsrEntity(user.uid, user.nickname);
                    }
                    memberList.put(user.uid, tempend);
                }
            }
        }
        conversationId = MultiChatLogic.getInstance().getSessionId(
                visitor.getSessionId());
        leaderByMe = false;
        if (user != null) {
            leaderByMe = peers[0].id.equals(user.uid);
        }
        leaderid = peers[0].id;
    }
}
