package org.achartengine.renderer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

// Stand-in for AChartEngine's XYMultipleSeriesRenderer (not served): titles, axes, labels and series renderers of a chart.
public class XYMultipleSeriesRenderer implements Serializable {
    private final List<XYSeriesRenderer> renderers = new ArrayList<>();
    private final Map<Double, String> xTextLabels = new TreeMap<>();
    private final Map<Double, String> yTextLabels = new TreeMap<>();
    private String chartTitle = "";
    private String yTitle = "";
    private boolean showLegend = true;
    private boolean showGridX;
    private boolean showGridY;
    private double barSpacing;
    /**
     * Unset limits read as 0 here, and there is one value for each; AChartEngine keeps one range
     * per scale, and unset limits start as a marker that lets the chart size the axes from the
     * data.
     */
    private double xAxisMin, xAxisMax, yAxisMin, yAxisMax;
    private boolean panX = true, panY = true;

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public void setChartTitle(String title) {
        this.chartTitle = title;
    }

    public void setYTitle(String title) {
        this.yTitle = title;
    }

    public void setShowLegend(boolean show) {
        this.showLegend = show;
    }

    public void setShowGridX(boolean show) {
        this.showGridX = show;
    }

    public void setShowGridY(boolean show) {
        this.showGridY = show;
    }

    public void setBarSpacing(double spacing) {
        this.barSpacing = spacing;
    }

    public void setXAxisMin(double min) {
        this.xAxisMin = min;
    }

    public void setXAxisMax(double max) {
        this.xAxisMax = max;
    }

    public void setYAxisMin(double min) {
        this.yAxisMin = min;
    }

    public void setYAxisMax(double max) {
        this.yAxisMax = max;
    }

    public void addXTextLabel(double x, String text) {
        xTextLabels.put(x, text);
    }

    public void addYTextLabel(double y, String text) {
        yTextLabels.put(y, text);
    }

    public void setPanEnabled(boolean enabledX, boolean enabledY) {
        this.panX = enabledX;
        this.panY = enabledY;
    }

    public int getSeriesRendererCount() {
        return renderers.size();
    }

    public double getYAxisMax() {
        return yAxisMax;
    }

    public Map<Double, String> getXTextLabels() {
        return xTextLabels;
    }
}
