/*
 * Shared 16x8 icon that paints the catalog check-mark image only when the button's model is
 * selected, and nothing otherwise. It draws through a translated copy of the Graphics, so the
 * image lands at 0,0 and the caller's Graphics is left untouched.
 */
package veldaren.plaf;

import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.plaf.UIResource;

import trader.common.ImageCatalog;
import obtator.veldaren.plaf.ColorScheme;

public class CheckIcon implements Icon, UIResource, Serializable {
  public static final Icon INSTANCE = new CheckIcon();
  private static final int ICON_HEIGHT = 8;
  private static final int ICON_WIDTH = 16;

  public int getIconHeight() {
    return ICON_HEIGHT;
  }

  public int getIconWidth() {
    return ICON_WIDTH;
  }

  CheckIcon() {
  }

  public void paintIcon(Component c, Graphics g, int xOffset, int yOffset) {
    ColorScheme colorScheme = DefaultColorsFactory.getColorScheme();
    // The component must be an AbstractButton; any other component makes the cast throw.
    ButtonModel model = ((AbstractButton) c).getModel();
    boolean isSelected = model.isSelected();
    boolean isEnabled = model.isEnabled();
    Graphics offsetGraphics = g.create();
    offsetGraphics.translate(xOffset, yOffset);
    // The color is set on the copy from the scheme's enabled or disabled text color before the
    // image is painted.
    offsetGraphics.setColor(isEnabled ? colorScheme.getTextColor()
        : colorScheme.getDisabledTextColor());
    if (isSelected) {
      ImageCatalog.CHECK_MARK.getIcon().paintIcon(c, offsetGraphics, 0, 0);
    }
    offsetGraphics.dispose();
  }

}
