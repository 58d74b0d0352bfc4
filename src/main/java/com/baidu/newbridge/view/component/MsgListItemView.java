/*
 * Binds a MsgListItemEntity to a message-list row: the visitor address, display date, content, and
 * a status icon and label chosen by the entity's dispose code. initUI finds the child views.
 * tvLocale, tvTime and tvContent are fields inherited from BaseListItemView, and updateUI fills
 * them along with the local ones, so initUI must have run first. Dispose 0 shows the imgIsClick
 * marker with black content text. Codes 1 to 6 hide the marker and use the read colour.
 */
package com.baidu.newbridge.view.component;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.application.ResourceHelper;
import com.baidu.newbridge.client.bean.BaseListItemBean;
import com.baidu.newbridge.entity.MsgListItemEntity;

import java.text.ParseException;

public class MsgListItemView extends BaseListItemView  {


	private ImageView imgIsClick;
	private ImageView imgTag;
	private TextView tvTag;
	public MsgListItemView(Context context) {
		super(context);
	}
	/**
	 * updateUI catches the declared ParseException.
	 */
	private void initDateToUI(MsgListItemEntity msgItem) throws ParseException{
		updateImageTag(msgItem);
		// Only an exactly empty address clears the line. Any other value is shown after the "来自: "
		// ("From: ") prefix.
		if("".equals(msgItem.getVisitorAddress())){
			tvLocale.setText("");
		}else{
			tvLocale.setText("来自: " + msgItem.getVisitorAddress());
		}
		tvTime.setText(msgItem.getDisplayDate());
		String content = msgItem.getContent();
		// A non-null voice field marks the message as voice, so the content gets a "[语音] "
		// ("[Voice] ") prefix.
		if(msgItem.voice != null){
			content = "[语音] " + content;
		}
		tvContent.setText(content);
	}
	
	private void updateImageTag(MsgListItemEntity msgItem) {
		// Both ids stay 0 for dispose codes outside 0 to 6, because the default branch leaves them
		// untouched.
		int flagId = 0;
		int stringId = 0;
		// A non-numeric dispose throws NumberFormatException, which is not the ParseException that
		// updateUI catches.
		switch (Integer.parseInt(msgItem.dispose)) {
		case 0:
			flagId = R.drawable.state_ofuntreated;
			stringId = R.string.bridge_not_hand;
			imgIsClick.setVisibility(View.VISIBLE);
			tvContent.setTextColor(ResourceHelper.getColor(R.color.bridge_black));
			break;
		case 1:
			flagId = R.drawable.state_hascontact;
			stringId = R.string.bridge_have_contact;
			imgIsClick.setVisibility(View.INVISIBLE);
			tvContent.setTextColor(ResourceHelper.getColor(R.color.bridge_readed));
			break;
		case 2:	
			flagId = R.drawable.state_cannot_contact;
			stringId = R.string.bridge_not_have_contact;
			imgIsClick.setVisibility(View.INVISIBLE);
			tvContent.setTextColor(ResourceHelper.getColor(R.color.bridge_readed));
			break;
		case 3:
			flagId = R.drawable.status_follow_up;
			stringId = R.string.bridge_genjin;
			imgIsClick.setVisibility(View.INVISIBLE);
			tvContent.setTextColor(ResourceHelper.getColor(R.color.bridge_readed));
			break;
		case 4:
			flagId = R.drawable.state_hasbeen_resolved;
			stringId = R.string.bridge_have_solove;
			imgIsClick.setVisibility(View.INVISIBLE);
			tvContent.setTextColor(ResourceHelper.getColor(R.color.bridge_readed));
			break;
		case 5:
			flagId = R.drawable.state_does_not_solve;
			stringId = R.string.bridge_not_have_solove;
			imgIsClick.setVisibility(View.INVISIBLE);
			tvContent.setTextColor(ResourceHelper.getColor(R.color.bridge_readed));
			break;
		case 6:
			flagId = R.drawable.state_qita;
			stringId = R.string.bridge_other;
			imgIsClick.setVisibility(View.INVISIBLE);
			tvContent.setTextColor(ResourceHelper.getColor(R.color.bridge_readed));
			break;

		// Unknown codes leave the imgIsClick visibility and the content colour as they were
		// before.
		default:
			break;
		}
		
		imgTag.setImageResource(flagId);
		// A stringId of 0 yields an empty label instead of a resource lookup. For example, dispose
		// "9" shows no tag text.
		tvTag.setText(stringId != 0 ? ResourceHelper.getString(stringId) : "");
		
	}

	@Override
	public int getLayoutId() {
		return R.layout.msglistitem;
	}

	@Override
	public Object getUiScreen() {
		return this;
	}

	@Override
	public void initUI() {
		// Every view used by initDateToUI is looked up here, so this must run before updateUI.
		imgIsClick = (ImageView) findViewById(R.id.imgisclick);
		tvLocale = (TextView) findViewById(R.id.tvaddress);
		tvTime = (TextView) findViewById(R.id.tvtime);
		imgTag = (ImageView) findViewById(R.id.imgtag);
		tvTag = (TextView) findViewById(R.id.tvtgtitle);
		tvContent = (TextView) findViewById(R.id.tvcontent);
	
	}

	@Override
	public void updateUI(BaseListItemBean bean) {
		MsgListItemEntity msgItem = (MsgListItemEntity) bean;
		// A ParseException is printed and swallowed. The fields set before it was thrown keep
		// their new values.
		try {
			initDateToUI(msgItem);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
	}
}
