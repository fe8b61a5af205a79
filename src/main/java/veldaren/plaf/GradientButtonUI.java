/*
 * Metal button UI that paints a ScrollArrowButton as an antialiased oval with a triangle arrow.
 * installUI removes the border, opacity and background. update fills the background only if
 * opaque, paints the oval with a diagonal gradient, or a flat color when disabled, draws the arrow
 * for the button's direction, restores the color and runs the normal paint. Focus and pressed
 * painting are suppressed, and getStateIndex requires the component to be a ScrollArrowButton.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.GeneralPath;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.plaf.metal.MetalButtonUI;

public class GradientButtonUI extends MetalButtonUI {

  @Override
  public void installUI(JComponent c) {
    super.installUI(c);
    // With opacity off, update skips its background fill, and with no own background getBackground
    // returns the parent's, so the gradient is derived from the parent's color.
    c.setBorder(null);
    c.setOpaque(false);
    c.setBackground(null);
  }

  @Override
  public void update(Graphics g, JComponent c) {
    ButtonModel model = ((AbstractButton) c).getModel();

    Graphics2D g2d = (Graphics2D) g;
    Color prev = g.getColor();
    if (c.isOpaque()) {
      g.setColor(c.getBackground());
      g.fillRect(0, 0, c.getWidth(), c.getHeight());
    }

    Color brighter = obtator.jutils.ColorUtils
        .boostContrast(c.getBackground());
    Color darker = obtator.jutils.ColorUtils
        .boostContrastAlt(c.getBackground());

    if (c.isEnabled()) {
      // The gradient runs from top-left to bottom-right; pressing swaps the two ends so the
      // shading inverts.
      g2d.setPaint(new GradientPaint(0, 0, (model.isPressed() ? darker : brighter), c
          .getWidth(), c.getHeight(), (model.isPressed() ? brighter : darker)));
    } else {
      // On Graphics2D, setColor also replaces the paint, so the disabled oval is a flat color.
      g.setColor(ScrollArrowButton.getDisabledBackground());
    }

    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);

    // Fill the ellipse
    paintOval(g, c);

    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_DEFAULT);

    // Values follow SwingConstants: 1 north, 5 south, 3 east, and paintArrow treats any other
    // value as west.
    int direction = getStateIndex(c);

    // The arrow uses the inactive color while pressed or disabled, and ARROW_COLOR otherwise.
    Color arrowColor = (model.isPressed() ? ScrollArrowButton.getInactiveArrowColor() : (model
        .isEnabled() ? ScrollArrowButton.ARROW_COLOR : ScrollArrowButton.getInactiveArrowColor()));
    g.setColor(arrowColor);

    // Paint the arrow.
    paintArrow(g, c, direction);

    // Restore color
    g.setColor(prev);

    // Further update the component.
    paint(g, c);
  }

  protected void paintOval(Graphics g, JComponent c) {
    // Inset by 1 pixel on each side, so a 20x20 button gets an 18x18 oval at (1,1).
    g.fillOval(1, 1, c.getWidth() - 2, c.getHeight() - 2);
  }

  protected int getStateIndex(JComponent c) {
    ScrollArrowButton arrow = (ScrollArrowButton) c;
    return arrow.getDirection();
  }

  @Override
  protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect,
      Rectangle textRect, Rectangle iconRect) {
    // Do nothing.
  }

  @Override
  protected void paintButtonPressed(Graphics g, AbstractButton b) {
    // Do nothing.
  }

  @Override
  public Dimension getMinimumSize(JComponent c) {
    return (new Dimension(5, 5));
  }

  protected void paintArrow(Graphics g, Component c, int direction) {
    Graphics2D g2d = (Graphics2D) g;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);

    int w = c.getWidth();
    int h = c.getHeight();
    if (direction == 1) {
      // Paint the NORTH Arrow
      GeneralPath path = new GeneralPath();
      // Points are fractions of the size; for 20x20 the north apex is (10,5.5) and the base runs
      // from (15,12.5) to (5,12.5).
      path.moveTo(w * 0.5f, h * 0.275f);
      path.lineTo(w * 0.75f, h * 0.625f);
      path.lineTo(w * 0.25f, h * 0.625f);
      g2d.fill(path);

      // Every branch turns antialiasing back to the default before returning, so later painting is
      // unaffected.
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
          RenderingHints.VALUE_ANTIALIAS_DEFAULT);
      return;
    } else if (direction == 5) {
      // Paint the SOUTH Arrow
      GeneralPath path = new GeneralPath();
      path.moveTo(w * 0.5f, h * 0.725f);
      path.lineTo(w * 0.75f, h * 0.375f);
      path.lineTo(w * 0.25f, h * 0.375f);
      g2d.fill(path);

      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
          RenderingHints.VALUE_ANTIALIAS_DEFAULT);
      return;
    } else if (direction == 3) {
      // Paint the EAST Arrow
      GeneralPath path = new GeneralPath();
      path.moveTo(w * 0.725f, h * 0.5f);
      path.lineTo(w * 0.375f, h * 0.75f);
      path.lineTo(w * 0.375f, h * 0.25f);
      g2d.fill(path);

      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
          RenderingHints.VALUE_ANTIALIAS_DEFAULT);
      return;
    } else { // Paint the WEST Arrow.
      GeneralPath path = new GeneralPath();
      path.moveTo(w * 0.275f, h * 0.5f);
      path.lineTo(w * 0.625f, h * 0.75f);
      path.lineTo(w * 0.625f, h * 0.25f);
      g2d.fill(path);

      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
          RenderingHints.VALUE_ANTIALIAS_DEFAULT);
      return;
    }
  }

}
