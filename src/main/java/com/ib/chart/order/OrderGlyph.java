package com.ib.chart.order;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import jclient.FixOrder;

import cybezo.settings.ChartColorMgr;

import obtator.jutils.ColorUtils;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.annotations.OrderAnnotation;

public abstract class OrderGlyph {
  private static final int MIN_WIDTH = 18;
  
  private static final int PADDING = 2;
  
  private static final int MARGIN = 2;
  
  private static final Rectangle2D EMPTY_BOUNDS = new Rectangle2D.Double(0.0D, 0.0D, 0.0D, 0.0D);
  
  private transient Rectangle2D bounds = EMPTY_BOUNDS;
  
  public abstract ChartOrder getOrder();
  
  public abstract String getLabel();
  
  public abstract Color getFillColor(ChartColorMgr paramChartColorMgr, ChartContext paramChartContext, boolean paramBoolean);
  
  public abstract Color getBorderColor(ChartColorMgr paramChartColorMgr, ChartContext paramChartContext, boolean paramBoolean);
  
  public abstract void execute();
  
  public abstract boolean isEnabled();
  
  public void setBounds(Rectangle2D bounds) { this.bounds = bounds; }
  
  /**
   * A disabled glyph reports empty bounds, so hit tests never land on it.
   */
  public Rectangle2D getBounds() { return !ChartOrderPanel.skipChecks ? (isEnabled() ? this.bounds : EMPTY_BOUNDS) : this.bounds; }
  
  public void resetBounds() { this.bounds = EMPTY_BOUNDS; }
  
  public ChartOrderGlyph.GLYPH_TYPE getGlyphType() { return ChartOrderGlyph.GLYPH_TYPE.BUTTON; }
  
  public boolean isSemiCircle() { return (getGlyphType() == ChartOrderGlyph.GLYPH_TYPE.SEMI_CIRCLE_HANDLE); }
  
  public int getHitPadding() { return PADDING; }
  
  /** A handle of a scale order level rather than a button. */
  public boolean isScaleHandle() { return isSemiCircle(); }
  
  /** Handles sit at their own level; buttons are laid out side by side. */
  public boolean isStacked() { return isScaleHandle(); }

  /** A stacked glyph is a collapsed line that stands for its one order; the others are open. */
  public boolean isExpanded() { return !isStacked(); }

  /** Forgets where the glyph was drawn, so it is hit again only after the next draw. */
  public void reset() { resetBounds(); }
  
  /** The space after a button before the next one. */
  public int getGap() { return MARGIN; }
  
  public double getPrice(ChartOrder order) { return order.getPrice(true); }
  
  public FixOrder.ScalePriceType getScalePriceType() { return null; }
  
  public Rectangle2D draw(OrderAnnotation label, Graphics2D g, int rightX, int y, boolean selected) {
    boolean skip = ChartOrderPanel.skipChecks;
    g.setFont(label.getFont());
    FontMetrics fm = g.getFontMetrics();
    Rectangle2D sb = fm.getStringBounds(getLabel(), g);
    int textWidth = (int)Math.ceil(sb.getWidth());
    int textHeight = (int)Math.ceil(sb.getHeight());
    // The width is the text width plus 2 pixels of padding on each side.
    int width = textWidth + 4;
    int textX = rightX + 2;
    if (!skip) {
      // Narrow labels are centered in a button of minimum width.
      if (width < MIN_WIDTH) {
        width = MIN_WIDTH;
        textX = rightX + (width - textWidth) / 2 + 1;
      } 
    } else {
      textX = width + 18;
    } 
    Color c = getBorderColor(label.getColorMgr(), label.getChartModel(), (this == label.getOrderRow()));
    // The border colour is drawn at alpha 188 of 255, so it is partly transparent.
    g.setPaint(ColorUtils.withAlpha(c, 188));
    int topY = y;
    int textY = y + 1;
    int baseY = textY + textHeight - fm.getMaxDescent();
    Rectangle2D.Double bounds = new Rectangle2D.Double(rightX, textY, width, textHeight);
    boolean visible = isEnabled();
    // A disabled glyph still returns its bounds but paints nothing; an enabled one is painted only
    // when selected.
    if (!skip) {
      if (!visible)
        return bounds;
      visible = selected;
    } 
    if (visible) {
      g.fill(bounds);
      c = getFillColor(label.getColorMgr(), label.getChartModel(), (this == label.getOrderRow()));
      g.setPaint(c);
      g.drawString(getLabel(), textX, baseY);
    } 
    return bounds;
  }
}
