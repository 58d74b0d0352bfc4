/*
 * Each constant builds fresh animators for the given view, and start plays them together as one
 * AnimatorSet.
 */
package com.baidu.newbridge.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 对话框弹出时的动画效果
 */
public enum Effectstype {

    Fall {
        @Override
        Animator[] animators(View view) {
            // Fall scales the view from double size, through 1.5, down to normal size while it
            // fades in from clear.
            return new Animator[] {ObjectAnimator.ofFloat(view, "scaleX", 2, 1.5f, 1),
                    ObjectAnimator.ofFloat(view, "scaleY", 2, 1.5f, 1),
                    ObjectAnimator.ofFloat(view, "alpha", 0, 1)};
        }
    },
    RotateBottom {
        @Override
        Animator[] animators(View view) {
            // RotateBottom tips the view up from edge-on while it rises 300 px into place.
            return new Animator[] {ObjectAnimator.ofFloat(view, "rotationX", 90, 0),
                    ObjectAnimator.ofFloat(view, "translationY", 300, 0),
                    ObjectAnimator.ofFloat(view, "alpha", 0, 1)};
        }
    },
    RotateLeft {
        @Override
        Animator[] animators(View view) {
            return new Animator[] {ObjectAnimator.ofFloat(view, "rotationY", 90, 0),
                    ObjectAnimator.ofFloat(view, "translationX", -300, 0),
                    ObjectAnimator.ofFloat(view, "alpha", 0, 1)};
        }
    },
    Shake {
        @Override
        Animator[] animators(View view) {
            // Shake swings the view left and right with a shrinking reach, from 25 down to 6 px,
            // and ends at rest.
            return new Animator[] {ObjectAnimator.ofFloat(view, "translationX",
                    0, 25, -25, 25, -15, 15, -6, 6, 0)};
        }
    };

    abstract Animator[] animators(View view);

    /** Plays the effect on view; a negative duration keeps the animators' default. */
    public void start(View view, long duration) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators(view));
        // A set duration applies to every child animator, so all parts finish together; otherwise
        // each keeps its default of 300 ms.
        if (duration >= 0) {
            set.setDuration(duration);
        }
        set.start();
    }
}
