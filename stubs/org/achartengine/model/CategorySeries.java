package org.achartengine.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// Stand-in for AChartEngine's CategorySeries (not served): named values; as an XY series the n-th value sits at x = n.
public class CategorySeries implements Serializable {
    private final String title;
    private final List<String> categories = new ArrayList<>();
    private final List<Double> values = new ArrayList<>();

    public CategorySeries(String title) {
        this.title = title;
    }

    public void add(String category, double value) {
        categories.add(category);
        values.add(value);
    }

    public XYSeries toXYSeries() {
        XYSeries xySeries = new XYSeries(title);
        for (int i = 0; i < values.size(); i++) {
            xySeries.add(i + 1, values.get(i));
        }
        return xySeries;
    }
}
