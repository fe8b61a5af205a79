package feature.configure.data_holders;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Follows the RSS on/off switch: the pattern list and its buttons are usable only while it is on. */
class OptionActionListener implements ActionListener {
	final RssSettingsPanel owner;

	OptionActionListener(RssSettingsPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		// Reads the switch at the moment of the click, so the list always matches the box as
		// shown.
		RssSettingsPanel.setListEnabled(owner, RssSettingsPanel.headerPanelOf(owner).isSelected());
	}
}
