/*
 * Wraps one bar chart view and fills it with a single series of entries in one colour, built fresh
 * on each call.
 */
package com.galnoto.crm;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * 柱状图
 */
public class BarChartManager {

    private BarChart barChart;

    public BarChartManager(BarChart barChart, int type) {
        this.barChart = barChart;
    }

    public void showBarChart(List<BarEntry> entries, String label, int color) {
        BarDataSet dataSet = new BarDataSet(entries, label);
        dataSet.setColor(color);
        // Wrapping the set in a new BarData replaces any earlier series, and invalidate then
        // redraws the chart with it.
        barChart.setData(new BarData(dataSet));
        barChart.invalidate();
    }
}
