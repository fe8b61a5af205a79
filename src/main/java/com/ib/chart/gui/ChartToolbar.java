package com.ib.chart.gui;

import com.ib.chart.ChartWindow;
import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.gui.ChartScrollModel;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollBar;

/**
 * The tool bar of a chart: in a chart panel it holds the scroll bar over the chart's time range;
 * in a chart window it follows the state of the window's actions.
 */
public class ChartToolbar extends JPanel {

	private final ChartContext2 chart;
	private final ChartWindow window;
	private final JScrollBar scrollBar;
	private int mode;
	private boolean markersEnabled;
	/**
	 * Refresh starts enabled and markers disabled, until the owner sets them.
	 */
	private boolean refreshEnabled = true;
	private boolean destroyed;

	/** The tool bar of a chart panel, scrolling the chart through its scroll model. */
	public ChartToolbar(ChartContext2 chart, ChartScrollModel scrollModel) {
		super(new BorderLayout());
		this.chart = chart;
		// Each constructor sets either the chart or the window; the window form has no scroll bar,
		// so the scroll methods check for null.
		this.window = null;
		this.scrollBar = new JScrollBar(JScrollBar.HORIZONTAL) {
			// the model spans MAX_RANGE units: a click in the track pages by the time shown, an arrow moves a tenth of it
			@Override
			public int getBlockIncrement(int direction) {
				// At least 1 so a zero extent still moves: an extent of 250 pages by 250 and steps
				// by 25, and an extent of 5 steps by 1.
				return Math.max(1, getModel().getExtent());
			}

			@Override
			public int getUnitIncrement(int direction) {
				return Math.max(1, getModel().getExtent() / 10);
			}
		};
		// A null model keeps the scroll bar's own default model.
		if (scrollModel != null)
			scrollBar.setModel(scrollModel);
		add(scrollBar, BorderLayout.CENTER);
	}

	/** The tool bar of a chart window. */
	public ChartToolbar(ChartWindow window) {
		super(new BorderLayout());
		this.chart = null;
		this.window = window;
		this.scrollBar = null;
	}

	public ChartContext2 getChart() {
		return chart;
	}

	public ChartWindow getWindow() {
		return window;
	}

	public int getMode() {
		return mode;
	}

	/** The display mode the owner asks for (such as the compact mode of a window tab). */
	public void setMode(int mode) {
		// Relays out at once; after destroy only the value is stored.
		this.mode = mode;
		refresh();
	}

	public boolean isMarkersEnabled() {
		return markersEnabled;
	}

	/** Enabled while the chart holds markers or annotations that can be removed. */
	public void setMarkersEnabled(boolean markersEnabled) {
		this.markersEnabled = markersEnabled;
	}

	public boolean isRefreshEnabled() {
		return refreshEnabled;
	}

	public void setRefreshEnabled(boolean refreshEnabled) {
		this.refreshEnabled = refreshEnabled;
	}

	/** The scroll bar scrolls the chart only while the chart is scrollable (not fitted to a fixed window). */
	public void setScrollEnabled(boolean enabled) {
		if (scrollBar != null)
			scrollBar.setEnabled(enabled);
	}

	public boolean isScrollEnabled() {
		// Always false for the window form, which has no scroll bar.
		return scrollBar != null && scrollBar.isEnabled();
	}

	/** Lays the tool bar out again. */
	public void refresh() {
		// Does nothing after destroy, so an emptied tool bar is not laid out again.
		if (destroyed)
			return;
		revalidate();
		repaint();
	}

	public void destroy() {
		destroyed = true;
		// The scroll bar leaves the panel, but the field still holds it, so setScrollEnabled still
		// acts on it.
		removeAll();
	}
}
