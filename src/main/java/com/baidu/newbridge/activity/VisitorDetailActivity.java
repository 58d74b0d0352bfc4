/*
 * Shows the detail page for one visitor and lets the agent edit the visitor's card, block the
 * visitor, invite them or open a chat with them. The flow starts in prepareContentView, which
 * binds the views and calls initData. initData fills the public fields in four steps: intent
 * extras, a locally cached Visitor, a server request, and then a render. refreshViews and
 * updateActionButtons build the whole screen from those fields only, so every source of data
 * writes to the fields and then calls refreshViews again. Bus events for the same visitor, and the
 * return from the card editor, go through the same path to keep the page current.
 */
package com.baidu.newbridge.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.newbridge.R;
import com.baidu.newbridge.adapter.VisitorDetailListAdapter;
import com.baidu.newbridge.application.ApplicationInitializer;
import com.baidu.newbridge.application.ResourceHelper;
import com.baidu.newbridge.client.bean.BaseMsgDetailListItemBean;
import com.baidu.newbridge.client.bean.MsgDetailListBottomBean;
import com.baidu.newbridge.client.engine.EventBus;
import com.baidu.newbridge.entity.Conversation;
import com.baidu.newbridge.entity.Visitor;
import com.baidu.newbridge.logic.LoginLogic2;
import com.baidu.newbridge.logic.ConversationLogic;
import com.baidu.newbridge.logic.VisitorLogic2;
import com.baidu.newbridge.logic.VisitorLogic;
import com.baidu.newbridge.messaging.MessageSender;
import com.baidu.newbridge.requests.BlockVisitorRequest;
import com.baidu.newbridge.requests.GetVisitorInfoRequest;
import com.baidu.newbridge.utils.StatisticsUtil;
import com.baidu.newbridge.view.CustomAlertDialog;
import com.baidu.newbridge.view.component.TitleLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.baidu.newbridge.view.imageloader.GrayDisplayer;
import com.baidu.newbridge.view.imageloader.ImageLoader;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.IResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class VisitorDetailActivity extends BaseFragActivity {


	/**
	 * Starts as an empty string, but readIntent replaces it with the "address" extra, which may be
	 * null. refreshViews falls back to it when there is no visitor name.
	 */
	public String region = "";

	public String ip;
	public String phone;
	public String createTime;
	public String visitorName;
	public String headUrl;

	public String fromUrl;
	public String keyWords;
	public String searchWords;
	public int chatTime;
	public int pages;
	public String fromInfo;
	public String visitTime;
	public String comment;

	/**
	 * Stays -1 when the "siteid" extra is absent. It is sent as a decimal string in the block,
	 * invite and card-edit calls.
	 */
	public long siteId = -1;

	boolean isMobile = false;
    boolean isChat  = false;
    boolean fromLeave;
	public TextView nameText;
	public TextView idText;
	public TextView phoneText;
	public TextView commentText;
    public TextView statusText;
    public TextView editText;
    public ImageView  headImage;
	public View commentLayout;
    LinearLayout inviteLayout;
    LinearLayout chatLayout;
    public ImageView chatIcon;
    public TextView chatText;
    public ImageView inviteIcon;
    public TextView inviteText;



	VisitorDetailListAdapter adapter;


	ArrayList<BaseMsgDetailListItemBean> bottomItems;
	public String visitorId = "";

	/**
	 * A visitor status code, which picks the status label and colour. Status 12 selects the
	 * three-argument info request, the gray avatar and the hidden action buttons. It is set by
	 * readIntent, loadLocalVisitor and bus events.
	 */
	int status = 0;

	/**
	 * Position in VisitorLogic's visitors list. It is used only when it falls inside that list,
	 * and -1 means no position was given.
	 */
	int leaveItem = -1;

    TitleLayout titleLayout;

    @Override
    protected void init(){

    }

    @Override
    protected void initevent(){

    }

    /**
     * Finishes with a slide-out animation, used by both the title back button and the hardware
     * back key.
     */
    private void closePage(){
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
	 /**
	  * Keeps only rows whose flag is one of eight known keys, replacing each flag with its display
	  * label and a fixed rank. Any other flag is dropped by the continue. The ranks give this
	  * display order: fromurl 0, lvp 1, lc 2, time 3, leave 4, fword 5, sword 6, fromInfo 7. A
	  * null flag would throw at flag.equals, but refreshViews always passes non-null keys.
	  */
	 @SuppressWarnings("unchecked")
	 public ArrayList<MsgDetailListBottomBean> buildDetailItems(ArrayList<MsgDetailListBottomBean> items){

		 ArrayList<MsgDetailListBottomBean> msgItems = new ArrayList<MsgDetailListBottomBean>();
		 for(int i=0; i <items.size(); i++) {
			 MsgDetailListBottomBean item = items.get(i);
			 String flag = item.getTextLeft();
			 if (flag.equals("lvp")) {
				 item.setTextLeft("访问页数");
				 item.setIndex(1);
			 }
			 else if (flag.equals("time")) {
				 item.setTextLeft("访问时间");
				 item.setIndex(3);
			 }
             else if("fromurl".equals(flag))
             {   item.setTextLeft("访问来源");
                 item.setIndex(0);
             }
             else if("fword".equals(flag))
             {   item.setTextLeft("关键词");
                 item.setIndex(5);
             }
             else if("sword".equals(flag))
             { item.setTextLeft("搜索词");
               item.setIndex(6);}
                 else if("lc".equals(flag))
                 { item.setTextLeft("沟通次数");
                   item.setIndex(2);}
             else if("leave".equals(flag))
             {item.setTextLeft("离开时间");
                 item.setIndex(4);
             }
             else if("fromInfo".equals(flag))
             {item.setTextLeft("沟通发起页");
                 item.setIndex(7);
             }
             else continue;

		     msgItems.add(item);

	     }

		 // Sorts ascending by rank, so an input of lvp(1) and fromurl(0) comes out as fromurl then
		 // lvp. refreshViews adds each flag once, so equal ranks do not arise there.
		 Collections.sort(msgItems,  new Comparator<MsgDetailListBottomBean>(){

			@Override
			public int compare(MsgDetailListBottomBean b1, MsgDetailListBottomBean b2) {
				int flag;
				if(b1.getIndex() != b2.getIndex()){
					flag = b1.getIndex() - b2.getIndex();
				}
				else{
					flag = status;
				}
				return flag;
			}

		});

		 return msgItems;
	}






    /**
     * Selection state for the block dialog. The checkbox handlers toggle these flags,
     * blockClickListener resets both to false each time the dialog opens, and blockVisitor reads
     * them.
     */
    boolean blockPhone = false;
    boolean blockIp = false;

    /**
     * Runs when the dialog's positive button is pressed. With nothing selected, it shows a toast
     * and returns before dismissing, so the dialog stays open for a choice. An unchecked block
     * type is sent as an empty string.
     */
    private void blockVisitor(DialogInterface dialog, int which) {
        if(!blockPhone && !blockIp) {
            Toast.makeText(this, "请选择屏蔽类型", Toast.LENGTH_SHORT).show();
            return;
        }
        if(blockPhone) {
            StatisticsUtil.reportEvent(fromLeave ? "visitor_block_bid_from_leave" : "visitor_block_bid");
        }

        if(blockIp) {
            StatisticsUtil.reportEvent(fromLeave ? "visitor_block_ip_from_leave" : "visitor_block_ip");
        }

        final ProgressDialog progressDialog = ProgressDialog.show(BaseFragActivity.getTopActivity(), "", "正在处理...");
        // For example, with only IP checked and no site ID, the request gets "", the IP and "-1".
        BlockVisitorRequest request = new BlockVisitorRequest(blockPhone ? visitorId : "", blockIp ? ip : "", siteId + "");
        request.startRequest(new IResponseListener() {
            @Override
            public void onRequestComplete(BaseResponse basePacket) {
                if(null != progressDialog) {
                    progressDialog.dismiss();
                }
                String tip;
                if(basePacket instanceof BlockVisitorRequest.BlockVisitorResponse) {
                    BlockVisitorRequest.BlockVisitorResponse response = (BlockVisitorRequest.BlockVisitorResponse) basePacket;
                    if(response.isSuccess()) {
                        tip = "访客已被屏蔽";
                    } else {
                        // A failed response that carries status text is shown in a modal alert,
                        // with "</br>" turned into line breaks. The early return then skips the
                        // toast. A failure without text, or a response of another type, falls
                        // through to the generic failure toast.
                        String msg = response.getStatusInfo();
                        if(!TextUtils.isEmpty(msg)) {
                            Dialog dialog = new CustomAlertDialog.Builder(context).setTitle("商桥提示").setMessage(msg.replaceAll("</br>", "\n")).setLeft(true)
                                    .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).setCancelable(false).create();
                            try {
                                dialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        } else {
                            tip = "屏蔽访客失败";
                        }

                    }
                } else {
                    tip = "屏蔽访客失败";
                }

                Toast.makeText(VisitorDetailActivity.this, tip, Toast.LENGTH_LONG).show();

            }
        });

        // Closes the selection dialog once the request has been started. blockClickListener turns
        // off the positive button's automatic dismiss, so this call is what closes the dialog.
        dialog.dismiss();

    }
    @Override
    public void prepareHeaderView(){

    }

    @Override
    public Object getUiScreen(){
        return null;
    }

    @Override
    public void prepareFooterView(){

    }

    /**
     * Binds every view before initData runs, because refreshViews and updateActionButtons write to
     * these fields directly.
     */
    @Override
	public void prepareContentView() {

		titleLayout = (TitleLayout)this.findViewById(R.id.onlinevisitortitledetail);
        titleLayout.addLeftImageTag(R.drawable.back_icon);
        nameText = (TextView) this.findViewById(R.id.visitor_name);
        statusText =(TextView) this.findViewById(R.id.visitor_status);
        idText = (TextView) this.findViewById(R.id.visitor_detail);
		phoneText = (TextView) this.findViewById(R.id.visitor_detail2);
		commentText = (TextView)this.findViewById(R.id.visitor_detail3);
		commentLayout = this.findViewById(R.id.visitor_detail3_layout);
        editText = (TextView)this.findViewById(R.id.visitor_edit);
        headImage=(ImageView)this.findViewById(R.id.visitor_head);
        inviteLayout = (LinearLayout)this.findViewById(R.id.linearyaoqing);
        chatLayout = (LinearLayout)this.findViewById(R.id.lineargoutong);
        chatIcon = (ImageView) findViewById(R.id.visitor_detail_chat_icon);
        chatText = (TextView) findViewById(R.id.visitor_detail_chat_text);
        inviteIcon = (ImageView) findViewById(R.id.visitor_detail_invite_icon);
        inviteText = (TextView) findViewById(R.id.visitor_detail_invite_text);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The statistics event depends on where the page was opened from: a chat first,
                // then the leave list, otherwise the visitor list.
                StatisticsUtil.reportEventFour(isChat?"card_from_communicate":(fromLeave? "card_from_leaveList":"card_remark_from_visitList"));
                Intent intent = new Intent();
                intent.setClass(VisitorDetailActivity.this, VisitorCardEditActivity.class);
                intent.putExtra("id", visitorId);
                intent.putExtra("siteId", siteId + "");
                intent.putExtra("vid", "");
                intent.putExtra("name", visitorName);
                intent.putExtra("phone",phone);
                intent.putExtra("comment",comment);
                // Request code 0 is matched in onActivityResult, which reloads the visitor info
                // after the editor closes.
                startActivityForResult(intent, 0);
            }
        });
       // The card edit entry is hidden when the logged-in account lacks name-card management
       // rights.
       if(!LoginLogic2.getInstance().authority.nameCardManage){
           editText.setVisibility(View.GONE);
       }

		titleLayout.addMiddleTitle("访客详情");
		// The block icon and its listener are added only when the caller did not mark the visitor
		// as already blocked.
		if(!getIntent().getBooleanExtra("isBlocked", false)) {
			titleLayout.addRightImageTag(R.drawable.block);
			titleLayout.setRightLayoutListener(blockClickListener);
		}
		titleLayout.setLeftLayoutListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                closePage();
			}
		});

        onConfigurationChanged(getResources().getConfiguration());

        // Registers before initData so that Visitor events posted while loading still reach
        // onEventMainThread. onDestroy unregisters.
        EventBus.getDefault().register(this);
		initData();
	}


	 /**
	  * The order matters. readIntent supplies visitorId and leaveItem for the local lookup, and
	  * loadLocalVisitor sets the status that chooses the request form. refreshViews renders the
	  * local data at once, and the request's response renders again later.
	  */
	 public void initData() {
		 readIntent();
		 loadLocalVisitor();
		 requestVisitorInfo();
		 refreshViews();
	 }



	 /**
	  * Looks for a cached visitor in this order: the leave-list entry at leaveItem, then
	  * VisitorLogic2 by ID, then VisitorLogic by from-ID. The first and third paths force status
	  * 12. Only the second path takes the cached visitor's own status.
	  */
	 public void loadLocalVisitor(){
		 if(leaveItem > -1 && leaveItem < VisitorLogic.getInstance().visitors.size()) {
			 status = 12;
			 Visitor visitor = VisitorLogic.getInstance().visitors.get(leaveItem);
			 // status has already been set to 12 here, so a null list entry still gets the
			 // status-12 rendering.
			 if (visitor == null) return;
             applyVisitor(visitor);
			 visitTime = visitor.getVisitTime()+"";
			 createTime = visitor.getcTime()+"";
			 pages = visitor.getPages();
		 }else {
             Visitor  visitor = VisitorLogic2.getInstance().getVisitorById(visitorId);
             if(visitor != null){
                 status = visitor.getStatus();
                 applyVisitor(visitor);
                 visitTime = visitor.getVisitTime()+"";
                 pages = visitor.getPages();
             }else{
                 status = 12;
                 visitor = VisitorLogic.getInstance().findByFromId(visitorId);
                 if (visitor != null){
                     isChat = false;
                     applyVisitor(visitor);
                     visitTime = visitor.getVisitTime()+"";
                     createTime = visitor.getcTime()+"";
                     pages = visitor.getPages();
                 }else{
                     visitor = VisitorLogic.getInstance().findByFromId(visitorId);
                     if(visitor != null){
                         isChat = false;
                         applyVisitor(visitor);
                         visitTime = visitor.getVisitTime()+"";
                     }
                 }

             }
         }
     }
	 /**
	  * The form of the request depends on status: status 12 adds a third argument of 3, and any
	  * other status uses the two-argument form.
	  */
	 public void requestVisitorInfo(){
		 GetVisitorInfoRequest request = status==12

				 ? new GetVisitorInfoRequest(visitorId, siteId, 3) : new GetVisitorInfoRequest(visitorId, siteId) ;
		 request.startRequest(new IResponseListener() {
             @Override
			 public void onRequestComplete(BaseResponse basePacket) {
                 try{
                     if(basePacket instanceof  GetVisitorInfoRequest.VisitorInfoResponse){
                         Visitor visitor = ((GetVisitorInfoRequest.VisitorInfoResponse) basePacket).getVisitor();
                         applyVisitor(visitor);
                         // Visit time and page count come from the server only when the page was
                         // not opened from a leave-list entry. Otherwise the values read from that
                         // local entry are kept.
                         if(leaveItem == -1){
                             visitTime = visitor.getVisitTime()+"";
                             pages = visitor.getPages();
                         }
                         // As in applyVisitor, blank server values never overwrite the name,
                         // remark or phone already taken from the intent.
                         if(!TextUtils.isEmpty(visitor.getName())){
                             visitorName = visitor.getName();
                         }
                         if(!TextUtils.isEmpty(visitor.visitorComment)){
                             comment = visitor.visitorComment;
                         }
                         if(!TextUtils.isEmpty(visitor.visitorPhone)){
                             phone = visitor.visitorPhone;
                         }
                         refreshViews();
                     }
                 }catch (Exception e) {

                 }
			 }
		 });
	 }

    /**
     * Merges a visitor into the fields, copying only non-empty strings and a non-zero chatTime.
     * Data already gathered from the intent or an earlier source therefore survives blanks in
     * later sources. A null visitor changes nothing.
     */
    public void applyVisitor(Visitor visitor) {
        if(visitor != null){
            if(!TextUtils.isEmpty(visitor.getName())){
                visitorName = visitor.getName();
            }
            if(!TextUtils.isEmpty(visitor.getRegion())){
                region = visitor.getRegion();
            }
            if(!TextUtils.isEmpty(visitor.getIp())){
                ip = visitor.getIp();
            }
            if(!TextUtils.isEmpty(visitor.getFromUrl())){
                fromUrl = visitor.getFromUrl();
            }
            if(!TextUtils.isEmpty(visitor.getKeyWords())){
                keyWords = visitor.getKeyWords();
            }
            if(!TextUtils.isEmpty(visitor.getSearchWords())){
                searchWords = visitor.getSearchWords();
            }
            if(!TextUtils.isEmpty(visitor.getSearchWords())){
                searchWords = visitor.getSearchWords();
            }
            if(visitor.chatTime != 0) {
                chatTime = visitor.chatTime;
            }
            if(!TextUtils.isEmpty(visitor.getHeadUrl())){
                headUrl = visitor.getHeadUrl();
            }
            if(!TextUtils.isEmpty(visitor.getFromInfo())){
                fromInfo = visitor.getFromInfo();
            }
        }
    }

    /**
     * Defaults when an extra is absent: siteId -1, leaveItem -1, status 12, and false for the
     * flags. The extra keys are read exactly as spelled here.
     */
    public void readIntent() {
		 Intent intent =getIntent();
		 visitorId = intent.getStringExtra("bid");
		 siteId = intent.getLongExtra("siteid",-1);
		 region = intent.getStringExtra("address");
		 isMobile = intent.getBooleanExtra("isMobel",false);
         fromLeave = intent.getBooleanExtra("isLeave",false);
         isChat=intent.getBooleanExtra("ischat",false);
         leaveItem = intent.getIntExtra("LeaveItem",-1);
         status=intent.getIntExtra("status",12);
		 visitorName = getIntent().getStringExtra("cardName");
		 phone = getIntent().getStringExtra("cardPhone");
		 comment=getIntent().getStringExtra("cardComment");

	 }




	 /**
	  * Rebuilds the whole screen from the fields each time it runs, so repeated calls are
	  * harmless. It also creates a new list adapter on every call.
	  */
	 public void refreshViews(){
		 String status_strId = "";
		 int bk_id = 0;
		 switch(status){
		 	case Visitor.STATUS_ALERTING :
		 		status_strId = "邀请中";
				bk_id= R.color.bridge_hasinvited;
		 		break;
		 	case Visitor.STATUS_QUEUEING :
                status_strId = "排队中";
                bk_id = R.color.bridge_queue;
		 		break;
		 	case Visitor.STATUS_TALKING :
                status_strId = "沟通中";
                bk_id = R.color.bridge_communicationing;
                break;
		 	case Visitor.STATUS_REJECT :
                status_strId = "已拒绝";
                bk_id = R.color.bridge_hasrefused;
                break;
		 	case Visitor.STATUS_ENTER :
                status_strId = "访问中";
                bk_id = R.color.bridge_inline;
                break;
            case Visitor.STATUS_BROWSE_LEAVE :
                status_strId = "已离开";
                bk_id = R.color.bridge_gray;
                break;
            case Visitor.STATUS_TALKING_WITH_OTHER :
                status_strId = "他人接待";
                bk_id = R.color.bridge_otherreception;
                break;
		 	case Visitor.STATUS_TALKING_WITH_AI :
                status_strId = "机器人接待";
                bk_id = R.color.bridge_otherreception;
                break;
		 	// Unknown status codes show an empty label in the black colour.
		 	default :
                status_strId = "";
                bk_id = R.color.bridge_black;
                break;
		 }
		 statusText.setText(status_strId);
         statusText.setTextColor(ResourceHelper.getColor(bk_id));
		 // The name shown falls back from visitorName to region, and then to a fixed other-region
		 // label.
		 if(!TextUtils.isEmpty(visitorName)) {
			 nameText.setText(visitorName);
		 }else if(!TextUtils.isEmpty(region)) {
			 nameText.setText(region);
		 } else {
			 nameText.setText("其他地区");
		 }
		 String visitorInfo = "访客ID：" + visitorId + (!TextUtils.isEmpty(ip)? ("\n" + "IP地址：" + ip) : "");
		 String phoneStr = "";
		 if(!TextUtils.isEmpty(phone)) {
			 phoneStr = "手机：" + phone ;
		 }
		 String commentStr = "";
		 if(!TextUtils.isEmpty(comment)) {
			 commentStr = comment;
		 }
		 idText.setText(visitorInfo);
		 if(!TextUtils.isEmpty(phoneStr)) {
			 phoneText.setVisibility(View.VISIBLE);
			 phoneText.setText(phoneStr);
		 } else {
			 phoneText.setVisibility(View.GONE);
		 }
		 if(!TextUtils.isEmpty(commentStr)) {
			 commentLayout.setVisibility(View.VISIBLE);
			 commentText.setText(commentStr);
		 } else {
			 commentLayout.setVisibility(View.GONE);
		 }
         // Status 12 starts from the gray placeholder avatar and loads any remote avatar through
         // the gray displayer. Other statuses use the theme's avatar at style index 6 and the
         // shared Visitor options.
         if(status==12)
         {
             headImage.setImageResource(R.drawable.rigel_commu_head_icon_gray);
             if(!TextUtils.isEmpty(headUrl))
             {
                 DisplayImageOptions options = new DisplayImageOptions.Builder().displayer(new GrayDisplayer()).build();
                 ImageLoader.getInstance().displayImage(headUrl,headImage,options);
             }
         }else
         {
             int id = ApplicationInitializer.styleAttributes.getResourceId(6, R.drawable.rigel_commu_head_icon);
             headImage.setImageResource(id);
             if(!TextUtils.isEmpty(headUrl)){
                 ImageLoader.getInstance().displayImage(headUrl,headImage, Visitor.options);
             }
         }

		 ArrayList<MsgDetailListBottomBean> items = new ArrayList<MsgDetailListBottomBean>();

		 // A page count of 0 is shown as "1", so pages 0 gives "1" and pages 3 gives "3". Each
		 // field becomes one row keyed by the flag that buildDetailItems maps to a label and rank.
		 MsgDetailListBottomBean item = new MsgDetailListBottomBean((pages == 0 ? "1" : pages) + "", "lvp");
		 items.add(item);
		 item = new MsgDetailListBottomBean(visitTime, "time");
		 items.add(item);
         item = new MsgDetailListBottomBean(createTime, "leave");
         items.add(item);
         item = new MsgDetailListBottomBean(fromUrl, "fromurl");
         items.add(item);
         item = new MsgDetailListBottomBean(keyWords, "fword");
         items.add(item);

         item = new MsgDetailListBottomBean(searchWords, "sword");

         items.add(item);
         item = new MsgDetailListBottomBean(chatTime + "", "lc");
         items.add(item);
         item = new MsgDetailListBottomBean(fromInfo, "fromInfo");
         items.add(item);

		 items = buildDetailItems(items);
         // Copies the rows into a list of the base bean type, which is what the adapter takes.
         bottomItems = new ArrayList<BaseMsgDetailListItemBean>();
         for(int i=0; i<items.size();i++){
             MsgDetailListBottomBean bean = items.get(i);

             bottomItems.add(bean);
         }
		 ListView detailListView = (ListView) this.findViewById(R.id.visitorlistdetail);
		 adapter = new VisitorDetailListAdapter(this, bottomItems);
		 detailListView.setAdapter(adapter);
         updateActionButtons();

	 }

    /**
     * Status 12 hides the button bar and returns before any click listener is set. Otherwise the
     * invite and chat rights are asked of VisitorLogic2, and both are false when it no longer
     * holds the visitor.
     */
    public  void updateActionButtons(){

        if(status == 12){

            findViewById(R.id.buttons).setVisibility(View.GONE);
            return;
        }

        findViewById(R.id.buttons).setVisibility(View.VISIBLE);
        Visitor visitor = VisitorLogic2.getInstance().getVisitorById(visitorId);
        boolean canInvite = false;
        boolean canChat = false;
        if(visitor != null){

            canInvite = VisitorLogic2.getInstance().canInvite(visitor);
            canChat = VisitorLogic2.getInstance().canChat(visitor);
        }


        // An enabled button gets the coloured icon and text, and a disabled one gets the gray icon
        // and pale text. setEnabled on the layout controls whether its click listener fires.
        if(canInvite){
            inviteIcon.setImageResource(R.drawable.visitor_detail_invite);
            inviteText.setTextColor(Color.parseColor("#37B5F7"));
            inviteLayout.setEnabled(true);
        }else{
            inviteIcon.setImageResource(R.drawable.visitor_detail_invite_gray);
            inviteText.setTextColor(Color.parseColor("#D9D9D9"));
            inviteLayout.setEnabled(false);
        }

        if(canChat){
            chatIcon.setImageResource(R.drawable.visitor_detail_chat);
            chatText.setTextColor(Color.parseColor("#37B5F7"));
            chatLayout.setEnabled(true);
        }else{
            chatIcon.setImageResource(R.drawable.visitor_detail_chat_gray);
            chatText.setTextColor(Color.parseColor("#D9D9D9"));
            chatLayout.setEnabled(false);
        }

        // The listeners are set again on every refresh, replacing the previous ones.
        inviteLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no network, the invite click does nothing and gives no message.
                if(!ApplicationInitializer.isNetworkReady()){
                    return;
                }
                VisitorLogic2.getInstance().inviteVisitorById(visitorId, siteId + "",false);
            }
        });



        chatLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                boolean isPending = VisitorLogic2.getInstance().isPending(visitorId);

                // Except for status 4, opening a chat needs the network. It also sends an invite
                // first, with the third argument true, unless the visitor is already pending.
                if(status != 4) {
                    if( !ApplicationInitializer.isNetworkReady()){
                        Toast.makeText(VisitorDetailActivity.this, "网络错误，沟通失败", Toast.LENGTH_LONG).show() ;
                        return;
                    }

                    if(!isPending){
                        VisitorLogic2.getInstance().inviteVisitorById(visitorId, siteId + "", true);
                    }
                }

                Visitor visitor =VisitorLogic2.getInstance().getVisitorById(visitorId);

                if(visitor == null) {
                    return;
                }
                // This local siteId shadows the field, so the chat gets the site of the cached
                // visitor rather than the one from the intent.
                long siteId = visitor.getSiteId();
                String fromId = visitor.getFromId();
                String sessionId = visitor.getSessionId();

                Conversation conversation = ConversationLogic.getInstance().getConversation(fromId);
                // A missing conversation counts as zero unread messages.
                int unreadMsgCount = conversation == null ? 0 : conversation.unread;

                Intent intent = new Intent(context,ChatActivity.class);
                intent.putExtra("siteId",siteId);
                intent.putExtra("fromId",fromId);
                intent.putExtra("region",visitor.getRegion());
                intent.putExtra("keywords",visitor.getKeyWords());
                intent.putExtra("refer",visitor.getFromUrl());
                intent.putExtra("sessionId", sessionId);
                intent.putExtra("unread_msg_count", unreadMsgCount);

                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                // The unread count is passed to ChatActivity first and only then reset to zero.
                ConversationLogic.getInstance().setUnreadById(fromId, 0);
                MessageSender.getInstance().sendMessageWithObject(16387, visitor);
            }
        });
    }

	@Override
	public int getLayoutId() {
		return R.layout.visitordetail;
	}
	/**
	 * Only calls super. prepareContentView also calls it once with the current configuration.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
        EventBus.getDefault().unregister(this);
	}

    /**
     * Bus callback for Visitor updates. It ignores events for other visitors. The status is forced
     * to 12 when VisitorLogic2 no longer holds the visitor, and the page count only grows while
     * the status is not 12.
     */
    public void onEventMainThread(Visitor msg) {

        if(null != msg && msg.getFromId().equals(visitorId)) {
            status = msg.getStatus();
            if(VisitorLogic2.getInstance().getVisitorById(visitorId)==null)
            {status=12;}
            // The name is replaced even when the event's name is empty, in which case refreshViews
            // falls back to region.
            visitorName = msg.getName();
            if(status != 12){
                pages = Math.max(msg.pages, pages);
            }
            refreshViews();
        }
    }



	 /**
	  * Builds and shows the block-scope dialog with one checkbox for the visitor ID and one for
	  * the IP. The IP row is hidden when the visitor has no known IP.
	  */
	 View.OnClickListener blockClickListener = new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				StatisticsUtil.reportEvent(fromLeave ? "visitor_block_click_from_leave" : "visitor_block_click");
				blockPhone = false;
				blockIp = false;
				LayoutInflater inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
				View view =	inflater.inflate(R.layout.block_visitor_view, null);
				final ImageView bidCheck = (ImageView) view.findViewById(R.id.check_id);
                final ImageView ipCheck = (ImageView) view.findViewById(R.id.check_ip);
				final TextView bid = (TextView) view.findViewById(R.id.visitor_id);
                // This local TextView shadows the ip field, so the field is reached through
                // VisitorDetailActivity.this.ip.
                final TextView ip = (TextView) view.findViewById(R.id.visitor_ip);
                final View ipLayout = view.findViewById(R.id.ip_layout);
				bid.setText(visitorId);
                if(TextUtils.isEmpty(VisitorDetailActivity.this.ip)) {
                    ipLayout.setVisibility(View.GONE);
                } else {
                    ip.setText(VisitorDetailActivity.this.ip);
                }
                bidCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickView) {
                        if(blockPhone) {
                            blockPhone = false;
                            bidCheck.setImageResource(R.drawable.block_uncheck);
                        } else {
                            blockPhone = true;
                            bidCheck.setImageResource(R.drawable.block_checked);
                        }

                    }
                });
                ipCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickView) {
                        if(blockIp) {
                            blockIp = false;
                            ipCheck.setImageResource(R.drawable.block_uncheck);
                        } else {
                            blockIp = true;
                            ipCheck.setImageResource(R.drawable.block_checked);
                        }

                    }
                });
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(context);
				builder.setView(view);
				builder.setTitle("设置屏蔽范围");
                builder.setLeft(true);
                builder.setPositiveButton("屏蔽",new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
                        blockVisitor(dialog, which);
					}
				});
				builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				CustomAlertDialog dialog = builder.create();
                try {
                    dialog.setPositiveButtonColor(Color.parseColor("#FF001F"));
                    // Keeps the dialog open after the positive button is pressed, so blockVisitor
                    // decides when to dismiss it.
                    dialog.setOnClickPositivieButtonDismiss(false);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }


			}
		};


	@Override
 	protected void onActivityResult(int requestCode, int resultCode, Intent data){

        // Reloads the visitor info whatever the result code is, so a cancelled edit also triggers
        // a request.
        if(requestCode == 0){
            requestVisitorInfo();
            StatisticsUtil.reportEventFour(isChat?"card_from_communicate_scuess":(fromLeave? "card_from_leavelist_scuess":"card_from_visitList_scuess"));
        }
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key so that the page closes with the same slide animation as the title
		// back button.
		if(keyCode==KeyEvent.KEYCODE_BACK){
            closePage();
            return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
