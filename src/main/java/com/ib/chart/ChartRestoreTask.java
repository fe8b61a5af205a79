/*
 * Runnable that restores each subchart of a window in order and tells the listener whether
 * restoring succeeded.
 */
package com.ib.chart;

import com.ib.chart.gui.Subchart;

import java.util.logging.Level;

import jutils.AppLogger;
import jutils.ChartLogWriter.DebugArea;

class ChartRestoreTask implements Runnable
{
	final ChartWindow chartWindow;
	final RestoreListener listener;
	
	ChartRestoreTask(final ChartWindow chartWindow, final RestoreListener listener)
	{
		this.chartWindow = chartWindow;
		this.listener = listener;
	}
	
	@Override
	public void run()
	{
		try
		{
			for (final Subchart subchart: chartWindow.getSubcharts())
			{
				AppLogger.log(DebugArea.CHARTS, Level.INFO, chartWindow, "restore", subchart.getName());
				// A ChartException from any subchart stops the loop, so later subcharts are not
				// restored and onRestored is skipped.
				subchart.restore();
			}
			listener.onRestored();
		}
		catch (belvalio.chart.ChartException e)
		{
			AppLogger.log(DebugArea.CHARTS, Level.WARNING, this, "failed to restore chart", chartWindow.getSubcharts());
			listener.onRestoreFailed(e);
		}
	}

}
