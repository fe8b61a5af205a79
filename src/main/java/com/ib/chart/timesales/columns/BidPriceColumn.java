/*
 * Renders the bid price cell and its tick dot in the time and sales table. A plain tick is colored
 * by comparing bid moves against the column's tick size and shown with its value and detail, while
 * an extended tick supplies preformatted text and a rising flag. For the dot, an extended tick
 * with bid text paints itself, a bid price that fails the StringUtils check clears the foreground,
 * and any other tick takes its color from the current bid move or, failing that, the previous one.
 * Tooltips are given only for plain ticks, and the dot location is left to the parent class.
 */
package com.ib.chart.timesales.columns;

import com.ib.chart.timesales.ExtendedTimeSale;
import com.ib.chart.timesales.TimeSale;

import java.awt.Component;
import java.awt.event.MouseEvent;

import cybezo.settings.ColumnDescription;
import cybezo.settings.ColumnDescriptions;

import jtable.basic.ColumnedTableModel;

import veldaren.StyledLabel;

import jutils.StringUtils;

import qmor.tickdot.TickDot;

public class BidPriceColumn extends MarketTickColumn {

    @Override
    protected void prepareRendererComponent(ColumnedTableModel model, TimeSale tick, Component c, boolean isSelected, boolean hasFocus) {
        // A tick that reports isExtended is cast to ExtendedTimeSale below, so any tick setting
        // that flag must be that type or the cast throws.
        if (!tick.isExtended()) {
            double tickSize = getTickSize();
            applyTrendColor(c, tick.isBidUp(tickSize), tick.isBidDown(tickSize), tick.isBidUnchanged());
            renderValue(c, tick.getBidPrice(), tick.getBidPriceDetail());
        } else {
            final ExtendedTimeSale extendedTick = (ExtendedTimeSale) tick;
            renderText(c, extendedTick.getBidPriceText());
            boolean rising = extendedTick.isBidPriceRising();
            // Extended ticks show up or down from one flag and are never marked unchanged.
            applyTrendColor(c, rising, !rising, false);
        }
    }

    @Override
    public void drawTickDot(StyledLabel component, TickDot tickDot) {
        if (tickDot instanceof TimeSale) {
            TimeSale da = (TimeSale) tickDot;
            if (da.isExtended()) {
                // The check uses isExtended plus a cast, so a tick whose flag is set must be an
                // ExtendedTimeSale.
                boolean colorSet = (!StringUtils.isEmpty(((ExtendedTimeSale) da).getBidPriceText()));
                if (colorSet) {
                    ((ExtendedTimeSale) da).paintBidPriceDot(component);
                    return;
                }
            }
            // With no valid bid price the foreground is set to null so the component takes its
            // parent's color.
            if (!StringUtils.isValid(da.getBidPrice())) {
                component.setForeground(null);
                return;
            }
            double tickSize = getTickSize();
            boolean isTickUp = da.isBidUp(tickSize);
            boolean isTickDown = da.isBidDown(tickSize);

            if (isTickUp) {
                applyTrendColor(component, isTickUp, isTickDown, da.isBidUnchanged());
            } else if (isTickDown) {
                applyTrendColor(component, isTickUp, isTickDown, da.isBidUnchanged());
            } else {
                // With no up or down move on this tick, the previous bid direction decides the dot
                // color.
                applyTrendColor(component, da.wasBidUp(), !da.wasBidUp(), da.isBidUnchanged());
            }
        }
    }

    @Override
    public ColumnDescription getDescription() {
        return ColumnDescriptions.BID_PRICE;
    }

    @Override
    public String getToolTip(ColumnedTableModel model, Object value, MouseEvent evt) {
        if (value instanceof TimeSale) {
            TimeSale tick = (TimeSale) value;
            // Extended ticks get no tooltip; null is returned for them and for values that are not
            // TimeSale.
            if (!tick.isExtended()) {
                return super.formatToolTip(tick.getBidPrice(), tick.getBidPriceDetail());
            }
        }
        return null;
    }
}
