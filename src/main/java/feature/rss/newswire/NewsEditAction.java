package feature.rss.newswire;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The edit button of a panel backed by a source: edits the source's newswire settings. */
class NewsEditAction extends AbstractAction {

	final NewswirePanel panel;

	NewsEditAction(NewswirePanel panel) {
		this.panel = panel;
	}

	/**
	 * Opens the dialog for the panel given at construction; the event itself is not used.
	 */
	public void actionPerformed(ActionEvent e) {
		NewswirePanel.openConfigDialog(panel);
	}
}
