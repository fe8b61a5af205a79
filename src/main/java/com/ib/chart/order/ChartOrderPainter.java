/*
 * Connects a chart plot to its order panel. Refreshes and data updates are wrapped as tasks and
 * queued on the panel, and the selected order is also drawn straight onto the plot. Hit tests turn
 * pixel coordinates into plot values, ask the panel for the matching order or glyph, and store
 * what they find as the panel's highlight.
 */
package com.ib.chart.order;

import java.awt.geom.Rectangle2D;
import java.util.List;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.axis.QuoteAxis;
import com.ib.chart.charting.plot.ChartPlot;

import cybezo.settings.ChartColorMgr;

import org.jfree.ui.RectangleEdge;

public class ChartOrderPainter {

	private final ChartPlot	plot;

	private final ChartOrderPanel controller;

	ChartOrderPainter(ChartPlot plot, ChartOrderPanel controller) {
		this.plot = plot;
		this.controller = controller;
	}

	ChartPlot getPlot() {
		return plot;
	}

	ChartOrderPanel getController() {
		return controller;
	}

	void setPlotVisible( boolean visible) {
		// While the panel suspends refreshes, the plot is neither shown nor hidden.
		if (controller.isRefreshSuspended() == false) {
			plot.refreshDisplay( visible);
		}
	}
	
	// refresh plot
	public void refreshPlot( ChartColorMgr clrs, ChartContext ctx) {

	    Order o = controller.getSelectedOrder();
	    // The refresh task is queued even when no order is selected; only the direct draw below is
	    // skipped.
	    OrderRefreshTask r = new OrderRefreshTask( this, o, clrs, ctx);
	    controller.enqueue( r);
	    if (o == null) {
	        return;
	    }
	    // Draws with crosshairs on and passes the panel's selected glyph to the order.
	    drawPlot( o, clrs, ctx, true, controller.getSelectedGlyph());
	}

	public void queueDataUpdate(List bars, QuoteAxis primaryML, RectangleEdge edge, ChartColorMgr clrs, ChartContext ctx) {

		OrderDataUpdateTask r = new OrderDataUpdateTask( this, primaryML, edge, clrs, ctx, bars);
		controller.enqueue( r);
	}

	// hit testing
	public Order findEntityAt(int j2dx, int j2dy, Rectangle2D binDataArea) {

		double max = plot.toDomainValue( j2dy, binDataArea, plot.getPrimaryPlot() );
		double min = plot.getPrimaryRange();
		long now = (long) plot.valueFromJava2D( j2dx, binDataArea, plot.getPrimaryPlot() );
		Order ret = controller.findOrder(max, min, now);
		// The highlight changes only on a hit; a miss keeps whatever was highlighted before.
		if (ret != null) {
			OrderGlyph highlighted = ret.findGlyphAt( j2dx, j2dy);
			controller.setHighlight(ret, highlighted);
		}
		return ret;
	}

	/** The chart order under the point of the data area, or null. */
	public ChartOrder findOrder(int j2dx, int j2dy, Rectangle2D binDataArea) {
		Order ret = findEntityAt(j2dx, j2dy, binDataArea);
		return ret instanceof ChartOrder ? (ChartOrder) ret : null;
	}

	public OrderGlyph findItemAt(int j2dx, int j2dy) {

	    OrderGlyph ret = controller.findGlyphAt( j2dx, j2dy);
	    Order highlighted;
	    // With no glyph under the point, the selected order stays highlighted and the glyph passed
	    // is null.
	    if( ret == null) {
	        highlighted = controller.getSelectedOrder();
	        
	    } else {
	        highlighted = ret.getOrder();
	    }
	    controller.setHighlight(highlighted, ret);
	    return ret;
	}

	private void drawPlot(Order o, ChartColorMgr clrs, ChartContext ctx, boolean crosshairs, OrderGlyph og) {
		o.draw( plot, clrs, ctx, crosshairs, og);
	}

	/**
	 * Lets other code in the package draw through a painter's private drawPlot.
	 */
	static void drawPlotFor(ChartOrderPainter painter, Order o, ChartColorMgr clrs, ChartContext ctx, boolean crosshairs, OrderGlyph og) {
        painter.drawPlot( o, clrs, ctx, crosshairs, og);
    }

}
