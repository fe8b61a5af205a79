package com.ib.nia.omed.view.seriesnav;

/**
 * How a series browser shows its panes: as tabs, or as a list beside a card panel.
 */
public enum SeriesContentPane$SeriesPanelType {
	/**
	 * ViewModeAction looks these up by a menu item's name, so the names must match exactly.
	 */
	TABBED,
	LIST
}
