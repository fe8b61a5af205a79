package com.ib.chart.timesales.columns;

import com.ib.chart.timesales.TimeSale;

import java.awt.Component;
import java.awt.event.MouseEvent;

import cybezo.settings.ColumnDescription;
import cybezo.settings.DataPublisher;

import jtable.basic.ColumnedTableModel;

/**
 * Price of the last trade of the row, coloured by the side of the quote it traded at: at or above
 * the ask is up, at or below the bid is down.
 */
public class LastPriceColumn extends MarketTickColumn {

    @Override
    protected void prepareRendererComponent(ColumnedTableModel model, TimeSale tick, Component renderer, boolean isSelected, boolean hasFocus) {
        double price = tick.getLastPrice();
        // An unknown price or an unknown quote side never counts as trading at that side.
        boolean atAsk = isValid(price) && isValid(tick.getAskPrice()) && price >= tick.getAskPrice();
        boolean atBid = isValid(price) && isValid(tick.getBidPrice()) && price <= tick.getBidPrice();
        // When the price is at both the ask and the bid, up wins. Neutral means it touched neither
        // side or a value was unknown.
        applyTrendColor(renderer, atAsk, atBid && !atAsk, !atAsk && !atBid);
        setPriceText(renderer, price, tick.getPriceFormat());
    }

    @Override
    public String getToolTip(ColumnedTableModel model, Object value, MouseEvent evt) {
        return value instanceof TimeSale ? formatTooltip(((TimeSale) value).getLastPrice(), ((TimeSale) value).getPriceFormat()) : null;
    }

    @Override
    public ColumnDescription getDescription() {
        return DataPublisher.LAST_PRICE;
    }
}
