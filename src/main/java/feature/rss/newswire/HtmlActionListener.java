package feature.rss.newswire;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A click on the notice's action link opens the page's news configuration. */
class HtmlActionListener implements ActionListener {

	final NewswirePanel panel;
	final String action;

	HtmlActionListener(NewswirePanel panel, String action) {
		this.panel = panel;
		this.action = action;
	}

	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		// The command only has to end with the action, so a link carrying text before it also
		// opens the dialog.
		if (command != null && command.endsWith(action)) {
			NewswirePanel.openConfigDialog(panel);
		}
	}
}
