/*
 * Number axis that returns no number format override while its range is unset or rounds to 0..1,
 * and uses the inherited override for any other range.
 */
package com.ib.chart.charting;

import com.ib.chart.charting.axis.ChartNumberAxis;

import java.text.NumberFormat;

import cybezo.settings.ChartWindowConfig;

import org.jfree.data.Range;

class RangeFormatAxis extends ChartNumberAxis
{
    final ChartContext2 chart;

    RangeFormatAxis(ChartContext2 chart, boolean left, ChartWindowConfig windowTypeFlag, String title)
    {
        super( left, windowTypeFlag, title);
        this.chart = chart;
    }

    @Override
    public NumberFormat getNumberFormatOverride()
    {
        // no override without a range or for a range rounding to 0..1
        Range range = getRange();
        // For example, a range of 0.2 to 0.9 rounds to 0 and 1 and returns null, while 0.2 to 1.6
        // rounds the upper bound to 2 and keeps the override.
        if (range != null && (Math.round(range.getLowerBound()) != 0
            || Math.round(range.getUpperBound()) != 1))
        return super.getNumberFormatOverride();
        return null;
    }
}
