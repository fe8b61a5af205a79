/*
 * Folds the bar events of query results into a total volume and a volume-weighted average price,
 * then on completion caches both under the task's cache key and reports them to a listener waiting
 * on that task. Handler state builds up over every response, and the owner's shared
 * pending-listener map and volume cache connect it to the rest of the chart.
 */
package com.ib.chart;

import solleza.xml.Bar;
import solleza.xml.QueryError;
import solleza.xml.QueryId;
import solleza.xml.ResultSet;

import java.util.Date;
import java.util.Iterator;

import jutils.StringUtils;

class BarDataHandler implements QueryHandler
{
	final VolumeChart owner;
	
	/**
	 * Sum of every bar's volume, whether or not it has a weighted value.
	 */
	private long totalVolume;
	/**
	 * Volume behind vwap; only bars with a valid weighted value and positive volume add to it, so
	 * it can be below totalVolume.
	 */
	private long vwapVolume;
	private double vwap;
	
	BarDataHandler(VolumeChart owner)
	{
		this.owner = owner;
		this.totalVolume = 0;
		this.vwap = 0;
	}
	
	public void onDataResponse(final QueryId queryId, final ResultSet resultSet)
	{
		StringUtils.debug("onDataResponse " + queryId + ": " + resultSet);
		for (final Iterator i = resultSet.getEvents().iterator();i.hasNext();)
		{
			final Object item = i.next();
			if (item instanceof Bar == false)
			{
				continue;
			}
			final Bar bar = (Bar)item;
			
			StringUtils.debug("-" + bar.getOpen() + " " + bar.getClose() + " " + bar.getWeightedAvgValue() + " " + bar.getVolume() + " " + new Date(bar.getTimestamp()));
			
			// Long.parseLong throws NumberFormatException on a non-numeric volume, which aborts
			// the rest of the loop.
			final long v = Long.parseLong(bar.getVolume());
			final boolean calcVwap = StringUtils.isValid(bar.getWeightedAvgValue());
			if (calcVwap)
			{
				if (v > 0)
				{
					// Running weighted mean: with vwapVolume 100, vwap 10, weighted value 12 and v
					// 50 this gives (1000 + 600) / 150 = 10.667.
					vwap = (vwapVolume * vwap + bar.getWeightedAvgValue()*v)/(vwapVolume+v);
					vwapVolume += v;
				}
			}
			totalVolume += v;
		}
	}

	public void onQueryComplete(final QueryTask queryTask)
	{
		// A zero vwap, as when no bar contributed, is cached and reported as Double.MAX_VALUE.
		if (vwap == 0.)
		{
			vwap = Double.MAX_VALUE;
		}
		// Removing the listener means it is notified at most once for this task.
		final feature.timesales.VwapListener ts = (feature.timesales.VwapListener) VolumeChart.getPendingListeners(owner).remove(queryTask);
		if (queryTask.getCacheKey() != null)
		{
			VolumeChart.getVolumeCache(owner).put(queryTask
					.getCacheKey(), new DebuggableComponent(totalVolume, vwap));
		}
		
		final int s = VolumeChart.getVolumeCache(owner).size();
		// Saves the whole cache only when its size lands on a multiple of 100, such as 100 or 200.
		if (s > 0 && s % 100 == 0)
		{
			VolumeChart.getCacheStore(owner).save(VolumeChart.getCacheData(owner));
		}
		
		if (ts != null)
		{
			ts.onVwap(totalVolume, vwap);
		}
	}

	public void onQueryError(QueryTask queryTask, QueryId queryId, QueryError queryError)
	{
	}

	public void onError(QueryTask queryTask, QueryError queryError, String s) {
	}	
}
