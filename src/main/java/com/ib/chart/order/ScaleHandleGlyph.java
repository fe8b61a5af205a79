package com.ib.chart.order;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import jclient.FixOrder;

import cybezo.settings.ChartColorMgr;

import obtator.jutils.AppFlags;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.annotations.OrderAnnotation;

/**
 * A handle drawn at a scale order's active price level instead of a labelled button. Whether it is
 * a top or a bottom handle is read from the order's scale info on every call, so the handle flips
 * when isTopActive changes, and getPrice reads that same level. It is always enabled, and execute
 * does nothing. draw paints a half-circle pie, upper for top and lower for bottom, with a
 * horizontal line through the level, and returns a rectangle around it.
 */
class ScaleHandleGlyph extends OrderGlyph {
    final ChartOrder order;

    ScaleHandleGlyph(ChartOrder order) {
      this.order = order;
    }

    public ChartOrder getOrder() { return this.order; }    
    
    public FixOrder.ScalePriceType getScalePriceType() { return ChartOrder.orderOf(this.order).getScaleInfo().isTopActive() ? FixOrder.ScalePriceType.TOP : FixOrder.ScalePriceType.BOTTOM; }
    
    public void execute() {}

    public boolean isEnabled() { return true; }

    public Color getFillColor(ChartColorMgr colorMgr, ChartContext cc, boolean isSelected) {
      return Color.WHITE;
    }

    /**
     * When unselected, the border uses the color manager's top or bottom scale color. When
     * selected (with skipChecks clear), it switches to ChartOrder's handle color for the same
     * side.
     */
    public Color getBorderColor(ChartColorMgr colorMgr, ChartContext cc, boolean isSelected) {
      Color base = isTop() ? colorMgr.getTopScaleColor().getColor() : colorMgr.getBottomScaleColor().getColor();
      boolean pick = isSelected;
      if (!ChartOrderPanel.skipChecks) {
        if (!pick)
          return base; 
        pick = isTop();
      }
      return pick ? ChartOrder.topHandleColor() : ChartOrder.bottomHandleColor();
    }
    
    public ChartOrderGlyph.GLYPH_TYPE getGlyphType() { return ChartOrderGlyph.GLYPH_TYPE.SEMI_CIRCLE_HANDLE; }

    public String getLabel() { return null; }

    public double getPrice(ChartOrder order) { return ChartOrder.orderOf(order).getScaleInfo().getPrice(getScalePriceType()); }
    
    private boolean isTop() { return (getScalePriceType() == FixOrder.ScalePriceType.TOP); }

    public Rectangle2D draw(OrderAnnotation label, Graphics2D g, int rightX, int y, boolean selected) {
	final int WIDTH = 12;
	final int HEIGHT = 12;
	Shape s;
boolean skip = ChartOrderPanel.skipChecks;

	Color c = getBorderColor(label.getColorMgr(),
	    label.getChartModel(), this == label.getOrderRow());
	g.setPaint(c);

	// The x position comes from the clip width rather than rightX; for a clip 400 pixels wide it
	// is 200 + 15 + 10 + 1 = 226.
	int rigthX = g.getClipBounds().width / 2 + 15 + 10 + 1;
	// Centers the 12-pixel arc box vertically on the price line y.
	int topY = y - HEIGHT / 2;

	if (isTop()) {
	    s = new Arc2D.Float(rigthX, topY, WIDTH, HEIGHT, 0,
		180, Arc2D.PIE);
	} else {
	    s = new Arc2D.Float(rigthX, topY, WIDTH, HEIGHT, 0,
		-180, Arc2D.PIE);
	}
	g.draw(s);
	// The line reaches one width left of the arc and two widths right of its left edge; with x =
	// 226 it runs from 214 to 250.
	Line2D l = new Line2D.Double(rigthX - WIDTH, y, rigthX + WIDTH * 2, y);
	g.draw(l);
	// The returned rectangle spans from one width left of the arc to its right edge (214 to 238
	// for x = 226) and covers the arc's full height.
	Rectangle r = new Rectangle(rigthX - WIDTH, topY, WIDTH * 2, HEIGHT);
	if (AppFlags.enabled) 
	  ChartOrderPanel.skipChecks = !skip; 
	return r;
	}
  }
