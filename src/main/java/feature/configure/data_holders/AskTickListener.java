package feature.configure.data_holders;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Shows the sample ask with the chosen tick size. */
class AskTickListener implements ActionListener {
	final ConfigPanel owner;

	AskTickListener(ConfigPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		// A new tick size reformats the same sample ask that typing does.
		ConfigPanel.applyAskPrice(owner);
	}
}
