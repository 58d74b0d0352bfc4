/*
 * Keeps an in-memory view of visitors and consultants (csrs) and turns server responses about them
 * into UI notifications. The public request methods each build a command, hand it to NetManager
 * and return its message id, so callers can match the reply. onReceivedMessage picks a branch by
 * the response's runtime type, merges any state the response carries into the three tables through
 * the update methods, and then posts one event code and payload to BlkUIEvent. updateVisitorState
 * puts each visitor into one of two tables by status and removes it from the other. For
 * list-and-status requests, the request type is stored in msgType under the message id so the
 * matching reply can be tagged with it.
 */
package com.baidu.blink.logic;

import android.text.TextUtils;

import com.baidu.blink.db.AccountUtil;
import com.baidu.blink.entity.BlkCsr;
import com.baidu.blink.entity.BlkCsrStatus;
import com.baidu.blink.entity.BlkVisitor;
import com.baidu.blink.entity.BlkVisitorStatus;
import com.baidu.blink.msg.command.ByeCommand;
import com.baidu.blink.msg.command.GetFriendStatusCommand;
import com.baidu.blink.msg.command.GetOnlineVisitorListAndStatCommand;
import com.baidu.blink.msg.command.GetOnlineVisitorListCommand;
import com.baidu.blink.msg.command.GetQueueingVisitorsCommand;
import com.baidu.blink.msg.command.SendInviteCommand;
import com.baidu.blink.msg.command.TakeOverCommand;
import com.baidu.blink.msg.command.TransferCommand;
import com.baidu.blink.msg.ipc.BlkUIEvent;
import com.baidu.blink.msg.response.BLinkBaseResponse;
import com.baidu.blink.msg.response.ForwardVisitorStatusResponse;
import com.baidu.blink.msg.response.GetQueueingVisitorsResponse;
import com.baidu.blink.msg.response.NtfCsrStateResponse;
import com.baidu.blink.msg.response.NtfVisitorStatusResponse;
import com.baidu.blink.msg.response.SendByeResponse;
import com.baidu.blink.msg.response.SendInviteResponse;
import com.baidu.blink.msg.response.TakeOverResponse;
import com.baidu.blink.msg.response.TransferResponse;
import com.baidu.blink.msg.response.VisitorInviteResponse;
import com.baidu.blink.msg.response.VisitorListAndStatusRequestResponse;
import com.baidu.blink.msg.response.VisitorListRequestResponse;
import com.baidu.blink.msg.response.VisitorListStatusRequestResponse;
import com.baidu.blink.net.NetManager;
import com.baidu.blink.net.ReceivedMessageAble;
import com.baidu.blink.utils.ErrorResponseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 好友相关的业务逻辑
 */
public class FriendLogic implements ReceivedMessageAble {

    //已接待的用户列表
    private Hashtable<String, BlkVisitorStatus> mTalkingVisitors;
    /**
     * Visitors whose last status was anything other than 4. Like mTalkingVisitors it is keyed by
     * the account user name.
     */
    private Hashtable<String, BlkVisitorStatus> mUnTalkingVisitor;

    //顾问列表
    private Hashtable<String, BlkCsrStatus> mCsrs;

    /**
     * volatile so that the double-checked locking in getInstance never hands out a reference to a
     * half-built object.
     */
    private static volatile FriendLogic instance = null;

    /**
     * Maps a request's message id, written as a decimal string, to its request type. The two
     * status request methods add entries, and the matching reply reads and removes its entry.
     * Unlike the tables, this is a plain HashMap.
     */
    private Map<String,Integer> msgType = new HashMap<String,Integer>();

    /**
     * Private, so the only instance is the one created by getInstance.
     */
    private FriendLogic() {
        mTalkingVisitors = new Hashtable<String, BlkVisitorStatus>();
        mUnTalkingVisitor  = new Hashtable<String, BlkVisitorStatus>();
        mCsrs = new Hashtable<String, BlkCsrStatus>();
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static FriendLogic getInstance() {
        if (instance == null) {
            synchronized (FriendLogic.class) {
                if (instance == null) {
                    instance = new FriendLogic();
                }
            }
        }
        return instance;
    }

    @Override
    public void onReceivedMessage(BLinkBaseResponse response) {
        // Each branch either sets event and object or returns early, so the final notification is
        // reached only with a chosen code.
        int event = -1;
        Object object = null;
        // Tables are updated before the UI is notified, so a listener that calls getVisitorById or
        // getCsrById sees the new state.
        if (response instanceof NtfVisitorStatusResponse) {//通知访客的状态
            NtfVisitorStatusResponse res = (NtfVisitorStatusResponse) response;
            updateVisitorState(((NtfVisitorStatusResponse) response).ntfVisitorState);
            event = 16388;
            object = res.ntfVisitorState;
        } else if (response instanceof NtfCsrStateResponse) {//通知顾问状态
            NtfCsrStateResponse res = (NtfCsrStateResponse) response;
            updateCsrState(res.ntfCsrState);
            event = 16391;
            object = res.ntfCsrState;
        } else if (response instanceof GetQueueingVisitorsResponse) {//请求访客排队信息
            GetQueueingVisitorsResponse res = (GetQueueingVisitorsResponse) response;
            // Command replies follow one pattern: on success the payload is the message id,
            // matching the value the send method returned; on failure it is the error object from
            // ErrorResponseUtil, posted under the paired code.
            if (res.isSuccess()) {
                event = 21779;
                object = res.getMsgId();
            } else {
                event = 21780;
                object = ErrorResponseUtil.getErrorResonse(res);
            }
        } else if (response instanceof SendInviteResponse) {//客户邀请
            SendInviteResponse res = (SendInviteResponse) response;
            if (res.isSuccess()) {
                event = 21765;
                object = res.getMsgId();
            } else {
                event = 21766;
                object = ErrorResponseUtil.getErrorResonse(res);
            }
        } else if (response instanceof TakeOverResponse) {//接管访客
            TakeOverResponse res = (TakeOverResponse) response;
            if (res.isSuccess()) {
                event = 21781;
                object = res.getMsgId();
            } else {
                event = 21782;
                object = ErrorResponseUtil.getErrorResonse(res);
            }

        } else if (response instanceof TransferResponse) {//转交访客
            TransferResponse res = (TransferResponse) response;
            if (res.isSuccess()) {
                event = 21783;
                object = res.getMsgId();
            } else {
                event = 21784;
                object = ErrorResponseUtil.getErrorResonse(res);
            }

        } else if (response instanceof VisitorInviteResponse) { //访客邀请
            VisitorInviteResponse res = (VisitorInviteResponse) response;
            // Failed invite replies post nothing. The state payload may be a consultant or a
            // visitor status, and its runtime type chooses both the update method and the event.
            // Any other payload, including null, also posts nothing.
            if (!res.isSuccess()) return;
            object = res.getState();
            if (object != null && object instanceof BlkCsrStatus) {
                updateCsrState((BlkCsrStatus) object);
                event = 21808;
            } else if (object != null && object instanceof BlkVisitorStatus) {
                updateVisitorState((BlkVisitorStatus) object);
                event = 21801;
            } else {
                return;
            }
        } else if (response instanceof ForwardVisitorStatusResponse) {
            ForwardVisitorStatusResponse res = (ForwardVisitorStatusResponse) response;
            if (!res.isSuccess()) return;
            // The forwarded visitor state goes to the UI as is; it is not merged into the tables.
            event = 21829;
            object = res.getNtfVisitorState();
        } else if (response instanceof VisitorListRequestResponse) { //请求访客列表
            VisitorListRequestResponse res = (VisitorListRequestResponse) response;
            if (res.isSuccess()) {
                // Success posts the whole friend response under its own code and returns at once.
                // The consultants are merged into mCsrs only after that post, and visitors in this
                // reply are not stored at all.
                BlkUIEvent.getInstance().notifications(20747, res.getBlkFriendResponse());
                for (BlkCsr temp : res.getBlkFriendResponse().getCsrs()) {
                    updateCsrState(temp);
                }
                return;
            } else {
                event = 20748;
                object = ErrorResponseUtil.getErrorResonse(res);
            }
        }else if(response instanceof VisitorListStatusRequestResponse){
        	VisitorListStatusRequestResponse res = (VisitorListStatusRequestResponse) response;
        	if(res.getFriendStatResponse()!=null){
        		// Reads the type recorded when the request was sent; an id with no recorded
        		// request gets -1. Example: requestStatList returned 42, so "42" maps to 6; the
        		// reply with msgId 42 is tagged 6 and the entry is removed so answered requests do
        		// not pile up.
        		Integer type = msgType.get(""+res.getFriendStatResponse().msgId);
        		if(type==null){
        			type= -1;
        		}
        		msgType.remove(""+res.getFriendStatResponse().msgId);
        		res.getFriendStatResponse().type = type;
        	}
        	// The type tagging above runs even for failed replies; a failure then posts 1310 with
        	// the error and skips all merging.
        	if(!res.isSuccess()){
                object = ErrorResponseUtil.getErrorResonse(res);
                BlkUIEvent.getInstance().notifications(1310, object);
                return;
        	}
        	// On success, all visitor statuses are merged first, then all consultant statuses,
        	// before 1309 is posted with the whole reply.
        	for(BlkVisitorStatus status:res.getFriendStatResponse().getVsStatList()){
        		updateVisitorState(status);
        	}
        	for(BlkCsrStatus status:res.getFriendStatResponse().getCsrsStatList()){
        		updateCsrState(status);
        	}
        	event = 1309;
        	object = res.getFriendStatResponse();
        	
        }else if(response instanceof VisitorListAndStatusRequestResponse){
        	// Same handling as the status-only reply above, including the msgType lookup and the
        	// 1309 and 1310 codes.
        	VisitorListAndStatusRequestResponse res = (VisitorListAndStatusRequestResponse) response;
        	if(res.getFriendStatResponse()!=null){
        		Integer type = msgType.get(""+res.getFriendStatResponse().msgId);
        		if(type==null){
        			type= -1;
        		}
        		msgType.remove(""+res.getFriendStatResponse().msgId);
        		res.getFriendStatResponse().type = type;
        	}
        	if(!res.isSuccess()){
                object = ErrorResponseUtil.getErrorResonse(res);
                BlkUIEvent.getInstance().notifications(1310, object);
                return;
        	}
        	for(BlkVisitorStatus status:res.getFriendStatResponse().getVsStatList()){
        		updateVisitorState(status);
        	}
        	for(BlkCsrStatus status:res.getFriendStatResponse().getCsrsStatList()){
        		updateCsrState(status);
        	}
        	event = 1309;
        	object = res.getFriendStatResponse();
        
        }else if ( response instanceof  SendByeResponse){
        	SendByeResponse res = (SendByeResponse)response;
        	if(res.isSuccess()){
        		event = 21769;
        		object=res.getMsgId();
        	}else{
        		event = 21776;
        		object=ErrorResponseUtil.getErrorResonse(res);
        	}
        }else {
            // Response types not listed here are ignored.
            return;
        }
        BlkUIEvent.getInstance().notifications(event, object);
    }

    /**
     * 更新顾问的状态
     */
    private void updateCsrState(BlkCsr csr) {
        // Converts the plain consultant with transObject. For a known user name, only the account,
        // eid and nickname are copied onto the stored entry, so the status and session ids learned
        // from status messages are kept.
        BlkCsrStatus temp = BlkCsrStatus.transObject(csr);
        if (temp != null && mCsrs.keySet().contains(temp.getAccount().getUserName())) {
            BlkCsrStatus old = mCsrs.get(temp.getAccount().getUserName());
            old.setAccount(temp.getAccount());
            old.setEid(temp.getEid());
            old.setNickname(temp.getNickname());
            mCsrs.put(temp.getAccount().getUserName(), old);
        } else {
            mCsrs.put(temp.getAccount().getUserName(), temp);
        }
    }

    /**
     * 更新顾问的状态
     */
    private void updateCsrState(BlkCsrStatus temp) {
        // Like the BlkCsr overload, but also copies status and session ids. The stored object is
        // updated in place, so a reference a caller got earlier from getCsrById sees the change.
        if (temp != null && mCsrs.keySet().contains(temp.getAccount().getUserName())) {
            BlkCsrStatus old = mCsrs.get(temp.getAccount().getUserName());
            old.setAccount(temp.getAccount());
            old.setStatus(temp.getStatus());
            old.setSessioinIds(temp.getSessioinIds());
            old.setEid(temp.getEid());
            old.setNickname(temp.getNickname());
            mCsrs.put(temp.getAccount().getUserName(), old);
        } else {
            mCsrs.put(temp.getAccount().getUserName(), temp);
        }
    }

    /**
     * 更新用户的状态
     */
    private void updateVisitorState(BlkVisitorStatus temp) {
        // The account user name is the table key, so entries without an account are dropped.
        if (temp == null || temp.getAccount() == null) return;
        // 状态4表示正在接待
        if (temp.getStatus() == 4) {
            // Put and remove are paired in both branches, so a user name moves between the tables
            // rather than being copied.
            mTalkingVisitors.put(temp.getAccount().getUserName(), temp);
            mUnTalkingVisitor.remove(temp.getAccount().getUserName());
        } else {
            mTalkingVisitors.remove(temp.getAccount().getUserName());
            mUnTalkingVisitor.put(temp.getAccount().getUserName(), temp);
        }
    }

    /**
     * 根据userId获取csr.
     */
    public BlkCsrStatus getCsrById(String uid) {
        // Returns null for a user name that is not in mCsrs.
        if (mCsrs.keySet().contains(uid)) {
            return mCsrs.get(uid);
        }
        return null;
    }

    /**
     * 根据userId获取visitor
     */
    public BlkVisitorStatus getVisitorById(String uid) {
        // The non-talking table is searched first, then the talking one; null if the id is in
        // neither.
        if (mUnTalkingVisitor.keySet().contains(uid)) {
            return mUnTalkingVisitor.get(uid);
        }

        if (mTalkingVisitors.keySet().contains(uid)) {
            return mTalkingVisitors.get(uid);
        }

        return null;
    }

    /**
     * 邀请用户
     */
    public long inviteVisitor(BlkVisitorStatus cur, String fromUId, String fromEId) {
        // The returned id is the payload of the 21765 success event when the reply arrives.
        SendInviteCommand mSendInviteCommand = new SendInviteCommand(cur,fromUId,fromEId);
        NetManager.getInstance().sendMessage(mSendInviteCommand);
        return mSendInviteCommand.getMsgId();
    }

    /**
     * 查看这个用户id是否是csr.
     */
    public boolean isCsr(String uid) {
        // True only for consultants already merged into mCsrs from earlier responses.
        return getCsrById(uid) != null;
    }

    /**
     * 查看这个用户id是否是访客.
     */
    public boolean isVisitor(String uid) {
        // True for a visitor in either table, whatever their status.
        return getVisitorById(uid) != null;
    }

    /**
     * 接待排队中的访客
     */
    public long pickQueuingVisitor(BlkVisitorStatus cur, String fromUId, String fromEId) {
        // The returned id comes back as the payload of the 21779 success event.
        GetQueueingVisitorsCommand queueingVisitors = new GetQueueingVisitorsCommand(cur, fromUId, fromEId);
        NetManager.getInstance().sendMessage(queueingVisitors);
        return queueingVisitors.getMsgId();
    }

    /**
     * 获取访客列表
     */
    public long requestOnLineVistorList() {
        // Unlike the two methods below, this records nothing in msgType.
        GetOnlineVisitorListCommand getOnlineVisitorListCommand = new GetOnlineVisitorListCommand();
        NetManager.getInstance().sendMessage(getOnlineVisitorListCommand);
        return getOnlineVisitorListCommand.getMsgId();
    }
    
    /**
     * 既要访客列表 又要状态
     */
    public long requestOnLineVistorListAndStat(int type) {
        GetOnlineVisitorListAndStatCommand getOnlineVisitorListCommand = new GetOnlineVisitorListAndStatCommand(type);
        NetManager.getInstance().sendMessage(getOnlineVisitorListCommand);
        // The caller's type is stored under the message id so the status reply can be tagged with
        // it.
        msgType.put(""+getOnlineVisitorListCommand.getMsgId(), type);
        return getOnlineVisitorListCommand.getMsgId();
    }
    
    /**
     * 获取顾问和用户的状态
     */
    public long requestStatList(List<BlkVisitor> visitorList, List<BlkCsr> csrList) {
        GetFriendStatusCommand getOnlineVisitorListCommand = new GetFriendStatusCommand(visitorList, csrList);
        NetManager.getInstance().sendMessage(getOnlineVisitorListCommand);
        // Status-only requests are always recorded with type 6, which the status reply branch
        // writes back onto the response.
        msgType.put(""+getOnlineVisitorListCommand.getMsgId(), 6);
        return getOnlineVisitorListCommand.getMsgId();
    }

    //清空掉内存中的数据
    public void resetTalkingVisitor() {
        // Only the talking table is cleared; mUnTalkingVisitor and mCsrs keep their entries.
        mTalkingVisitors.clear();
    }
    /**
     * 发送Bye消息
     */
    public long  sendBye(BlkVisitorStatus visitorState,String fromUid,String fromEid){
    	// The returned id is the payload of the 21769 success event.
    	ByeCommand command = new ByeCommand(visitorState,fromUid,fromEid);
    	NetManager.getInstance().sendMessage(command);
    	return command.getMsgId();
    }
    
    /**
     * 批量发送bye消息
     */
    public List<Long> sendBye(List<BlkVisitorStatus> visitorStateList,String fromUid,String fromEid){
    	// A null or empty list gives an empty result; otherwise the ids follow the order of the
    	// input list.
    	List<Long> ateList = new ArrayList<Long>();
    	if(visitorStateList!=null && visitorStateList.size()>0){
    		for(BlkVisitorStatus visitorState : visitorStateList){
    			ateList.add(sendBye(visitorState,fromUid,fromEid));
    		}
    	}
    	return ateList;
    }
    
    /**批量发送bye */
    public void sendBye() {
        //对所有的已接待用户发送bye包
        if (mTalkingVisitors != null && mTalkingVisitors.size() > 0) {
            // Visitors with no session id, or not served by the current user's uid, are skipped.
            // The commands carry null sender ids, and no message ids are returned, so the replies
            // cannot be matched by the caller.
            for (String uId : mTalkingVisitors.keySet()) {
                BlkVisitorStatus cur = mTalkingVisitors.get(uId);
                if (cur == null || TextUtils.isEmpty(cur.getSessionId())) continue;
                //只给当前顾问接待的用户发送bye
                if(!BlkVisitorStatus.isBelongToCurrentCsr(cur, AccountUtil.getInstance().getNowUser().getUid())){
                	continue;
                }
                ByeCommand mSendByeCommand = new ByeCommand(cur,null,null);
                NetManager.getInstance().sendMessage(mSendByeCommand);
            }
        }
    }

    /**
     * 接管用户
     */
    public long takeOverVisitor(BlkVisitorStatus visitorStatus, BlkCsrStatus csrStatus, String fromUid, String fromEid) {
        // The returned id is the payload of the 21781 success event.
        TakeOverCommand takeOverVisitorCommand = new TakeOverCommand(visitorStatus, csrStatus, fromUid, fromEid);
        NetManager.getInstance().sendMessage(takeOverVisitorCommand);
        return takeOverVisitorCommand.getMsgId();
    }


    /**
     * 转交用户
     */
    public long transferVisitor(BlkVisitorStatus visitorStatus, BlkCsrStatus csrStatus, String fromUid, String fromEid) {
        // The returned id is the payload of the 21783 success event.
        TransferCommand transfer = new TransferCommand(visitorStatus, csrStatus, fromUid, fromEid);
        NetManager.getInstance().sendMessage(transfer);
        return transfer.getMsgId();
    }
}
