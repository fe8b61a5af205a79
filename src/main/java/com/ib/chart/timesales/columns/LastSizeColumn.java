package com.ib.chart.timesales.columns;

import com.ib.chart.timesales.TimeSale;

import java.awt.Component;
import java.awt.event.MouseEvent;

import cybezo.settings.ColumnDescription;
import cybezo.settings.DataPublisher;

import jtable.basic.ColumnedTableModel;

import jutils.StringUtils;

/**
 * Size of the last trade of the row.
 */
public class LastSizeColumn extends MarketTickColumn {

    @Override
    protected void prepareRendererComponent(ColumnedTableModel model, TimeSale tick, Component renderer, boolean isSelected, boolean hasFocus) {
        setCellText(renderer, formatSize(tick.getLastSize()));
    }

    private static String formatSize(double size) {
        // An unknown size shows as an empty cell rather than a number.
        return StringUtils.isValid(size) ? StringUtils.format(size) : "";
    }

    @Override
    public String getToolTip(ColumnedTableModel model, Object value, MouseEvent evt) {
        // Returns null rather than an empty tooltip when the size is not known.
        if (value instanceof TimeSale && isValid(((TimeSale) value).getLastSize())) {
            return formatSize(((TimeSale) value).getLastSize());
        }
        return null;
    }

    @Override
    public ColumnDescription getDescription() {
        return DataPublisher.LAST_SIZE;
    }
}
