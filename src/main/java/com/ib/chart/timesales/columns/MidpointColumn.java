package com.ib.chart.timesales.columns;

import com.ib.chart.timesales.TimeSale;

import java.awt.Component;
import java.awt.event.MouseEvent;

import cybezo.settings.ColumnDescription;
import cybezo.settings.DataPublisher;

import jmarketrules.MarketRuleContext;

import jtable.basic.ColumnedTableModel;

/**
 * Midpoint of the bid and ask of the row, shown with one more decimal than the prices.
 */
public class MidpointColumn extends MarketTickColumn {

    @Override
    protected void prepareRendererComponent(ColumnedTableModel model, TimeSale tick, Component renderer, boolean isSelected, boolean hasFocus) {
        // The cell is coloured by whether the row's quote is locked or crossed.
        applyColor(renderer, tick.isLocked(), tick.isCrossed());
        setPriceText(renderer, tick.getMidpoint(), midpointRules(tick));
    }

    private static MarketRuleContext midpointRules(TimeSale tick) {
        // Adds one decimal to the row's format. Without a row format, setPriceText falls back to
        // the column's rules, which get no extra decimal.
        return tick.getPriceFormat() == null ? null : MarketRuleContext.adjust(tick.getPriceFormat(), 1);
    }

    @Override
    public String getToolTip(ColumnedTableModel model, Object value, MouseEvent evt) {
        return value instanceof TimeSale ? formatTooltip(((TimeSale) value).getMidpoint(), midpointRules((TimeSale) value)) : null;
    }

    @Override
    public ColumnDescription getDescription() {
        return DataPublisher.MIDPOINT;
    }
}
