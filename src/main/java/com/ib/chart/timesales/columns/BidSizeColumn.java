/*
 * Renders the bid size cell and its tick dot in the time and sales table. A plain tick is colored
 * by whether the bid size rose or fell and shown with its value and detail. An extended tick
 * supplies text and a rising flag. For the dot, an extended tick with bid size text paints itself,
 * a size failing the inherited isValid check clears the foreground, and any other tick is colored
 * from the current or previous size move. Tooltips come from the size and its detail for any
 * TimeSale.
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

public class BidSizeColumn extends MarketTickColumn {

    @Override
    protected void prepareRendererComponent(ColumnedTableModel model, TimeSale tick, Component c, boolean isSelected, boolean hasFocus) {
        if (!tick.isExtended()) {
            // The unchanged flag passed is the bid's, so an unchanged bid shows the neutral color
            // even if the size moved.
            applyTrendColor(c, tick.isBidSizeUp(), tick.isBidSizeDown(), tick.isBidUnchanged());
            renderValue(c, tick.getBidSize(), tick.getBidSizeDetail());
        } else {
            ExtendedTimeSale extendedTick = (ExtendedTimeSale) tick;
            boolean rising = extendedTick.isBidSizeRising();
            // Extended ticks are drawn as up or down only, never unchanged.
            applyTrendColor(c, rising, !rising, false);
            renderText(c, extendedTick.getBidSizeText());
        }
    }

    @Override
    public ColumnDescription getDescription() {
        return ColumnDescriptions.BID_SIZE;
    }

    @Override
    public String getToolTip(ColumnedTableModel model, Object value, MouseEvent evt) {
        if (value instanceof TimeSale) {
            TimeSale tick = (TimeSale) value;
            // Extended ticks also get a tooltip here, unlike the bid price column.
            return super.formatToolTip(tick.getBidSize(), tick.getBidSizeDetail());
        }
        return null;
    }

    @Override
    public void drawTickDot(StyledLabel component, TickDot tickDot) {
        if (tickDot instanceof TimeSale) {
            TimeSale da = (TimeSale) tickDot;
            boolean isTickUp = false;
            boolean isTickDown = false;
            // Relies on isExtended implying ExtendedTimeSale for the cast on the next line.
            if (da.isExtended()) {
                boolean colorSet = (!StringUtils.isEmpty(((ExtendedTimeSale) da).getBidSizeText()));
                if (colorSet) {
                    ((ExtendedTimeSale) da).paintBidSizeDot(component);
                    return;
                } else {
                    // Sizes are checked with the inherited isValid, and a failing size clears the
                    // foreground.
                    if (!isValid(da.getBidSize())) {
                        component.setForeground(null);
                        return;
                    }
                    isTickUp = da.isBidSizeUp();
                    isTickDown = da.isBidSizeDown();
                }
            } else {
                if (!isValid(da.getBidSize())) {
                    component.setForeground(null);
                    return;
                }
                isTickUp = da.isBidSizeUp();
                isTickDown = da.isBidSizeDown();
            }

            if (isTickUp) {
                applyTrendColor(component, isTickUp, isTickDown, da.isBidUnchanged());
            } else if (isTickDown) {
                applyTrendColor(component, isTickUp, isTickDown, da.isBidUnchanged());
            } else {
                // With no up or down move on this tick, the previous size direction colors the
                // dot.
                applyTrendColor(component, da.wasBidSizeUp(), !da.wasBidSizeUp(), da.isBidUnchanged());
            }
        }
    }
}
