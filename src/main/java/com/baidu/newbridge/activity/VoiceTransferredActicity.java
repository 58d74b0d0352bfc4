/*
 * Shows a text passed in the intent extra "content", revealing it one character at a time, or
 * shows an error panel when there is no text. initViews picks which panel to show and starts the
 * animation. Tapping the close button or the cover finishes the activity, and onDestroy cancels
 * the animation.
 */
package com.baidu.newbridge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.baidu.newbridge.R;
import com.baidu.newbridge.utils.StringUtils;

public class VoiceTransferredActicity extends BaseFragActivity implements View.OnClickListener {

    private ValueAnimator animator;
    private LinearLayout errorLayout;
    private TextView contentView;

    @Override
    protected void init() {

    }

    @Override
    protected void initevent() {

    }

    @Override
    public Object getUiScreen() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.voice_transferred_layout;
    }

    @Override
    public void prepareContentView() {
        initViews();

    }

    @Override
    public void prepareHeaderView() {

    }

    @Override
    public void prepareFooterView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops further update callbacks, which would otherwise keep setting text on
        // the destroyed screen.
        if (animator != null) {
            animator.cancel();
        }
    }

    private void initViews() {

        findViewById(R.id.cover).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        contentView = (TextView) findViewById(R.id.content_tv);
        contentView.setOnClickListener(this);

        errorLayout = (LinearLayout) findViewById(R.id.ll_error_recong);

        Intent intent = getIntent();

        if (null != intent) {
            String content = intent.getStringExtra("content");

            // Missing or empty text shows the error layout instead of the text. INVISIBLE rather
            // than GONE keeps the hidden view's space in the layout.
            if (!StringUtils.hasContent(content)) {
                errorLayout.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.INVISIBLE);

            } else {
                errorLayout.setVisibility(View.INVISIBLE);
                contentView.setVisibility(View.VISIBLE);

                animateText(content);
            }
        }

    }

    private void animateText(final String content) {
        final int len = content.length();

        // Duration is 100 ms per character, clamped to between 1 and 5 seconds. For example, 5
        // characters give 500 ms, raised to 1000; 30 give 3000; 80 give 8000, cut to 5000.
        long duration = len * 100;

        if (duration < 1000) {
            duration = 1000;

        } else if (duration > 5000) {
            duration = 5000;
        }

        // The animated value runs from 0 to the full length, so substring(0, index) stays in range
        // and the last frame shows the whole text.
        animator = ValueAnimator.ofInt(new int[]{0, len});
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                int index = (Integer) animation.getAnimatedValue();

                String showText = content.substring(0, index);

                contentView.setText(showText);

            }
        });

        animator.start();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.close:
            case R.id.cover:
                this.finish();

                break;

            // Taps on the text view itself land here and do nothing.
            default:
                return;
        }

    }

}
