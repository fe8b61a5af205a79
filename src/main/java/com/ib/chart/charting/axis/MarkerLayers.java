package com.ib.chart.charting.axis;

/**
 * The marker layers of a chart that its price axis labels: the chart's own axis markers first,
 * then the markers of the price alerts on its contract.
 */
public class MarkerLayers {

	private final MarkerLayer primary;
	private final MarkerLayer secondary;

	public MarkerLayers(MarkerLayer primary, MarkerLayer secondary) {
		this.primary = primary;
		this.secondary = secondary;
	}

	/**
	 * The chart's own axis markers, labelled first.
	 */
	public MarkerLayer getPrimary() {
		return primary;
	}

	/**
	 * The markers of the price alerts on the chart's contract.
	 */
	public MarkerLayer getSecondary() {
		return secondary;
	}
}
