/*
 * Builds a copy of the TextView's text with three dots added, each under its own DotSpan. Each dot
 * gets an endless ValueAnimator that writes a baseline shift into its span and redraws the view.
 * stopJumping cancels the animators and deletes the spanned dots from whatever text the view holds
 * at that moment.
 */
package com.baidu.newbridge.view.component;

import android.animation.ValueAnimator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Three dots appended to a TextView's text that jump one after the other, as a "busy" hint.
 * stopJumping() stops them and takes the dots away again, if the text still has them.
 */
public final class JumpingBeans {

    private static final int LOOP_DURATION = 1300;
    private static final int DOTS = 3;

    private final TextView mTextView;
    private final List<ValueAnimator> mAnimators = new ArrayList<ValueAnimator>();

    private JumpingBeans(TextView textView) {
        mTextView = textView;
    }

    public static class Builder {
        private TextView mTextView;

        public Builder appendJumpingDots(TextView textView) {
            mTextView = textView;
            return this;
        }

        /**
         * The Builder must be given a TextView first; build starts the dots at once.
         */
        public JumpingBeans build() {
            JumpingBeans beans = new JumpingBeans(mTextView);
            beans.start();
            return beans;
        }
    }

    private void start() {
        SpannableStringBuilder text = new SpannableStringBuilder(mTextView.getText());
        // The jump height is a quarter of the text size, for example 10 px for 40 px text.
        float jump = mTextView.getTextSize() / 4;
        for (int i = 0; i < DOTS; i++) {
            final DotSpan span = new DotSpan();
            int start = text.length();
            text.append('.');
            text.setSpan(span, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Each dot rises and falls in the first third of the loop, the next one a step later.
            ValueAnimator animator = ValueAnimator.ofFloat(0, -jump, 0, 0, 0, 0).setDuration(LOOP_DURATION);
            // Six keyframes split 1300 ms into five steps of 260 ms, so a dot is up at 260 ms and
            // back at 520 ms. Delays of 216 ms per dot (1300/6 in int) stagger the three dots.
            animator.setStartDelay(LOOP_DURATION / 6 * i);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // A negative shift raises the dot; the span reads the value at each draw.
                    span.shift = (Float) animation.getAnimatedValue();
                    mTextView.invalidate();
                }
            });
            mAnimators.add(animator);
        }
        // The spanned text is set before any animator starts, so the dots are already on screen at
        // the first update.
        mTextView.setText(text);
        for (ValueAnimator animator : mAnimators) {
            animator.start();
        }
    }

    public void stopJumping() {
        for (ValueAnimator animator : mAnimators) {
            animator.cancel();
        }
        mAnimators.clear();
        CharSequence text = mTextView.getText();
        // If the text has since been replaced with plain text, or with text that no longer has the
        // dots, it is left as it is.
        if (!(text instanceof Spanned)) {
            return;
        }
        Spanned spanned = (Spanned) text;
        DotSpan[] spans = spanned.getSpans(0, spanned.length(), DotSpan.class);
        if (spans.length == 0) {
            return;
        }
        SpannableStringBuilder rest = new SpannableStringBuilder(spanned);
        for (DotSpan span : spans) {
            // Span positions are read again for each dot, because deleting one dot shifts the ones
            // after it.
            int start = rest.getSpanStart(span);
            rest.delete(start, rest.getSpanEnd(span));
        }
        mTextView.setText(rest);
    }

    private static class DotSpan extends MetricAffectingSpan {
        float shift;

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.baselineShift += (int) shift;
        }

        @Override
        public void updateMeasureState(TextPaint tp) {
            tp.baselineShift += (int) shift;
        }
    }
}
