/*
 * Drags an order's price line vertically. While the tool is active, horizontal movement on the
 * order control is switched off, and release or cancel switches it back on. Each drag moves the
 * order to the mouse's y through the context with the flag set to true. On release, the order is
 * either updated or moved once more with the flag set to false.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import jclient.FixOrder;

public class OrderDragTool extends PlotTool {
	private final com.ib.chart.order.Order order;
	/**
	 * Which price of a scale order is being dragged. It is cleared on press, picked at the first
	 * drag position, and kept for the rest of the gesture.
	 */
	private FixOrder.ScalePriceType scalePriceType;
	private final ChartTool2 orderControl;

	public OrderDragTool(com.ib.chart.charting.plot.ChartPlot2 plot, com.ib.chart.order.Order draggedOrder, ChartTool2 tool) {
		super(plot);
		order = draggedOrder;
		orderControl = tool;
		orderControl.setHorizontalEnabled(false);
	}

	public void cancel() {
		orderControl.setHorizontalEnabled(true);
	}

	@Override
	public void onPress(MouseEvent ev, Rectangle2D rt, com.ib.chart.charting.plot.ChartPlot3 plot) {
		scalePriceType = null;
	}

	public void onRelease(MouseEvent ev, Rectangle2D rt, com.ib.chart.charting.plot.ChartPlot3 plot) {
		// When ChartCustomizePanel.fallbackMode is 0, active orders are updated rather than moved.
		// Scale orders are moved using the stored price type, which is looked up at the release
		// point if no drag set it.
		if (ChartCustomizePanel.fallbackMode == 0 && order.isActive()) {
			getContext().updateOrder(order);
		} else if (ChartCustomizePanel.fallbackMode == 0 ? order.isScaleOrder() : order.isActive()) {
			if (ChartCustomizePanel.fallbackMode == 0 && scalePriceType == null) {
				scalePriceType = order.getScalePriceType(ev.getX(), ev.getY());
			}
			getContext().moveOrder(ev.getY(), rt, plot, order, scalePriceType, false);
		}
		orderControl.setHorizontalEnabled(true);
	}

	public Cursor getCursor() {
		return dragCursor();
	}

	@Override
	public boolean isModal() {
		// Modal, so the tool stays in charge for the whole drag.
		return true;
	}

	public void onDrag(MouseEvent ev, Rectangle2D rt, com.ib.chart.charting.plot.ChartPlot3 plot) {
		if (ChartCustomizePanel.fallbackMode == 0 && scalePriceType == null && order.isScaleOrder()) {
			scalePriceType = order.getScalePriceType(ev.getX(), ev.getY());
		}
		getContext().moveOrder(ev.getY(), rt, plot, order, scalePriceType, true);
	}

	public static Cursor dragCursor() {
		return CursorTypes.DRAG;
	}
}
