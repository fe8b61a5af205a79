package trader.rebalance.portfolio;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A small icon that shows a sign ('+' or '-') in front of a summary row's label.
 */
class SignIcon implements Icon {
  private int gap;
  private String sign = "";
  private Color color = Color.BLACK;
  private boolean bold;

  /** Sets the sign to draw, its color and weight, and the gap after it in pixels. */
  void create( int gap, String sign, Color color, boolean bold) {
    this.gap = gap;
    // A null sign is kept as empty, since drawString rejects a null string.
    this.sign = sign == null ? "" : sign;
    this.color = color;
    this.bold = bold;
  }

  @Override
  public void paintIcon( Component c, Graphics g, int x, int y) {
    Font font = c.getFont();
    if ( font != null) {
      g.setFont( bold ? font.deriveFont( Font.BOLD) : font);
    }
    FontMetrics metrics = g.getFontMetrics();
    // A null color falls back to the component's foreground.
    g.setColor( color != null ? color : c.getForeground());
    // The baseline sits at y plus the ascent, so the sign's top meets the icon's top.
    g.drawString( sign, x, y + metrics.getAscent());
  }

  @Override
  public int getIconWidth() {
    // The sign gets 8 pixels whatever the font; a gap of 4 gives a width of 12.
    return 8 + gap;
  }

  @Override
  public int getIconHeight() {
    return 12;
  }
}
