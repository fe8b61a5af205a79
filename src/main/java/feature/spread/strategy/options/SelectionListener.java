package feature.spread.strategy.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tells the option filters panel that a filter's selection changed, so its buttons follow it.
 */
class SelectionListener implements ActionListener {
	final OptionFiltersPanel owner;

	SelectionListener( OptionFiltersPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed( ActionEvent e) {
		// The panel does the work, so the listener holds no state beyond its owner.
		OptionFiltersPanel.runSelectionChanged( owner);
	}
}
