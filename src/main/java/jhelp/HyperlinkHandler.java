package jhelp;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Follows the next-step links of the help window.
 */
class HyperlinkHandler implements HyperlinkListener {
	final HelpFrame owner;

	HyperlinkHandler(HelpFrame owner) {
		this.owner = owner;
	}

	public void hyperlinkUpdate(HyperlinkEvent e) {
		// Every hyperlink event, entered and exited as well as activated, goes to the frame.
		HelpFrame.onHyperlink(this.owner, e);
	}
}
