/*
 * Contract for the bottom bar of a message detail screen. Icons are passed as drawable resource
 * ids and texts as strings. Taps on the centre and right parts go to MsgDetailBottomView
 * listeners.
 */
package com.baidu.newbridge.view.baseview;

import com.baidu.newbridge.view.component.MsgDetailBottomView;

/**
 * 留言详情底部栏：左侧标题和图标、中间文字、右侧图标及中间和右侧的点击事件
 */
public interface MessageDetailBottomScreen {

    int getLayoutId();

    Object getUiScreen();

    void addLeftTitle(String title);

    void addLeftImageTag(int drableId);

    void addCenterText(String text);

    void addRightImageTag(int drableId);

    void addCenterClicklistener(MsgDetailBottomView.OnItemClickListener onItemClickListener);

    void addRightClicklistener(MsgDetailBottomView.OnItemClickListener onItemClickListener);
}
