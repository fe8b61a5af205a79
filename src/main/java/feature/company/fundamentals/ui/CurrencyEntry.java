package feature.company.fundamentals.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * A changed application setting rebuilds a strip's links.
 */
class CurrencyEntry implements PropertyChangeListener {
	final ExpandableStripPanel panel;

	CurrencyEntry(ExpandableStripPanel panel) {
		this.panel = panel;
	}

	public void propertyChange(PropertyChangeEvent event) {
		// Every change rebuilds the strip, whatever property it names; the event itself is not
		// read.
		ExpandableStripPanel.callRebuild(panel, false);
	}
}
