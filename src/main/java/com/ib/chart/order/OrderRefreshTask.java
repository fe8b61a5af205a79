package com.ib.chart.order;

import java.util.Iterator;

import cybezo.settings.ChartColorMgr;

import com.ib.chart.charting.ChartContext;

/**
 * Draws the working orders of a plot other than the selected one, which the painter draws itself
 * with its glyphs active.
 */
class OrderRefreshTask implements Runnable {
    final ChartOrderPainter painter;
    final Order selected;
    final ChartColorMgr colors;
    final ChartContext context;

    OrderRefreshTask(ChartOrderPainter painter, Order selected, ChartColorMgr colors, ChartContext context) {
        this.painter = painter;
        this.selected = selected;
        this.colors = colors;
        this.context = context;
    }

    public void run() {
        ChartOrderPanel panel = painter.getController();
        // Each active order must be a ChartOrder, or the cast fails.
        for (Iterator i = panel.getActiveOrders().iterator(); i.hasNext();) {
            ChartOrder order = (ChartOrder) i.next();
            // Compared by reference: only the very object passed as selected is skipped, since the
            // painter draws that one itself with its glyphs active.
            if (order != selected)
                ChartOrderPainter.drawPlotFor(painter, order, colors, context, false, null);
        }
    }
}
