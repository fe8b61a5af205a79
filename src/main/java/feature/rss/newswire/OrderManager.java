package feature.rss.newswire;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Listens to the panel's window: when it is activated its toolbar contract editor is brought up to date. */
class OrderManager extends WindowAdapter {

	final NewswirePanel panel;

	OrderManager(NewswirePanel panel) {
		this.panel = panel;
	}

	@Override
	public void windowActivated(WindowEvent e) {
		// Every activation retries, including repeated activations of the same window.
		NewswirePanel.retryEditorUpdate(panel);
	}
}
