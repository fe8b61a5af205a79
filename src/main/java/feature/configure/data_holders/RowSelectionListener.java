package feature.configure.data_holders;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Enables the edit and delete buttons only while a pattern row is selected. */
class RowSelectionListener implements ListSelectionListener {
	final RssSettingsPanel owner;

	RowSelectionListener(RssSettingsPanel owner) {
		this.owner = owner;
	}

	public void valueChanged(ListSelectionEvent e) {
		// Skips the events of a selection still in progress; the buttons update once it settles.
		if (!e.getValueIsAdjusting()) {
			RssSettingsPanel.buttonPanelOf(owner).updateSelection();
		}
	}
}
