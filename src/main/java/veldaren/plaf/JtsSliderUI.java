/*
 * Paints sliders on top of the Metal slider UI with a two-pixel track line, a flat thumb with a
 * pointed end, and ticks coloured by enabled state. installUI registers a SliderEffectHandler and
 * the FocusEffects focus listener and adds the change listener held in m_changeListener.
 * uninstallUI removes the same three. Each slider gets its own delegate, so that listener belongs
 * to one slider. getThumbSize fixes the thumb at 16 by 6 pixels, and paintThumb draws its body and
 * point inside those bounds.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalSliderUI;

import mivalia.DontObfuscate;
import obtator.veldaren.effect.FocusEffects;
import obtator.jutils.ColorUtils;

public class JtsSliderUI extends MetalSliderUI implements DontObfuscate {
   /**
    * Made with the delegate and passed by the same reference to add and remove, so removal matches
    * the listener that was added.
    */
   protected final ChangeListener m_changeListener = new SliderChangeListener(this);

   public static ComponentUI createUI(JComponent c) {
      return new JtsSliderUI();
   }

   public void installUI(JComponent c) {
      super.installUI(c);
      FocusEffects.setHandler(c, new SliderEffectHandler(this));
      c.addFocusListener(FocusEffects.getFocusListener());
      ((JSlider)c).addChangeListener(this.m_changeListener);
   }

   public void uninstallUI(JComponent c) {
      super.uninstallUI(c);
      c.removeFocusListener(FocusEffects.getFocusListener());
      FocusEffects.setHandler(c, null);
      ((JSlider)c).removeChangeListener(this.m_changeListener);
   }

   public void update(Graphics g, JComponent c) {
      super.update(g, c);
   }

   public void paintTrack(Graphics g) {
      int flowState = ToolFrame.isShowScopes;
      Rectangle trackBounds = this.trackRect;
      Color oldColor = g.getColor();
      l1: {
         // Matches the scroll bar track: the disabled background when the slider is disabled, else
         // the contrast-boosted slider background.
         if(flowState == 0) {
            if(!this.slider.isEnabled()) {
               g.setColor(DefaultColorsFactory.getInstance().getDisabledBackground());
               break l1;
            }

            g.setColor(ColorUtils.boostContrastAlt(this.slider.getBackground()));
         }

         if(flowState != 0) {
            g.setColor(DefaultColorsFactory.getInstance().getDisabledBackground());
         }
      }

      // Horizontal: a two-pixel line across the middle of the track, then the
      // colour is restored.
      if(this.slider.getOrientation() == JSlider.HORIZONTAL) {
         g.drawLine(trackBounds.x, trackBounds.y + trackBounds.height / 2, trackBounds.x + trackBounds.width, trackBounds.y + trackBounds.height / 2);
         g.drawLine(trackBounds.x, trackBounds.y + trackBounds.height / 2 - 1, trackBounds.x + trackBounds.width, trackBounds.y + trackBounds.height / 2 - 1);
         if(flowState == 0) {
            g.setColor(oldColor);
            return;
         }
      }

      // Vertical: a two-pixel line down the middle; trackRect at x 10 with width 8 draws at x 14
      // and x 13.
      g.drawLine(trackBounds.x + trackBounds.width / 2, trackBounds.y, trackBounds.x + trackBounds.width / 2, trackBounds.y + trackBounds.height);
      g.drawLine(trackBounds.x + trackBounds.width / 2 - 1, trackBounds.y, trackBounds.x + trackBounds.width / 2 - 1, trackBounds.y + trackBounds.height);
      g.setColor(oldColor);
   }

   public void paintThumb(Graphics g) {
      int flowState = ToolFrame.isShowScopes;
      Rectangle thumbBounds = this.thumbRect;
      ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g.translate(thumbBounds.x, thumbBounds.y);
      JSlider source = this.slider;
      Color thumbColor;
      if(flowState == 0) {
         // A disabled thumb takes the disabled background colour, while disabled ticks use the
         // disabled foreground.
         if(!source.isEnabled()) {
            thumbColor = DefaultColorsFactory.getInstance().getDisabledBackground();
         } else {
            source = this.slider;
            thumbColor = ColorUtils.boostContrastAlt(source.getBackground());
         }
      } else {
         thumbColor = ColorUtils.boostContrastAlt(source.getBackground());
      }

      g.setColor(thumbColor);
      if(flowState == 0) {
         if(this.slider.getOrientation() == JSlider.HORIZONTAL) {
            // Horizontal thumb: a body from y 2 of height minus 7, then a triangle pointing down
            // to the bottom centre; the 6x16 thumb gets a 6x9 body and a point from y 11 to y 16
            // at x 3.
            g.fillRect(0, 2, thumbBounds.width, thumbBounds.height - 7);
            g.fillPolygon(new Polygon(new int[]{0, thumbBounds.width, thumbBounds.width / 2}, new int[]{thumbBounds.height - 5, thumbBounds.height - 5, thumbBounds.height}, 3));
            if(flowState == 0) {
               g.translate(-thumbBounds.x, -thumbBounds.y);
               ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
               return;
            }
         }

         // Vertical thumb: a body from x 2 of width minus 7, then a triangle pointing right; the
         // 16x6 thumb gets a 9-wide body and a point from x 11 to x 16 at y 3.
         g.fillRect(2, 0, thumbBounds.width - 7, thumbBounds.height);
      }

      g.fillPolygon(new Polygon(new int[]{thumbBounds.width - 5, thumbBounds.width - 5, thumbBounds.width}, new int[]{0, thumbBounds.height, thumbBounds.height / 2}, 3));
      g.translate(-thumbBounds.x, -thumbBounds.y);
      ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
   }

   protected Dimension getThumbSize() {
      int flowState = ToolFrame.isShowScopes;
      Dimension size = new Dimension();
      if(flowState == 0) {
         // A vertical slider gets a thumb 16 wide by 6 high and a horizontal one 6 by 16, so the
         // thumb lies across the track.
         if(this.slider.getOrientation() == JSlider.VERTICAL) {
            size.width = 16;
            size.height = 6;
            if(flowState == 0) {
               return size;
            }
         }

         size.width = 6;
      }

      size.height = 16;
      return size;
   }

   protected void paintMinorTickForHorizSlider(Graphics g, Rectangle tickBounds, int x) {
      JSlider source = this.slider;
      Color tickColor;
      // Ticks use the disabled foreground when the slider is disabled, else its foreground; a
      // minor tick starts 4 pixels down and spans half the tick length, so tickLength 8 draws y 4
      // to 8.
      if(ToolFrame.isShowScopes == 0) {
         if(!source.isEnabled()) {
            tickColor = DefaultColorsFactory.getInstance().getDisabledForeground();
         } else {
            source = this.slider;
            tickColor = source.getForeground();
         }
      } else {
         tickColor = source.getForeground();
      }

      g.setColor(tickColor);
      g.drawLine(x, 4, x, 4 + this.tickLength / 2);
   }

   protected void paintMajorTickForHorizSlider(Graphics g, Rectangle tickBounds, int x) {
      JSlider source = this.slider;
      Color tickColor;
      if(ToolFrame.isShowScopes == 0) {
         if(!source.isEnabled()) {
            tickColor = DefaultColorsFactory.getInstance().getDisabledForeground();
         } else {
            source = this.slider;
            tickColor = source.getForeground();
         }
      } else {
         tickColor = source.getForeground();
      }

      g.setColor(tickColor);
      // A major tick spans tickLength minus 1 from y 4, so tickLength 8 draws y 4 to 11.
      g.drawLine(x, 4, x, 4 + (this.tickLength - 1));
   }

   protected void paintMinorTickForVertSlider(Graphics g, Rectangle tickBounds, int y) {
      int flowState = ToolFrame.isShowScopes;
      JSlider source = this.slider;
      Color tickColor;
      if(flowState == 0) {
         if(!source.isEnabled()) {
            tickColor = DefaultColorsFactory.getInstance().getDisabledForeground();
         } else {
            source = this.slider;
            tickColor = source.getForeground();
         }
      } else {
         tickColor = source.getForeground();
      }

      g.setColor(tickColor);
      if(flowState == 0) {
         // Right-to-left sliders start at x 0 instead of the 4-pixel offset used left-to-right;
         // tickLength 8 draws x 0 to 4 or x 4 to 8.
         if(!this.slider.getComponentOrientation().isLeftToRight()) {
            g.drawLine(0, y, this.tickLength / 2, y);
            return;
         }

         g.drawLine(4, y, 4 + this.tickLength / 2, y);
      }

      if(flowState == 0) {
         return;
      }

      g.drawLine(0, y, this.tickLength / 2, y);
   }

   protected void paintMajorTickForVertSlider(Graphics g, Rectangle tickBounds, int y) {
      int flowState = ToolFrame.isShowScopes;
      JSlider source = this.slider;
      Color tickColor;
      if(flowState == 0) {
         if(!source.isEnabled()) {
            tickColor = DefaultColorsFactory.getInstance().getDisabledForeground();
         } else {
            source = this.slider;
            tickColor = source.getForeground();
         }
      } else {
         tickColor = source.getForeground();
      }

      g.setColor(tickColor);
      if(flowState == 0) {
         // Vertical major ticks span the whole tickLength; 8 draws x 0 to 8 right-to-left, or x 4
         // to 12 left-to-right.
         if(!this.slider.getComponentOrientation().isLeftToRight()) {
            g.drawLine(0, y, this.tickLength, y);
            return;
         }

         g.drawLine(4, y, 4 + this.tickLength, y);
      }

      if(flowState == 0) {
         return;
      }

      g.drawLine(0, y, this.tickLength, y);
   }
}
