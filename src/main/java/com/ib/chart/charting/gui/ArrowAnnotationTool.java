/*
 * Mouse tool that moves one end of an arrow annotation. The constructor reads that end's arrow
 * through the ArrowEnd and marks it hovered. With fallbackMode 0, each drag over the annotation's
 * own plot copies the arrow to the mouse point and writes the copy back into the annotation. A
 * release off that plot restores the starting arrow. Any other release clears the flags and starts
 * a BulkQuery watcher registered on the chart panel's events.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import belvalio.chart.ChartArrow;
import belvalio.chart.TwsChartAnnotation;

import jutils.StringUtils;

public class ArrowAnnotationTool extends EndEventListener
{
    private final TwsChartAnnotation annotation;

    /**
     * Selects which end of the annotation access and modify read and write.
     */
    private final TwsChartAnnotation.ArrowEnd arrowEnd;
    
    /**
     * Arrow as read at construction; refresh writes it back, undoing any drag.
     */
    private final ChartArrow arrow;
    /**
     * Working copy: it starts as the same object as arrow and is replaced by a withPoint copy on
     * each hit.
     */
    private ChartArrow hoverArrow;
    
    @Override
    public Cursor getCursor()
    {
        return CursorTypes.HAND;
    }
    
    public void refresh()
    {
        resetArrows();
        arrowEnd.modify( annotation, arrow);
    }

    public ArrowAnnotationTool( com.ib.chart.charting.plot.ChartPlot2 plot,
        TwsChartAnnotation annotation, TwsChartAnnotation.ArrowEnd arrowEnd)
    {
        super( plot);
        this.annotation = annotation;
        this.arrowEnd = arrowEnd;
        arrow = arrowEnd.access( annotation);
        
        hoverArrow = arrow;
        hoverArrow.setHovered( true);
    }
    
    @Override
    public void mouseReleased( MouseEvent e, Rectangle2D area,
        com.ib.chart.charting.plot.ChartPlot3 plot)
    {
        final int method = ChartCustomizePanel.fallbackMode;
        
        if( method == 0)
        {
            // A hit also moves hoverArrow to the release point.
            if( !isHitting( e, plot))
            {
                refresh();
                return;
            }
        }
        
        resetArrows();
        
        com.ib.chart.charting.EndEventWatcher watcher = new BulkQuery( this);
        getChartPanel().getEvents().addListener( watcher);
        watcher.start();
    }

    @Override
    public void mouseDragged( MouseEvent e, Rectangle2D area,
        com.ib.chart.charting.plot.ChartPlot3 plot)
    {
        final int method = ChartCustomizePanel.fallbackMode;
        if( method == 0)
        {
            if( !isHitting(e, plot)) return;
            // Reached only on a hit, so hoverArrow already sits at the drag point.
            arrowEnd.modify( annotation, hoverArrow);
        }
        
        // redraw the arrow
        getChartPanel().repaintView();
    }

    private boolean isHitting( MouseEvent e, com.ib.chart.charting.plot.ChartPlot3 plot)
    {
        final int method = ChartCustomizePanel.fallbackMode;
        
        if( plot == null)
        {
            return false;
        }

        // the right plot
        boolean hits = StringUtils.matches( annotation.getPlotId(), plot.getPlotId());
        if( method == 0)
        {
            if( !hits) return false;
            
            // Side effect of the test: whenever the plot matches, the working arrow is moved to
            // the event point.
            hoverArrow = hoverArrow.withPoint( e.getPoint());
            hits = true;
        }
        return hits;
    }

    private void resetArrows()
    {
        arrow.setSelected( false);
        arrow.setHovered( false);
        // After a drag hoverArrow is a different object from arrow, so both need clearing.
        hoverArrow.setSelected( false);
        hoverArrow.setHovered( false);
    }

    static TwsChartAnnotation getAnnotation( ArrowAnnotationTool tool)
    {
        return tool.annotation;
    }

    static ChartArrow getHoverArrow( ArrowAnnotationTool tool)
    {
        return tool.hoverArrow;
    }

    static TwsChartAnnotation.ArrowEnd getArrowEnd( ArrowAnnotationTool tool)
    {
        return tool.arrowEnd;
    }

    static ChartArrow getArrow( ArrowAnnotationTool tool)
    {
        return tool.arrow;
    }
}
