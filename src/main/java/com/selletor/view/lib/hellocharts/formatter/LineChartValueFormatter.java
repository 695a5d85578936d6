package com.selletor.view.lib.hellocharts.formatter;

import com.selletor.view.lib.hellocharts.model.PointValue;

/** Turns a point into the text of its value label. */
public interface LineChartValueFormatter {
    String formatChartValue(PointValue value);
}
