package pelbetec;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;

/**
 * Shows a hotkey on a menu item: the key, written as a key stroke ("ctrl H"), becomes the item's
 * accelerator.
 */
final class MenuKeyInstaller {
	private MenuKeyInstaller() {
	}

	static void install(MenuElement element, String key) {
		if (!(element instanceof JMenuItem) || key == null) {
			return;
		}
		// getKeyStroke returns null for text it cannot parse; the item then keeps its current
		// accelerator.
		KeyStroke stroke = KeyStroke.getKeyStroke(key);
		if (stroke != null) {
			((JMenuItem) element).setAccelerator(stroke);
		}
	}
}
