package com.baidu.newbridge.view.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The strip a pull reveals: a label that follows the pull state and a spinner while refreshing.
 */
class LoadingLayout extends LinearLayout {

    private final ProgressBar mProgress;
    private final TextView mLabel;
    private String mPullLabel;
    private String mReleaseLabel;
    private String mRefreshingLabel;

    LoadingLayout(Context context, boolean start) {
        super(context);
        setGravity(Gravity.CENTER);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mProgress.setVisibility(View.GONE);
        addView(mProgress);
        mLabel = new TextView(context);
        mLabel.setTextColor(Color.GRAY);
        mLabel.setPadding((int) (8 * getResources().getDisplayMetrics().density), 0, 0, 0);
        addView(mLabel);
        if (start) {
            setLabels("下拉刷新", "松开刷新", "正在刷新...");
        } else {
            setLabels("上拉加载更多", "松开加载更多", "正在加载...");
        }
    }

    void setLabels(String pull, String release, String refreshing) {
        mPullLabel = pull;
        mReleaseLabel = release;
        mRefreshingLabel = refreshing;
        reset();
    }

    void reset() {
        mProgress.setVisibility(View.GONE);
        mLabel.setText(mPullLabel);
    }

    void releaseToRefresh() {
        mLabel.setText(mReleaseLabel);
    }

    void refreshing() {
        mProgress.setVisibility(View.VISIBLE);
        mLabel.setText(mRefreshingLabel);
    }
}
