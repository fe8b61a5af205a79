/*
 * Computes where a JLabel's icon and text fall inside a w by h area and keeps the rectangles
 * between calls. getTextX and getTextY therefore report the most recent layoutLabel result, so
 * layoutLabel must run first. Reused fields make one instance unsuitable for overlapping callers.
 */
package veldaren.plaf;

import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class CompoundLabelLayout {
  private final Rectangle labelBounds = new Rectangle();
  private final Rectangle iconBounds = new Rectangle();
  private final Rectangle textBounds = new Rectangle();
  private final Insets insetsCache = new Insets(0, 0, 0, 0);;

  public int getTextX() {
    return textBounds.x;
  }

  public int getTextY() {
    return textBounds.y;
  }

  public String layoutLabel(JLabel label, String labelText, FontMetrics fm,
      int w, int h) {
    // Reuses insetsCache rather than allocating new Insets each call.
    Insets insets = label.getInsets(insetsCache);
    // A disabled label is laid out with its disabled icon, so the icon size matches what is
    // painted.
    Icon icon = label.isEnabled() ? label.getIcon()
        : label.getDisabledIcon();
    labelBounds.x = insets.left;
    labelBounds.y = insets.top;
    // Area inside the insets; e.g. w=100 with left 2 and right 3 gives width 95 starting at x=2.
    labelBounds.width = w - (insets.left + insets.right);
    labelBounds.height = h - (insets.top + insets.bottom);
    // The icon and text rectangles are outputs of layoutCompoundLabel, so they are zeroed before
    // each call; the returned string is the possibly clipped text.
    iconBounds.height = iconBounds.width = iconBounds.y = iconBounds.x = 0;
    textBounds.height = textBounds.width = textBounds.y = textBounds.x = 0;

    return SwingUtilities.layoutCompoundLabel(label, fm, labelText, icon, label
        .getVerticalAlignment(), label.getHorizontalAlignment(), label
        .getVerticalTextPosition(), label.getHorizontalTextPosition(),
        labelBounds, iconBounds, textBounds, label.getIconTextGap());
  }

}
