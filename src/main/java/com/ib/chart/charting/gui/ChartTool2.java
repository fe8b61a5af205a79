/*
 * Base mouse handler for chart tools, holding the plot and chart panel that subclasses reach
 * through getPlot and getChartPanel. Most mouse callbacks do nothing. A drag turns on the
 * crosshair lines allowed by the horizontal and vertical flags, hit-tests the view for the plot
 * under the mouse and passes the point to the panel's updateHover. Pixel positions convert to
 * values and times through the plot model, given the drawing area and the target plot.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

public abstract class ChartTool2 implements MouseHandler, trader.common.chart.ChartTool
{
	private static final double DRAG_TOLERANCE = 0.05;
	private final com.ib.chart.charting.plot.ChartPlot2 m_plot;
	private final com.ib.chart.charting.ChartContext2 m_panel;
	/**
	 * Crosshair lines shown while dragging; both are on until a subclass calls the setters, and
	 * changes apply from the next drag.
	 */
	private boolean m_horiz = true;
	private boolean m_vert = true;
	/**
	 * Last target seen by mouseDragged with fallbackMode 0, including null.
	 */
	private transient com.ib.chart.charting.plot.ChartPlot3 m_cachedTarget;

	protected com.ib.chart.charting.plot.ChartPlot2 getPlot() {
		return m_plot;
	}

	protected com.ib.chart.charting.ChartContext2 getChartPanel() {
		return m_panel;
	}

	protected void setHorizontalEnabled(boolean b) {
		m_horiz = b;
	}

	protected void setVerticalEnabled(boolean b) {
		m_vert = b;
	}

	public ChartTool2(com.ib.chart.charting.plot.ChartPlot2 plot, com.ib.chart.charting.ChartContext2 panel) {
		m_plot = plot;
		m_panel = panel;
	}

	public void mousePressed( MouseEvent e, Rectangle2D rect)
    {
    }

	public void mouseReleased( MouseEvent e, Rectangle2D rect)
    {
    }

	public void refresh()
    {
        getChartPanel().repaintChart();
    }

	public Cursor getCursor()
    {
        com.ib.chart.charting.ChartContext2 gui = getChartPanel();
        // The cursor follows the panel's crosshair state.
        return ( !gui.getState().isCrosshairOn() ) ? CursorTypes.DEFAULT : CursorTypes.CROSSHAIR;
    }

	public boolean isConsuming()
    {
        return false;
    }

	public void mouseDragged( MouseEvent e, Rectangle2D bounds)
    {
        getChartPanel().setHorizontalCrosshair(  m_horiz );
        getChartPanel().setVerticalCrosshair(  m_vert );

		com.ib.chart.charting.plot.ChartPlot3 target = findTarget(e);
        getChartPanel().updateHover(
            e.getX(), e.getY(),
            bounds,
            target);

        // Example: drags over targets A, then none, then B give onHoverChanged(null) for A because
        // the cache starts null, no call for the empty hit, and onHoverChanged(null) again for B
        // because the empty hit was cached.
        if( ChartCustomizePanel.fallbackMode == 0)
        {
            // when the target has changed, notify about the previously hovered one
            if( target != null && target != m_cachedTarget)
            {
                onHoverChanged(m_cachedTarget);
            }

            m_cachedTarget = target;
        }
    }

	public void mouseClicked( MouseEvent e, Rectangle2D rect)
    {
    }

	public boolean isDragging( MouseEvent e, Rectangle2D rect)
    {
        return false;
    }

	public void mouseWheel( MouseEvent e, Rectangle2D rect)
    {
    }

	public trader.common.tag.ActionTag getTag()
    {
        return trader.common.tag.ActionTags.NONE;
    }

	protected void onHoverChanged(com.ib.chart.charting.plot.ChartPlot3 cachedTarget)
    {
    }

	public com.ib.chart.charting.plot.ChartPlot3 findTarget( MouseEvent me)
    {
        return getChartPanel().getView().getHitTester().hitTest(me);
    }

	public com.ib.chart.charting.plot.ChartPlot3 findTarget( int x, int y)
    {
        return getChartPanel().getView().getHitTester().hitTest( x, y);
    }

	protected double getValueAt( int y, Rectangle2D area,
		com.ib.chart.charting.plot.ChartPlot3 target)
    {
        // Turns a y pixel into a range value; getTimeAt does the same for x against the domain.
        return getPlot().getModel().pixelToRange(
            y, area, target);
    }

	protected double getTimeAt( int x, Rectangle2D area,
		com.ib.chart.charting.plot.ChartPlot3 target)
    {
        return getPlot().getModel().pixelToDomain(
            x, area, target);
    }

	protected void mouseMoved( MouseEvent e, Rectangle2D rect)
    {
    }
}
