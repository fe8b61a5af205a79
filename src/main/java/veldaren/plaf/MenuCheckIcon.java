/*
 * Menu-item icon that draws a small rounded outline and, when the item is selected, a filled dot
 * inside it, using single-line Graphics calls on a translated copy of the Graphics. Colours come
 * from a ColorScheme given to the public constructor, or from the default scheme for the shared
 * INSTANCE. With ToolFrame.mode at 0 the dot takes the item's foreground when the client property
 * named by USE_COMPONENT_FG_KEY is Boolean.TRUE, otherwise a scheme colour picked to contrast with
 * the item background.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.plaf.UIResource;

import obtator.veldaren.plaf.ColorScheme;
import obtator.jutils.ColorUtils;

public class MenuCheckIcon
    implements Icon, UIResource, Serializable
{
    /**
     * Shared icon built through the private constructor from the default colour scheme.
     */
    public static final Icon INSTANCE = new MenuCheckIcon();
    public static final String USE_COMPONENT_FG_KEY = "JRBUseComponentFg";
    private static final int ICON_HEIGHT = 8;
    private static final int ICON_WIDTH = 16;
    private ColorScheme colors;

    public int getIconHeight()
    {
        return ICON_HEIGHT;
    }

    public int getIconWidth() {
        return ICON_WIDTH;
    }

    public MenuCheckIcon(ColorScheme colors) {
        this.colors = colors;
    }

    private MenuCheckIcon() {
        this(DefaultColorsFactory.getColorScheme());
    }

    /**
     * The component must be a JMenuItem, since its button model supplies the selected and enabled
     * state used below.
     */
    public void paintIcon(Component c, Graphics g, int x0, int y0) {
        int optionWndIconSetting = ToolFrame.mode;

        JMenuItem menuItem = (JMenuItem)c;
        ButtonModel model = menuItem.getModel();
        boolean isSelected = model.isSelected();
        boolean isEnabled = model.isEnabled();

        // Drawing on a copy keeps the translate and colour changes away from the caller's
        // Graphics.
        Graphics g2 = g.create();
        g2.translate(x0, y0);

        g2.setColor(isEnabled ? this.colors.getForegroundColor() : this.colors.getDisabledColor());

        // round outline
        g2.drawLine(2, 0, 6, 0);
        g2.drawLine(2, 8, 6, 8);
        g2.drawLine(0, 2, 0, 6);
        g2.drawLine(8, 2, 8, 6);
        // Single pixels at the four diagonals join the straight edges into a rounded square.
        g2.drawLine(1, 1, 1, 1);
        g2.drawLine(7, 1, 7, 1);
        g2.drawLine(1, 7, 1, 7);
        g2.drawLine(7, 7, 7, 7);

        if (optionWndIconSetting == 0)
        {
            if (isSelected)
            {
                Color fillColor;
                if (isEnabled)
                {
                    Color itemColor;
                    // Compared by identity with Boolean.TRUE, which is what an autoboxed true
                    // stored through putClientProperty is.
                    if (Boolean.TRUE == menuItem.getClientProperty("JRBUseComponentFg"))
                    {
                        itemColor = menuItem.getForeground();
                    } else {
                        itemColor = menuItem.getBackground();

                        // pick a fill that stands out against the item background
                        if (optionWndIconSetting == 0) {
                            // If the background is close to the primary colour the alternate
                            // colour is used instead, so the dot stays visible against it.
                            itemColor = ColorUtils.isClose(itemColor, this.colors.getPrimaryColor()) ? this.colors.getAlternateColor() : this.colors.getPrimaryColor();
                        }
                    }
                    fillColor = itemColor;

                    if (optionWndIconSetting != 0) {
                        fillColor = this.colors.getDisabledColor();
                    }
                } else {
                    fillColor = this.colors.getDisabledColor();
                }
                g2.setColor(fillColor);

                // filled dot
                g2.drawLine(3, 2, 5, 2);
                g2.drawLine(2, 3, 6, 3);
                g2.drawLine(2, 4, 6, 4);
                g2.drawLine(2, 5, 6, 5);
                g2.drawLine(3, 6, 5, 6);
            }

            g2.dispose();
        }
    }
}
