package com.ib.nia.omed.view.seriesnav;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * View / Tabbed view and List view: the name of the chosen menu item is the mode.
 */
class ViewModeAction implements ActionListener {
	final SeriesNavPanel owner;

	ViewModeAction(SeriesNavPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		// The source must be a Component named TABBED or LIST; any other name makes valueOf throw.
		String name = ((Component) e.getSource()).getName();
		owner.setPanelType(SeriesContentPane$SeriesPanelType.valueOf(name));
	}
}
