package feature.rss.topnews;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import veldaren.TintableIcon;

/**
 * The arrow button's icon: the combo arrow, tinted with the combo's current foreground, so it
 * follows the highlight while the popup is open.
 */
class RegionComboButtonIcon implements Icon {
	final RegionComboUI owner;
	private final TintableIcon arrow;

	RegionComboButtonIcon(RegionComboUI owner, TintableIcon arrow) {
		this.owner = owner;
		this.arrow = arrow;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Null when the icon is painted outside a combo; then the arrow keeps the colour it was
		// last given.
		Component combo = c == null ? null : SwingUtilities.getAncestorOfClass(JComboBox.class, c);
		if (combo != null) {
			// The arrow's colour is changed on every paint, so a shared arrow takes the colour of
			// the combo painted last.
			arrow.setColor(combo.getForeground());
		}
		arrow.paintIcon(c, g, x, y);
	}

	public int getIconWidth() {
		return arrow.getIconWidth();
	}

	public int getIconHeight() {
		return arrow.getIconHeight();
	}
}
