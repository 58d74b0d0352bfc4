/*
 * Shows one row of the recent-files list. update fills the icon, name and size, plus a month-day
 * time, from a Message. It shows the sender's area only when setShowArea(true) was called before
 * the bind and the message has a non-empty area.
 */
package com.baidu.newbridge.view.component;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.blink.utils.JudgementUtil;
import com.baidu.newbridge.R;
import com.baidu.newbridge.entity.Message;
import com.baidu.newbridge.utils.DateUtil2;
import com.baidu.newbridge.utils.FileUtils;
import com.baidu.newbridge.view.EllipsizingTextView;

import java.util.Date;

/**
 * 最近文件列表item
 */
public class DownloadedFileView extends LinearLayout {

    private RelativeLayout rlFileLayout;
    private ImageView mFileIcon;
    private EllipsizingTextView mFileName;
    private TextView mTvFromArea;
    private TextView mFileSize;
    private TextView mRecentDate;
    private View mDividerView;

    /**
     * False by default, so the area line stays hidden until setShowArea(true); update reads it on
     * every bind.
     */
    private boolean showArea;

    public DownloadedFileView(Context context) {
        super(context);
        inflate(context, R.layout.list_item_recent_file, this);
        rlFileLayout = (RelativeLayout) findViewById(R.id.list_item_file_layout);
        mFileIcon = (ImageView) findViewById(R.id.iv_file_icon);
        mFileName = (EllipsizingTextView) findViewById(R.id.tv_file_name);
        mTvFromArea = (TextView) findViewById(R.id.tv_from_area);
        // The file name wraps to at most two lines, with the ellipsis placed in the middle.
        mFileName.setMaxLines(2);
        mFileName.setEllipsizeType(EllipsizingTextView.ELLIPSIZE_TYPE_MIDDLE);
        mFileSize = (TextView) findViewById(R.id.tv_file_size);
        mRecentDate = (TextView) findViewById(R.id.tv_recent_date);
        mDividerView = findViewById(R.id.divider);
    }

    /**
     * Returns the showArea flag set through setShowArea.
     */
    public boolean isHowArea() {
        return showArea;
    }

    public void setDividerVisibility(int visibility) {
        mDividerView.setVisibility(visibility);
    }

    public void setShowArea(boolean showArea) {
        this.showArea = showArea;
    }

    public void update(Message message) {
        // GONE rather than INVISIBLE, so rows without an area collapse that line entirely.
        if (showArea && JudgementUtil.isNotEmpty(message.getFromArea())) {
            mTvFromArea.setVisibility(View.VISIBLE);
            mTvFromArea.setText(message.getFromArea());
        } else {
            mTvFromArea.setVisibility(View.GONE);
        }
        // 文件图标
        int res = FileUtils.getFileIconRes(message.getFileName());
        mFileIcon.setImageResource(res);
        // 文件名
        mFileName.setText(message.getFileName());
        // 文件大小
        String formatSize = FileUtils.formatSize(message.getTotalSize());
        mFileSize.setText(formatSize);
        // 文件上次修改时间
        String formatDate = DateUtil2.formatDate(new Date(message.getFileUpdateAt()), "MM-dd HH:mm");
        mRecentDate.setText(formatDate);
    }
}
