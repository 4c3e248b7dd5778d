/*
 * The chart is a plain view whose getters give back what was set, so the data, description and
 * animation length can be inspected.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;

// Stand-in for MPAndroidChart's PieChart (not served): keeps the data, description and animation time it is given; draws nothing.
public class PieChart extends View {
    private final Legend legend = new Legend();
    private PieData data;
    private String description;
    private int animationMillis;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public void animateY(int durationMillis) {
        this.animationMillis = durationMillis;
    }

    public int getAnimationMillis() {
        return animationMillis;
    }
}
