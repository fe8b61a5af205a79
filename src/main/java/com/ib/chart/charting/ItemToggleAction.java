/*
 * Records one item's selection change for undo and redo. applyState sets the selection, then for a
 * selected item that isn't fixed points its alternate at the model's matching template, or for a
 * deselected item that isn't linked clears the alternate, and finally has the owner refresh the
 * item.
 */
package com.ib.chart.charting;

import solleza.data.HighLowDataItem;

class ItemToggleAction extends TickFlags {
	final boolean selected;
	final HighLowDataItem item;
	final ChartContext2 owner;

	ItemToggleAction(ChartContext2 owner, boolean selected, HighLowDataItem item) {
		this.owner = owner;
		this.selected = selected;
		this.item = item;
	}

	/* Applies the opposite of the recorded selection */
	public boolean undo() {
		boolean state = this.selected;
		if (!ChartContext2.FLAG) {
			state = !state;
		}
		applyState(state);
		return true;
	}

	/* Applies the recorded selection */
	public boolean redo() {
		applyState(this.selected);
		return true;
	}

	/* Sets the item's selection and updates its alternate item */
	private void applyState(boolean selected) {
		item.setSelected(selected);
		if (!ChartContext2.FLAG) {
			if (this.item.isSelected()) {
				if (!this.item.isFixed()) {
					HighLowDataItem target = ChartContext2.getModel(owner).getTemplates().find(item);
					item.setAlternate(target);
				}
				owner.refreshItem(item);
				return;
			}
			if (!this.item.isLinked()) {
				item.setAlternate(null);
			}
		} else if (!this.item.isSelected()) {
			item.setAlternate(null);
		}
		owner.refreshItem( item);
	}
}
