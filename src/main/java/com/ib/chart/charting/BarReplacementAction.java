/*
 * Undo/redo step for one bar's replacement: undo applies the primary data and redo the secondary,
 * each through applyData, which sets the item's replacement or clears it when that data is null,
 * and then has the owner refresh the item.
 */
package com.ib.chart.charting;

import solleza.data.HighLowDataItem;

import belvalio.chart.BarReplacementData;

class BarReplacementAction extends TickFlags {
	final BarReplacementData primary;
	final BarReplacementData secondary;
	final HighLowDataItem item;
	final ChartContext2 owner;

	BarReplacementAction(
		ChartContext2 owner,
		BarReplacementData primary,
		BarReplacementData secondary,
		HighLowDataItem item
	) {
		this.owner = owner;
		this.primary = primary;
		this.secondary = secondary;
		this.item = item;
	}

	public boolean undo() {
		applyData( primary);
		return true;
	}

	public boolean redo() {
		applyData( secondary);
		return true;
	}

	private void applyData( BarReplacementData data) {
		if ( data != null ) {
			item.setReplacement( data);
			if (ChartContext2.FLAG) {
				item.clearReplacement();
			}
		} else {
			item.clearReplacement();
		}
		owner.refreshItem( item);
	}
}
