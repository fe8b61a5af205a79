/*
 * Builds the tooltip for one chart from its data. OHLC data gets a bid/ask or OHLC high/low
 * section, and data with series tooltips gets a series section. A currency footer is always added.
 * All parts go into one CompositeTooltipGenerator.
 */
package com.ib.chart.charting.tooltip;

import com.ib.chart.charting.rendering.ChartRenderContext;
import com.ib.chart.data.ChartData;
import com.ib.chart.execution.ExecutionChartListener;

import solleza.ChartContext;

public class TooltipFactory {

	private TooltipFactory() {}
	
	public static TooltipConfig create(ChartContext context, ChartRenderContext renderer, ChartData data, 
			BulkQuery expiredFuturesQuery, 
			ExecutionChartListener currencyListener) 
	{
		HighLowTooltip ohlcTooltip = null;
		SeriesTooltip primaryTooltip = null; 
		
		boolean isOhlc = data.isOhlc();
		if (isOhlc) {
			boolean isBidAsk = data.isBidAsk();
			if (isBidAsk) {
				ohlcTooltip = new BidAskTooltip(
						renderer.getFormatter(),
						data,
						context,
						expiredFuturesQuery);		
			}
			else {
				ohlcTooltip = new OhlcTooltip(
						renderer.getFormatter(),
						data,
						context,
						expiredFuturesQuery);
			}
		}
		
		boolean hasContent = data.hasSeriesTooltip();
		if (hasContent) {
			primaryTooltip = new SeriesTooltip(
					renderer.getFormatter(),
					data,
					context,
					expiredFuturesQuery);
		}
		
		CurrencyNoteTooltip footer = new CurrencyNoteTooltip(
				data.getSettings(), 
				currencyListener);
		
		// Both indices are 0, so the composite reads the first series of the set and series 0 of
		// the dataset.
		CompositeTooltipGenerator tooltip = new CompositeTooltipGenerator(
				0,
				0,
				data.getSeriesSet(),
				primaryTooltip,
				ohlcTooltip,
				footer);
		
		return tooltip;
	}
	
	
}
