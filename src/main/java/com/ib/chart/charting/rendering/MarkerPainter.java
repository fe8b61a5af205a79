/*
 * Draws chart decorations onto a JFreeChart XYPlot with Java2D: value markers and gridlines at
 * domain positions, straight lines at range values, and interval markers as segments at a range
 * value spanning a domain interval. Each method maps a data value to screen space with
 * ValueAxis.valueToJava2D, builds a horizontal or vertical Line2D from the plot orientation, then
 * sets paint and stroke and draws. Several paths widen the data area to the right by the renderer
 * settings' padding, so lines can reach past the axis maximum, and the range check accepts values
 * inside that padding. Interval markers can be turned into recorded regions or hit-test entities
 * instead of drawn labels.
 */
package com.ib.chart.charting.rendering;

import com.ib.chart.charting.plot.AxisEntity;
import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.charting.plot.ChartPlot3;
import com.ib.chart.charting.plot.IntervalMarker2;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.Marker;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.Range;
import org.jfree.text.TextUtilities;
import org.jfree.ui.LengthAdjustmentType;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;

public class MarkerPainter 
{
    /**
     * Only ValueMarker and IntervalMarker are handled; any other Marker subclass falls through
     * both checks and draws nothing.
     */
    public static void drawMarker(final ChartRenderer renderer, final Graphics2D g, final XYPlot plot,
            final ValueAxis axis, final Marker marker, final Rectangle2D area) 
    {
    	//render value marker
        if( marker instanceof ValueMarker)
        {
            final ValueMarker vm = (ValueMarker) marker;
            final double value = vm.getValue();
            //only render if value is in the plot's displayed range
            if (!MarkerPainter.isValueInRange(renderer, plot, axis, area, value)){
            	return;
            }
            final PlotOrientation orientation = plot.getOrientation();
            Line2D line = null;
            // The value is mapped on the domain edge, so in HORIZONTAL orientation xx is a y
            // coordinate and the line runs across the full width.
            final double xx = axis.valueToJava2D(value, area, plot.getDomainAxisEdge());
        	if (orientation == PlotOrientation.HORIZONTAL) 
        	{
        		line = new Line2D.Double(area.getMinX(), xx, area.getMaxX(), xx);
        	} 
        	else if (orientation == PlotOrientation.VERTICAL) 
        	{
        		line = new Line2D.Double(xx, area.getMinY(), xx, area.getMaxY());
        	}
            // The marker alpha is applied through the composite, which is saved here and restored
            // only after the label is drawn, so the label shares the line's transparency.
            final Composite originalComposite = g.getComposite();
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, marker.getAlpha()));
            g.setPaint(marker.getPaint());
            g.setStroke(marker.getStroke());
            g.draw(line);
            
            final String label = marker.getLabel();
            final RectangleAnchor anchor = marker.getLabelAnchor();
            
        	if (label != null) 
        	{
        		g.setFont(marker.getLabelFont());
        		g.setPaint(marker.getLabelPaint());
        		// The label position is derived from the drawn line's bounds plus the marker
        		// offset, with the length expanded along the line.
        		final Point2D coordinates = renderer.calculateDomainMarkerTextAnchorPoint(g, orientation, area,
        				line.getBounds2D(), marker.getLabelOffset(), LengthAdjustmentType.EXPAND, anchor);
        		TextUtilities.drawAlignedString(label, g, (float) coordinates.getX(),
        				(float) coordinates.getY(), marker.getLabelTextAnchor());
        	}
        	g.setComposite(originalComposite);
        	return;
        }
    	if (marker instanceof IntervalMarker)
    	{
    		// Interval markers are handed to the renderer, which owns their drawing.
    		renderer.drawIntervalMarker(g, plot, axis, marker, area);
    	}
    }
    
    public static void drawDomainGridline(final ChartRenderer renderer, Graphics2D g, XYPlot plot, ValueAxis axis, Rectangle2D dataArea, double value)
    {
    	if (!MarkerPainter.isValueInRange(renderer, plot, axis, dataArea, value)) return;
    	final PlotOrientation orientation = plot.getOrientation();
    	final double xx = axis.valueToJava2D(value, dataArea, plot.getDomainAxisEdge());
    	Line2D.Double line = null;
		if (orientation == PlotOrientation.HORIZONTAL) 
		{
			// The clone keeps the caller's dataArea unchanged while the right edge grows by the
			// padding, e.g. x=50, width=400, padding=20 gives a line from 50 to 470.
			Rectangle2D area = (Rectangle2D)dataArea.clone();
			area.setRect(dataArea.getX(), dataArea.getY(), dataArea.getWidth()+renderer.getSettings().getPadding(), dataArea.getHeight());

			line = new Line2D.Double(area.getMinX(), xx, area.getMaxX(), xx);
		} 
		else if (orientation == PlotOrientation.VERTICAL) 
		{
			line = new Line2D.Double(xx, dataArea.getMinY(), xx, dataArea.getMaxY());
		}
    	Paint gridlinePaint = plot.getDomainGridlinePaint();
    	Stroke gridlineStroke = plot.getDomainGridlineStroke();
		// A null gridline paint or stroke on the plot falls back to the Plot outline defaults.
		g.setPaint(gridlinePaint != null ? gridlinePaint : Plot.DEFAULT_OUTLINE_PAINT);
        g.setStroke(gridlineStroke != null ? gridlineStroke : Plot.DEFAULT_OUTLINE_STROKE);
        g.draw(line);
    }
    
    public static void drawRangeLine(ChartRenderer renderer, Graphics2D g, XYPlot plot, ValueAxis axis, Rectangle2D dataArea, double value, Paint paint, Stroke stroke)
    {
    	// Unlike the domain methods, only the axis range itself is checked here, with no padding
    	// allowance past the upper bound.
    	if (!axis.getRange().contains(value)) return;
        final PlotOrientation orientation = plot.getOrientation();
        // Mapped on the range edge, so in HORIZONTAL orientation yy is an x coordinate and the
        // line is vertical.
        final double yy = axis.valueToJava2D(value, dataArea, plot.getRangeAxisEdge());
		Line2D.Double line = null;
        
    	if (orientation == PlotOrientation.HORIZONTAL) 
    	{
    		line = new Line2D.Double(yy, dataArea.getMinY(), yy, dataArea.getMaxY());
    	}
    	else if (orientation == PlotOrientation.VERTICAL) 
    	{
        	Rectangle2D area = (Rectangle2D)dataArea.clone();    
        	area.setRect(dataArea.getX(), dataArea.getY(), dataArea.getWidth()+renderer.getSettings().getPadding(), dataArea.getHeight());
        	line = new Line2D.Double(area.getMinX(), yy, area.getMaxX(), yy);
    	}
        g.setPaint(paint);
        g.setStroke(stroke);
        g.draw(line);
    }
    public static void drawIntervalMarker(final ChartRenderer renderer, final PlotRenderingInfo info, final Graphics2D g, final XYPlot plot,
    		final ValueAxis axis, final Marker marker, Rectangle2D area)
    {
        // The unpadded area is kept for converting values to pixels, while the padded area limits
        // how far a segment may reach on the right.
        final Rectangle2D originalArea = area;
        area = ChartPlot.padWidth(area, renderer.getSettings().getPadding());
    	
        if (!(marker instanceof IntervalMarker2)) 
        {
        	// Markers other than IntervalMarker2 are drawn by the renderer only when labels are
        	// enabled in the settings.
        	if(renderer.getSettings().isLabelsEnabled() == false) return;
        	renderer.drawMarkerAt(g, plot, axis, marker, area);
        	return;
        }
    	final IntervalMarker2 im = (IntervalMarker2) marker;
    	final double start = im.getValue();
    	if (!axis.getRange().contains(start)) return;
    	final double yy = axis.valueToJava2D(start, originalArea, plot.getRangeAxisEdge());
    	final PlotOrientation orientation = plot.getOrientation();
    	final ValueAxis domainAxis = plot.getDomainAxis();
    	final RectangleEdge domainEdge = plot.getDomainAxisEdge();
    	Line2D line = null;
    	Rectangle2D area2 = null;

    	if (orientation == PlotOrientation.HORIZONTAL) 
    	{
    		// Long.MIN_VALUE and Long.MAX_VALUE act as open ends and snap to the area edges
    		// instead of being mapped through the domain axis.
    		final double low = (im.getStartValue() == Long.MIN_VALUE) ? originalArea.getMinY()
    				: domainAxis.valueToJava2D(im.getStartValue(), originalArea, domainEdge);
    		final double high = (im.getEndValue() == Long.MAX_VALUE) ? originalArea.getMaxY()
    				: domainAxis.valueToJava2D(im.getEndValue(), originalArea, domainEdge);
    				line = new Line2D.Double(yy, low, yy, high);
    				area2 = new Rectangle2D.Double(yy, low, 1, high);
    	} 
    	else if (orientation == PlotOrientation.VERTICAL) 
    	{
    		double low = im.getStartValue() == Long.MIN_VALUE ? originalArea.getMinX() : domainAxis
    				.valueToJava2D(im.getStartValue(), originalArea, domainEdge);
    		final double high = im.getEndValue() == Long.MAX_VALUE ? area.getMaxX() : domainAxis.valueToJava2D(
    				im.getEndValue(), originalArea, domainEdge);
    		// keep the line at least 6 pixels long
			if ((high - low) < 6) 
			{
				// The start is pulled back rather than the end pushed forward, e.g. low=100 and
				// high=103 become low=97; the clamp below can shorten it again if 97 lies left of
				// the padded area.
				low = high - 6;
			} 
			// Both ends are clamped to the padded area so the segment never leaves the visible
			// region plus padding.
			final double x1 = Math.max(low, area.getMinX());
			final double x2 = Math.min(high, area.getMaxX());
			line = new Line2D.Double(x1, yy, x2, yy);
			area2 = new Rectangle2D.Double(x1, yy, x2, 1);
    	}
    	
    	// After the branches below, mark is true only when labels are disabled, the marker reports
    	// itself drawn, and the plot is a ChartPlot3.
    	boolean mark = !renderer.getSettings().isLabelsEnabled() && im.isDrawn();
    	if(mark && plot instanceof ChartPlot3)
    	{
    		mark = true;
    	}
    	else if(mark)
		{
			mark = false;
		}
    	
    	if(mark)
    	{
    		// record the marker's region for this plot
			final String  plotName = ((ChartPlot3)plot).getPlotName();
			// The region is stored in the list kept under this plot's name; unless the plot's
			// settings hide labels, the method stops here without drawing the line.
			renderer.getSettings().getRegionList(plotName).add(area2);
			if(!((ChartPlot3)plot).getSettings().isHideLabel())
			{
				return;
			}
		}
        // draw the line
    	final Composite originalComposite = g.getComposite();
    	g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, marker.getAlpha()));
    	g.setPaint(marker.getPaint());
    	g.setStroke(marker.getStroke());
    	g.draw(line);

    	final String label = marker.getLabel();
    	if (label != null) 
    	{
    		// A labelled marker with a bounded end, or one that is left aligned, gets a hit-test
    		// entity instead of visible label text.
    		final long end = im.getEndValue();
    		if ((end != Long.MAX_VALUE) || (im.isLeftAligned())) 
    		{
    			// make an entry in the entity collection for this
    			// interval marker

    			if (info != null) 
    			{
	    			final EntityCollection entities = info.getOwner().getEntityCollection();
	
	    			if (entities != null) 
	    			{
	    				Rectangle2D rect = line.getBounds2D();
	    				final double w = 3.0;
	    				// The line bounds grow by 3 pixels on every side so a thin line is easier
	    				// to hit, e.g. bounds (100, 50, 40, 0) become (97, 47, 46, 6).
	    				rect.setRect(rect.getMinX() - w, rect.getMinY() - w, rect.getWidth() + 2 * w, rect.getHeight()
	    						+ 2 * w);
	    				final AxisEntity entity = new AxisEntity(rect, label);
	    				entities.add(entity);
	    			}
    			}
    		}
    		else
    		{
	    		// Only open-ended, non-left-aligned markers reach here and draw their label text
	    		// beside the line.
	    		g.setFont(marker.getLabelFont());
	    		g.setPaint(marker.getLabelPaint());
	    		final RectangleAnchor anchor = marker.getLabelAnchor();
	    		final Point2D coordinates = MarkerPainter.calculateLabelAnchor(orientation, line.getBounds2D(),
	    				marker.getLabelOffset(), LengthAdjustmentType.EXPAND, anchor);
	    		TextUtilities.drawAlignedString(label, g, (float) coordinates.getX(), (float) coordinates.getY(),
	    				marker.getLabelTextAnchor());
    		}
    	}
    	g.setComposite(originalComposite);
    }
    
    //check to see if the marker value is within the X range displayed on the plot
       private static boolean isValueInRange(final ChartRenderer renderer, final XYPlot plot, final ValueAxis axis, final Rectangle2D area, final double value)
    {
        final Range valueRange = axis.getRange();
        if (value < valueRange.getLowerBound()) return false;
        final RectangleEdge edge = plot.getDomainAxisEdge();
       
        final double low = axis.valueToJava2D(value, area, edge);
        final double high = axis.valueToJava2D(valueRange.getUpperBound(), area, edge);
        if (low > high+renderer.getSettings().getPadding()) return false;
        return true;
    }
    
    /**
     * Builds the anchor rectangle from the offset insets, applying the given adjustment along the
     * length of the area and contracting across it; the width and height roles swap between the
     * two orientations before the anchor point is taken.
     */
    private static Point2D calculateLabelAnchor(final PlotOrientation orientation, final Rectangle2D dataArea, final RectangleInsets labelOffset, final LengthAdjustmentType adjustment, final RectangleAnchor anchor) 
    {
        Rectangle2D anchorRect = null;
        if (orientation == PlotOrientation.HORIZONTAL) 
		{
			anchorRect = labelOffset.createAdjustedRectangle(dataArea, adjustment, LengthAdjustmentType.CONTRACT);
			return RectangleAnchor.coordinates(anchorRect, anchor);
		} 
        if (orientation == PlotOrientation.VERTICAL) 
        {
        	anchorRect = labelOffset.createAdjustedRectangle(dataArea, LengthAdjustmentType.CONTRACT, adjustment);
        }
        return RectangleAnchor.coordinates(anchorRect, anchor);
    }
}
