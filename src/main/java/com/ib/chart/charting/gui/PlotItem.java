package com.ib.chart.charting.gui;

import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.charting.plot.ChartPlot2;
import com.ib.chart.charting.plot.ChartPlot3;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * Represents an item that can be ploted on a chart based on some data that it holds
 */
public abstract class PlotItem implements ToolHandler
{
	private final ChartPlot2      plot;
	private       ChartPlot3 plotState;
	private double dlx, rly;    // X value in domain axis values, and Y value in range axis values
	private int    xi, yi;        // X in plot pixels, and Y in plot pixels
	
	public ChartPlot2 getPlot() { return plot; }
	public ChartPlot3 getPlotState() { return plotState; }
	public double getDomainValue() { return dlx; }
	public double getRangeValue() { return rly; }
	public int getPixelX() { return xi; }
	public int getPixelY() { return yi; }
	
	public void setPlotState(ChartPlot3 w) { this.plotState=w; }
	public void setDomainValue(double x) { this.dlx=x; }
	public void setRangeValue(double y) { this.rly=y; }
	public void setPixelX(int x) { this.xi=x; }
	public void setPixelY(int y) { this.yi=y; }
	
	public PlotItem(ChartPlot2 o)
	{
		this.plot = o;
	}
	
	public boolean isHoverable()
	{ return false; }
	
	public ActionTag getTag()
	{ return ActionTags.NONE; }
	
	/**
	 * Counts as away from the mouse only when the pixel differs from the stored point by more than
	 * one in x or y.
	 */
	protected boolean isAwayFromMouse(MouseEvent me)
	{ return !(Math.abs(xi - me.getX()) <= 1 && Math.abs(yi - me.getY()) <= 1); }
	
	public void updateFromMouse(MouseEvent me, Rectangle2D bounds, ChartPlot3 pstate)
	{
		plotState = pstate;
		
		this.xi = me.getX();
		this.yi = me.getY();
		
		dlx = pixelToDomain(xi, bounds, pstate);
		rly = pixelToRange(yi, bounds, pstate);
	}
	
	/**
	 * Double.MAX_VALUE is returned when there is no plot state, so callers should check for it
	 * before using the result.
	 */
	protected double domainToPixel(double dval, Rectangle2D area, ChartPlot3 pstate)
	{ return pstate != null ? getPlot().getModel().domainToX(dval, area, pstate) : Double.MAX_VALUE; }
	
	protected double rangeToPixel(double rval, Rectangle2D area, ChartPlot3 pstate)
	{ return pstate != null ? getPlot().getModel().rangeToY(rval, area, pstate) : Double.MAX_VALUE; }
	
	protected double pixelToDomain(int pixel, Rectangle2D area, ChartPlot3 pstate)
	{ return pstate != null ? getPlot().getModel().xToDomain(pixel, area, pstate) : Double.MAX_VALUE; }
	
	protected double pixelToRange(int pixel, Rectangle2D area, ChartPlot3 pstate)
	{ return pstate != null ? getPlot().getModel().yToRange(pixel, area, pstate) : Double.MAX_VALUE; }
	
	/**
	 * Converts the mouse location to data coordinates. If the mouse is outside the plot area, the point where the line
	 * from (x, y) to the mouse crosses the plot border is used. Returns null if there is no plot state or plot area.
	 */
	public static Point2D toDataPoint(ChartPlot3 state, int x, int y, MouseEvent e)
	{
		if (state == null) return null;
		
		if (state.getDataArea() == null) return null;
		
		// The screen location of the mouse click
		int mx = e.getX();
		int my = e.getY();
		
		boolean xm = false, ym = false;
		
		Rectangle2D dataArea = state.getDataArea();
		
		AffineTransform transform = state.getContainer().getCanvas().getRenderContext().getTransform();
		if (transform != null)
		{
			try
			{
				// Undo the transform on the mouse location
				Point2D mp = transform.inverseTransform(new Point2D.Double(mx, my), null);
				mx = (int)mp.getX();
				my = (int)mp.getY();
				// Undo the transform on the anchor point
				Point2D op = transform.inverseTransform(new Point2D.Double(x, y), null);
				x = (int)op.getX();
				y = (int)op.getY();
			}
			catch (NoninvertibleTransformException ex) { } // NOSONAR
		}
		
		// Pick nearest border point if mouse is off plot area
		double xm2 = mx, ym2 = my;
		
		if (mx > dataArea.getMaxX())
		{
			xm2 = dataArea.getMaxX();
			xm = true;
		}
		else if (mx < dataArea.getX())
		{
			xm2 = dataArea.getX();
			xm = true;
		}
		if (my > dataArea.getMaxY())
		{
			ym2 = dataArea.getMaxY();
			ym = true;
		}
		else if (my < dataArea.getY())
		{
			ym2 = dataArea.getY();
			ym = true;
		}
		
		if (xm || ym)
		{
			if (xm && ym)
			{
				// The mouse is past both an x and a y border: try the vertical border first, and
				// use the horizontal one if the crossing point lies outside the area.
				double crossY = y + (my - y) * (xm2 - x) / (mx - x);
				if (crossY >= dataArea.getY() && crossY <= dataArea.getMaxY()) ym2 = crossY;
				else xm2 = x + (mx - x) * (ym2 - y) / (my - y);
			}
			else if (xm) ym2 = y + (my - y) * (xm2 - x) / (mx - x);
			else xm2 = x + (mx - x) * (ym2 - y) / (my - y);
		}
		
		final ChartPlot chartPlot = state.getContainer().getPrimaryPlot();
		
		if (chartPlot.getInset() > 0 && state.getDataArea() != null) dataArea = ChartPlot.shrink(dataArea, chartPlot.getInset());
		
		double domainValue = chartPlot.xToDomain((int)xm2, dataArea, state);
		
		// Domain values are clamped to the axis lower bound but not to the upper bound.
		if (domainValue < state.getDomainAxis().getLowerBound()) domainValue = state.getDomainAxis().getLowerBound();
		
		return new Point2D.Double(domainValue, chartPlot.yToRange((int)ym2, dataArea, state));
	}
}
