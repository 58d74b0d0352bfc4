/*
 * Shows two lists of blocked visitors, one keyed by short id and one by IP, behind a pair of tabs,
 * and lets the user open details or lift a block. Both lists are fetched again on every onResume
 * and after each successful unblock, each request filling its own adapter. Tapping a row opens one
 * shared options panel whose title and buttons are reconfigured for that row. The same
 * chooseCancleBlock button first switches the panel into a confirmation state, and its second tap
 * sends the unblock request. initevent attaches listeners to views found in prepareHeaderView, so
 * that lookup must already have run.
 */
package com.baidu.newbridge.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.newbridge.R;
import com.baidu.newbridge.adapter.BlockedIdListAdapter;
import com.baidu.newbridge.adapter.BlockedIpListAdapter;
import com.baidu.newbridge.requests.GetBlockedIdListRequest;
import com.baidu.newbridge.requests.GetBlockedIdListRequest.GetBlockedIdListResponse;
import com.baidu.newbridge.requests.GetBlockedIdListRequest.GetBlockedIdListResponse.GetBlockedIdList.BlockedId;
import com.baidu.newbridge.requests.GetBlockedIpListRequest;
import com.baidu.newbridge.requests.GetBlockedIpListRequest.GetBlockedIpListResponse;
import com.baidu.newbridge.requests.GetBlockedIpListRequest.GetBlockedIpListResponse.GetBlockedIpList.BlockedIp;
import com.baidu.newbridge.requests.UnblockVisitorIpRequest;
import com.baidu.newbridge.requests.UnblockVisitorRequest;
import com.baidu.newbridge.requests.UnblockVisitorRequest.UnblockVisitorResponse;
import com.baidu.newbridge.utils.StatisticsUtil;
import com.common.volley.http.BaseResponse;
import com.common.volley.http.IResponseListener;

public class BlockManagerActivity extends BaseFragActivity {
	View titleBarIdorIp;
	/**
	 * Clickable tab headers and their selection markers; the tab click handlers make exactly one
	 * marker visible at a time.
	 */
	View idTabView, ipTabView;
	View idTabChoosed, ipTabChoosed;
	TextView idTextView, ipTextView;
	ListView idListView, ipListView;
	BlockedIdListAdapter blockedIdListAdapter;
	BlockedIpListAdapter blockedIpListAdapter;
	
	/**
	 * chooseList is the panel that slides in and out, chooseLayout is toggled to show or hide the
	 * options overlay, and tapping chooseBackgroud dismisses it.
	 */
	View chooseList;
	View chooseLayout;
	View chooseBackgroud;
	
	/**
	 * Panel contents: title shows the selected id, the IP or a confirmation sentence, and the
	 * three action views are shown or hidden by whichever show method configured the panel last.
	 */
	TextView title;
	View chooseDetail;
	View chooseVisitorDetail;
	View chooseCancleBlock;
	View chooseCancle;
	
	TranslateAnimation slideInAnimaiton;//显示列表
	TranslateAnimation slideOutAnimation;//关闭列表
	AlphaAnimation fadeInAnimaiton;//显示背景
	AlphaAnimation fadeOutAnimaiton;//关闭背景

	@Override
	protected void init() {
		// Slide in moves the panel from one full own height below its resting place (Y from 1 to
		// 0, relative to itself) up into place; slide out does the reverse, so the panel enters
		// and leaves from the bottom.
		slideInAnimaiton = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
		fadeInAnimaiton = new AlphaAnimation(0.0f, 1.0f);
		fadeOutAnimaiton = new AlphaAnimation(1.0f, 0.0f);
		
		// All four animations last 200 ms.
		slideInAnimaiton.setDuration(200);
		slideOutAnimation.setDuration(200);
		fadeInAnimaiton.setDuration(200);
		fadeOutAnimaiton.setDuration(200);
	}

	@Override
	public Object getUiScreen() {
		return null;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_block_manager;
	}

	@Override
	public void prepareHeaderView() {
		titleBarIdorIp = findViewById(R.id.maintitlebar_id_or_ip);
		idTabView = findViewById(R.id.idtab);
		ipTabView = findViewById(R.id.iptab);
		idTabChoosed = findViewById(R.id.idchoosed);
		ipTabChoosed = findViewById(R.id.ipchoosed);
		ipTextView = (TextView) findViewById(R.id.iptv);
		idTextView = (TextView) findViewById(R.id.idtv);
		
		idListView = (ListView) findViewById(R.id.list_block_id);
		ipListView = (ListView) findViewById(R.id.list_block_ip);
		chooseList = findViewById(R.id.choose_list);
		
		// Adapters start empty and are filled asynchronously by loadBlockList.
		blockedIdListAdapter = new BlockedIdListAdapter(this);
		blockedIpListAdapter = new BlockedIpListAdapter(this);
		
		idListView.setAdapter(blockedIdListAdapter);
		ipListView.setAdapter(blockedIpListAdapter);
		chooseLayout = findViewById(R.id.choose_layout);
		chooseBackgroud = findViewById(R.id.choose_background);
		title = (TextView) findViewById(R.id.title);
		chooseDetail = findViewById(R.id.choose_block_detail);
		chooseVisitorDetail = findViewById(R.id.choose_visitor_detail);
		chooseCancleBlock = findViewById(R.id.choose_cancle_block);
		chooseCancle = findViewById(R.id.choose_cancle);
	}

	@Override
	public void prepareContentView() {
	}

	@Override
	public void prepareFooterView() {
	}

	@Override
	protected void initevent() {
		// Opening the screen reports the same event as tapping the id tab.
		StatisticsUtil.reportEventOne("block_check_vst_block");
		idTabView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StatisticsUtil.reportEventOne("block_check_vst_block");
				// Select the id tab: blue (#39B4F7) marker and text, IP tab greyed (#666666), and
				// only the id list visible; the IP handler below mirrors this.
				idTabChoosed.setVisibility(View.VISIBLE);
				idTextView.setTextColor(Color.parseColor("#39B4F7"));
				
				ipTabChoosed.setVisibility(View.GONE);
				ipTextView.setTextColor(Color.parseColor("#666666"));
				
				idListView.setVisibility(View.VISIBLE);
				ipListView.setVisibility(View.GONE);
			}
		});
		ipTabView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StatisticsUtil.reportEventOne("block_check_ip_block");
				idTabChoosed.setVisibility(View.GONE);
				idTextView.setTextColor(Color.parseColor("#666666"));
				
				ipTabChoosed.setVisibility(View.VISIBLE);
				ipTextView.setTextColor(Color.parseColor("#39B4F7"));
				
				ipListView.setVisibility(View.VISIBLE);
				idListView.setVisibility(View.GONE);
			}
		});
		// Cancel button and background tap dismiss the panel in the same way.
		chooseCancle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				chooseList.startAnimation(slideOutAnimation);
				chooseLayout.setVisibility(View.GONE);
			}
		});
		chooseBackgroud.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				chooseList.startAnimation(slideOutAnimation);
				chooseLayout.setVisibility(View.GONE);
			}
		});
		idListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The row position indexes straight into the adapter's data, and the item found
				// there is captured by the panel's listeners.
				showBlockedIdOptions(blockedIdListAdapter.getBlockedId(position));
			}
		});
		ipListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				showBlockedIpOptions(blockedIpListAdapter.getBlockedIp(position));
			}
		});
	}

	@Override
	protected void onResume() {
		// Reload after super.onResume so both the first display and any return from the detail
		// screens show current data.
		super.onResume();
		loadBlockList();
	}
	
	/**
	 * Sends the id and IP list requests independently. Each callback ignores a response of the
	 * wrong type or with null data or dataList, leaving its adapter unchanged, and prints and
	 * swallows any exception. The two lists can therefore arrive in either order, and a failure of
	 * one does not affect the other.
	 */
	public void loadBlockList(){
		//loadIdList
		GetBlockedIdListRequest idRequest = new GetBlockedIdListRequest();
		idRequest.startRequest(new IResponseListener() {
			
			@Override
			public void onRequestComplete(BaseResponse response) {
				try{
					if(response!=null&&(response instanceof GetBlockedIdListResponse)){
						GetBlockedIdListResponse idResponse = (GetBlockedIdListResponse) response;
						if(idResponse.data==null||idResponse.data.dataList==null){
							return;
						}
						blockedIdListAdapter.setBlockedIds(idResponse.data.dataList);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
		//load ipList
		GetBlockedIpListRequest ipRequest = new GetBlockedIpListRequest();
		ipRequest.startRequest(new IResponseListener() {
			
			@Override
			public void onRequestComplete(BaseResponse response) {
				try{
					if(response!=null&&(response instanceof GetBlockedIpListResponse)){
						GetBlockedIpListResponse ipResponse = (GetBlockedIpListResponse) response;
						if(ipResponse.data==null||ipResponse.data.dataList==null){
							return;
						}
						blockedIpListAdapter.setBlockedIps(ipResponse.data.dataList);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 展示短id的操作
	 * @param blockedId
	 */
	public void showBlockedIdOptions(final BlockedId blockedId){
		// Configures the panel for a short id: all three actions visible and the title set to bid.
		// Listeners are replaced on every call, so they always act on the row tapped most
		// recently.
		chooseList.startAnimation(slideInAnimaiton);
		chooseLayout.setVisibility(View.VISIBLE);
		chooseDetail.setVisibility(View.VISIBLE);
		chooseVisitorDetail.setVisibility(View.VISIBLE);
		chooseCancleBlock.setVisibility(View.VISIBLE);
		// This does not unblock yet; it switches the same panel into the confirmation state.
		chooseCancleBlock.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showUnblockIdConfirm(blockedId);
			}
		});
		title.setText(blockedId.bid);
		
		chooseVisitorDetail.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StatisticsUtil.reportEventOne("block_check_vst_detail");
				// Opens visitor detail with bid, siteId widened to long and isBlocked true, then
				// hides the panel without the slide-out animation.
				Intent intent = new Intent(context,VisitorDetailActivity.class);
				intent.putExtra("bid", blockedId.bid);
				intent.putExtra("siteid", (long)blockedId.siteId);
				intent.putExtra("isBlocked", true);
				context.startActivity(intent);
				chooseLayout.setVisibility(View.GONE);
			}
		});
		chooseDetail.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StatisticsUtil.reportEventOne("block_check_detail_in_vst");
				Intent intent = new Intent(context,BlockDetailActivity.class);
				// type 1 goes with a BlockedId object; the IP path sends type 2 with a BlockedIp.
				intent.putExtra("type", 1);
				intent.putExtra("object", blockedId);
				context.startActivity(intent);
				chooseLayout.setVisibility(View.GONE);
			}
		});
		
	}
	/**
	 * 展示Ip的操作
	 * @param blockedIp
	 */
	public void showBlockedIpOptions(final BlockedIp blockedIp){
		// Like the id variant, except that the visitor-detail action is hidden and the title is
		// the IP. The detail action here also starts the slide-out animation before hiding the
		// panel.
		chooseList.startAnimation(slideInAnimaiton);
		chooseLayout.setVisibility(View.VISIBLE);
		chooseDetail.setVisibility(View.VISIBLE);
		chooseVisitorDetail.setVisibility(View.GONE);
		chooseCancleBlock.setVisibility(View.VISIBLE);
		chooseCancleBlock.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showUnblockIpConfirm(blockedIp);
			}
		});
		chooseDetail.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StatisticsUtil.reportEventOne("block_check_detail_in_ip");
				Intent intent = new Intent(context,BlockDetailActivity.class);
				intent.putExtra("type", 2);
				intent.putExtra("object", blockedIp);
				context.startActivity(intent);
				chooseList.startAnimation(slideOutAnimation);
				
				chooseLayout.setVisibility(View.GONE);
			}
		});
		title.setText(blockedIp.ip);
	}
	/**
	 * 展示取消短id屏蔽的提示
	 * @param blockedId
	 */
	public void showUnblockIdConfirm(final BlockedId blockedId){
		// Confirmation state: only chooseCancleBlock stays visible, its listener is swapped for
		// one that really unblocks, and the title becomes a warning sentence. The slide-in
		// animation replays even though the panel is already showing.
		chooseList.startAnimation(slideInAnimaiton);
		chooseLayout.setVisibility(View.VISIBLE);
		chooseDetail.setVisibility(View.GONE);
		chooseVisitorDetail.setVisibility(View.GONE);
		chooseCancleBlock.setVisibility(View.VISIBLE);
		chooseCancleBlock.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The request is sent and the panel closes at once, without waiting for the
				// response.
				StatisticsUtil.reportEventOne("block_cancle_in_vst_block");
				unblockVisitor(blockedId);
				chooseList.startAnimation(slideOutAnimation);
				chooseLayout.setVisibility(View.GONE);
			}
		});
		title.setText("解除屏蔽后，访客将正常访问和沟通");
	}
	
	/**
	 * 展示取消ip屏蔽的提示
	 * @param blockedIp
	 */
	public void showUnblockIpConfirm(final BlockedIp blockedIp){
		// Mirrors showUnblockIdConfirm for an IP, calling unblockVisitorIp and reporting its own
		// event.
		chooseList.startAnimation(slideInAnimaiton);
		chooseLayout.setVisibility(View.VISIBLE);
		chooseDetail.setVisibility(View.GONE);
		chooseVisitorDetail.setVisibility(View.GONE);
		chooseCancleBlock.setVisibility(View.VISIBLE);
		chooseCancleBlock.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				StatisticsUtil.reportEventOne("block_cancle_in_ip_block");
				unblockVisitorIp(blockedIp);
				chooseList.startAnimation(slideOutAnimation);
				chooseLayout.setVisibility(View.GONE);
			}
		});
		title.setText("解除屏蔽后，该IP将正常访问和沟通");
	}
	/**
	 * 取消屏蔽短id
	 * @param blockedId
	 */
	public void unblockVisitor(BlockedId blockedId){
		// The numeric id is turned into a string for the request. On success a short toast is
		// shown and both lists reload. Otherwise the server's status text, with each <br> turned
		// into a newline, is shown as a long toast. The fixed failure text is used when that
		// status text is empty or the response has another type.
		UnblockVisitorRequest request = new UnblockVisitorRequest(blockedId.id+"");
		request.startRequest(new IResponseListener() {
			
			@Override
			public void onRequestComplete(BaseResponse response) {
				// Assigned only on the failure branches and shown at the end; the success branch
				// shows its own toast and returns early.
				Toast toast;
				if(response instanceof UnblockVisitorResponse){
					boolean isUnBlocked = ((UnblockVisitorResponse)response).isSuccess();
					if(isUnBlocked){
						Toast.makeText(BlockManagerActivity.this, "解除屏蔽成功", Toast.LENGTH_SHORT).show();
						loadBlockList();
						return;
					}else{
						if(!TextUtils.isEmpty(response.getStatusInfo())){
							toast = Toast.makeText(BlockManagerActivity.this, response.getStatusInfo().replaceAll("<br>", "\n"), Toast.LENGTH_LONG);
						}else{
							toast = Toast.makeText(BlockManagerActivity.this, "解除屏蔽失败", Toast.LENGTH_SHORT);
						}
					}
				}else{
					toast = Toast.makeText(BlockManagerActivity.this, "解除屏蔽失败", Toast.LENGTH_SHORT);
				}
				toast.show();
			}
		});
	}
	/**
	 * 取消屏蔽ip
	 * @param blockedIp
	 */
	public void unblockVisitorIp(BlockedIp blockedIp){
		// Same flow as unblockVisitor, but the type check uses the UnblockVisitorResponse nested
		// in UnblockVisitorIpRequest, not the imported one.
		UnblockVisitorIpRequest request = new UnblockVisitorIpRequest(blockedIp.id+"");
		request.startRequest(new IResponseListener() {
			
			@Override
			public void onRequestComplete(BaseResponse response) {
				Toast toast;
				if(response instanceof UnblockVisitorIpRequest.UnblockVisitorResponse){
					boolean isUnBlocked = ((UnblockVisitorIpRequest.UnblockVisitorResponse)response).isSuccess();
					if(isUnBlocked){
						Toast.makeText(BlockManagerActivity.this, "解除屏蔽成功", Toast.LENGTH_SHORT).show();
						loadBlockList();
						return;
					}else{
						if(!TextUtils.isEmpty(response.getStatusInfo())){
							toast = Toast.makeText(BlockManagerActivity.this, response.getStatusInfo().replaceAll("<br>", "\n"), Toast.LENGTH_LONG);
						}else{
							toast = Toast.makeText(BlockManagerActivity.this, "解除屏蔽失败", Toast.LENGTH_SHORT);
						}
					}
				}else{
					toast = Toast.makeText(BlockManagerActivity.this, "解除屏蔽失败", Toast.LENGTH_SHORT);
				}
				toast.show();
			}
		});
	}
	
}
