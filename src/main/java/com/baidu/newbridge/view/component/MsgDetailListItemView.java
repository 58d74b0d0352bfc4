/*
 * Renders one row of a message-detail list from a MsgDetailListItemBean: an icon, one line of
 * text, and a second view (textView2) that is hidden when the row was built as the last one. The
 * constructor looks up its views right after the base constructor runs, so they are ready before
 * updateUI is called.
 */
package com.baidu.newbridge.view.component;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.client.bean.BaseMsgDetailListItemBean;
import com.baidu.newbridge.client.bean.MsgDetailListItemBean;
import com.baidu.newbridge.utils.DensityUtils;

public class MsgDetailListItemView extends BaseMsgDetailListView {
	
	private ImageView img;
	
	/**
	 * Fixed at construction. Every updateUI call uses it to decide whether textView2 is shown.
	 */
	private boolean isLast=false;
	
	
	public MsgDetailListItemView(Context context,boolean last) {
		
		super(context);
		img=(ImageView)findViewById(R.id.imageView1);
		baseView=(TextView)findViewById(R.id.textView1);
		this.isLast=last;
	}

	@Override
	public int getLayoutId() {
		return R.layout.msg_details_item;
	}

	@Override
	public Object getUiScreen() {
		return this;
	}
	
	/**
	 * The argument is in dp and is converted to pixels for the current screen density.
	 */
	public void setMinHeight(int minHeight){
		((LinearLayout)findViewById(R.id.main_layout)).setMinimumHeight(DensityUtils.dpToPx(getContext(), minHeight));
	}

	@Override
	public void updateUI(BaseMsgDetailListItemBean bean) {
		// Passing any other bean subtype throws ClassCastException.
		MsgDetailListItemBean mbean=(MsgDetailListItemBean) bean;
		img.setImageResource(mbean.getResId());
		// Null and empty text both end up as "". A previous value is therefore always overwritten.
		if(mbean.getText()!=null&&!"".equals(mbean.getText())){
			baseView.setText(mbean.getText());
		}else{
			baseView.setText("");
		}
		baseView.setTextColor(Color.BLACK);
		// Visibility is set in both branches, so the result never depends on an earlier call.
		if(isLast){
			findViewById(R.id.textView2).setVisibility(View.GONE);
		}else{
			findViewById(R.id.textView2).setVisibility(View.VISIBLE);
		}
	}


}
