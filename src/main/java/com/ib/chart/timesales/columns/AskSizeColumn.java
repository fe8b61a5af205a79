/*
 * Renders the ask size cell and its tick dot in the time and sales table. A plain tick is colored
 * by whether the ask size rose or fell, without a tick size, and shown with its value and detail.
 * An extended tick supplies text and a rising flag instead. For the dot, an extended tick with ask
 * size text paints itself; any other tick with a size that fails the inherited isValid check gets
 * its foreground cleared, and the rest are colored from the current or previous size move.
 * Tooltips are given for every TimeSale, extended ones included.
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

public class AskSizeColumn extends MarketTickColumn {

    @Override
    protected void prepareRendererComponent(ColumnedTableModel model, TimeSale tick, Component c, boolean isSelected, boolean hasFocus) {
        if (!tick.isExtended()) {
            // The third flag is the ask-unchanged state, not a size flag, so an unchanged ask
            // shows the neutral color even when the size moved.
            applyTrendColor(c, tick.isAskSizeUp(), tick.isAskSizeDown(), tick.isAskUnchanged());
            renderValue(c, tick.getAskSize(), tick.getAskSizeDetail());
        } else {
            ExtendedTimeSale extendedTick = (ExtendedTimeSale) tick;
            boolean rising = extendedTick.isAskSizeRising();
            // Extended ticks are drawn as up or down only, never unchanged.
            applyTrendColor(c, rising, !rising, false);
            renderText(c, extendedTick.getAskSizeText());
        }
    }

    @Override
    public void drawTickDot(StyledLabel component, TickDot tickDot) {
        if (tickDot instanceof TimeSale) {
            TimeSale da = (TimeSale) tickDot;
            boolean isTickUp = false;
            boolean isTickDown = false;
            if (da instanceof ExtendedTimeSale) {
                // An extended tick that has ask size text uses its own dot painter and stops here.
                boolean colorSet = (!StringUtils.isEmpty(((ExtendedTimeSale) da).getAskSizeText()));
                if (colorSet) {
                    ((ExtendedTimeSale) da).paintAskSizeDot(component);
                    return;
                } else {
                    // The size passes through the inherited isValid check, not the StringUtils
                    // check used for prices; a failing size clears the foreground.
                    if (!isValid(da.getAskSize())) {
                        component.setForeground(null);
                        return;
                    }
                    isTickUp = da.isAskSizeUp();
                    isTickDown = da.isAskSizeDown();
                }
            } else {
                if (!isValid(da.getAskSize())) {
                    component.setForeground(null);
                    return;
                }
                isTickUp = da.isAskSizeUp();
                isTickDown = da.isAskSizeDown();
            }

            if (isTickUp) {
                applyTrendColor(component, isTickUp, isTickDown, da.isAskUnchanged());
            } else if (isTickDown) {
                applyTrendColor(component, isTickUp, isTickDown, da.isAskUnchanged());
            } else {
                // With no up or down move on this tick, the direction of the previous size move
                // colors the dot.
                applyTrendColor(component, da.wasAskSizeUp(), !da.wasAskSizeUp(), da.isAskUnchanged());
            }
        }
    }

    @Override
    public ColumnDescription getDescription() {
        return ColumnDescriptions.ASK_SIZE;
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
            // Unlike the price columns, extended ticks also get a tooltip built from the size and
            // its detail.
            return super.formatToolTip(tick.getAskSize(), tick.getAskSizeDetail());
        }
        return null;
    }
}
