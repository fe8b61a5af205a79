package feature.configure.data_holders;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Shows a typed sample ask in the preview. */
class AskFieldListener implements DocumentListener {
	final ConfigPanel owner;

	AskFieldListener(ConfigPanel owner) {
		this.owner = owner;
	}

	public void insertUpdate(DocumentEvent e) {
		ConfigPanel.applyAskPrice(owner);
	}

	public void removeUpdate(DocumentEvent e) {
		ConfigPanel.applyAskPrice(owner);
	}

	/**
	 * Attribute changes leave the text as it is, so only inserts and removals update the preview.
	 */
	public void changedUpdate(DocumentEvent e) {
	}
}
