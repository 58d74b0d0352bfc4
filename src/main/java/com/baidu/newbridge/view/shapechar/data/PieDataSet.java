package com.baidu.newbridge.view.shapechar.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The slices of a pie, with their colours (used in turn) and the gap between slices in degrees.
 * A pie shows one set, so the set's label is not drawn.
 */
public class PieDataSet {

    private final List<Entry> yVals;
    private List<Integer> colors = new ArrayList<Integer>();
    private float sliceSpace;

    public PieDataSet(List<Entry> yVals, String label) {
        this.yVals = yVals;
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    public float getYValueSum() {
        float sum = 0;
        for (Entry e : yVals) {
            sum += Math.abs(e.getVal());
        }
        return sum;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /** The colour of slice index; black if no colours are set. */
    public int getColor(int index) {
        return colors.isEmpty() ? 0xff000000 : colors.get(index % colors.size());
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSliceSpace(float degrees) {
        sliceSpace = degrees;
    }
}
