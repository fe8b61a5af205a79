/*
 * Thin horizontal strip that paints the given text in upper case, in white, over a
 * highlight-coloured band, repeating it up to three times across its width. Its height is 11
 * pixels when there is text and collapses to 0 when there is none. The highlight colour is shared
 * by all instances and loaded lazily from display settings.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

import jclient.AppContext;
import jutils.StringUtils;
import obtator.veldaren.plaf.LauncherPaintUtils;

class LabelPanel
  extends JPanel
{
  private static final Color textColor = Color.white;
  /**
   * Font size is 10 points unless small or compact fonts are requested, then 9.
   */
  private static final float fontSize = (!StringUtils.useSmallFont() && !StringUtils.useCompactFont()) ?
                                        10f : 9f;
  private static final Font font = DefaultColorsFactory.getInstance() .
      getDefaultFont().deriveFont(fontSize);
  private String text;
  /**
   * Static cache shared by every instance. It stays null until the application is running, so
   * lookups are retried until then.
   */
  private static Color highlightColor;

  LabelPanel(String text)
  {
    setText(text);
    setFont(font);
  }

  /**
   * With BuildFlags.mode 0, stored text is upper-cased. Null or empty text is stored as is and
   * makes the strip zero-height.
   */
  public void setText(String text)
  {
    if (BuildFlags.mode == 0) {
      if (StringUtils.isNotEmpty(text)) {
        text = text.toUpperCase();
      }
    }
    this.text = text;
  }

  public Dimension getPreferredSize()
  {
    return new Dimension(5, StringUtils.isNotEmpty(text) ?
                         11 : 0);
  }

  public Dimension getMinimumSize()
  {
    return new Dimension(5, StringUtils.isNotEmpty(text) ?
                         11 : 0);
  }

  public void paint(Graphics g)
  {
    int mode = BuildFlags.mode;
    if (!StringUtils.isNotEmpty(text)) {
      return;
    }
    Graphics2D g2d = (Graphics2D) g;
    Rectangle bounds = getBounds();
    Rectangle clip = g2d.getClipBounds();
    int height = getTextHeight();
    Rectangle highlight = new Rectangle(0, 0, bounds.width, height);
    boolean highlightClipped = clip.intersects(highlight);
    // Painting is skipped when the repaint clip misses the band, and the band is filled before the
    // text so the text lands on top.
    if (mode == 0) {
      if (!highlightClipped) {
        return;
      }
      g2d.setColor(getHighlightColor());
      g2d.fillRect(highlight.x, highlight.y, highlight.width, highlight.height);
      g2d.setColor(textColor);
      g2d.setFont(font);
    }
    FontMetrics fm = g2d.getFontMetrics();
    // Example: width 200 and height 11 give fillWidth 178. Text 40 wide gives 178/60 = 2 copies
    // and minTextWidth 89. xShift is (89-40)/2+11 = 35, so the text draws at 35 and 124 and stops
    // at 213.
    int fillWidth = Math.max(1, bounds.width - height * 2);
    int textWidth = fm.stringWidth(text);
    // the text is repeated up to three times across the strip
    int minTextWidth = (int) (fillWidth / Math.max(1, Math.min(3, (int)
        (fillWidth /
         (textWidth * 1.5)))));
    int xShift = Math.max(0, (minTextWidth - textWidth) / 2 + height);
    TextLayout layout = new TextLayout(text, font, g2d.getFontRenderContext());
    Rectangle2D bounds2D = layout.getBounds();
    // Centres the glyph bounds vertically. Height 11 and glyph height 7 give 9.0 - 0.1 = 8.9,
    // which rounds to baseline 9.
    double tempBase = (height + bounds2D.getHeight()) / 2;
    int baseline = (int) Math.round(tempBase - 0.1);
    LauncherPaintUtils.applyRenderingHints(g);
    for (; fillWidth > xShift; xShift += minTextWidth) {
      layout.draw(g2d, xShift, baseline);
      if (mode != 0) {
        break;
      }
    }
  }

  private Color getHighlightColor() {
    int mode = BuildFlags.mode;
    Color color = highlightColor;
    if (mode == 0) {
      if (color == null) {
        if (AppContext.isRunning()) {
          highlightColor = AppContext.getInstance().getSettings().getDisplaySettings().getHighlightColor();
        }
      }
      color = highlightColor;
    }
    // Falls back to red while no setting is available, without caching the fallback, so a later
    // call can still pick up the real colour.
    if (mode == 0) color = (color == null) ? Color.red :
          highlightColor;

    return color;
  }

  /**
   * Returns 11 when there is text and 0 when there is none, matching the preferred and minimum
   * heights.
   */
  private int getTextHeight()
  {
    int mode = BuildFlags.mode;
    int height = 0;
    int hasText = StringUtils.isNotEmpty(text) ? 1 : 0;
    if (mode == 0) {
      if (hasText != 0) {
        height += 11;
      }
      hasText = height;
    }
    return hasText;
  }
}
