package feature.configure.data_holders;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Shows the preview in the digits set in the rounding editor. */
class FormatChangeListener implements ChangeListener {
	final ConfigPanel owner;

	FormatChangeListener(ConfigPanel owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent e) {
		// Every change of the digits reformats the preview right away.
		ConfigPanel.applyFormat(owner);
	}
}
