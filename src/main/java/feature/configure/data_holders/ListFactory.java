package feature.configure.data_holders;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Applies the colour scheme chosen in the combo to the preview and the samples. */
class ListFactory implements ActionListener {
	final ColorSettingsPanel owner;

	ListFactory(ColorSettingsPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		// The preview and samples are both updated inside applySelectedScheme.
		ColorSettingsPanel.applySelectedScheme(owner);
	}
}
