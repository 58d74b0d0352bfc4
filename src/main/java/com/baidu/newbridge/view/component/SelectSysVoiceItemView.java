/*
 * Renders one selectable row: a text label and a state icon, both filled from a
 * SelectVoiceItemBean passed to updateUI. The two child views are looked up once in the
 * constructor and reused, so a recycled row only needs updateUI called again.
 */
package com.baidu.newbridge.view.component;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.client.bean.BaseMsgDetailListItemBean;
import com.baidu.newbridge.client.bean.SelectVoiceItemBean;

public class SelectSysVoiceItemView extends BaseMsgDetailListView {

	/*
	 * 选中状态图标
	 */
	ImageView ivSelect;

	public SelectSysVoiceItemView(Context context) {
		super(context);
		baseView = (TextView) findViewById(R.id.select_imagebtn_ring_tv);
		ivSelect=(ImageView)findViewById(R.id.select_imagebtn_btn);
	}

	@Override
	public int getLayoutId() {
		return R.layout.select_iamgebutton_adapter;
	}

	@Override
	public Object getUiScreen() {
		return this;
	}

	@Override
	public void updateUI(BaseMsgDetailListItemBean itemBean) {
		// The cast assumes callers pass a SelectVoiceItemBean; any other BaseMsgDetailListItemBean
		// subtype throws ClassCastException here.
		SelectVoiceItemBean item=(SelectVoiceItemBean)itemBean;
		baseView.setText(item.getText());
		if(item.isCheck()){
			ivSelect.setBackgroundResource(R.drawable.checked);
		}else{
			ivSelect.setBackgroundResource(R.drawable.pressed);
		}
		
	}
	

	
}
