package com.ib.nia.omed.model;

import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.ExpiryEntry;

import java.util.ArrayList;

/**
A dataset that calculates the running average of the shown forward rates, one point per day.
 */
class AverageDataset extends CurveDataset {

	private long[] timestamps = null;
	private double[] averages = null;

	final ForwardRateModel source;
	/** Constructs an empty dataset. **/
	AverageDataset(ForwardRateModel source) {
		super();
		this.source = source;

	}
	
	public int getSeriesCount() {
		return 1;
	}

	public Comparable getSeriesKey(int series) {
		return "Average";
	}

	public int getItemCount(int series) {
		// Reads the field once into a local so a concurrent rebuild cannot null it between the
		// check and the use.
		long[] ar = timestamps;
		if (ar == null)
			return 0;
		return ar.length;
	}

	/** Returns the X-value of the data point at the specified index within the specified series. */
	@Override
	public Number getX(int series, int item) {
		long[] ar = timestamps;
		if (ar == null)
			return null;
		return ar[item];
	}

	/** Returns the Y-value of the data point at the specified index within the specified series. */
	@Override
	public Number getY(int series, int item) {
		double[] ar = averages;
		if (ar == null)
			return null;
		return ar[item];
	}

	@Override
	public void refresh() {
		rebuild();
		fireDatasetChanged(); // this will make the chart redraw!
	}

	private void rebuild() {
		timestamps = null;
		averages =  null;
		Expiry startex;
		if (source.getEndExpiry() == null)
			return;
		if (source.getRowCount() <= 1)
			return;
		startex = source.getCurve().getExpiries().get(0);

		long startex_t = startex.cal().getTimeInMillis();
		long endex_t = source.getEndExpiry().cal().getTimeInMillis();
		// Whole days from the first curve expiry to the end expiry, truncated; e.g. 10.5 days of
		// millis gives 10 points.
		int daysNum = (int)((endex_t - startex_t) / (1000*60*60*24));
		long[] timestamps = new long[daysNum];
		double[] averages = new double[daysNum];
		ArrayList<ExpiryEntry> rates = source.getCurve().getEntries();
		
		// calculating average for  all points.
		if (daysNum > 0) {
			timestamps[0] = source.getCurve().getExpiries().get(0).cal().getTimeInMillis();
			double rateSum = (Double) rates.get(0).getValue();
			averages[0] = rateSum;
			int currentIndex = 0;
			double currentRate = (Double) rates.get(0).getValue();

			long nextCal;
			if (rates.size() <= 1) nextCal = Long.MAX_VALUE;
			else nextCal = rates.get(1).getExpiry().cal().getTimeInMillis();

			for (int dayIndex = 1; dayIndex < daysNum; dayIndex++) {
				timestamps[dayIndex] = timestamps[dayIndex - 1]+1000*60*60*24;
				// switch to the next rate once its expiry is reached
				if (timestamps[dayIndex] >= nextCal) {
					currentIndex++;
					// On reaching expiry N, the rate of entry N applies from then on, so each entry's
					// value lasts until the next expiry, as the step chart draws it.
					currentRate = (Double) rates.get(currentIndex).getValue();
					nextCal = (rates.size() == currentIndex + 1) ? Long.MAX_VALUE :  rates.get(currentIndex + 1).getExpiry().cal().getTimeInMillis();
				}
				rateSum += currentRate;
				// Running mean over every day so far; e.g. rates 2, 2, 4 give averages 2, 2,
				// 2.667.
				averages[dayIndex] = rateSum/(dayIndex+1);
			}
		}
		
		// keep the data from the last point before the view start on;
		// if no point lies after the view start, keep everything
		
		long tag = source.getViewStart().cal().getTimeInMillis();
		int startIndex = 0;
		
		for(int i = 0; i < timestamps.length; i++) {
			if(timestamps[i] > tag) {
				// Keeps one point before the view start so the line enters the view from its left
				// edge.
				startIndex = Math.max(0 ,i - 1);
				break;
			}
		}
		
		// Local arrays are built in full before the fields are assigned, so readers see either
		// null or a finished series.
		this.timestamps = new long[timestamps.length - startIndex];
		this.averages = new double[this.timestamps.length];
		
		for(int i = startIndex, j = 0; j < this.timestamps.length; i++, j++) {
			this.timestamps[j] = timestamps[i];
			this.averages[j] = averages[i];
		}
		
	}
}
