package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// Stand-in for AChartEngine's XYMultipleSeriesDataset (not served): the series of a chart.
public class XYMultipleSeriesDataset implements Serializable {
    private final List<XYSeries> series = new ArrayList<>();

    public void addSeries(XYSeries xySeries) {
        series.add(xySeries);
    }

    public int getSeriesCount() {
        return series.size();
    }

    public XYSeries getSeriesAt(int index) {
        return series.get(index);
    }
}
