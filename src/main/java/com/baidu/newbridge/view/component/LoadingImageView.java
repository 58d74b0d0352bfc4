/*
 * ImageView that starts the animation built by LoadingAnimationBuilder in its constructor, so it
 * animates as soon as it is created without any caller action.
 */
package com.baidu.newbridge.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.baidu.newbridge.animation.LoadingAnimationBuilder;

public class LoadingImageView extends ImageView {

    public LoadingImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final Animation animation = new LoadingAnimationBuilder().build();
        this.startAnimation(animation);
    }

}
