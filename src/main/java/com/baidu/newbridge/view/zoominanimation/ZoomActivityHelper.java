/*
 * Runs a zoom transition between a bitmap snapshot shown in an ImageView and the activity's target
 * view. The constructor reads the start position from the launch Bundle and the start size from
 * the stored bitmap, hides the target, and waits for the first global layout. That layout calls
 * openActivity, which posts animateOpen: the target grows from the snapshot's rectangle to the
 * full display while the snapshot fades out. finish runs animateClose, which shrinks the target
 * back and fades the snapshot in, then finishes the activity. onSaveInstanceState and
 * resetAnimationProperties make a recreated activity close toward the display centre.
 */
package com.baidu.newbridge.view.zoominanimation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.baidu.newbridge.R;

/**
 * 动画效果控制类（包含单向shrink动画）
 *
 */
@SuppressLint("NewApi")
public class ZoomActivityHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    public final static int SCALE_DIRECT = 1;
    /**
     * Durations are static and use -1 as "not loaded yet", so the resources are read once and then
     * shared by every instance.
     */
    private static int sAnimationTime = -1;
    private static int sCloseAnimationTime = -1;
    private static int sShortAnimationTime = -1;
    private final BitmapStorageInterface mStorage;
    /**
     * Multiplied into the snapshot's close-start scale; both stay at 1.0 in the code here, so the
     * snapshot starts at exactly display size.
     */
    private float mAnimationHeightScaleFactor = 1.0f;
    private float mAnimationWidthScaleFactor = 1.0f;
    private AnimationCallback mAnimationCallback;
    /**
     * Saved as "animationRunYet" so a recreated activity knows the open animation already
     * finished.
     */
    private boolean mAnimatedIn;
    private final Activity mActivity;
    private final int mAnimationDirection;
    private AnimatorSet mCurrentAnimation;
    private final Interpolator mDecelerateQuadInterpolator;
    private boolean hasActionBar;
    private final Handler mHandler = new Handler();
    private final ImageView mImageView;
    /**
     * Set by openActivity so that animateOpen is posted at most once per instance.
     */
    private boolean mOpened;
    private int mStartX;
    private int mStartY;
    private int mStartWidth;
    private int mStartHeight;
    /**
     * Set when the close animation starts; finish ignores later calls, and nothing here clears it.
     */
    private boolean mFinishing;
    private boolean mFinished;
    private final View mTargetView;
    /**
     * Filled by getTargetOpenAnimations and read again by getTargetCloseAnimations, so the close
     * ends where the open began.
     */
    private float mTargetStartScaleX;
    private float mTargetStartScaleY;
    private int mTargetStartX;
    private int mTargetStartY;

    public ZoomActivityHelper(Bundle arguments, ImageView imageView, View targetView, Activity activity,
                              BitmapStorageInterface storage) {
        mStorage = storage;
        mStartX = arguments.getInt("startX");
        mStartY = arguments.getInt("startY");
        // The storage must hold a bitmap at this point, because its width and height are read
        // straight from it; the snapshot's size becomes the start rectangle's size.
        mStartWidth = mStorage.getBitmap().getWidth();
        mStartHeight = mStorage.getBitmap().getHeight();

        // The default of 1 equals SCALE_DIRECT.
        mAnimationDirection = arguments.getInt("animDirection", 1);

        mAnimatedIn = arguments.getBoolean("animationRunYet", false);

        hasActionBar = arguments.getBoolean("hasActionBar", false);

        // View changes
        mImageView = imageView;
        mImageView.setVisibility(View.VISIBLE);
        mTargetView = targetView;
        // The target stays hidden until the open animation's start listener shows it at the
        // snapshot's position and scale.
        mTargetView.setVisibility(View.INVISIBLE);
        // The target has no size before layout, so the open animation waits for this callback.
        mTargetView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        mActivity = activity;
        mDecelerateQuadInterpolator = new DecelerateInterpolator();
        // Only the first instance loads the durations; later instances reuse the static values.
        if (-1 == sAnimationTime) {
            sAnimationTime = mActivity.getResources().getInteger(R.integer.bridge_activity_custom_animation_duration);
            sCloseAnimationTime = mActivity.getResources().getInteger(
                    R.integer.bridge_activity_custom_animation_close_duration);
            sShortAnimationTime = mActivity.getResources().getInteger(
                    R.integer.bridge_activity_custom_animation_duration_short);
        }
    }

    private void animateClose() {
        if (null != mCurrentAnimation) {
            // A running open animation is cancelled so its end listener cannot overwrite the close
            // state.
            mCurrentAnimation.cancel();
        }
        AnimatorSet setTarget = getTargetCloseAnimations();
        AnimatorSet setBitmap = getBitmapCloseAnimations();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(setTarget, setBitmap);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the snapshot's bitmap and hiding both views before finishing means
                // nothing is left drawn while the activity goes away.
                mCurrentAnimation = null;
                mAnimatedIn = false;
                mImageView.setVisibility(View.GONE);
                mImageView.setImageBitmap(null);
                mTargetView.setVisibility(View.GONE);
                reallyFinish();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                mImageView.setVisibility(View.VISIBLE);
                mImageView.setImageBitmap(mStorage.getBitmap());
                // Layer types exist only on Honeycomb and later, so older devices skip this step.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    mImageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    mTargetView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            }
        });
        set.setInterpolator(mDecelerateQuadInterpolator);
        mCurrentAnimation = set;
        // Set before start so a second finish call during the close is ignored.
        mFinishing = true;
        mCurrentAnimation.start();
    }

    private AnimatorSet getBitmapCloseAnimations() {
        final Rect fBounds = getEndingBounds();
        int xDest;
        int yDest;
        float scDest;
        float scDestY;
        // Both coordinates are -1 only after onSaveInstanceState or resetAnimationProperties, and
        // the snapshot then shrinks to scale 0 at the display centre, because the original
        // rectangle is gone.
        if (mStartX == -1 && mStartY == -1) {
            xDest = fBounds.centerX();
            yDest = fBounds.centerY();
            scDest = 0.0f;
            scDestY = 0.0f;
        } else {
            xDest = mStartX;
            yDest = mStartY;
            scDest = 1.0f;
            scDestY = 1.0f;
        }

        // The snapshot starts at the display origin and at a scale that covers the display, so it
        // first lies on top of the full-size target and then moves back to its start point.
        final ObjectAnimator trX = ObjectAnimator.ofFloat(mImageView, "x", fBounds.left, xDest);
        final ObjectAnimator trY = ObjectAnimator.ofFloat(mImageView, "y", fBounds.top, yDest);
        // For a 200x100 snapshot on a 1080x1920 display this scales from 1080/200 = 5.4 to 1.0 in
        // X and from 19.2 to 1.0 in Y.
        ObjectAnimator scX = ObjectAnimator.ofFloat(mImageView, "scaleX", getBitmapScaleFactorX(),
                scDest);
        ObjectAnimator scY = ObjectAnimator.ofFloat(mImageView, "scaleY", getBitmapScaleFactorY(),
                scDestY);
        // The snapshot fades in from transparent to 0.9 while the target fades out, so the view on
        // screen cross-fades as it shrinks.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mImageView, "alpha", 0.0f, 0.9f);

        final AnimatorSet resultSet = new AnimatorSet();

        if (mAnimationDirection != SCALE_DIRECT) {
            // A top-left pivot keeps the x/y position fixed while scaling, so the translation
            // alone places the corner.
            ViewHelper.setPivotX(mImageView, 0.0f);
            ViewHelper.setPivotY(mImageView, 0.0f);
        } else {
            ViewHelper.setPivotY(mImageView, 0.0f);
            ViewHelper.setPivotX(mImageView, 0.0f);
        }

        resultSet.playTogether(trX, trY, scX, scY, alpha);
        resultSet.setDuration(sCloseAnimationTime);
        resultSet.setInterpolator(new DecelerateInterpolator());

        return resultSet;
    }

    private float getBitmapScaleFactorX() {
        final Rect nBounds = getEndingBounds();
        final Rect sBounds = getStartingBounds();

        // A zero-width snapshot returns 0 instead of dividing by zero.
        if (sBounds.width() == 0) {
            return 0;
        }

        return (nBounds.width() * mAnimationWidthScaleFactor) / sBounds.width();
    }

    private float getBitmapScaleFactorY() {
        final Rect nBounds = getEndingBounds();
        final Rect sBounds = getStartingBounds();

        if (sBounds.height() == 0) {
            return 0;
        }

        return (nBounds.height() * mAnimationHeightScaleFactor) / sBounds.height();
    }

    @SuppressLint("NewApi")
    private Rect getEndingBounds() {
        Rect bounds;
        final Display display = mActivity.getWindowManager().getDefaultDisplay();
        // Display.getSize is used from Honeycomb on; older versions read the deprecated
        // getWidth/getHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Point outSize = new Point();
            display.getSize(outSize);
            bounds = new Rect(0, 0, outSize.x, outSize.y);

        } else {
            bounds = new Rect(0, 0, display.getWidth(), display.getHeight());
        }
        return bounds;
    }

    private Rect getStartingBounds() {
        // Built from the launch position and the bitmap's pixel size, so the rectangle is only as
        // big as the bitmap itself.
        return new Rect(mStartX, mStartY, mStartX + mStartWidth, mStartY + mStartHeight);
    }

    private AnimatorSet getTargetCloseAnimations() {
        int xDest = mTargetStartX;
        int yDest = mTargetStartY;
        // Unlike the snapshot's close, this branch is taken when either coordinate is -1; the
        // scale targets still come from the fields, which reset sets to 0.
        if (mStartX == -1 || mStartY == -1) {
            Rect fBounds = getEndingBounds();
            xDest = fBounds.centerX();
            yDest = fBounds.centerY();
        }
        // start animator builder
        Rect fBounds = getEndingBounds();
        // The target starts at the display origin at scale 1, which is where the open animation
        // left it.
        ObjectAnimator trX = ObjectAnimator.ofFloat(mTargetView, "x", fBounds.left, xDest);
        ObjectAnimator trY = ObjectAnimator.ofFloat(mTargetView, "y", fBounds.top, yDest);
        ObjectAnimator scX = ObjectAnimator.ofFloat(mTargetView,
                "scaleX", 1.f, mTargetStartScaleX);
        ObjectAnimator scY = ObjectAnimator.ofFloat(mTargetView,
                "scaleY", 1.f, mTargetStartScaleY);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mTargetView, "alpha",
                1.f, 0f);

        AnimatorSet resultSet = new AnimatorSet();

        // With SCALE_DIRECT the X pivot is left at the view's default and only the Y pivot is
        // moved to the top edge.
        if (mAnimationDirection != SCALE_DIRECT) {
            ViewHelper.setPivotX(mTargetView, 0.0f);
        }
        ViewHelper.setPivotY(mTargetView, 0.0f);

        resultSet.playTogether(trX, trY, scX, scY, alpha);
        resultSet.setDuration(sCloseAnimationTime);
        resultSet.setInterpolator(new DecelerateInterpolator());
        // hide the target view once most of the close animation has run
        trX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() >= 0.7) {
                    mTargetView.setVisibility(View.GONE);
                }
            }
        });
        // The returned set is combined by animateClose, which replaces this interpolator with its
        // own.
        return resultSet;
    }

    private AnimatorSet getTargetOpenAnimations() {
        Rect sBounds = getStartingBounds();
        Rect fBounds = getEndingBounds();

        // These fields are written here so that getTargetCloseAnimations can return to the same
        // place and scale.
        mTargetStartX = sBounds.left;
        mTargetStartY = sBounds.top;
        // The float cast avoids integer division: a 200-pixel snapshot on a 1080-pixel display
        // gives 200/1080 ≈ 0.185.
        mTargetStartScaleX = (float) sBounds.width() / fBounds.width();
        mTargetStartScaleY = (float) sBounds.height() / fBounds.height();

        // start animator builder
        ObjectAnimator trX = ObjectAnimator.ofFloat(mTargetView,
                "x", mTargetStartX, fBounds.left);
        ObjectAnimator trY = ObjectAnimator.ofFloat(mTargetView,
                "y", mTargetStartY, fBounds.top);
        ObjectAnimator scX = ObjectAnimator.ofFloat(mTargetView,
                "scaleX", mTargetStartScaleX, 1.f);
        ObjectAnimator scY = ObjectAnimator.ofFloat(mTargetView,
                "scaleY", mTargetStartScaleY, 1.f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mTargetView, "alpha",
                0f, 1.f);

        // create animatorSet
        AnimatorSet resultSet = new AnimatorSet();

        if (mAnimationDirection != SCALE_DIRECT) {
            ViewHelper.setPivotX(mTargetView, 0.0f);
        }
        ViewHelper.setPivotY(mTargetView, 0.0f);

        resultSet.playTogether(trX, trY, scX, scY, alpha);
        resultSet.setDuration(sAnimationTime);

        return resultSet;
    }

    private void reallyFinish() {
        mFinished = true;
        // mFinished lets callers tell, through isFinished, that the activity's own finish has been
        // requested.
        mActivity.finish();
    }

    /**
     * 开启入场动画
     */
    public void animateOpen() {
        if (null != mCurrentAnimation) {
            // already animating
            mCurrentAnimation.cancel();
        }

        // Building the target animations first also stores the target start fields that
        // onAnimationStart reads below.
        AnimatorSet currentAnimation = getTargetOpenAnimations();
        ObjectAnimator imageAlpha = ObjectAnimator.ofFloat(mImageView, "alpha",
                1.f, 0f);
        // The snapshot fades over the short duration, so it is gone before the target has finished
        // growing.
        imageAlpha.setDuration(sShortAnimationTime);
        imageAlpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Releasing the bitmap and the hardware layer after the fade keeps them from
                // staying attached to a hidden view.
                mImageView.setImageBitmap(null);
                mImageView.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    mImageView.setLayerType(View.LAYER_TYPE_NONE, null);
                }
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.playTogether(currentAnimation, imageAlpha);

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mCurrentAnimation = null;
                // Marks the open as complete; onSaveInstanceState stores this flag for a recreated
                // activity.
                mAnimatedIn = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    mTargetView.setLayerType(View.LAYER_TYPE_NONE, null);
                }
                if (null != mAnimationCallback) {
                    mAnimationCallback.animationEnd();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (null != mAnimationCallback) {
                    mAnimationCallback.animaitonStart();
                }
                // set up for animation again
                mImageView.setImageBitmap(mStorage.getBitmap());
                ViewHelper.setAlpha(mImageView, 1.0f);
                ViewHelper.setX(mImageView, mStartX);
                ViewHelper.setY(mImageView, mStartY);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    mImageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
                // The target is placed and scaled to match the snapshot before it is made visible,
                // so no full-size frame appears first.
                ViewHelper.setX(mTargetView, mStartX);
                ViewHelper.setY(mTargetView, mStartY);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    mTargetView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
                ViewHelper.setScaleX(mTargetView, mTargetStartScaleX);
                ViewHelper.setScaleY(mTargetView, mTargetStartScaleY);
                mTargetView.setVisibility(View.VISIBLE);
            }
        });
        set.setInterpolator(mDecelerateQuadInterpolator);
        set.start();
        // Stored so that animateClose and onPause can cancel or end this animation.
        mCurrentAnimation = set;
    }

    /**
     * 关闭activity友好接口（如果没有动画进行，直接关闭）
     */
    public void finish() {
        // Once the close has started, later calls do nothing.
        if (!mFinishing) {
            animateClose();
        }
    }

    public boolean isFinished() {
        return mFinished;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first, so later layout passes do not call openActivity again.
        mTargetView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        openActivity();
    }

    public void onPause() {
        // Ending jumps the animation to its final values and runs its end listener, so a paused
        // activity is not left mid-zoom; this is skipped while the activity is finishing so the
        // close can complete.
        if (null != mCurrentAnimation && !mActivity.isFinishing()) {
            mCurrentAnimation.end();
        }
    }

    public void onSaveInstanceState(final Bundle savedInstanceState) {
        // getChangingConfigurations is non-zero only when the activity is being recreated for a
        // configuration change; the start position is then saved as -1 and the bitmap is freed, so
        // the new instance closes toward the display centre.
        if (savedInstanceState != null && mActivity.getChangingConfigurations() != 0) {
            savedInstanceState.putInt("startX", -1);
            savedInstanceState.putInt("startY", -1);
            resetAnimationProperties();
        }
        if (savedInstanceState != null) {
            // These keys match the ones the constructor reads, so a recreated helper gets the same
            // direction and state.
            savedInstanceState.putBoolean("animationRunYet", mAnimatedIn);
            savedInstanceState.putBoolean("hasActionBar", hasActionBar);
            savedInstanceState.putInt("animDirection", mAnimationDirection);
        }
    }

    /**
     * 打开activity友好接口
     */
    public void openActivity() {
        // After recreation the bitmap may already be freed; if the open had finished, the target
        // is shown directly and the snapshot hidden.
        if (mAnimatedIn && null == mStorage.getBitmap()) {
            mTargetView.setVisibility(View.VISIBLE);
            ViewHelper.setPivotY(mTargetView, 1.0f);
            mImageView.setVisibility(View.GONE);
        }

        // Guards against posting animateOpen twice when both onGlobalLayout and a caller invoke
        // this method.
        if (mOpened) {
            return;
        }

        mOpened = true;

        // The one-millisecond post lets the current layout pass finish before the animation reads
        // positions and display size.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateOpen();
            }
        }, 1L);
    }

    /**
     * 重置相关动画参数
     */
    public void resetAnimationProperties() {
        // The -1 values make both close animations head for the display centre.
        mStartX = -1;
        mStartY = -1;

        mTargetStartX = 0;
        mTargetStartY = 0;
        mTargetStartScaleX = 0;
        mTargetStartScaleY = 0;
        // unset image in case the bitmap is recycled
        mImageView.setImageBitmap(null);
        // The bitmap is freed only after the ImageView lets go of it, so the view never draws a
        // freed bitmap.
        mStorage.freeBitmap();
    }

    /**
     * 动画过程回调接口
     */
    public void setAnimationCallback(AnimationCallback cb) {
        mAnimationCallback = cb;
    }

    public interface AnimationCallback {
        /**
         * animaitonStart is called when the open animation starts and animationEnd when it ends.
         */
        void animaitonStart();

        void animationEnd();

        void animationCancel();
    }
}
