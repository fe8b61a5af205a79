package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * The 13x13 default radio button icon; the bullet takes the given colour, or the button's
 * foreground when none is given.
 */
class RadioIcon implements Icon {
    private static final int ICON_SIZE = 13;
    private final Color bulletColor;

    RadioIcon(Color bulletColor) {
        this.bulletColor = bulletColor;
    }

    public int getIconHeight() {
        return ICON_SIZE;
    }

    public int getIconWidth() {
        return ICON_SIZE;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Draws on a copy, so the antialiasing hint and the translation stay out of the caller's
        // Graphics; the copy is disposed at the end.
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.translate(x, y);
        // The component must be an AbstractButton, or this cast throws.
        ButtonModel model = ((AbstractButton) c).getModel();
        Color fill = UIManager.getColor(model.isEnabled() ? "TextField.background" : "TextField.inactiveBackground");
        // Falls back to the button's background when the look and feel has no text field colour.
        g2d.setColor(fill != null ? fill : c.getBackground());
        g2d.fillOval(0, 0, ICON_SIZE, ICON_SIZE);
        if (model.isSelected()) {
            Color bullet = bulletColor != null ? bulletColor : c.getForeground();
            g2d.setColor(model.isEnabled() ? bullet : UIManager.getColor("Label.disabledForeground"));
            // The bullet is inset 2 px on each side: 2 + 9 + 2 = 13.
            g2d.fillOval(2, 2, 9, 9);
        }
        g2d.setColor(c.getForeground());
        // The outline is drawn last, over the fill; size minus 1 keeps the stroke inside the 13 px
        // box.
        g2d.drawOval(0, 0, ICON_SIZE - 1, ICON_SIZE - 1);
        g2d.dispose();
    }
}
