/*
 * Paints a filled quarter ellipse covering the whole component, turned to one of four orientations
 * by its start angle. Painting happens only when ToolFrame.mode is 0: it fills the background when
 * opaque, then draws a 90-degree arc in a box twice the component size, shifted so the ellipse
 * centre lands on one corner.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

public class ArcIndicator
  extends JComponent
  implements DefaultColorable
{
  private static final int ARC_SWEEP = 90;
  public static final int DEG_0 = 0;
  public static final int DEG_90 = 90;
  public static final int DEG_180 = 180;
  public static final int DEG_270 = 270;
  protected final int angle;

  public ArcIndicator(int angle)
  {
    this(angle, new Dimension(0, 0));
  }

  public ArcIndicator(int angle, int w, int h)
  {
    this(angle, new Dimension(w, h));
  }

  public ArcIndicator(int angle, Dimension size)
  {
    this(angle, DefaultColorsFactory.background().getColor(), DefaultColorsFactory.foreground().getColor(), size);
  }

  public ArcIndicator(int angle, Color bgColor, Color fgColor, int w, int h)
  {
    this(angle, bgColor, fgColor, new Dimension(w, h));
  }

  public ArcIndicator(int angle, Color bgColor, Color fgColor, Dimension size)
  {
    this.angle = angle;
    setBackground(bgColor);
    setForeground(fgColor);
    setPreferredSize(size);
    setOpaque(true);
  }

  public void applyDefaultColors() {
    setBackground(DefaultColorsFactory.background().getColor());
    setForeground(DefaultColorsFactory.foreground().getColor());
  }

  protected void paintComponent(Graphics g)
  {
    if (ToolFrame.mode == 0) {
      Color saveColor = g.getColor();
      int width = getWidth();
      int height = getHeight();
      // Example, angle 0: x1 = -width and y1 = 0, so the ellipse centre is the bottom-left corner
      // and the 0-90 sweep fills the upper-right quadrant, which is exactly the component.
      int x1 = isLeftOriented() ? 0 : -width;
      int y1 = isRightOriented() ? 0 : -height;
      int startAngle = angle;

      if (isOpaque()) {
        g.setColor(getBackground());
        g.fillRect(0, 0, width, height);
      }
      g.setColor(getForeground());
      ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      // Antialiasing is on only for the arc and is reset afterwards, because the same Graphics
      // object goes on to paint other things.
      g.fillArc(x1, y1, 2 * width, 2 * height, startAngle, 90);
      ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);

      g.setColor(saveColor);
    }
  }

  /**
   * Picks the box's top edge: in mode 0 it is true only for angles 0 and 90, whose arcs lie in the
   * upper half of the ellipse.
   */
  private boolean isRightOriented() {
    int angle = this.angle;
    if (ToolFrame.mode == 0) {
      if ((angle != 90) && (angle != 0)) {
        return false;
      }

      angle = 1;
    }

    return (angle & 1) != 0;
  }

  /**
   * Picks the box's left edge: in mode 0 it is true only for angles 90 and 180, whose arcs lie in
   * the left half of the ellipse.
   */
  private boolean isLeftOriented() {
    int angle = this.angle;
    if (ToolFrame.mode == 0) {
      if ((angle != 90) && (angle != 180)) {
        return false;
      }

      angle = 1;
    }

    return (angle & 1) != 0;
  }
}
