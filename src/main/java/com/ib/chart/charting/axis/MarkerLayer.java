package com.ib.chart.charting.axis;

import java.awt.Color;
import java.util.List;

import org.jfree.ui.RectangleEdge;

import belvalio.chart.AxisMarkerSettings;
import belvalio.chart.TwsAxisMarker;

/**
 * A layer of axis markers of a chart, such as its own markers or those of the price alerts on its
 * contract, whose prices the price axis labels.
 */
public class MarkerLayer {

	private final AxisMarkerSettings markers;

	public MarkerLayer(AxisMarkerSettings markers) {
		this.markers = markers;
	}

	/**
	 * Adds a tick for each marker of the layer at a price inside the axis's range, labelled as the
	 * axis rounds prices and coloured as the marker; the bar indexes first and last bound the
	 * visible part of the chart.
	 */
	public void collectTicks(List ticks, ChartAxis axis, RectangleEdge edge, int first, int last) {
		// A missing or disabled layer, or an axis with no range yet, adds no ticks.
		if (markers == null || !markers.isEnabled() || axis.getRange() == null) {
			return;
		}
		for (TwsAxisMarker marker : markers.getAll()) {
			double value = marker.getValue();
			// Markers outside the visible price range get no tick; a price on a bound counts as
			// inside.
			if (!axis.getRange().contains(value)) {
				continue;
			}
			// A marker with no colour of its own is drawn in grey.
			Color color = marker.getColor() == null ? Color.GRAY : marker.getColor().getColor();
			// Rounded by the axis, so the label matches the axis's own price labels.
			ticks.add(new QuoteTick(value, String.valueOf(axis.roundValue(value)), axis.getTickTextAnchor(edge),
					axis.getTickRotationAnchor(edge), axis.getTickAngle(edge), color));
		}
	}
}
