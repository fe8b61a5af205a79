/*
 * Key listener that moves the selection through the row panel's callback. Unmodified Down selects
 * the next items and unmodified Up selects the previous ones.
 */
package feature.details.order.components;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyNavigationAdapter extends KeyAdapter {

	final SelectableField rowPanel;

	KeyNavigationAdapter(SelectableField orderRowPanel) {
		this.rowPanel = orderRowPanel;
	}

	@Override
	public void keyPressed(KeyEvent keyEvent) {
		// Any modifier, such as Shift or Ctrl, leaves the key untouched for other handlers.
		if (0 != keyEvent.getModifiers()) {
			return;
		}
		if (null == SelectableField.getCallback(this.rowPanel)) {
			return;
		}
		if (KeyEvent.VK_DOWN == keyEvent.getKeyCode()) {
			SelectableField.getCallback(this.rowPanel).selectNextItems(this.rowPanel);
			// Consuming the event stops it from reaching later listeners once the selection has
			// moved.
			keyEvent.consume();
			return;
		}
		if (KeyEvent.VK_UP != keyEvent.getKeyCode()) {
			return;
		}
		SelectableField.getCallback(this.rowPanel).selectPreviousItems(this.rowPanel);
		keyEvent.consume();
	}
}
