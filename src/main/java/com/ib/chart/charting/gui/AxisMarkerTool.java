/*
 * Marker tool for an axis marker that removes the marker on mouse release. MarkerTool's own
 * release handling runs first. With fallbackMode 0, a release over a plot that passes the
 * inherited check and the host's axis filter first tries to remove this marker together with the
 * chart panel's selected marker as a pair. If that fails, it removes only this marker from the
 * owner's markers. isValidPlot is where the axis filter narrows the inherited check.
 */
package com.ib.chart.charting.gui;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartMarker;

class AxisMarkerTool extends MarkerTool
{
    final AxisMarkerOwner owner;
    final TwsAxisMarker axisMarker;
    
    AxisMarkerTool( AxisMarkerOwner owner,
        final com.ib.chart.charting.plot.ChartPlot2 plot, TwsChartMarker hoverMarker,
        final TwsChartMarker masterMarker,
        final trader.common.tag.ActionTag tag,
        final TwsAxisMarker marker)
    {
        super( plot, hoverMarker, masterMarker, tag);
        this.owner = owner;
        
        axisMarker = marker;
    }
    
    @Override
    public void mouseReleased( MouseEvent e, Rectangle2D bounds,
        com.ib.chart.charting.plot.ChartPlot3 target)
    {
        final int method = ChartCustomizePanel.fallbackMode;
        
        // Base release handling runs before any removal.
        super.mouseReleased( e, bounds, target);
        boolean isOnAxis = isValidPlot( target);
        AxisMarkerOwner markerOwner;
        if( method == 0)
        {
            if( !isOnAxis)
            {
                // Released off the axis: the marker is kept.
                return;
            }
            
            markerOwner = owner;
            if( method != 0)
            {
                AxisMarkerOwner.getMarkers( markerOwner).removeAxisMarker( axisMarker);
                return;
            }
            
            // true when the marker pair was removed
            isOnAxis = AxisMarkerOwner.getHost( markerOwner).getMarkerSet().removeAxisMarkerPair(
                AxisMarkerOwner.getHost( owner).getChartPanel().getSelectedMarker(),
                axisMarker);
        }
        
        // In mode 0, true means removeAxisMarkerPair took both markers out.
        if( isOnAxis)
        {
            // removed both
            return;
        }
        
        markerOwner = owner;
        // Pair removal did not happen, so only this marker is removed.
        AxisMarkerOwner.getMarkers( markerOwner).removeAxisMarker( axisMarker);
    }
    
    @Override
    protected boolean isValidPlot( com.ib.chart.charting.plot.ChartPlot3 target)
    {
        final int method = ChartCustomizePanel.fallbackMode;
        
        boolean isValid = super.isValidPlot( target);
        if( method == 0)
        {
            if( !isValid) return false;
            
            // The host's axis filter is consulted only once the inherited check has passed.
            isValid = AxisMarkerOwner.getHost( owner).getAxisFilter().isOnAxis( target);
        }
        
        if( method != 0) return isValid;
        
        if( isValid) 
        {
            return true;
        }
        else
        {
            return false;
        }
    }
}
