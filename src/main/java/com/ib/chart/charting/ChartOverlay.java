package com.ib.chart.charting;

import com.ib.chart.data.ChartData;

import jclient.Instrument2;

/**
 * The layer drawn over a chart for its primary contract (for example its live price marks). It
 * follows the contract the chart shows and tells its listener when it must be drawn again.
 */
public class ChartOverlay {

	/** Told when the overlay changed. */
	public interface Listener {
		void overlayChanged(ChartOverlay overlay);
	}

	private final ChartData chartData;
	private final Listener listener;
	private Instrument2 contract;
	/**
	 * Once set, it is never cleared; a destroyed overlay stays inert.
	 */
	private boolean destroyed;

	public ChartOverlay(ChartData chartData, Listener listener) {
		this.chartData = chartData;
		this.listener = listener;
	}

	public ChartData getChartData() {
		return chartData;
	}

	public Instrument2 getContract() {
		return contract;
	}

	/** The overlay now follows the contract. */
	public void setContract(Instrument2 contract) {
		if (destroyed)
			return;
		// The contract is stored even when it equals the current one, and a redraw is still asked
		// for.
		this.contract = contract;
		refresh();
	}

	/** Has the overlay drawn again. */
	public void refresh() {
		// Without a listener, a refresh has no effect.
		if (destroyed || listener == null)
			return;
		listener.overlayChanged(this);
	}

	public void destroy() {
		// Destroying does not tell the listener; later setContract and refresh calls are ignored.
		destroyed = true;
		contract = null;
	}

	public boolean isDestroyed() {
		return destroyed;
	}
}
