/*
 * Keeps the panel's popup in step with its component: a resize or a move relays out a ready panel
 * and hides the popup.
 */
package com.ib.chart.charting;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener extends ComponentAdapter {
	final PeriodComboPanel chart;

	ResizeListener(PeriodComboPanel chart) {
		this.chart = chart;
	}

	/* Component resize handler */
	@Override
	public void componentResized(ComponentEvent e) {
		updateLayout();
	}

	/* Component moved handler */
	@Override
	public void componentMoved(ComponentEvent e) {
		updateLayout();
	}

	/* Invoked by component resized and moved handlers */
	private void updateLayout() {
		if (!ChartContext2.FLAG) {
			// An unready panel is left alone, popup included, because this return also skips the
			// hide below.
			if (!PeriodComboPanel.isReady(chart)) {
				return;
			}
			PeriodComboPanel.relayout(chart);
		}
		PeriodComboPanel.setPopupVisible(chart, false);
	}
}
