package com.baidu.newbridge.view.shapechar.interfaces;

import com.baidu.newbridge.view.shapechar.data.Entry;

/**
 * Told when a tap on a chart selects a value, or selects nothing.
 */
public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, int dataSetIndex);

    void onNothingSelected();
}
