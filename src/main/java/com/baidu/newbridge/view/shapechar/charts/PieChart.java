/*
 * Draws a pie or ring from one PieData set. onDraw gives each entry a sweep of value/sum*360
 * degrees, scaled by mPhase, laid clockwise from mRotationAngle, then draws value labels, centre
 * text, a description and a legend. onMeasure sizes the height from the radius, padding and legend
 * rows, matching where drawLegend places them. A touch either turns the pie by changing
 * mRotationAngle, or, when the finger barely moved, selects the slice under it through selectAt.
 * selectAt sets mHighlightIndex for onDraw to pull out and reports the slice to the listener.
 * Among the public calls, only setData, setCenterText, highlightValues and animateXY redraw at
 * once.
 */
package com.baidu.newbridge.view.shapechar.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.newbridge.view.shapechar.data.Entry;
import com.baidu.newbridge.view.shapechar.data.PieData;
import com.baidu.newbridge.view.shapechar.data.PieDataSet;
import com.baidu.newbridge.view.shapechar.interfaces.OnChartValueSelectedListener;
import com.baidu.newbridge.view.shapechar.utils.Legend;

import java.util.List;

/**
 * A pie (or ring) chart drawn on a Canvas. Each slice's share of the circle is its value over the
 * sum of all values. A tap on a slice pulls it out and reports it to the listener.
 */
public class PieChart extends View {

    /** Pixels from the pie's centre to the legend when the legend is right of the chart. */
    public int legendOffset;
    /** Pixels the pie's centre is moved right of the view's centre. */
    public int centerOffsetX;
    /** The pie's radius in dp. */
    public int radius = 120;

    private PieData mData;
    private final Legend mLegend = new Legend();
    private OnChartValueSelectedListener mListener;
    private String mCenterText;
    private String mDescription;
    private boolean mDrawYValues = true;
    private boolean mDrawCenterText = true;
    private boolean mDrawHole = true;
    private boolean mHoleTransparent;
    private boolean mUsePercentValues;
    private boolean mRotationEnabled = true;
    private float mHoleRadiusPercent = 50f;
    /**
     * Degrees clockwise from 3 o'clock; 270 starts the first slice at 12 o'clock. Drags change it,
     * and selectAt measures from it.
     */
    private float mRotationAngle = 270f;
    /**
     * Growth factor from 0 to 1, set by animateXY; at 1 the slices are drawn full size.
     */
    private float mPhase = 1f;
    /**
     * -1 means no slice is pulled out.
     */
    private int mHighlightIndex = -1;

    private final float mDensity;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mDownX;
    private float mDownY;
    private float mLastTouchAngle;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public void setData(PieData data) {
        mData = data;
        // New data clears the highlight. requestLayout is needed because the number of legend rows
        // changes the height.
        mHighlightIndex = -1;
        requestLayout();
        invalidate();
    }

    public PieData getData() {
        return mData;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    public void setCenterText(String text) {
        mCenterText = text;
        invalidate();
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setDrawYValues(boolean enabled) {
        mDrawYValues = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /** A transparent hole shows the chart's background instead of white. */
    public void setHoleColorTransparent(boolean transparent) {
        mHoleTransparent = transparent;
    }

    /** percent of the pie's radius */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    /** Whether a drag turns the pie. */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    /** Labels the slices with their percentage of the total instead of their value. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public float getPercentOfTotal(float val) {
        // Example: val 30 with a sum of 120 gives 25. Math.abs makes a negative value count by its
        // size.
        return Math.abs(val) / mData.getYValueSum() * 100f;
    }

    /** Pulls out the slice of the first given entry; null pulls out none. */
    public void highlightValues(Entry[] entries) {
        // indexOf compares with equals, which Entry does not override, so the same Entry object
        // must be passed. An entry that is not in the set gives -1 and clears the highlight.
        mHighlightIndex = entries == null || entries.length == 0 || mData == null ? -1
                : mData.getDataSet().getYVals().indexOf(entries[0]);
        invalidate();
    }

    /** Grows the slices from nothing over the longer of the two durations. */
    public void animateXY(int durationX, int durationY) {
        // Each call starts a new animator from 0. Because mPhase scales every sweep, the slices
        // grow together from the start angle until the pie closes at 1.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(Math.max(durationX, durationY));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private float dp(float value) {
        return value * mDensity;
    }

    private float pieRadius() {
        return dp(radius);
    }

    private float centerX() {
        return getWidth() / 2f + centerOffsetX;
    }

    private float centerY() {
        // The pie's top sits 10 dp below the top padding.
        return getPaddingTop() + dp(10) + pieRadius();
    }

    private float legendRowHeight() {
        // The text size is set here as a side effect, and drawLegend draws its labels at that 12
        // dp size.
        mTextPaint.setTextSize(dp(12));
        return mTextPaint.getFontSpacing() + dp(mLegend.getYEntrySpace());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height of the pie area: padding plus the diameter, with 10 dp above and below. For
        // radius 120 at density 2 and no padding, 2 * (20 + 240) = 520 px.
        float height = getPaddingTop() + getPaddingBottom() + 2 * (dp(10) + pieRadius());
        int rows = mData == null ? 0 : mData.getXVals().size();
        if (mLegend.getPosition() == Legend.LegendPosition.PIECHART_BELOW_LIST) {
            height += mLegend.getOffsetTop() + rows * legendRowHeight() + dp(10);
        } else if (mLegend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART) {
            height = Math.max(height, mLegend.getOffsetTop() + rows * legendRowHeight() + dp(10));
        }
        // The width comes from the spec. resolveSize keeps the wanted height unless an EXACTLY or
        // smaller AT_MOST spec overrides it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data or a zero sum nothing is drawn, which also keeps getPercentOfTotal from
        // dividing by zero here.
        if (mData == null || mData.getYValueSum() == 0) {
            return;
        }
        PieDataSet set = mData.getDataSet();
        List<Entry> entries = set.getYVals();
        float cx = centerX();
        float cy = centerY();
        float pieRadius = pieRadius();
        float holeRadius = mDrawHole ? pieRadius * mHoleRadiusPercent / 100f : 0f;

        // Slices and hole share their own layer, so CLEAR erases only the slices and not what lies
        // under the view.
        int layer = canvas.saveLayer(null, null);
        float angle = mRotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            // Value 30 of a sum of 120 is 25 percent, which gives 90 degrees at full phase.
            float sweep = getPercentOfTotal(entries.get(i).getVal()) * 3.6f * mPhase;
            // The gap is split half on each side of the slice and never exceeds the slice itself,
            // so a tiny slice draws a zero sweep rather than a negative one.
            float space = Math.min(set.getSliceSpace(), sweep);
            double mid = Math.toRadians(angle + sweep / 2);
            // The highlighted slice's oval moves 8 dp outward along its middle angle.
            float shift = i == mHighlightIndex ? dp(8) : 0f;
            float sx = cx + (float) Math.cos(mid) * shift;
            float sy = cy + (float) Math.sin(mid) * shift;
            mOval.set(sx - pieRadius, sy - pieRadius, sx + pieRadius, sy + pieRadius);
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(mOval, angle + space / 2, sweep - space, true, mPaint);
            angle += sweep;
        }
        if (mDrawHole) {
            // A transparent hole is cut out of the slices' layer, so the background shows.
            mPaint.setColor(Color.WHITE);
            mPaint.setXfermode(mHoleTransparent ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
            canvas.drawCircle(cx, cy, holeRadius, mPaint);
            mPaint.setXfermode(null);
        }
        canvas.restoreToCount(layer);

        mTextPaint.setTextAlign(Paint.Align.CENTER);
        if (mDrawYValues) {
            mTextPaint.setColor(Color.WHITE);
            mTextPaint.setTextSize(dp(11));
            angle = mRotationAngle;
            // Labels sit midway across the ring; with no hole they sit at half the radius.
            float labelRadius = (pieRadius + holeRadius) / 2;
            for (Entry e : entries) {
                float sweep = getPercentOfTotal(e.getVal()) * 3.6f * mPhase;
                double mid = Math.toRadians(angle + sweep / 2);
                // In percent mode a label reads like "25.0 %"; otherwise it shows the raw value.
                String text = mUsePercentValues ? String.format("%.1f %%", getPercentOfTotal(e.getVal()))
                        : String.valueOf(e.getVal());
                canvas.drawText(text, cx + (float) Math.cos(mid) * labelRadius,
                        cy + (float) Math.sin(mid) * labelRadius, mTextPaint);
                angle += sweep;
            }
        }
        if (mDrawCenterText && mCenterText != null) {
            mTextPaint.setColor(Color.DKGRAY);
            mTextPaint.setTextSize(dp(14));
            String[] lines = mCenterText.split("\n");
            float lineHeight = mTextPaint.getFontSpacing();
            // Centres the whole block of lines on cy. The first baseline moves up by half the
            // height of the extra lines, and the ascent and descent term centres each line on its
            // baseline. For 2 lines with spacing 40, the block starts 20 px above the centre
            // before that shift.
            float y = cy - lineHeight * (lines.length - 1) / 2 - (mTextPaint.ascent() + mTextPaint.descent()) / 2;
            for (String line : lines) {
                canvas.drawText(line, cx, y, mTextPaint);
                y += lineHeight;
            }
        }
        if (mDescription != null && mDescription.length() > 0) {
            mTextPaint.setColor(Color.GRAY);
            mTextPaint.setTextSize(dp(10));
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            // Right-aligned 10 dp in from the view's bottom-right corner.
            canvas.drawText(mDescription, getWidth() - dp(10), getHeight() - dp(10), mTextPaint);
        }
        drawLegend(canvas, cx, cy, pieRadius);
    }

    private void drawLegend(Canvas canvas, float cx, float cy, float pieRadius) {
        float left;
        float top;
        if (mLegend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART) {
            // A right legend starts legendOffset px right of the pie's centre and getOffsetTop px
            // from the view's top. A below legend starts 20 dp from the left, 10 dp under the pie
            // plus the offset.
            left = cx + legendOffset;
            top = mLegend.getOffsetTop();
        } else if (mLegend.getPosition() == Legend.LegendPosition.PIECHART_BELOW_LIST) {
            left = dp(20);
            top = cy + pieRadius + dp(10) + mLegend.getOffsetTop();
        } else {
            // Other positions draw no legend.
            return;
        }
        float rowHeight = legendRowHeight();
        float formSize = dp(8);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setColor(Color.DKGRAY);
        List<String> labels = mData.getXVals();
        for (int i = 0; i < labels.size(); i++) {
            float mid = top + rowHeight * i + rowHeight / 2;
            // Row i uses the set's i-th colour, as slice i does.
            mPaint.setColor(mData.getDataSet().getColor(i));
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(left + formSize / 2, mid, formSize / 2, mPaint);
            } else {
                canvas.drawRect(left, mid - formSize / 2, left + formSize, mid + formSize / 2, mPaint);
            }
            canvas.drawText(labels.get(i), left + formSize + dp(6),
                    mid - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        }
    }

    private float touchAngle(float tx, float ty) {
        // Degrees from 3 o'clock, running clockwise because y grows downward, in the range -180 to
        // 180.
        return (float) Math.toDegrees(Math.atan2(ty - centerY(), tx - centerX()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without data the view ignores touches, leaving them for its parent.
        if (mData == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastTouchAngle = touchAngle(ev.getX(), ev.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mRotationEnabled) {
                    float touchAngle = touchAngle(ev.getX(), ev.getY());
                    // Turns the pie by the change in finger angle since the last event. Crossing
                    // the 180/-180 line adds a jump near 360, which only adds a whole turn.
                    mRotationAngle += touchAngle - mLastTouchAngle;
                    mLastTouchAngle = touchAngle;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // A tap is an UP within the touch slop of the DOWN point on both axes.
                if (Math.abs(ev.getX() - mDownX) < slop && Math.abs(ev.getY() - mDownY) < slop) {
                    selectAt(ev.getX(), ev.getY());
                }
                return true;
            default:
                return false;
        }
    }

    private void selectAt(float tx, float ty) {
        float distance = (float) Math.hypot(tx - centerX(), ty - centerY());
        float holeRadius = mDrawHole ? pieRadius() * mHoleRadiusPercent / 100f : 0f;
        int index = -1;
        if (distance <= pieRadius() && distance >= holeRadius) {
            // Angle from the first slice's start, folded into 0 to 360 because Java's % keeps the
            // sign. A touch at -90, which is 12 o'clock, with rotation 270 gives (-360 % 360 +
            // 360) % 360 = 0, the start of the first slice.
            float angle = ((touchAngle(tx, ty) - mRotationAngle) % 360 + 360) % 360;
            List<Entry> entries = mData.getDataSet().getYVals();
            float end = 0;
            // Sweeps are summed until the angle falls inside one. They use full size, with no
            // mPhase and no highlight shift.
            for (int i = 0; i < entries.size() && index < 0; i++) {
                end += getPercentOfTotal(entries.get(i).getVal()) * 3.6f;
                if (angle < end) {
                    index = i;
                }
            }
        }
        // A miss outside the ring clears the highlight and calls onNothingSelected.
        mHighlightIndex = index;
        invalidate();
        if (mListener != null) {
            if (index >= 0) {
                mListener.onValueSelected(mData.getDataSet().getYVals().get(index), 0);
            } else {
                mListener.onNothingSelected();
            }
        }
    }
}
