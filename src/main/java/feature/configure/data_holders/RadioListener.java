package feature.configure.data_holders;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Switches between the default and the custom format; only the custom one can be edited. */
class RadioListener implements ActionListener {
	final ConfigPanel owner;

	RadioListener(ConfigPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		// Both radio buttons lead through applyFormat on every click.
		ConfigPanel.applyFormat(owner);
	}
}
