package com.baidu.newbridge.view.shapechar.data;

import java.util.List;

/**
 * What a PieChart shows: one data set and the labels its legend lists.
 */
public class PieData {

    private final List<String> xVals;
    private final PieDataSet dataSet;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public int getYValCount() {
        return dataSet.getYVals().size();
    }

    public float getYValueSum() {
        return dataSet.getYValueSum();
    }
}
