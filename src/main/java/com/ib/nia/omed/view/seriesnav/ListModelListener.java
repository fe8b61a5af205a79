package com.ib.nia.omed.view.seriesnav;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Keeps the count under the list of a series browser in list view.
 */
class ListModelListener implements ListDataListener {
	final SeriesNavPanel owner;

	ListModelListener(SeriesNavPanel owner) {
		this.owner = owner;
	}

	private void update() {
		// Does nothing until both the label and the list exist.
		if (SeriesNavPanel.getUnderlyingLabel(owner) != null && SeriesNavPanel.getContentList(owner) != null)
			SeriesNavPanel.getUnderlyingLabel(owner).setText(String.valueOf(SeriesNavPanel.getContentList(owner).getModel().getSize()));
	}

	/**
	 * All three events end the same way: the label shows the list's current size.
	 */
	public void intervalAdded(ListDataEvent e) {
		update();
	}

	public void intervalRemoved(ListDataEvent e) {
		update();
	}

	public void contentsChanged(ListDataEvent e) {
		update();
	}
}
