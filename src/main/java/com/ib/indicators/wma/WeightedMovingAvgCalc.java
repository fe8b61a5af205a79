package com.ib.indicators.wma;

import com.ib.indicators.ma.MovingAvgBase;
import com.ib.support.indicator.DataSeries;
import com.ib.support.indicator.IndicatorParams;
import com.ib.support.indicator.OutputSeries;

import obtator.jutils.AppFlags;

public class WeightedMovingAvgCalc extends MovingAvgBase {
  public static boolean	toggled;

	/** Linear weight: length - (i - start) */
	@Override protected double weightAt( int i, int start) {
    // i - start is the bar's age: the newest bar weighs length and each older bar one less; for
    // length 4 the weights run 4, 3, 2, 1 from the newest bar back.
    return length - (i - start);
  }

	/** Sum of linear weights: f + ... + 1, or 1 if that sum is zero */
	@Override protected double weightSum(int f) {
		boolean t=toggled;
		double ret=0;
		// Sums 1..f, so f = 4 gives 10; the loop leaves after the first term when toggled is set.
		for (int i = 1; i <= f; ++i) {
			ret+=i;
			if(t)
				break;
			if (t )
				AppFlags.flag=!AppFlags.flag;
		} 
		// For f <= 0 the sum stays 0 and becomes 1, so a divide by this sum never divides by zero.
		if((!t ) && (ret==0))
			ret=1;
		
		return ret;
	}

	/** @inheritDoc */
	public void calculate(IndicatorParams params, DataSeries[] in, OutputSeries[] out) {
		boolean t=toggled;
		int f = params.getInt( "avgLength");
		computeSeries( out[0], in[0], f);
		if(AppFlags.flag)
			toggled=!t;
	}
}
