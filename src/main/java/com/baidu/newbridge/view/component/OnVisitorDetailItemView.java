/*
 * Renders one label/value row of a visitor detail list from a MsgDetailListBottomBean. The left
 * view shows the label, and the right view shows the value formatted according to that label.
 */
package com.baidu.newbridge.view.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.client.bean.BaseMsgDetailListItemBean;
import com.baidu.newbridge.client.bean.MsgDetailListBottomBean;
import com.baidu.newbridge.utils.DateUtil;

@SuppressLint("SimpleDateFormat")
public class OnVisitorDetailItemView extends  BaseMsgDetailListView {
	
	private TextView leftView;
	
	
	public OnVisitorDetailItemView(Context context) {
		super(context);
		leftView=(TextView)findViewById(R.id.textView1);
		baseView=(TextView)findViewById(R.id.textView2);
	}

	@Override
	public int getLayoutId() {
		return R.layout.visitor_detai_lbottom_item;
	}

	@Override
	public Object getUiScreen() {
		return this;
	}

	@Override
	public void updateUI(BaseMsgDetailListItemBean bean) {
		MsgDetailListBottomBean mbean=(MsgDetailListBottomBean) bean;
		leftView.setText(mbean.getTextLeft());
		// A null or empty value shows " - " instead.
		if(mbean.getText()!=null&&!"".equals(mbean.getText())){
			// The label chooses the format. "访问页数" (pages visited) gets the " 页" suffix and "沟通次数"
			// (chat count) gets " 次". For example, "5" becomes "5 页".
			if("访问页数".equals(mbean.getTextLeft())){
				baseView.setText(mbean.getText()+" 页");
			}else if("沟通次数".equals(mbean.getTextLeft())){
				baseView.setText(mbean.getText()+" 次");
			}else if("访问时间".equals(mbean.getTextLeft())||"离开时间".equals(mbean.getTextLeft())){
				// Visit and leave times arrive as numeric text, which is parsed to a long for
				// DateUtil. Non-numeric text throws NumberFormatException.
				baseView.setText(DateUtil.formatDateTime(Long.parseLong(mbean.getText())));
			}else{
				baseView.setText(mbean.getText());
			}
		}else{
			baseView.setText(" - ");
		}
		
	}

}
