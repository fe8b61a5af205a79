package feature.rss.newswire;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The configure button of the panel: opens the page's news configuration. */
class NewsConfigAction extends AbstractAction {

	final NewswirePanel panel;

	NewsConfigAction(NewswirePanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		// Opens the same dialog as the toolbar configure action and the notice link.
		NewswirePanel.openConfigDialog(panel);
	}
}
