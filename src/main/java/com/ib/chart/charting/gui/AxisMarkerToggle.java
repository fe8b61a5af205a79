/*
 * Holds a fixed list of axis markers and adds them to, or removes them from, the owner's axis
 * marker set as one group, so they can be shown or hidden together.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartComponentBase;

import java.util.Iterator;
import java.util.List;

import belvalio.chart.TwsAxisMarker;

class AxisMarkerToggle extends ChartComponentBase {
	
	final List markers;
	final ResolvedValue owner;
	
	AxisMarkerToggle(ResolvedValue owner2, List markers2) {
		this.owner = owner2;
		this.markers = markers2;
	}

	public boolean hideMarkers() {
		Iterator iterator = markers.iterator();

		while(iterator.hasNext()) {
			TwsAxisMarker marker = (TwsAxisMarker)iterator.next();
			owner.getAxisMarkers().removeMarker(marker, false);
			if (ChartCustomizePanel.fallbackMode != 0) {
				break;
			}
		}

		// Returns true whether or not any marker was removed.
		return true;
	}

	public boolean showMarkers() {
		Iterator iterator = markers.iterator();

		while(iterator.hasNext()) {
			TwsAxisMarker marker = (TwsAxisMarker)iterator.next();
			owner.getAxisMarkers().addMarker(marker, false);
			if (ChartCustomizePanel.fallbackMode != 0) {
				break;
			}
		}

		return true;
	}
}
