/*
 * Builds a fresh, endlessly repeating rotation for loading spinners; each build() call returns a
 * new Animation object, so separate views never share one running instance.
 */
package com.baidu.newbridge.animation;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * 加载中的旋转动画：绕中心匀速旋转，一秒一圈，无限循环
 */
public class LoadingAnimationBuilder {

    private static final long DURATION = 1000;

    public Animation build() {
        Animation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(DURATION);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }
}
