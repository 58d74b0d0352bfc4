package com.baidu.newbridge.logic;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.blink.BlinkControler;
import com.baidu.blink.entity.BlkChangeSessionNode;
import com.baidu.blink.entity.BlkNtfSessionStatus;
import com.baidu.blink.msg.protocol.BLinkPacketHeader;
import com.baidu.blink.utils.JudgementUtil;
import com.baidu.newbridge.R;
import com.baidu.newbridge.activity.BaseFragActivity;
import com.baidu.newbridge.application.NewBridgeApplication;
import com.baidu.newbridge.application.NotificationBox;
import com.baidu.newbridge.database.UserManager;
import com.baidu.newbridge.entity.Conversation;
import com.baidu.newbridge.entity.CsrEntity;
import com.baidu.newbridge.entity.Message;
import com.baidu.newbridge.entity.User;
import com.baidu.newbridge.entity.Visitor;
import com.baidu.newbridge.utils.DateUtil2;
import com.baidu.newbridge.utils.LogUtil;
import com.baidu.newbridge.utils.SoundManager;
import com.baidu.newbridge.utils.StatisticsUtil;
import com.baidu.newbridge.utils.StringUtils;
import com.baidu.newbridge.view.CustomAlertDialog;
import com.baidu.blink.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitorTransferLogic {

    public HashMap<String, Long> consultTimes = new HashMap<String, Long>();

    private static VisitorTransferLogic instance;

    private static List<BlkNtfSessionStatus> pendingNotifications = new ArrayList<BlkNtfSessionStatus>();

    private WeakHashMap<String, Integer> countdowns = new WeakHashMap<String, Integer>();

    private WeakHashMap<String, Runnable> countdownTasks = new WeakHashMap<String, Runnable>();

    public  WeakHashMap<String,String> pendingTips = new WeakHashMap<String, String>();

    private Boolean transferred = false;

    private Handler handler = new Handler();

    public static CustomAlertDialog transferDialog = null;

    private VisitorTransferLogic(){

    }

    public static VisitorTransferLogic getInstance(){
        if (instance == null) {
            synchronized (VisitorTransferLogic.class) {
                if(instance == null){
                    instance = new VisitorTransferLogic();
                }
            }
        }
        return instance;
    }

    /**
     * 获取转移提示语句
     */
    public static String takeTip(String sessionID){
        if(instance!=null){
            return instance.pendingTips.remove(sessionID);
        }
        return null;
    }

    /**
     *   确保同意提异接口
     *   参数1 客服信息
     *   参数2 是否接入
     *   参数3 blkNtfSessionStatus
     *   参数4 JsonObject
     */
    private void respondToTransfer(String csrName,int type ,BlkNtfSessionStatus status,Visitor visitor,JSONObject notifies){
        //增加 reason(告知拒绝理由)
        JSONObject  adata= null;
        String adataText = "{}";
        try {
            adata = new JSONObject(status.getAdata());
            String reason = "";
            if(type==12){
                reason="active refuse";
                adata.put("__CONFIDENTIAL-REASON__",reason);
            }else if(type==13){
                reason="auto refuse";
                adata.put("__CONFIDENTIAL-REASON__",reason);
            }else if(type==14){
                reason="accept";
                adata.put("__CONFIDENTIAL-REASON__",reason);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (adata != null) {
            adataText = adata.toString();
        }else{
            adataText = status.getAdata();
        }
        if(type == 14){
            BlinkControler.getInstance().acceptTransferTalk(
                    status.getAccount().getUserName(),
                    visitor.getFromId(),
                    notifies.toString(),
                    adataText);
        }else if(type == 12 || type == 13){
            BlinkControler.getInstance().refuseTransferTalk(
                    status.getAccount().getUserName(),
                    visitor.getFromId(),
                    notifies.toString(),
                    adataText);

            ConversationLogic.getInstance().removeAutoReply(status.getSessionId());
            if(BaseFragActivity.getTopActivity() != null){
                Toast.makeText(BaseFragActivity.getTopActivity(), "已拒绝了"+csrName+"的访客转移申请",Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * 处理待处理转移请求
     */
    public static void processPendingNotifications(){
        if(instance!=null){
            for (BlkNtfSessionStatus  status : pendingNotifications){
                StatisticsUtil.reportEventThree("visitor_transfer_from_notity");
                instance.showTransferRequest(status);
            }
            pendingNotifications.clear();
        }

    }

    /**
     * 弹出访客转移确认对话框，30秒未响应自动拒绝
     */
    public void showTransferRequest(final BlkNtfSessionStatus status) {
        transferred = false;
        final String sessionId = status.getSessionId();
        final Visitor visitor = VisitorLogic2.getInstance().findVisitorBySessionId(status.getSessionId());
        LogUtil.i("TransforVisitorLogic", " get trensfer user:" + visitor);
        String reason = "";
        try{
            JSONObject jsonObject = new JSONObject(status.getSinfo());
            if (jsonObject.has("reason")) {
                reason = jsonObject.getString("reason");
            }
            if (status.getAdata() != null) {
                JSONObject adataJson = new JSONObject(status.getAdata());
                if (adataJson.has("transfer") && adataJson.getJSONObject("transfer").has("status")
                        && 1 == adataJson.getJSONObject("transfer").getInt("status")) {
                    transferred = true;
                }
            }
        }catch (JSONException e1){
            e1.printStackTrace();
        }
        User user = UserManager.getInstance().getUser();
        String nickName = "";
        if(user != null){
            if(JudgementUtil.isNotEmpty(user.getNickname())){
                nickName = user.getNickname();
            }else{
                nickName = user.getUid();
            }
        }
        final String finalNickName = nickName;

        final JSONObject notifies  = new JSONObject();  //会话提示信息
        try {
            notifies.put("nickname",finalNickName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CsrEntity csr = CsrLogic.getInstance().getCsr(status.getAccount().getUserName());
        if(user != null && status.getAccount().getUserName().equals(user.getUid())){
            return;
        }
        if(!transferred){
            ConversationLogic.getInstance().onVisitorStartTalking(status.getSessionId(),csr.getName());
        }
        Activity activity = BaseFragActivity.getTopActivity();
        LayoutInflater inflater = (LayoutInflater) NewBridgeApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_dialog_transfer,null);
        final TextView tvCsrTip = (TextView) view.findViewById(R.id.tvCsrTip);
        final TextView tvViistorTip = (TextView) view.findViewById(R.id.tvVisitorTip);
        final TextView tvReason = (TextView) view.findViewById(R.id.tvReason);
        final TextView tvCount = (TextView) view.findViewById(R.id.tvCount);
        final TextView tvCountTip=(TextView) view.findViewById(R.id.tvCountTip);

        final String csrName = csr.getName();
        String visitorRegion = "其他地区";
        if (visitor != null) {
            visitorRegion = visitor.getRegion();
        }
        tvCsrTip.setText("客服" + csrName + "将以下访客转移给您,是否接受该访客？");
        tvViistorTip.setText("访客地区:" + visitorRegion);
        if (StringUtils.hasContent(reason)) {
            tvReason.setText("转接理由:" + reason);
        } else {
            tvReason.setVisibility(View.GONE);
        }
        if (activity.isFinishing()) {
            return;
        }
        if(visitor == null){
            return;
        }

        transferDialog = new CustomAlertDialog.Builder(activity)
                .setTitle("访客转移")
                .setView(view)
                .setLeft(true)
                .setPositiveButton("接受", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 同意转移
                        saveTip(csrName,status.getSessionId());
                        LogUtil.i("TransforVisitorLogic"," 访客转移: sessionid:"+status.getSessionId());
                        respondToTransfer(csrName, 14, status, visitor, notifies);
                        countdowns.put(status.getSessionId(),-10);
                    }
                }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //用户主动拒绝转移
                        respondToTransfer(csrName, 12, status, visitor, notifies);
                        countdowns.put(status.getSessionId(), -10);
                    }
                }).setCancelable(false)
                .create();

        try {
            transferDialog.show();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        final Button negativeButton = transferDialog.negativeButton;
        Runnable countdownRunnable = new Runnable() {
            @Override
            public void run() {
                //自动拒绝
                int seconds = 0;
                if(countdowns.containsKey(status.getSessionId())){
                    seconds = countdowns.get(status.getSessionId());
                }
                if (seconds > 0) {
                    seconds -= 1;
                    countdowns.put(status.getSessionId(), seconds);
                    tvCount.setVisibility(View.GONE);
                    negativeButton.setText("拒绝(" + seconds + "s)");
                    // handle timer
                    Runnable runnable = countdownTasks.get(status.getSessionId());
                    if(runnable!=null){
                        handler.postDelayed(runnable,1000);
                    }
                } else {
                    tvCount.setVisibility(View.GONE);
                    tvCountTip.setText("响应超时,系统已自动拒绝.");
                    transferDialog.dismiss();
                    // delete handler and runnable
                    countdownTasks.remove(status.getSessionId());
                    countdowns.remove(status.getSessionId());
                    if(seconds != -10){
                        // 超时未操作，自动拒绝
                        respondToTransfer(csrName, 13, status, visitor, notifies);
                    }
                }
            }
        };
        countdowns.put(status.getSessionId(),30); // 30秒自动拒绝
        countdownTasks.put(status.getSessionId(),countdownRunnable);
        handler.postDelayed(countdownRunnable,1000);

    }

    /***
     * 保存提醒
     */
    private void saveTip(String csrName,String sessionID){
        StringBuffer sb = new StringBuffer();
        sb.append("访客已由" + csrName + "转移给您");

        pendingTips.put(sessionID,sb.toString());
    }

    /**
     * 接受访客转移后的通用处理
     */
    public void acceptVisitorTransfer(Visitor visitor, BlkNtfSessionStatus status) {
        CustomAlertDialog dialog = getInstance().transferDialog;
        if(dialog !=null && getInstance().transferDialog.isShowing()){
            getInstance().transferDialog.dismiss();
        }
        if(ConversationLogic.getInstance().autoReplyMap.containsKey(status.getSessionId())){
            ConversationLogic.getInstance()
                    .sessionSenders.put(status.getSessionId(),ConversationLogic.getInstance().autoReplyMap.get(status.getSessionId()));
            ConversationLogic.getInstance().autoReplyMap.remove(status.getSessionId());
        }
        ConversationLogic.getInstance().onVisitorStartTalking(visitor,false);
        LogUtil.i("TransforVisitorLogic", " 访客转移: sessionid:" + status.getSessionId());
        OfflineMessageManager.getInstance().requestSidOfflineMessages(status.getSessionId());
    }

    public void requestTransfer(String csrName,String sessionId){

        User user = UserManager.getInstance().getUser();
        String nickName = "";
        if(user != null){
            if(JudgementUtil.isNotEmpty(user.getNickname())){
                nickName = user.getNickname();
            }else{
                nickName = user.getUid();
            }
        }

        JSONObject notifies  = new JSONObject();  //会话提示信息
        try {
            notifies.put("nickname", nickName);
            notifies.put("to_nickname", CsrLogic.getInstance().getCsrDisplayName(csrName));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        BlinkControler.getInstance().consultTransferTalk(
                csrName,sessionId, 0, notifies.toString(),
                "{\"transfer\":{\"status\":0}}");
        consultTimes.put(sessionId, System.currentTimeMillis());

        Message message = MessageLogic2.createLocalMessage("访客转移请求已提交", csrName, sessionId);
        MessageLogic2.getInstance().saveAndNotify(message, false,false);

    }

    /**
     * 收到访客转移请求
     */
    public void queueTransferNotify(BlkNtfSessionStatus status) {
        pendingNotifications.add(status);
        Visitor visitor = VisitorLogic2.getInstance().findVisitorBySessionId(status.getSessionId());
        CsrEntity csr = CsrLogic.getInstance().getCsr(status.getAccount().getUserName());
        String csrName = "";
        String title="请求将访客";
        if (csr != null) {
            csrName = csr.getName();
        }
        if (visitor != null) {
            title += " " + visitor.getRegion() + " ";
        }
        title += "转移给您";
        if(LoginLogic2.getInstance().shouldNotify()){
            // 尝试把客服名字显示出来
            NotificationBox.getInstance().showTransferNotification(title,csrName);
            SoundManager.getInstance().onMessageSound(csrName);
        }
    }

    /**
     * 访客已转移给其他客服
     */
    public void completeTransfer(Visitor visitor, BlkNtfSessionStatus status) {
        visitor.setStatus(Visitor.STATUS_ENTER);
        ConversationLogic.getInstance().onVisitorLeave(visitor.getFromId());
        if (CsrLogic.getInstance().csrById.size() > 1) {
            VisitorLogic2.getInstance().updateVisitorStatusById(visitor.getFromId(), 10);
        }
        VisitorLogic2.getInstance().notifyVisitorsChanged();
        LogUtil.i("TransforVisitorLogic"," 访客转移: sessionid:"+status.getSessionId());
    }

    /**
     * 访客咨询是否一分钟内
     */
    public boolean isConsultPending(String senderId) {
        if (consultTimes.containsKey(senderId)) {
            long time = consultTimes.get(senderId);
            long now = System.currentTimeMillis();
            if (now - time > 60000) {
                return false;
            }
        }
        return consultTimes.containsKey(senderId);
    }

    /**
     * 清除咨询请求
     */
    public void clearConsults() {
        consultTimes.clear();
    }

    /**
     * 转移状态变化时候的通用提示逻辑 change right
     */
    public void onTransferStatusChanged(BlkNtfSessionStatus status) {
        String senderId = status.getAccount().getUserName();
        String sessionId = MultiChatLogic.getInstance().getSessionId(status.getSessionId());
        consultTimes.remove(sessionId);
        if (status.getChangeNodes() == null || status.getChangeNodes().isEmpty()) {
            return;
        }
        int curRight = status.getChangeNodes().get(0).getCurRight();
        int curStat = status.getChangeNodes().get(0).getCurStat();
        Message message;
        String csrDisplayName = CsrLogic.getInstance().getCsrDisplayName(senderId);
        if (curRight == 3 && curStat == 0) {
            // 转移被拒绝
            message = MessageLogic2.createLocalMessage("访客转移被"+csrDisplayName+"拒绝",senderId,sessionId);
            MessageLogic2.getInstance().saveAndNotify(message,false, false);
        } else if (curRight == 0 && curStat == 3) {
            //访客转移被接受
            message = MessageLogic2.createLocalMessage("访客转移被"+csrDisplayName+"接受",senderId,sessionId);
            MessageLogic2.getInstance().saveAndNotify(message,false, false);
        }
    }

    public void sendTransferTip(String sessionId) {

        String tip = getInstance().takeTip(sessionId);
        if (StringUtils.hasContent(tip)) {

            // 发送转移成功提醒
            String messageText = DateUtil2.getHourMinuteText() + " " + tip;

            Conversation conversation = ConversationLogic.getInstance().getConversationBySession(sessionId);
            if(StringUtils.hasContent(conversation.conversationId)){
                Message message = new Message();
                message.setContent(messageText);
                message.setMessageType(10);
                message.setFromId(conversation.conversationId);
                message.setFromType(1);
                User user = UserManager.getInstance().getUser();
                if(user != null){
                    message.setToId(user.uid);
                    message.setToType(0);
                    message.setEid(user.eid);
                }
                message.setConversationId(conversation.conversationId);
                message.setInOrOut(0);
                message.setStatus(1);
                message.setTimestamp(System.currentTimeMillis());
                message.setSiteId(0L);
                message.setMsgId(Utils.byteArray2Long(BLinkPacketHeader.HeaderBuilder.getMsgId()));
                MessageLogic2.getInstance().saveAndNotify(message, false,false);
            }
        }
    }

    /**
     * 会话成员权限或状态变化的处理
     */
    public void onSessionChanged(BlkNtfSessionStatus status) {
        if((status.getAccount() != null) || !StringUtils.hasContent(status.getSessionId()) || status.getChangeNodes() == null){
            return;
        }
        final Visitor visitor = VisitorLogic2.getInstance().findVisitorBySessionId(status.getSessionId());
        if (visitor == null) {
            return;
        }
        User user = UserManager.getInstance().getUser();
        for (BlkChangeSessionNode node : status.getChangeNodes()) {
            if(node.getBlkAccount().getUserName() != null && node.getBlkAccount().getUserName().equals(user.getUid())) {
                // 影响本人
                if(node.getCurRight() == 0 && node.getCurStat() == 3){
                    visitor.setStatus(4);
                    acceptVisitorTransfer(visitor,status);
                }else if(node.getCurRight() == 0) {
                    // 主动获取访客状态并加入对话列表
                    VisitorLogic3.getInstance().requestVisitorStatus(visitor.getFromId());
                    ConversationLogic.getInstance().onVisitorStartTalking(visitor,false);
                }else if(node.getPreStat() == 5){
                    if(transferDialog!=null&&transferDialog.isShowing()){
                        transferDialog.dismiss();
                    }
                }else if(node.getCurRight() == 1 &&
                        node.getPreRight() == 0){
                    if (CsrLogic.getInstance().csrById.size() > 1) {
                        VisitorLogic2.getInstance().updateVisitorStatusById(visitor.getFromId(), 10);
                    }
                    VisitorLogic2.getInstance().notifyVisitorsChanged();
                }
            }else if(node.getBlkAccount().getUserName() != null){
                // 影响别的客服
                if(node.getCurRight() == 0 && node.getCurStat() == 3){
                    completeTransfer(visitor, status);
                }
            }
        }
    }
}
