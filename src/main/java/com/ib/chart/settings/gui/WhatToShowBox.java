package com.ib.chart.settings.gui;

import javax.swing.JComboBox;

import solleza.settings.ShowTypes;
import solleza.settings.TimeSettings;

/**
 * The "what to show" choice of the chart settings dialog: the data types the chart can be drawn
 * from.
 */
public class WhatToShowBox extends JComboBox {
	private static final long serialVersionUID = 1L;

	/** Lists the types and selects the one at the index; -1 keeps the default type selected. */
	public void setItems(TimeSettings[] types, int selectedIndex) {
		// Old items go first, so the list holds exactly the given types.
		removeAllItems();
		for (TimeSettings type : types) {
			addItem(type);
		}
		// An index out of range, such as -1 or types.length, falls back to the default type.
		if (selectedIndex >= 0 && selectedIndex < types.length) {
			setSelectedIndex(selectedIndex);
		} else if (ShowTypes.getDefault() != null) {
			setSelectedItem(ShowTypes.getDefault());
		}
	}

	/** ShowTypes.DEFAULT selects the default type. */
	@Override
	public void setSelectedItem(Object item) {
		// Compared by identity, so only the DEFAULT marker itself is swapped for the default type.
		super.setSelectedItem(item == ShowTypes.DEFAULT ? ShowTypes.getDefault() : item);
	}

	/** The data type chosen, or null. */
	public TimeSettings getSelectedSetting() {
		Object item = getSelectedItem();
		return item instanceof TimeSettings ? (TimeSettings) item : null;
	}
}
