/*
 * init builds six TextView items, and onLayout places each at its open spot on a half circle of
 * radius mRadius. toggleMenu never moves them in the layout. Instead it animates their translation
 * from the arc centre out to zero, or back to the centre, while fading them in or out. A tap on an
 * item folds the menu and then reports the item's index.
 */
package com.baidu.newbridge.view.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.newbridge.R;

/**
 * A fan of menu items on a half circle above the bottom centre of the view. toggleMenu slides
 * them out from the centre or back in; a tap on an item reports its index and folds the menu.
 */
public class ArcMenu extends ViewGroup {

    public enum ArcStyle {
        /** A left message's handling states, by index: follow-up, solved, contacted, other, unsolved, unreachable. */
        MSG_DETAIL
    }

    public interface OnMenuItemClickListener {
        void onClick(View view, int index);
    }

    private static final int[][] MSG_DETAIL_ITEMS = {
            {R.drawable.status_follow_up, R.string.bridge_genjin},
            {R.drawable.state_hasbeen_resolved, R.string.bridge_have_solove},
            {R.drawable.state_hascontact, R.string.bridge_have_contact},
            {R.drawable.state_qita, R.string.bridge_other},
            {R.drawable.state_does_not_solve, R.string.bridge_not_have_solove},
            {R.drawable.state_cannot_contact, R.string.bridge_not_have_contact}};

    /**
     * Arc radius in pixels, taken from 120 dp: at density 2 it is 240 px.
     */
    private final int mRadius;
    /**
     * True while open; init resets it because every new item starts hidden.
     */
    private boolean mOpen;
    private OnMenuItemClickListener mOnMenuItemClickListener;

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = (int) (120 * getResources().getDisplayMetrics().density);
    }

    public void init(ArcStyle style) {
        // Clears the items from any earlier call, so calling init twice leaves one set of items,
        // not two.
        removeAllViews();
        mOpen = false;
        for (int i = 0; i < MSG_DETAIL_ITEMS.length; i++) {
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(MSG_DETAIL_ITEMS[i][1]);
            item.setTextColor(Color.WHITE);
            item.setGravity(Gravity.CENTER);
            item.setCompoundDrawablesWithIntrinsicBounds(0, MSG_DETAIL_ITEMS[i][0], 0, 0);
            item.setVisibility(INVISIBLE);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Folds the menu before the listener is told which item was tapped.
                    toggleMenu(300);
                    if (mOnMenuItemClickListener != null) {
                        mOnMenuItemClickListener.onClick(v, index);
                    }
                }
            });
            addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    /** The angle of item i on the half circle: the first on the left, the last on the right. */
    private double angle(int i) {
        // With six items, i 0 sits at pi (left), i 5 at 0 (right) and i 1 at pi minus pi/5, which
        // is 144 degrees. With fewer than two items the item goes straight up, which also avoids
        // dividing by zero.
        return getChildCount() < 2 ? Math.PI / 2 : Math.PI - Math.PI * i / (getChildCount() - 1);
    }

    /** Opens a folded menu or folds an open one; the items take duration ms to move. */
    public void toggleMenu(int duration) {
        mOpen = !mOpen;
        for (int i = 0; i < getChildCount(); i++) {
            final View item = getChildAt(i);
            // Offset from the item's laid-out spot back to the arc centre. For i 0 at pi, cos is
            // -1, so x is +mRadius and y is 0. A top item at pi/2 gets x 0 and y +mRadius, which
            // points downward.
            float toOriginX = (float) (-mRadius * Math.cos(angle(i)));
            float toOriginY = (float) (mRadius * Math.sin(angle(i)));
            item.animate().cancel();
            if (mOpen) {
                item.setVisibility(VISIBLE);
                item.setTranslationX(toOriginX);
                item.setTranslationY(toOriginY);
                item.setAlpha(0f);
                item.animate().translationX(0).translationY(0).alpha(1f).setDuration(duration).withEndAction(null);
            } else {
                // The item is hidden only when folding ends, so it stays visible while it slides
                // back.
                item.animate().translationX(toOriginX).translationY(toOriginY).alpha(0f).setDuration(duration)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                item.setVisibility(INVISIBLE);
                            }
                        });
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with no limit, so each item takes its natural text and icon size.
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Without a size from the parent the view asks for 3r by 2r, which is 720 by 480 px at
        // density 2.
        setMeasuredDimension(getDefaultSize(3 * mRadius, widthMeasureSpec),
                getDefaultSize(2 * mRadius, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int originX = getWidth() / 2;
        // Arc centre: the horizontal middle, a third of the radius above the bottom edge.
        int originY = getHeight() - mRadius / 3;
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            int x = originX + (int) (mRadius * Math.cos(angle(i))) - item.getMeasuredWidth() / 2;
            int y = originY - (int) (mRadius * Math.sin(angle(i))) - item.getMeasuredHeight() / 2;
            item.layout(x, y, x + item.getMeasuredWidth(), y + item.getMeasuredHeight());
        }
    }
}
