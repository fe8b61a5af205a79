package com.ib.nia.omed.model.control;

import com.ib.nia.omed.view.volcurve.VolatilityChartPanel;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;

/**
 * Moves the cross hair of a volatility chart with the mouse: the chart's anchor follows the
 * pointer, and the plots draw their cross hair lines through it.
 */
public class CrossHairControl implements ChartMouseListener, MouseMotionListener {
	private boolean vertical;

	public CrossHairControl(boolean vertical) {
		this.vertical = vertical;
	}

	/** Whether the vertical (strike) line is drawn as well as the horizontal one. */
	public boolean isVertical() {
		return vertical;
	}

	public void setVertical(boolean vertical) {
		this.vertical = vertical;
	}

	public void chartMouseClicked(ChartMouseEvent event) {
		moveTo(event.getTrigger());
	}

	public void chartMouseMoved(ChartMouseEvent event) {
		moveTo(event.getTrigger());
	}

	public void mouseDragged(MouseEvent e) {
	}

	public void mouseMoved(MouseEvent e) {
	}

	/**
	 * Events without a trigger, or from any other source, are ignored.
	 */
	private void moveTo(MouseEvent trigger) {
		if (trigger != null && trigger.getSource() instanceof VolatilityChartPanel) {
			VolatilityChartPanel panel = (VolatilityChartPanel) trigger.getSource();
			// The anchor is in Java2D space, which differs from the screen point when the panel
			// scales the chart, so the point is translated first.
			panel.setAnchor(panel.translateScreenToJava2D(trigger.getPoint()));
			// The cross hair lines are drawn through the new anchor only on repaint.
			panel.repaint();
		}
	}
}
