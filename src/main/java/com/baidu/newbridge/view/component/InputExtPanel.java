/*
 * Extension row under the chat input. It inflates five entry views (emoji, photo, camera,
 * location, file) and offers a click-listener setter for each one. On screens that CameraUtil
 * treats as large, the main layout is fixed at 350 dp wide, and also at 150 dp high in landscape.
 * The orientation is read only once, at construction.
 */
package com.baidu.newbridge.view.component;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.newbridge.R;
import com.baidu.newbridge.utils.CameraUtil;
import com.baidu.newbridge.utils.DensityUtils;

public class InputExtPanel extends LinearLayout {
    private View mEmojiView;
    private View mPhotoView;
    private View mCameraView;
    private View mFileView;
    private View mLocationView;

    private Context context;

    public InputExtPanel(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public InputExtPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    /**
     * The views are looked up here, so the setters work right after either constructor.
     */
    private void init(Context context) {
        inflate(context, R.layout.panel_app_input_item, this);

        mEmojiView = findViewById(R.id.chat_input_emoji);
        mPhotoView = findViewById(R.id.chat_input_photo);
        mCameraView = findViewById(R.id.chat_input_camera);
        mLocationView = findViewById(R.id.chat_input_location);
        mFileView = findViewById(R.id.chat_input_file);

        if (CameraUtil.isLargeScreen(getContext())) {
            View mainView = findViewById(R.id.main_layout);
            LinearLayout.LayoutParams _params = (LinearLayout.LayoutParams) mainView.getLayoutParams();
            // Only the width changes in portrait; the height keeps the layout's own value.
            _params.width = DensityUtils.dpToPx(context, 350);

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏
                _params.height = DensityUtils.dpToPx(context, 150);
            }
            // Reassigning the params is what applies the size change.
            mainView.setLayoutParams(_params);
            mainView.invalidate();
        }
    }

    public void setOnClickCameraListener(OnClickListener listener) {
        mCameraView.setOnClickListener(listener);
    }

    public void setOnClickEmojiListener(OnClickListener listener) {
        mEmojiView.setOnClickListener(listener);
    }

    public void setOnClickFileListener(OnClickListener listener) {
        mFileView.setOnClickListener(listener);
    }

    public void setOnClickLocationListener(OnClickListener listener) {
        mLocationView.setOnClickListener(listener);
    }

    public void setOnClickPhotoListener(OnClickListener listener) {
        mPhotoView.setOnClickListener(listener);
    }
}
