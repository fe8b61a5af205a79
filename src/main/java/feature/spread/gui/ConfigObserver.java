package feature.spread.gui;

import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingUtilities;

/**
 * Applies the spread settings to the panel again whenever they change.
 */
class ConfigObserver implements Observer {
	private final SpreadPanel panel;

	ConfigObserver(SpreadPanel panel) {
		this.panel = panel;
	}

	public void update(Observable o, Object arg) {
		// Swing state may be touched only on the event thread. Called from any other thread, the
		// refresh is queued there.
		if (SwingUtilities.isEventDispatchThread())
			SpreadPanel.refreshConfig(panel);
		else
			SwingUtilities.invokeLater(() -> SpreadPanel.refreshConfig(panel));
	}
}
