/*
 * Runnable that clears the report activity's web view history and cache, then opens a default bar
 * chart built from the dataset and renderer it was given at construction.
 */
package com.drabevan.sarda.Activities;

import android.content.Intent;

import org.achartengine.ChartFactory;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

class BarChartRunnable implements Runnable {
    final MCQReportActivity activity;
    final XYMultipleSeriesDataset dataset;
    final XYMultipleSeriesRenderer renderer;

    @Override
    public void run() {
        activity.myWebView.clearHistory();
        activity.myWebView.clearCache(true);
        // ChartFactory wraps the dataset and renderer in an Intent for the chart library's own
        // chart activity, so the chart appears on a new screen and not inside the web view.
        Intent intent = ChartFactory.getBarChartIntent(activity, this.dataset, this.renderer, BarChart.Type.DEFAULT);
        activity.startActivity(intent);
    }

    BarChartRunnable(MCQReportActivity activity2, XYMultipleSeriesDataset dataset2, XYMultipleSeriesRenderer renderer2) {
        activity = activity2;
        dataset = dataset2;
        renderer = renderer2;
    }
}
