/*
 * Draws a 13-pixel round radio mark for an AbstractButton in the current theme's colors. It fills
 * a disc in the edit background, adds a smaller bullet in the edit foreground when the button is
 * selected, and draws an outline ring. Disabled buttons use the disabled edit colors instead.
 */
package obtator.veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;

class RadioIcon implements Icon
{
    private static final int iconSize = 13;

    public int getIconHeight()
    {
        return iconSize;
    }

    public int getIconWidth()
    {
        return iconSize;
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        Graphics2D g2d = (Graphics2D)g;

        // Antialiasing is turned on for smooth ovals and set to the default value at the end, not
        // to whatever it was before.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // c must be an AbstractButton; other components fail this cast.
        ButtonModel buttonModel = ((AbstractButton)c).getModel();
        final ColorScheme colorScheme = DefaultTheme.getCurrent();
        Color outlineColor = buttonModel.isEnabled() ? colorScheme.getEditBackground() : colorScheme
            .getEditDisabledBackground();
        Color bulletColor = buttonModel.isEnabled() ? colorScheme.getEditForeground() : colorScheme.getEditDisabledForeground();

        // Shapes use icon-local coordinates after this translate, which is undone at the end.
        g.translate(x, y);

        Color origColor = g.getColor();
        Stroke origStroke = g2d.getStroke();

        g.setColor(outlineColor);
        g.fillOval(0, 0, iconSize, iconSize);

        if (buttonModel.isSelected())
        {
            g.setColor(bulletColor);
            // A 9-pixel bullet at offset 2 leaves a 2-pixel ring of fill on each side: 2 + 9 + 2 =
            // 13.
            g.fillOval(2, 2, 9, 9);
        }
        g.setColor(colorScheme.getOutline());
        // drawOval covers width + 1 pixels, so this ring spans -1 to 13 and encloses the 0 to 12
        // fill.
        g.drawOval(-1, -1, 14, 14);
        g2d.setStroke(origStroke);
        g.setColor(origColor);
        g.translate(-x, -y);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
    }

}
