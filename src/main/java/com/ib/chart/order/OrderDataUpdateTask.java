package com.ib.chart.order;

import java.util.Iterator;
import java.util.List;

import cybezo.settings.ChartColorMgr;

import org.jfree.ui.RectangleEdge;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.axis.QuoteAxis;

/**
 * New bars came in: the orders take their end times again (a completed order ends at its
 * completion) and the plot's orders are drawn anew.
 */
class OrderDataUpdateTask implements Runnable {
    final ChartOrderPainter painter;
    final QuoteAxis axis;
    final RectangleEdge edge;
    final ChartColorMgr colors;
    final ChartContext context;
    final List bars;

    OrderDataUpdateTask(ChartOrderPainter painter, QuoteAxis axis, RectangleEdge edge, ChartColorMgr colors, ChartContext context, List bars) {
        this.painter = painter;
        this.axis = axis;
        this.edge = edge;
        this.colors = colors;
        this.context = context;
        this.bars = bars;
    }

    public void run() {
        // The working orders are read when the task runs, not when it was created.
        ChartOrderPanel panel = painter.getController();
        for (Iterator i = panel.getActiveOrders().iterator(); i.hasNext();)
            ((ChartOrder) i.next()).updateEndTime();
        // Only the colours and context are passed on; the plot is drawn again as a whole.
        painter.refreshPlot(colors, context);
    }
}
