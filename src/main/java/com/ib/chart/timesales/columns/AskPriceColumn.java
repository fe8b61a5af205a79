/*
 * Renders the ask price cell and its tick dot in the time and sales table. A plain tick is colored
 * by comparing ask moves against the column's tick size and shown with its value and detail. An
 * extended tick supplies preformatted text and its own rising flag. The dot uses the extended
 * tick's own painter when it has ask text; otherwise the ask movement decides the color, and an
 * invalid price clears it. Tooltips are given only for plain ticks.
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
import qmor.tickdot.TickDotLocation;

public class AskPriceColumn extends MarketTickColumn {

    @Override
    protected void prepareRendererComponent(ColumnedTableModel model, TimeSale tick, Component c, boolean isSelected, boolean hasFocus) {
        // A plain tick's color comes from tick-size comparisons, while an extended tick is shown
        // as up or down from its single rising flag and is never marked unchanged.
        if (!tick.isExtended()) {
            double tickSize = getTickSize();
            applyTrendColor(c, tick.isAskUp(tickSize), tick.isAskDown(tickSize), tick.isAskUnchanged());
            renderValue(c, tick.getAskPrice(), tick.getAskPriceDetail());
        } else {
            final ExtendedTimeSale extendedTick = (ExtendedTimeSale) tick;
            renderText(c, extendedTick.getAskPriceText());
            boolean rising = extendedTick.isAskPriceRising();
            applyTrendColor(c, rising, !rising, false);
        }
    }

    @Override
    public void drawTickDot(StyledLabel component, TickDot tickDot) {
        if (tickDot instanceof TimeSale) {
            TimeSale da = (TimeSale) tickDot;
            if (da instanceof ExtendedTimeSale) {
                // An extended tick that has ask text paints its own dot, and the generic coloring
                // below is skipped.
                boolean colorSet = (!StringUtils.isEmpty(((ExtendedTimeSale) da).getAskPriceText()));
                if (colorSet) {
                    ((ExtendedTimeSale) da).paintAskPriceDot(component);
                    return;
                }
            }
            // With no valid ask price the foreground is set to null, which in AWT means the
            // component takes its parent's foreground.
            if (!StringUtils.isValid(da.getAskPrice())) {
                component.setForeground(null);
                return;
            }
            double tickSize = getTickSize();
            boolean isTickUp = da.isAskUp(tickSize);
            boolean isTickDown = da.isAskDown(tickSize);

            if (isTickUp) {
                applyTrendColor(component, isTickUp, isTickDown, da.isAskUnchanged());
            } else if (isTickDown) {
                applyTrendColor(component, isTickUp, isTickDown, da.isAskUnchanged());
            } else {
                // With no up or down move on this tick, the direction of the previous ask move
                // colors the dot, so it still shows up or down unless the ask is flagged
                // unchanged.
                applyTrendColor(component, da.wasAskUp(), !da.wasAskUp(), da.isAskUnchanged());
            }
        }
    }

    @Override
    public ColumnDescription getDescription() {
        return ColumnDescriptions.ASK_PRICE;
    }

    @Override
    protected TickDotLocation getTickDotLocation() {
        // The dot is drawn at the right of the cell.
        return TickDotLocation.RIGHT;
    }

    @Override
    public String getToolTip(ColumnedTableModel model, Object value, MouseEvent evt) {
        if (value instanceof TimeSale) {
            TimeSale tick = (TimeSale) value;
            // Extended ticks get no tooltip; the method returns null for them and for values that
            // are not TimeSale.
            if (!tick.isExtended()) {
                return super.formatToolTip(tick.getAskPrice(), tick.getAskPriceDetail());
            }
        }
        return null;
    }
}
