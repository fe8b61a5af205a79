/*
 * Draws volatility curves with JFreeChart's line-and-shape renderer, treating series by index.
 * Series 0 and any index from 20 up call drawPrimaryLine on every pass; on the item pass they get
 * only a crosshair update and an entity, never a shape. Series 1 to 19 draw their segment on the
 * line pass and, on the item pass, their shape, label, crosshair and entity. When the session
 * settings ask for it, series 1 to 19 also get an interval bar, clipped to the range axis and
 * shifted half a pixel for puts and calls.
 */
package com.ib.nia.omed.view.volcurve;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.plot.CrosshairState;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRendererState;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleEdge;
import org.jfree.util.ShapeUtilities;

import com.ib.nia.omed.model.VolatilityDataset;
import com.ib.nia.omed.model.control.ModelSession;

/**
 * Подготовка на jfree.chart.renderer.xy.XYLineAndShapeRenderer за рисуване на 
 * крива на подразбиране (на точкови графики и линии)
 * <br>Override на два от основните методи за рисуване на линия(сегмент от две точки) и точка.
 * <br>В допълнение рисува интервала на волатилността
 * */
public class VolumeCurveRenderer extends XYLineAndShapeRenderer
{
    /**
     * Its settings are read each time a shape is drawn to decide on the interval bar, so it must
     * be set before series 1 to 19 render shapes.
     */
    ModelSession control = null;
        
	public VolumeCurveRenderer(ModelSession control)
    {
        super();
        this.control = control;
    }
    
    @Override
    public void drawItem(Graphics2D g2, XYItemRendererState state,
            Rectangle2D dataArea, PlotRenderingInfo info, XYPlot plot,
            ValueAxis domainAxis, ValueAxis rangeAxis, XYDataset dataset,
            int series, int item, CrosshairState crosshairState, int pass)
    {
        // Hidden items are skipped on every pass, for lines and shapes alike.
        if (!getItemVisible(series, item))
            return;
        // series 0 and series from 20 on: line always, point without shape
        if (series == 0 || series>=20)
        {
            // Called before any pass test and without checking getItemLineVisible, so these series
            // keep their line even when line visibility is off for them.
            drawPrimaryLine(state, g2, plot, dataset, pass, series, item,
                    domainAxis, rangeAxis, dataArea);
            // Only the item pass goes on to register the point, and drawItemPoint paints nothing,
            // so these series never show a shape.
            if (!isItemPass(pass))
                return;
                EntityCollection entities = null;
                // Entities are collected only when rendering info was requested; otherwise
                // entities stays null and no hit area is added.
                if (info != null) {
                    entities = info.getOwner().getEntityCollection();
                }
                drawItemPoint(plot, dataset, series, item, domainAxis, dataArea,
                        rangeAxis, crosshairState, entities);
            return;
        }
        // Series 1 to 19 split the work by pass: the line pass draws only the segment, and the
        // item pass draws only the shape and its extras.
        if (isLinePass(pass))
        {
            if (!getItemLineVisible(series, item))
                return;
            drawPrimaryLine(state, g2, plot, dataset, pass, series, item,
                    domainAxis, rangeAxis, dataArea);
            return;
        }
        
        if (!isItemPass(pass))
            return;
            EntityCollection entities = null;
            if (info != null) {
                entities = info.getOwner().getEntityCollection();
            }
            drawSecondaryPass(g2, plot, dataset, pass, series, item, domainAxis,
                    dataArea, rangeAxis, crosshairState, entities);
    }
    
    
    
    /**
     * Item-pass drawing for series 1 to 19: it places the shape at the item's Java2D position,
     * fills and outlines it per the renderer flags, and adds the interval bar, then the label,
     * crosshair and entity. The dataset must be a VolatilityDataset whenever the interval setting
     * is on, because drawErrorBar casts it.
     */
    protected void drawSecondaryPass(Graphics2D g2,
            XYPlot plot, XYDataset dataset, int pass, int series, int item,
            ValueAxis domainAxis, Rectangle2D dataArea, ValueAxis rangeAxis,
            CrosshairState crosshairState, EntityCollection entities)
    {
        Shape entityArea = null;
        
        double x = dataset.getXValue(series, item);
        double y = dataset.getYValue(series, item);
        // A point with a NaN coordinate has no position, so nothing of it is drawn or registered,
        // not even the crosshair.
        if (Double.isNaN(y) || Double.isNaN(x))
            return;

        PlotOrientation orientation = plot.getOrientation();
        RectangleEdge xAxisLocation = plot.getDomainAxisEdge();
        RectangleEdge yAxisLocation = plot.getRangeAxisEdge();
        
        double transX = domainAxis.valueToJava2D(x, dataArea, xAxisLocation);
        double transY = rangeAxis.valueToJava2D(y, dataArea, yAxisLocation);

        // draw the item...
        if (getItemShapeVisible(series, item))
        {
            Shape shape = getItemShape(series, item);
            // Translating moves the shape onto the point; for horizontal plots the range value
            // runs along screen x, hence the swapped arguments.
            if (orientation == PlotOrientation.HORIZONTAL) {
                shape = ShapeUtilities.createTranslatedShape(shape, transY,
                        transX);
            }
            else if (orientation == PlotOrientation.VERTICAL) {
                shape = ShapeUtilities.createTranslatedShape(shape, transX,
                        transY);
            }
            entityArea = shape;

            // A shape wholly outside the data area is skipped together with its interval bar,
            // though the label, crosshair and entity below still run.
            if (shape.intersects(dataArea)) {
                
                if (getItemShapeFilled(series, item)) {
                    if (this.getUseFillPaint()) {
                        g2.setPaint(getItemFillPaint(series, item));
                    }
                    else {
                        g2.setPaint(getItemPaint(series, item));
                    }
                    g2.fill(shape);
                }

                if (getDrawOutlines()) 
                {
                    if (getUseOutlinePaint()) {
                        g2.setPaint(getItemOutlinePaint(series, item));
                    }
                    else {
                        g2.setPaint(getItemPaint(series, item));
                    }
                    g2.setStroke(getItemOutlineStroke(series, item));
                    g2.draw(shape);
    
                }
                
                // The bar comes after fill and outline, so it sits on top of the shape and uses
                // whatever paint and stroke g2 holds at this point.
                if (control.getSettings().isShowVolInterval())
                {
                    drawErrorBar(g2, series, item, dataArea, rangeAxis, y,
                            orientation, yAxisLocation, transX, 
                            (VolatilityDataset)dataset);                    
                }
            }

        }

        // draw the item label if there is one...
        double labelX = transX;
        double labelY = transY;
        // For horizontal plots the screen position swaps, so the label and the entity test use the
        // range coordinate as x: transX 120 and transY 40 give (40, 120).
        if (orientation == PlotOrientation.HORIZONTAL) {
            labelX = transY;
            labelY = transX;
        }
        if (isItemLabelVisible(series, item)) {            
            drawItemLabel(g2, orientation, dataset, series, item, labelX,
                    labelY, (y < 0.0));
        }

        // The crosshair is updated for every non-NaN point, even when its shape is hidden or
        // clipped.
        int domainAxisIndex = plot.getDomainAxisIndex(domainAxis);
        int rangeAxisIndex = plot.getRangeAxisIndex(rangeAxis);
        updateCrosshairValues(crosshairState, x, y, domainAxisIndex,
                rangeAxisIndex, transX, transY, plot.getOrientation());


        // add an entity for the item...
        if (entities != null && dataArea.contains(labelX, labelY)) {
            // Only points whose position lies inside the data area get an entity, which gives
            // tooltips their hit area; entityArea stays null when the shape is hidden.
            addEntity(entities, entityArea, dataset, series, item, labelX,
                    labelY);
        }
    }



    /**
     * Item-pass handling for series 0 and from 20 up: it converts the point to Java2D as
     * drawSecondaryPass does but paints nothing. It only updates the crosshair and adds an entity
     * whose area is left null, leaving the hit shape to addEntity.
     */
    protected void drawItemPoint(
            XYPlot plot, XYDataset dataset, int series, int item,
            ValueAxis domainAxis, Rectangle2D dataArea, ValueAxis rangeAxis,
            CrosshairState crosshairState, EntityCollection entities)
    {
        Shape entityArea = null;
        
        double x = dataset.getXValue(series, item);
        double y = dataset.getYValue(series, item);
        if (Double.isNaN(y) || Double.isNaN(x))
            return;

        PlotOrientation orientation = plot.getOrientation();
        RectangleEdge xAxisLocation = plot.getDomainAxisEdge();
        RectangleEdge yAxisLocation = plot.getRangeAxisEdge();
        
        double transX = domainAxis.valueToJava2D(x, dataArea, xAxisLocation);
        double transY = rangeAxis.valueToJava2D(y, dataArea, yAxisLocation);

        double labelX = transX;
        double labelY = transY;
        if (orientation == PlotOrientation.HORIZONTAL) {
            labelX = transY;
            labelY = transX;
        }
        

        int domainAxisIndex = plot.getDomainAxisIndex(domainAxis);
        int rangeAxisIndex = plot.getRangeAxisIndex(rangeAxis);
        updateCrosshairValues(crosshairState, x, y, domainAxisIndex,
                rangeAxisIndex, transX, transY, plot.getOrientation());


        // add an entity for the item...
        if (entities != null && dataArea.contains(labelX, labelY)) {
            addEntity(entities, entityArea, dataset, series, item, labelX,
                    labelY);
        }
    }
    

    
	/**
	 * Draws the bar from y minus delta to y plus delta along the range axis at screen position x,
	 * where x is the item's Java2D domain coordinate. An end beyond the axis range is clamped to
	 * the bound and loses its 10-pixel cap, so a cut bar shows open. For example, with y 0.30,
	 * delta 0.05 and range 0.20 to 0.32, the top is clamped to 0.32 with no cap and the bottom
	 * sits at 0.25 with a cap.
	 */
	private void drawErrorBar(Graphics2D g2, int series, int item,
            Rectangle2D dataArea, ValueAxis rngAxis, double y,
            PlotOrientation orient, RectangleEdge yAxisLocation, double x,
            VolatilityDataset ds)
    {
        // No delta for this item means no bar at all.
        Double yDelta = ds.getErrorDelta(series, item);
        if (yDelta!=null)
        {
            boolean showYstart = true;
            double y_Start = 0.0;
            if (y+yDelta>rngAxis.getRange().getUpperBound())
            {
                y_Start = rngAxis.valueToJava2D(rngAxis.getRange().getUpperBound(), dataArea, yAxisLocation);
                showYstart = false;
            }
            else
                y_Start = rngAxis.valueToJava2D(y+yDelta, dataArea, yAxisLocation);
                
            
            boolean showYend = true;
            double y_End= 0.0;
            
            if (y-yDelta<rngAxis.getRange().getLowerBound())
            {
                y_End = rngAxis.valueToJava2D(rngAxis.getRange().getLowerBound(), dataArea, yAxisLocation);
                showYend = false;
            }
            else
                y_End = rngAxis.valueToJava2D(y-yDelta, dataArea, yAxisLocation);
          
            Line2D line = new Line2D.Double();
            
            // Half a Java2D unit: puts move left and calls right, so a put and a call at the same
            // strike draw side by side; a series that is neither stays centred.
            double offset = 0.5;
            
            double x_start = x;
            boolean showPut = ds.isPut(series);
            if (showPut)
                x_start-= offset;
            else
            {
                boolean showCall = ds.isCall(series);
                if (showCall)
                    x_start+=offset;
            }

            // Horizontal plots put the range axis on screen x, so the bar runs horizontally and
            // its caps vertically; both branches draw the same bar with coordinates swapped.
            if (orient==PlotOrientation.HORIZONTAL)
            {
                line.setLine(y_End, x_start, y_Start, x_start);
                g2.draw(line);
                
                if (showYend)
                {
                    line.setLine(y_End, x_start-5, y_End, x_start+5);
                    g2.draw(line);
                }
                
                if (showYstart)
                {
                    line.setLine(y_Start, x_start-5, y_Start, x_start+5);
                    g2.draw(line);
                }
                
                
            }
            else
            {
                line.setLine(x_start, y_End, x_start, y_Start);
                g2.draw(line);
                
                if (showYstart)
                {
                    line.setLine(x_start-5, y_Start, x_start+5, y_Start);
                    g2.draw(line);
                }

                if (showYend)
                {
                    line.setLine(x_start-5, y_End, x_start+5, y_End);
                    g2.draw(line);
                }
            }
        }
        
    }

	@Override
	protected void updateCrosshairValues(CrosshairState crosshairState,
            double x, double y, int domainAxisIndex, int rangeAxisIndex,
            double transX, double transY, PlotOrientation orientation)
    {
        super.updateCrosshairValues(crosshairState, x, y, domainAxisIndex,
                rangeAxisIndex, transX, transY, orientation);
    }

	
	
}
