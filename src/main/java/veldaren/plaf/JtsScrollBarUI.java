/*
 * Paints scroll bars as a thin two-pixel line for the track and a gradient band for the thumb, on
 * a transparent background. installDefaults reads the ScrollBar.width default once, and that width
 * sets the preferred size, the minimum thumb and both square arrow buttons. createUI builds one
 * delegate per scroll bar, since BasicScrollBarUI keeps the scroll bar and the cached width in
 * fields. paintTrack, and paintThumb whenever it paints, translate the Graphics to their bounds
 * and undo the translation before returning.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicScrollBarUI;

import mivalia.DontObfuscate;
import obtator.veldaren.plaf.LauncherPaintUtils;
import obtator.jutils.ColorUtils;

public class JtsScrollBarUI extends BasicScrollBarUI implements DontObfuscate {
   private static final int unitCount = 1;
   /**
    * Cached from the ScrollBar.width default in installDefaults; UIManager.getInt gives 0 if that
    * default is absent, which collapses the buttons and the minimum thumb.
    */
   protected int scrollBarWidth;

   public static ComponentUI createUI(JComponent c) {
      return new JtsScrollBarUI();
   }

   protected void installDefaults() {
      this.scrollBarWidth = UIManager.getInt("ScrollBar.width");
      // Cleared before the inherited defaults run; the unit increment of 14 is the step each arrow
      // button moves.
      this.scrollbar.setBackground(null);
      this.scrollbar.setOpaque(false);
      this.scrollbar.setUnitIncrement(14);
      super.installDefaults();
   }

   public void update(Graphics g, JComponent c) {
      // Fills only when opaque; installDefaults turns opacity off, so the fill runs only if
      // opacity is switched back on later.
      if(c.isOpaque()) {
         g.setColor(c.getBackground());
         g.fillRect(0, 0, c.getWidth(), c.getHeight());
      }

      this.paint(g, c);
   }

   public void installUI(JComponent c) {
      super.installUI(c);
      // Clears the background again after the inherited install, which may have installed a UI
      // default colour.
      c.setBackground(null);
   }

   protected PropertyChangeListener createPropertyChangeListener() {
      return new PropertyChangeHandler();
   }

   public Dimension getPreferredSize(JComponent c) {
      // The preferred length holds two square arrow buttons, one square
      // of thumb and 10 pixels; width 16 gives 58.
      return this.scrollbar.getOrientation() == JScrollBar.VERTICAL?new Dimension(this.scrollBarWidth, 3 * this.scrollBarWidth + 10):new Dimension(3 * this.scrollBarWidth + 10, this.scrollBarWidth);
   }

   protected Dimension getMinimumThumbSize() {
      return new Dimension(this.scrollBarWidth, this.scrollBarWidth);
   }

   protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds) {
      int flowState = ToolFrame.isShowScopes;
      // Translates so the lines use track-relative coordinates; the translation and the colour are
      // both restored at the end.
      g.translate(trackBounds.x, trackBounds.y);
      Color oldColor = g.getColor();
      l1: {
         // The disabled background from DefaultColorsFactory is used when disabled, else a
         // contrast-boosted scroll bar background.
         if(flowState == 0) {
            if(!c.isEnabled()) {
               g.setColor(DefaultColorsFactory.getInstance().getDisabledBackground());
               break l1;
            }

            g.setColor(ColorUtils.boostContrastAlt(c.getBackground()));
         }

         if(flowState != 0) {
            g.setColor(DefaultColorsFactory.getInstance().getDisabledBackground());
         }
      }

      if(this.scrollbar.getOrientation() == JScrollBar.VERTICAL) {
         // A vertical track is a two-pixel line down the middle; width 16 draws at x 7 and x 8.
         g.drawLine(trackBounds.width / 2 - 1, 0, trackBounds.width / 2 - 1, trackBounds.height);
         g.drawLine(trackBounds.width / 2, 0, trackBounds.width / 2, trackBounds.height);
         if(flowState != 0) {
            g.drawLine(0, trackBounds.height / 2 - 1, trackBounds.width, trackBounds.height / 2 - 1);
            g.drawLine(0, trackBounds.height / 2, trackBounds.width, trackBounds.height / 2);
         }
      } else {
         // A horizontal track is the same two-pixel line across the middle, at y height/2-1 and
         // height/2.
         g.drawLine(0, trackBounds.height / 2 - 1, trackBounds.width, trackBounds.height / 2 - 1);
         g.drawLine(0, trackBounds.height / 2, trackBounds.width, trackBounds.height / 2);
      }

      g.setColor(oldColor);
      g.translate(-trackBounds.x, -trackBounds.y);
   }

   protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
      int flowState = ToolFrame.isShowScopes;
      boolean enabled = c.isEnabled();
      Color startColor;
      l1: {
         JComponent target;
         if(flowState == 0) {
            // A disabled scroll bar gets no thumb; the return comes before the translate, so
            // nothing needs undoing.
            if(!enabled) {
               return;
            }

            g.translate(thumbBounds.x, thumbBounds.y);
            target = c;
            if(flowState != 0) {
               startColor = ColorUtils.boostContrast(target.getBackground());
               break l1;
            }

            enabled = target.isEnabled();
         }

         if(!enabled) {
            startColor = DefaultColorsFactory.getInstance().getDisabledForeground();
         } else {
            target = c;
            startColor = ColorUtils.boostContrast(target.getBackground());
         }
      }

      Color leftC = startColor;
      JComponent target = c;
      Color endColor;
      if(flowState == 0) {
         if(!target.isEnabled()) {
            endColor = DefaultColorsFactory.getInstance().getDisabledForeground();
         } else {
            target = c;
            endColor = ColorUtils.boostContrastAlt(target.getBackground());
         }
      } else {
         endColor = ColorUtils.boostContrastAlt(target.getBackground());
      }

      Color rightC = endColor;
      if(flowState == 0) {
         // A vertical thumb gets a left-to-right gradient from boostContrast to boostContrastAlt
         // of the background, in a band inset 3 pixels on each side; width 16 gives a band at x 3,
         // 10 wide.
         if(this.scrollbar.getOrientation() == JScrollBar.VERTICAL) {
            ((Graphics2D)g).setPaint(new GradientPaint(3.0F, 0.0F, leftC, (float)(thumbBounds.width - 6), 0.0F, rightC));
            LauncherPaintUtils.paintBand(g, 3, 0, thumbBounds.width - 6, thumbBounds.height);
            if(flowState == 0) {
               g.translate(-thumbBounds.x, -thumbBounds.y);
               return;
            }
         }

         ((Graphics2D)g).setPaint(new GradientPaint(0.0F, 3.0F, leftC, 0.0F, (float)(thumbBounds.height - 6), rightC));
      }

      // A horizontal thumb's band is inset 3 pixels top and bottom, and the gradient runs
      // downward.
      LauncherPaintUtils.paintBand(g, 0, 3, thumbBounds.width, thumbBounds.height - 6);
      g.translate(-thumbBounds.x, -thumbBounds.y);
   }

   /**
    * Arrow buttons are squares of the cached width and not focusable, so clicking them leaves
    * keyboard focus where it was.
    */
   protected JButton createDecreaseButton(int orientation) {
      JButton button = new ScrollArrowButton(orientation);
      button.setFocusable(false);
      button.setPreferredSize(new Dimension(this.scrollBarWidth, this.scrollBarWidth));
      return button;
   }

   protected JButton createIncreaseButton(int orientation) {
      JButton button = new ScrollArrowButton(orientation);
      button.setFocusable(false);
      button.setPreferredSize(new Dimension(this.scrollBarWidth, this.scrollBarWidth));
      return button;
   }
}
