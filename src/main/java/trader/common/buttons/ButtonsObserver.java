/*
 * Observer that passes every notification, whatever its source or argument, on to the panel's
 * onButtonsChanged.
 */
package trader.common.buttons;

import java.util.Observable;
import java.util.Observer;

class ButtonsObserver implements Observer {
	final ButtonsPanel panel;

	ButtonsObserver(ButtonsPanel panel) {
		this.panel = panel;
	}

	public void update(Observable o, Object arg) {
		this.panel.onButtonsChanged();
	}
}
