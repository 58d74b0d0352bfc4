/*
 * Binds an OnLineVisitorEnty to an online-visitor row: an avatar, a mobile hint icon, address,
 * content, time, and a coloured status label chosen by getIsStatus(). Status 12 gets a greyed
 * style: a gray default avatar, a gray-displayed remote head image, hidden content, a gray mobile
 * icon, and extra vertical padding on address and time. Other statuses use the themed default
 * avatar and zero padding. initUI must find the views before updateUI fills them.
 */
package com.baidu.newbridge.view.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.application.ApplicationInitializer;
import com.baidu.newbridge.application.ResourceHelper;
import com.baidu.newbridge.client.bean.BaseListItemBean;
import com.baidu.newbridge.entity.OnLineVisitorEnty;
import com.baidu.newbridge.entity.Visitor;
import com.baidu.newbridge.utils.DensityUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.baidu.newbridge.view.imageloader.GrayDisplayer;
import com.baidu.newbridge.view.imageloader.ImageLoader;

public class OnLineVisitorItemView extends BaseListItemView {


	private ImageView clientType;
	
	private TextView status;
	
	private ImageView mobile;

	public OnLineVisitorItemView(Context context) {
		super(context);
	}

	private void initDateToUI(OnLineVisitorEnty visitor) {
		if(visitor.isMobile()){
			mobile.setVisibility(View.VISIBLE);
		}else{
			mobile.setVisibility(View.GONE);
		}
		
		// The default icon is set first, so the row shows an avatar when head is empty. It also
		// shows one until the remote image is displayed.
		if(visitor.getIsStatus()==12){
			clientType.setImageResource(R.drawable.rigel_commu_head_icon_gray);
			if(!TextUtils.isEmpty(visitor.head)){
				// A separate options object with GrayDisplayer is built for greyed rows. Other
				// rows use the shared Visitor.options.
				DisplayImageOptions options= new DisplayImageOptions.Builder().displayer(new GrayDisplayer()).build();
				ImageLoader.getInstance().displayImage(visitor.head, clientType, options);
			}
		}else{
			// Reads a drawable id from the themed style attributes. It falls back to the standard
			// head icon when the attribute is not set.
			int resId = ApplicationInitializer.styleAttributes.getResourceId(6,
					R.drawable.rigel_commu_head_icon);
			clientType.setImageResource(resId);
			if(!TextUtils.isEmpty(visitor.head)){
				ImageLoader.getInstance().displayImage(visitor.head, clientType, Visitor.options);
			}
		}
		tvLocale.setText(visitor.getVisitorAddress());
		tvContent.setText(visitor.getContent());
		
		// INVISIBLE rather than GONE, so the content still takes up its space in the layout.
		if(visitor.getIsStatus()==12){
			tvContent.setVisibility(View.INVISIBLE);
		}else{
			tvContent.setVisibility(View.VISIBLE);
		}
		try {
			tvTime.setText(visitor.getTimeSave());
		} catch (Exception e) {
			tvTime.setText(visitor.getTimeSave());
			e.printStackTrace();
		}
		
		String statusText="";
		// Status 10 and 13 set no colour and keep this default. For example, status 10 shows
		// "他人接待" ("received by someone else") in bridge_otherreception.
		int color = R.color.bridge_otherreception;
		switch (visitor.getIsStatus()) {
		case 2:
			statusText="排队中";
			color = R.color.bridge_queue;
			break;
		case 3:
			statusText="邀请中";
			color = R.color.bridge_hasinvited;
			break;
		case 4:
			statusText="沟通中";
			color = R.color.bridge_communicationing;
			break;
		case 5:
			statusText="";
			color = R.color.bridge_inline;
			break;
		case 10:
			statusText="他人接待";
			break;
		case 11:
			statusText="已拒绝";
			color = R.color.bridge_hasrefused;
			break;
		case 13:
			statusText="机器人接待";
			break;

		// Unlisted statuses, including 12, show an empty label in black. Status 5 also shows an
		// empty label, but in bridge_inline.
		default:
			color = R.color.bridge_black;
			break;
		}
		status.setTextColor(ResourceHelper.getColor(color));
		status.setText(String.valueOf(statusText));
		if(visitor.getIsStatus()==12){
			mobile.setImageResource(R.drawable.rigel_icon_mobile_g);
			// Greyed rows get 10dp and 15dp vertical padding, converted to pixels. The else branch
			// resets padding to 0, so it never depends on an earlier status.
			tvLocale.setPadding(0, DensityUtils.dpToPx(getContext(), 10), 0,  DensityUtils.dpToPx(getContext(), 10));
			tvTime.setPadding(0, DensityUtils.dpToPx(getContext(), 15), 0, DensityUtils.dpToPx(getContext(), 15));
		}else{
			mobile.setImageResource(R.drawable.rigel_icon_mobile);
			tvLocale.setPadding(0, 0, 0, 0);
			tvTime.setPadding(0,0,0, 0);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.onlinevisitoritemview;
	}

	@Override
	public Object getUiScreen() {
		return this;
	}

	@Override
	public void initUI() {
	
		clientType = (ImageView) findViewById(R.id.visitortype);

		status = (TextView) findViewById(R.id.visitrostatus);

		tvLocale = (TextView) findViewById(R.id.visitoraddress);
		tvTime = (TextView) findViewById(R.id.visitortime);
		tvContent = (TextView) findViewById(R.id.visitorpage);
		
		mobile=(ImageView)findViewById(R.id.iv_mobile_hint);
		
	}

	@Override
	public void updateUI(BaseListItemBean bean) {
		OnLineVisitorEnty visitor = (OnLineVisitorEnty) bean;
		initDateToUI(visitor);
	}
}
