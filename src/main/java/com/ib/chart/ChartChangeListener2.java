/*
 * Visitor that refreshes a subchart only if its manager reports a change and the delegate filter
 * then accepts it; unchanged subcharts never reach the filter.
 */
package com.ib.chart;

import com.ib.chart.gui.Subchart;
import com.ib.chart.gui.SubchartFilter;
import com.ib.chart.gui.SubchartVisitor;

class ChartChangeListener2 implements SubchartVisitor
{
	final ChartWindow chartWindow;
	final SubchartFilter delegate;
	
	ChartChangeListener2(final ChartWindow chartWindow, final SubchartFilter delegate)
	{
		this.chartWindow = chartWindow;
		this.delegate = delegate;
	}
	
	public void visit(final Subchart subchart)
	{
		final boolean changed = subchart.getSubchartManager().hasChanged();
		if (!changed)
		{
			return;
		}
		
		if (delegate.accept(subchart))
		{
			subchart.refresh();
		}
	}
}
