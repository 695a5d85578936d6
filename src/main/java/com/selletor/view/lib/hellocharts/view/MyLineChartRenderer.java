package com.selletor.view.lib.hellocharts.view;

import android.content.Context;

/**
 * The renderer the housekeeper board gives its capture-rate chart.
 */
public class MyLineChartRenderer extends LineChartRenderer {

    public MyLineChartRenderer(Context context, Chart chart, LineChartDataProvider dataProvider) {
        super(context, chart, dataProvider);
    }
}
