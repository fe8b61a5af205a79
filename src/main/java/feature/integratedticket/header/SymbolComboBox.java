/*
 * An editable symbol combo box. While an up, down, Home, End or page key is handled, it sets its
 * owner's updating flag, which makes TicketHeaderPanel.applySelectedQuote return early, so moving
 * through the list does not apply a quote. The finally block clears the flag even when key
 * handling throws.
 */
package feature.integratedticket.header;

import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.KeyStroke;

class SymbolComboBox extends JComboBox {
	final TicketHeaderPanel owner;

	SymbolComboBox(TicketHeaderPanel cursor) {
		this.owner = cursor;
	}

	@Override
	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e,
			int condition, boolean pressed) {
		boolean flag = IntegratedHeaderPanel.enabled;

		int key = ks.getKeyCode();

		// navigation keys move through the list without applying the selection
		if (!flag) {
			if (key == KeyEvent.VK_UP || key == KeyEvent.VK_DOWN
					|| key == KeyEvent.VK_HOME || key == KeyEvent.VK_END
					|| key == KeyEvent.VK_PAGE_UP
					|| key == KeyEvent.VK_PAGE_DOWN) {
				owner.updating = true;
			}
		}

		boolean result;
		try {
			result = super.processKeyBinding(ks, e, condition, pressed);
		} finally {
			owner.updating = false;
		}

		return result;

	}
}
