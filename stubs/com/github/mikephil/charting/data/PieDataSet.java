package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

// Stand-in for MPAndroidChart 2.x's PieDataSet (not served): the entries, label, colours and value text size.
public class PieDataSet {
    private final List<Entry> yVals;
    private final String label;
    /**
     * Colours start as an empty list here, whereas the library's data set starts with one default
     * colour.
     */
    private List<Integer> colors = new ArrayList<>();
    private float valueTextSize;

    public PieDataSet(List<Entry> yVals, String label) {
        this.yVals = yVals;
        this.label = label;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    public String getLabel() {
        return label;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }
}
