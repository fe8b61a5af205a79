package veldaren.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;

import javax.swing.border.AbstractBorder;

import obtator.jutils.ColorUtils;

/**
 * @(#)SideLineBorder.java
 *
 * This border draws a line of the given thickness around a component.
 * Individual sides can be selected to be drawn or not.
 *
 */

public class SideLineBorder extends AbstractBorder {
       private final int thickness;
       private final Color color;
       private final boolean top;
       private final boolean bottom;
       private final boolean left;
       private final boolean right;
       private final boolean useGraphics2D;
       // alternate painting state shared with the other borders of this package
       public static boolean swapState;

   /**
    * Creates a border of the specified {@code color}
    * drawn with 1 pixel width.
    *
    * @param color the color of the border
    */
   public SideLineBorder(final Color color) {
      this(color, 1);
   }

   /**
    * Creates a border of the specified {@code color} and {@code thickness}
    * @param color the color of the border
    * @param thickness the width of the lines in pixels
    */
   public SideLineBorder(final Color color, final int thickness) {
      this(color, thickness, true, true, true, true);
   }
   
   /**
    * Creates a border of the specified {@code color} and {@code thickness}
    * drawn on top, bottom, left or right only.
    *
    * @param color the color of the border
    * @param thickness the width of the lines in pixels
    * @param left whether the left side is drawn
    * @param right whether the right side is drawn
    * @param top whether the top side is drawn
    * @param bottom whether the bottom side is drawn
    */
   public SideLineBorder(final Color color, 
           final int thickness, 
           final boolean left,
           final boolean right,
           final boolean top,
           final boolean bottom) {
       this (color, thickness, left,right,top,bottom,false);
   }
   
   public SideLineBorder(final Color color, 
           final int thickness, 
           final boolean left,
           final boolean right,
           final boolean top,
           final boolean bottom,
           final boolean useGraphics2D) {
      this.color = color;
      this.thickness = thickness;
      this.top = top;
      this.bottom = bottom;
      this.left = left;
      this.right = right;
      this.useGraphics2D = useGraphics2D;
   }

   /**
    * Saves the color, and the paint when Graphics2D painting is on, so both can be restored at the
    * end; when swapState is set, the cast to Graphics2D is made without an instanceof check.
    */
   @Override
   public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
      boolean toggleSwap = swapState;
      Color oldColor = g.getColor();
      Paint oldPaint = null;
      
      boolean doRestorePaint = false;
      if (useGraphics2D) {
          if (toggleSwap) {
            oldPaint = ((Graphics2D) g).getPaint();
            doRestorePaint = true;
          } else if (g instanceof Graphics2D) {
                oldPaint = ((Graphics2D) g).getPaint();
                doRestorePaint = true;
          }
      }

      g.setColor(color);
      if (toggleSwap) {
          // in this state no side is drawn and the previous color is put back
          g.setColor(oldColor);
          if (top) {
              ((Graphics2D) g).setPaint(oldPaint);
          }
          return;
      }
      // Each side is drawn as thickness one-pixel lines, one per step inward; where two selected
      // sides meet, the inner lines are shortened by t so the corners form a mitre and do not
      // overlap.
      if (top) {
          // With Graphics2D painting the line fades from color to an alpha-75 copy over the
          // thickness, so a thickness of 3 at y=10 fades from y=10 to y=13.
          if (doRestorePaint) {
              ((Graphics2D) g).setPaint(new GradientPaint(
                        x,
                        y,
                        color,
                        x,
                        y+thickness,
                        ColorUtils.withAlpha(color, 75)));
          }
          for (int t = 0; t < thickness; t++) {
             if (left) {
                if (right) {
                   // With both side lines present the line runs from x+t to x+width-1-t; for t=1,
                   // width=20 and x=0 that is 1..18.
                   g.drawLine(x+t, y+t, x+width-1-t, y+t);
                } else {
                   g.drawLine(x+t, y+t, x+width-1, y+t);
                }
             } else if (right) {
                g.drawLine(x, y+t, x+width-1-t, y+t);
             } else {
                g.drawLine(x, y+t, x+width-1, y+t);
             }
          }
      }

      // The bottom edge is at y+height-1, the last pixel row inside the bounds, and each step t
      // moves up one row.
      if (bottom) {
         if (doRestorePaint) {
            ((Graphics2D) g).setPaint(new GradientPaint(
                x,
                y+height-thickness-1,
                color,
                x,
                y+height-1,
                ColorUtils.withAlpha(color, 75)));
         }
            for (int t = 0; t < thickness; t++) {
               if (left) {
                  if (right) {
                     g.drawLine(x+t, y+height-t-1, x+width-1-t, y+height-t-1);
                  } else {
                     g.drawLine(x+t, y+height-t-1, x+width-1, y+height-t-1);
                  }
               } else if (right) {
                  g.drawLine(x, y+height-t-1, x+width-1-t, y+height-t-1);
               } else {
                  g.drawLine(x, y+height-t-1, x+width-1, y+height-t-1);
               }
            }
         }
         if (left) {
            if (doRestorePaint) {
               ((Graphics2D) g).setPaint(new GradientPaint(
                   x,
                   y,
                   color,
                   x+thickness,
                   y,
                   ColorUtils.withAlpha(color, 75)));
            }
               // The top and bottom ends move inward only when the matching horizontal side is
               // drawn, otherwise the vertical line covers the whole height.
               for (int t = 0; t < thickness; t++) {
                  int x1 = x+t;
                  int y1 = y;
                  int x2 = x+t;
                  int y2 = y+height-1;
                  if (top) {
                     y1 += t;
                  }
                  if (bottom) {
                     y2 -= t;
                  }
                  g.drawLine(x1, y1, x2, y2);
               }
         }
         if (right) {
               if (doRestorePaint) {
                  ((Graphics2D) g).setPaint(new GradientPaint(
                  x+width-thickness-1,
                  y,
                  color,
                  x+width-1,
                  y,
                  ColorUtils.withAlpha(color, 75)));
            }
            
            for (int t = 0; t < thickness; t++) {
               // The right edge is x+width-1 and each step t moves one column inward.
               int x1 = x-t+width-1;
               int y1 = y;
               int x2 = x-t+width-1;
               int y2 = y+height-1;
               if (top) {
                  y1 += t;
               }
               if (bottom) {
                  y2 -= t;
               }
               g.drawLine(x1, y1, x2, y2);
            }
          }
        // The color is always put back; the paint is put back only when it could have been
        // changed.
        g.setColor(oldColor);
        if (useGraphics2D && g instanceof Graphics2D) {
            ((Graphics2D) g).setPaint(oldPaint);
        }
   }

   @Override
   public Insets getBorderInsets(Component c, Insets insets) {
      // While swapState is set each selected side reports 1 pixel instead of thickness, so the
      // reported insets can differ from the painted ones.
      boolean toggleSwap = swapState;
      insets.left = (left ? (toggleSwap ? 1 : thickness) : 0);
      insets.right = (right ? (toggleSwap ? 1 : thickness) : 0);
      insets.top = (top ? (toggleSwap ? 1 : thickness) : 0);
      insets.bottom = (bottom ? (toggleSwap ? 1 : thickness) : 0);
      return insets;
   }

   /**
    * This form always reports the full thickness and ignores swapState.
    */
   @Override
   public Insets getBorderInsets(Component c) {
      return new Insets(top ? thickness : 0,
      left ? thickness : 0,
      bottom ? thickness : 0,
      right ? thickness : 0);
   }
}
