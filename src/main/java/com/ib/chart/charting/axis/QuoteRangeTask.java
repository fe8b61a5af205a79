/*
 * Runs a quote snapshot captured by a QuoteListener. It stores the quotes on that listener's axis
 * and refreshes the chart view only if the change moved the axis range.
 */
package com.ib.chart.charting.axis;

import jutils.StringUtils;

import org.jfree.data.Range;

class QuoteRangeTask implements Runnable {
	final double[] quotes;
	final QuoteListener owner;

	QuoteRangeTask(QuoteListener owner, double[] quotes) {
		this.owner = owner;
		this.quotes = quotes;
	}

	@Override
	public void run() {
		if (!QuoteAxis.quotesChangedOf(this.owner.axis, this.quotes)) {
			return;
		}

		boolean checkRange = QuoteAxis.hasQuoteRangeFor(this.owner.axis);
		// The range is read before the new quotes are stored, so the later comparison shows
		// whether these quotes moved it.
		Range preRange = checkRange ? this.owner.axis.getRange() : null;
		QuoteAxis.setQuotes(this.owner.axis, this.quotes);
		if (!checkRange) {
			return;
		}

		if (!StringUtils.areEqual(preRange, this.owner.axis.getRange())) {
			// refresh the rendering of items on the quote axis
			this.owner.axis.getChartContext().getView().refresh();
		}
	}
}
