package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.VolatilityDataset;
import com.ib.nia.omed.model.control.ModelSession;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;

/**
 * One chart of an expiry group: a volatility chart of the session with the curves given to it.
 */
public class CurveRenderer extends JPanel {
	private final VolatilityChartPanel chart;

	public CurveRenderer(ModelSession session) {
		super(new BorderLayout());
		this.chart = new VolatilityChartPanel(session);
		add(chart, BorderLayout.CENTER);
	}

	public VolatilityChartPanel getChart() {
		return chart;
	}

	public void addItem(VolatilityDataset item) {
		// The curves go to the chart through its volume methods.
		chart.addVolume(item);
	}

	public void removeItem(VolatilityDataset item) {
		chart.removeVolume(item);
	}

	/** Takes over a curve from a chart of its own. */
	public void attach(VolatilityDataset item) {
		addItem(item);
	}

	/** The chart, from which the curves are taken back with reload. */
	public VolatilityChartPanel getModel() {
		return chart;
	}

	/** Marks the n-th curve of the chart selected. */
	public void select(int n) {
		// An n outside the chart's items is ignored.
		List items = chart.getItems();
		if (n >= 0 && n < items.size()) {
			// Only marks this curve; the other curves keep their state.
			chart.setVolumeSelected(items.get(n), true);
		}
	}
}
