package org.achartengine;

import android.content.Context;
import android.content.Intent;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

// Stand-in for AChartEngine's ChartFactory (not served). As the library does, the intent names the library's
// GraphicalActivity and carries the chart under "chart"; that screen is not part of this stand-in.
public class ChartFactory {
    public static final String CHART = "chart";

    public static Intent getBarChartIntent(Context context, XYMultipleSeriesDataset dataset,
                                           XYMultipleSeriesRenderer renderer, BarChart.Type type) {
        Intent intent = new Intent();
        intent.setClassName(context, "org.achartengine.GraphicalActivity");
        intent.putExtra(CHART, new BarChart(dataset, renderer, type));
        return intent;
    }
}
