package com.selletor.view.lib.hellocharts.formatter;

import com.selletor.view.lib.hellocharts.model.PointValue;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Labels a point with its y value rounded to the given number of decimal digits. */
public class SimpleLineChartValueFormatter implements LineChartValueFormatter {

    private final int decimalDigitsNumber;

    public SimpleLineChartValueFormatter() {
        this(0);
    }

    public SimpleLineChartValueFormatter(int decimalDigitsNumber) {
        this.decimalDigitsNumber = Math.max(0, decimalDigitsNumber);
    }

    @Override
    public String formatChartValue(PointValue value) {
        return new BigDecimal(Float.toString(value.getY())).setScale(decimalDigitsNumber, RoundingMode.HALF_UP).toPlainString();
    }
}
