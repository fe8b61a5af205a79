package feature.spread.gui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Moves the panel's top divider when the quote table's preferred row count changes.
 */
class OrderManager implements PropertyChangeListener {
	private final SpreadPanel panel;

	OrderManager(SpreadPanel panel) {
		this.panel = panel;
	}

	public void propertyChange(PropertyChangeEvent evt) {
		// All handling is in SpreadPanel. This only forwards the event together with the panel.
		SpreadPanel.handleRowNumChange(panel, evt);
	}
}
