package com.selletor.view.lib.hellocharts.view;

import com.selletor.view.lib.hellocharts.model.LineChartData;

/** Gives a renderer the line chart's data. */
public interface LineChartDataProvider {
    LineChartData getLineChartData();
}
