/*
 * Shows one site row in a pull-down list: the inherited text view gets a label built from a
 * SiteEntity, and an icon marks the chosen site. Callers must use updateUISiteEntity, because the
 * generic updateUI is empty and leaves the row unchanged.
 */
package com.baidu.newbridge.view.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.newbridge.R;
import com.baidu.newbridge.client.bean.BaseMsgDetailListItemBean;
import com.baidu.newbridge.entity.SiteEntity;

public class StaticsPopPullDownItemView extends BaseMsgDetailListView {

	public StaticsPopPullDownItemView(Context context) {
		super(context);
		baseView = (TextView) findViewById(R.id.textView1);
	}

	@Override
	public int getLayoutId() {
		return R.layout.staticspopitem;
	}

	@Override
	public Object getUiScreen() {
		return this;
	}

	@Override
	public void updateUI(BaseMsgDetailListItemBean itemBean) {

	}

	public void updateUISiteEntity(SiteEntity siteEntity) {
		// The label is built in steps: the url, prefixed when entrustStatus is 5, then the user
		// name in parentheses if present; for example url a.com, status 5 and name x give
		// 已解除_a.com (x).
		String content = siteEntity.url;// 网址
		if (siteEntity.entrustStatus == 5) {
			content = "已解除" + "_" + content;
		}
		if (!TextUtils.isEmpty(siteEntity.fromUserName)) {
			content += " (" + siteEntity.fromUserName + ")";
		}
		baseView.setText(content);
		// Both branches set visibility, so a reused row never keeps the icon from a previous site.
		if (siteEntity.isChoose) {
			findViewById(R.id.imagesite).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.imagesite).setVisibility(View.GONE);
		}
	}
}
