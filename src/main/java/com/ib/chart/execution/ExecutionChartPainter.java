package com.ib.chart.execution;

import java.util.ArrayList;
import java.util.List;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.annotations.BarMarkAnnotation;
import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.charting.plot.ChartPlot2;

import cybezo.settings.ChartColorMgr;

import org.jfree.chart.event.PlotChangeEvent;
import org.jfree.chart.plot.XYPlot;

/**
 * Marks the executions of a chart on its price plot, one bar mark per fill; each refresh replaces
 * the marks with those of the executions kept now (none while trades are not shown).
 */
public class ExecutionChartPainter {

	private final ExecutionChartListener listener;
	private final ChartPlot2 plot2;
	private final ChartPlot plot;
	/**
	 * Only the marks this painter added, so a refresh removes exactly those and leaves the plot's
	 * other annotations.
	 */
	private final List<BarMarkAnnotation> marks = new ArrayList<BarMarkAnnotation>();

	ExecutionChartPainter(ExecutionChartListener listener, ChartPlot2 plot2, ChartPlot plot) {
		this.listener = listener;
		this.plot2 = plot2;
		this.plot = plot;
	}

	public ChartPlot2 getPlot2() {
		return plot2;
	}

	public void refreshPlot(ChartColorMgr colors, ChartContext context) {
		XYPlot target = plot.getPrimaryPlot();
		// With no primary plot yet, nothing is drawn and no change event is sent.
		if (target == null) {
			return;
		}
		synchronized (marks) {
			for (BarMarkAnnotation mark : marks) {
				// false sends no event per annotation; a single event follows the whole change.
				target.removeAnnotation(mark, false);
			}
			marks.clear();
			// When disabled or disposed the old marks are still removed, so the plot shows none.
			if (listener.isEnabled() && !listener.isDisposed()) {
				for (Execution execution : listener.getExecutions()) {
					BarMarkAnnotation mark = new BarMarkAnnotation(plot, colors, context, execution);
					marks.add(mark);
					target.addAnnotation(mark, false);
				}
			}
		}
		target.notifyListeners(new PlotChangeEvent(target));
	}
}
