package org.achartengine.renderer;

import java.io.Serializable;

// Stand-in for AChartEngine's XYSeriesRenderer (not served): how one series is drawn.
public class XYSeriesRenderer implements Serializable {
    /**
     * The colour starts at 0 (transparent) here; AChartEngine's series renderer starts blue.
     */
    private int color;
    private boolean displayChartValues;
    private float chartValuesSpacing;
    private float lineWidth;

    public void setColor(int color) {
        this.color = color;
    }

    public void setDisplayChartValues(boolean display) {
        this.displayChartValues = display;
    }

    public void setChartValuesSpacing(float spacing) {
        this.chartValuesSpacing = spacing;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getColor() {
        return color;
    }

    public boolean isDisplayChartValues() {
        return displayChartValues;
    }
}
