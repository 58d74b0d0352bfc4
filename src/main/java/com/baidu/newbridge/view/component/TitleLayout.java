/*
 * Custom title bar that inflates its own layout into this RelativeLayout and exposes left, middle
 * and right slots for text and icons. The constructor fills those slots from XML attributes of the
 * Bridge_TitleLayout styleable. After that, callers change the slots through the add/set methods
 * or swap the view references with the setters. init applies one of three HeaderStyle presets, and
 * each layout pass reports the current orientation to an overridable hook.
 */
package com.baidu.newbridge.view.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.newbridge.AttrStyleables;
import com.baidu.newbridge.R;
import com.baidu.newbridge.utils.CameraUtil;
import com.baidu.newbridge.view.baseview.MessageTitleScreen;

public class TitleLayout extends RelativeLayout implements MessageTitleScreen {

	/*
	 * 主题左侧提示文字
	 */
	private TextView msgTitleLeftStr;

	/**
	 * Extra text beside the left title, shown or hidden by addLeftTitleAppend.
	 */
	private TextView msgTitleLeftAppend;
	/*
	 * 主题左侧图片标签
	 */
	private ImageView msgTitleLeftImg;
	/*
	 * 主题右侧提示文字
	 */
	private TextView msgTitleRightStr;
	/*
	 * 主题右侧图片标签
	 */
	private ImageView msgTitleRightImg;

	/*
	 * 主题右侧Linear
	 */

	private LinearLayout linearRight;

	/**
	 * Left container; the back flag in the constructor puts its click listener here, so the whole
	 * left area reacts rather than just the image.
	 */
	private LinearLayout linearLeft;
	/*
	 * 
	 * 主题中间提示标签显示
	 */
	private TextView msgTitleMiddleStr;

	/** 手机提示 */
	private TextView mTvMobileHint;

	/**
	 * Presets chosen by init; each maps to one private method that adjusts the bar.
	 */
	public enum HeaderStyle {
		MESSAGE_LIST, MESSAGE_DETAILS, CHAT
	}

	public TitleLayout(Context context, AttributeSet attr) {
		this(context, attr, 0);
	}

	public TitleLayout(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Inflating into this must come before the findViewById calls, since each lookup searches
		// the newly added children.
		LayoutInflater.from(context).inflate(getLayoutId(), this);
		msgTitleLeftStr = (TextView) findViewById(R.id.msgtitleleftstr);
		msgTitleLeftAppend = (TextView) findViewById(R.id.msgtitleleftappend);
		msgTitleLeftImg = (ImageView) findViewById(R.id.msgtitleleftimg);

		msgTitleRightStr = (TextView) findViewById(R.id.msgtitlerightstr);
		msgTitleRightImg = (ImageView) findViewById(R.id.msgtitlerightimg);

		linearRight = (LinearLayout) findViewById(R.id.msgtitrightlayout);
		linearLeft = (LinearLayout) findViewById(R.id.msgtitleleftlayout);

		msgTitleMiddleStr = (TextView) findViewById(R.id.middletitle);
		mTvMobileHint = (TextView) findViewById(R.id.tv_mobile_hint);

		// Styleable values are read by index: 5 is a boolean, 1, 4 and 2 are the left, right and
		// middle text, and 0 and 3 are the left and right image resources. The TypedArray is
		// recycled only after all reads.
		TypedArray a = context.obtainStyledAttributes(attrs,
				AttrStyleables.Bridge_TitleLayoutAttrs.Bridge_TitleLayout,
				defStyle, 0);
		// 左侧静态事件，返回上一个Activity
		if (a.getBoolean(5, false)) {
			addLeftImageTag(R.drawable.btn_title_back);
			setLeftLayoutListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (context instanceof Activity) {
						((Activity) context).finish();
					}

				}
			});
		}
		String titleLeft = a.getString(1);
		if (titleLeft != null) {
			addLeftTitle(titleLeft);
		}

		String titleRight = a.getString(4);
		if (titleRight != null) {
			addRightTitle(titleRight);
		}

		String titleMiddle = a.getString(2);
		if (titleMiddle != null) {
			addMiddleTitle(titleMiddle);
		}

		// This runs after the back arrow is set, so an image at index 0 replaces the arrow while
		// the finish listener stays. Zero means the attribute is unset.
		int leftImage = a.getResourceId(0, 0);
		if (leftImage != 0) {
			addLeftImageTag(leftImage);
		}

		int rightImage = a.getResourceId(3, 0);
		if (rightImage != 0) {
			addRightImageTag(rightImage);
		}

		a.recycle();
	}

	private void listTitle() {
		msgTitleLeftImg.setVisibility(GONE);
	}

	/**
	 * Hides the left image and paints the whole bar cyan; nothing resets either, so a later init
	 * with another style keeps both.
	 */
	private void detailsTitle() {
		msgTitleLeftImg.setVisibility(GONE);
		setBackgroundColor(Color.CYAN);
	}

	private void chatTitle() {
	}

	/**
	 * 设置左侧标题文字
	 * 
	 * @param str
	 *            左侧标题文字
	 */
	@Override
	public void addLeftTitle(String str) {

		msgTitleLeftStr.setText(str);

	}

	/**
	 * GONE removes the append text from the layout, so the left title closes up.
	 */
	public void addLeftTitleAppend(boolean isAdd, String str) {
		if (isAdd) {
			msgTitleLeftAppend.setVisibility(VISIBLE);
			msgTitleLeftAppend.setText(str);
		} else {
			msgTitleLeftAppend.setVisibility(GONE);
		}

	}

	@Override
	public void addLeftImageTag(int resId) {
		msgTitleLeftImg.setImageResource(resId);

	}

	@Override
	public Object getUiScreen() {
		return this;
	}

	public void addMiddleTitle(String takePhoto) {
		msgTitleMiddleStr.setText(takePhoto);
	}

	@Override
	public void addRightTitle(String photoPic) {
		msgTitleRightStr.setText(photoPic);
	}

	@Override
	public void addRightImageTag(int resId) {
		// Visibility is forced on because hideRightImageTag may have set it to GONE.
		msgTitleRightImg.setVisibility(View.VISIBLE);
		msgTitleRightImg.setImageResource(resId);
	}

	@Override
	public int getLayoutId() {
		return R.layout.titlelayout;
	}

	/**
	 * 获取linearRight对象
	 * 
	 * @return LinearRight对象
	 */
	public LinearLayout getLinearRight() {
		return linearRight;
	}

	/**
	 * 获取LeftImageTage标签对象
	 * 
	 * @return LeftImageView对象
	 */
	public ImageView getMsgTitleLeftImg() {
		return msgTitleLeftImg;
	}

	/**
	 * 获取左侧提示标签文字对象
	 * 
	 * @return 左侧提示标签文字
	 */
	public TextView getMsgTitleLeftStr() {
		return msgTitleLeftStr;
	}

	/**
	 * 获取中间标题栏
	 * 
	 * @return 中间标题栏
	 */
	public TextView getMsgTitleMiddleStr() {
		return msgTitleMiddleStr;
	}

	/**
	 * 获取右侧图片标签对象
	 * 
	 * @return 右侧图片标签对象
	 */
	public ImageView getMsgTitleRightImg() {
		return msgTitleRightImg;
	}

	/**
	 * 获取右侧提示文字对象
	 * 
	 * @return 右侧提示文字对象
	 */
	public TextView getMsgTitleRightStr() {
		return msgTitleRightStr;
	}

	/**
	 * 隐藏标题右侧图片
	 */
	public void hideRightImageTag() {
		msgTitleRightImg.setVisibility(View.GONE);
	}

	/**
	 * CHAT maps to an empty method, so it leaves the bar as it is.
	 */
	public void init(HeaderStyle headerStyle) {
		switch (headerStyle) {
		case MESSAGE_DETAILS:
			detailsTitle();
			break;
		case MESSAGE_LIST:
			listTitle();
			break;
		case CHAT:
			chatTitle();
			break;
		}

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		onScreenOrientationChanged(CameraUtil.isLandscape(getContext()));
	}

	/**
	 * Empty here; a subclass can override it to adapt the bar to landscape or portrait.
	 */
	public void onScreenOrientationChanged(boolean isLandscape) {
	}

	@Override
	public void setLeftImgListener(OnClickListener listener) {
		msgTitleLeftImg.setOnClickListener(listener);
	}

	@Override
	public void setLeftLayoutListener(OnClickListener listener) {
		linearLeft.setOnClickListener(listener);
	}

	public void setLeftTitleSize(float size) {
		msgTitleLeftStr.setTextSize(size);
	}

	/**
	 * 设置LinearRight对象
	 * 
	 * @param linearRight
	 */
	public void setLinearRight(LinearLayout linearRight) {
		// Only swaps the stored reference. The inflated container stays in the hierarchy, and
		// later listener calls go to the given view instead.
		this.linearRight = linearRight;
	}

	/**
	 * 设置左侧图片
	 * 
	 * @param msgTitleLeftImg
	 */
	public void setMsgTitleLeftImg(ImageView msgTitleLeftImg) {
		// Like the other view setters, the given view is not added to this layout; it only becomes
		// the target of later calls.
		this.msgTitleLeftImg = msgTitleLeftImg;
	}

	/**
	 * 设置左侧提示文字对象
	 * 
	 * @param msgTitleLeftStr
	 */
	public void setMsgTitleLeftStr(TextView msgTitleLeftStr) {
		this.msgTitleLeftStr = msgTitleLeftStr;
	}

	/**
	 * 设置中间标题
	 * 
	 * @param msgTitleMiddleStr
	 */
	public void setMsgTitleMiddleStr(TextView msgTitleMiddleStr) {
		this.msgTitleMiddleStr = msgTitleMiddleStr;
	}

	/**
	 * 设置右侧图片
	 * 
	 * @param msgTitleRightImg
	 */
	public void setMsgTitleRightImg(ImageView msgTitleRightImg) {
		this.msgTitleRightImg = msgTitleRightImg;
	}

	/**
	 * 设置右侧提示文字对象
	 * 
	 * @param msgTitleRightStr
	 */
	public void setMsgTitleRightStr(TextView msgTitleRightStr) {
		this.msgTitleRightStr = msgTitleRightStr;
	}

	/**
	 * 设置标题右侧图片点击监听事件
	 * 
	 * @param listener
	 */
	@Override
	public void setRightImgListener(OnClickListener listener) {

		msgTitleRightImg.setOnClickListener(listener);
	}

	@Override
	public void setRightLayoutListener(OnClickListener listener) {
		linearRight.setOnClickListener(listener);
	}

	public void setRightTitleEnable(boolean isEnable) {
		if (!isEnable) {
			// Alpha 0x66 on white gives a dimmed text. This only changes the color and does not
			// disable clicks.
			msgTitleRightStr.setTextColor(Color.parseColor("#66ffffff"));
		} else {
			msgTitleRightStr.setTextColor(Color.parseColor("#ffffff"));
		}
	}

	/**
	 * 显示手机提示
	 */
	public void showMobileHint() {
		mTvMobileHint.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏手机提示
	 */
	public void hideMobileHint() {
		// INVISIBLE keeps the hint's space, unlike the GONE used for other hidden parts, so the
		// bar does not shift when the hint toggles.
		mTvMobileHint.setVisibility(View.INVISIBLE);
	}
}
