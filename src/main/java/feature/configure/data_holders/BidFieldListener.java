package feature.configure.data_holders;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Shows a typed sample bid in the preview. */
class BidFieldListener implements DocumentListener {
	final ConfigPanel owner;

	BidFieldListener(ConfigPanel owner) {
		this.owner = owner;
	}

	public void insertUpdate(DocumentEvent e) {
		ConfigPanel.applyBidPrice(owner);
	}

	public void removeUpdate(DocumentEvent e) {
		ConfigPanel.applyBidPrice(owner);
	}

	/**
	 * Attribute changes leave the text as it is, so only inserts and removals update the preview.
	 */
	public void changedUpdate(DocumentEvent e) {
	}
}
