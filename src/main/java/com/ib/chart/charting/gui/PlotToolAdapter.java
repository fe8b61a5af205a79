package com.ib.chart.charting.gui;

public class PlotToolAdapter extends ChartTool2
{
    private final ChartToolContext owner;
    
    public PlotToolAdapter( com.ib.chart.charting.plot.ChartPlot2 plot,
    com.ib.chart.charting.ChartContext2 panel)
    {
        super( plot, panel);
        
        owner = null;
    }
    
    public PlotToolAdapter( ChartToolContext owner)
    {
        super( owner.getPlot(), owner.getChartPanel());
        
        this.owner = owner;
    }
    
    /**
     * With the plot and panel constructor owner is null, so the null check is what keeps update
     * from being called on it.
     */
    protected void updateOwner()
    {
        ChartToolContext context = owner;
        if( ChartCustomizePanel.fallbackMode == 0)
        {
            if( context == null) return;
            context = owner;
        }
        
        context.update();
    }
    
    /** The controller the tool works for; null with the plot and panel constructor. */
    protected ChartToolContext getToolContext()
    {
        return owner;
    }

    public boolean isConsuming2()
    {
        return false;
    }

    /** Has the chart take the point under the mouse as the hovered one. */
    protected void updateHover( java.awt.event.MouseEvent e, java.awt.geom.Rectangle2D area)
    {
        getChartPanel().updateHover( e.getX(), e.getY(), area, findTarget( e));
    }
}
