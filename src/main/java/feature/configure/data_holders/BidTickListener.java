package feature.configure.data_holders;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Shows the sample bid with the chosen tick size. */
class BidTickListener implements ActionListener {
	final ConfigPanel owner;

	BidTickListener(ConfigPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		// A new tick size reformats the same sample bid that typing does.
		ConfigPanel.applyBidPrice(owner);
	}
}
