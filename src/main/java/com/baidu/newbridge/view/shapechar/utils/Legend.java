package com.baidu.newbridge.view.shapechar.utils;

/**
 * How a chart lists its labels: the colour mark's form, where the list goes, its distance from
 * the top (pixels) and the space between rows (dp).
 */
public class Legend {

    public enum LegendForm {
        SQUARE, CIRCLE
    }

    public enum LegendPosition {
        NONE, RIGHT_OF_CHART, PIECHART_BELOW_LIST
    }

    private LegendForm form = LegendForm.SQUARE;
    private LegendPosition position = LegendPosition.PIECHART_BELOW_LIST;
    private float offsetTop;
    private float yEntrySpace = 6f;

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendPosition getPosition() {
        return position;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public float getOffsetTop() {
        return offsetTop;
    }

    public void setOffsetTop(float offsetTop) {
        this.offsetTop = offsetTop;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }

    public void setYEntrySpace(float yEntrySpace) {
        this.yEntrySpace = yEntrySpace;
    }
}
