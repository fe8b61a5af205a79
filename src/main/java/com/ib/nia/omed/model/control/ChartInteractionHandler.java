package com.ib.nia.omed.model.control;

import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.ExpiryEntry;
import com.ib.nia.omed.model.ExpiryTableModel;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.XYPlot;

/**
 * Mouse handling of a series chart: a click puts the date crosshair on the expiry of the model
 * nearest to the clicked date.
 */
public class ChartInteractionHandler implements ChartMouseListener, MouseMotionListener {
	private final ExpiryTableModel model;
	private final XYPlot plot;

	public ChartInteractionHandler(ExpiryTableModel model, XYPlot plot) {
		this.model = model;
		this.plot = plot;
	}

	@Override
	public void chartMouseClicked(ChartMouseEvent event) {
		MouseEvent trigger = event.getTrigger();
		if (!(trigger.getSource() instanceof ChartPanel))
			return;
		Rectangle2D area = ((ChartPanel) trigger.getSource()).getScreenDataArea();
		// A click outside the data area, such as on an axis, leaves the crosshair as it was.
		if (area == null || !area.contains(trigger.getPoint()))
			return;
		// The screen x as a domain value, compared below with expiry times in milliseconds.
		double x = plot.getDomainAxis().java2DToValue(trigger.getX(), area, plot.getDomainAxisEdge());
		double nearest = Double.NaN;
		for (int row = 0; row < model.getRowCount(); row++) {
			ExpiryEntry entry = model.getEntryAt(row);
			// Rows without an entry are skipped.
			if (entry == null)
				continue;
			double t = ((Expiry) entry.getKey()).cal().getTimeInMillis();
			// The first entry sets nearest; on a tie the earlier row stays.
			if (Double.isNaN(nearest) || Math.abs(t - x) < Math.abs(nearest - x))
				nearest = t;
		}
		plot.setDomainCrosshairVisible(true);
		// With no expiry entries the crosshair goes to the clicked value itself.
		plot.setDomainCrosshairValue(Double.isNaN(nearest) ? x : nearest);
	}

	@Override
	public void chartMouseMoved(ChartMouseEvent event) {
	}

	@Override
	public void mouseDragged(MouseEvent e) {
	}

	@Override
	public void mouseMoved(MouseEvent e) {
	}
}
