/*
 * Builds a tooltip for one value series of a ResolvedValue dataset: the item's date, the series
 * key in bold, and a table whose single Vol row holds the item's value. The value is formatted
 * with the grouping NumberFormat or the graph's market rule. A dataset of another type, or a
 * series without graph settings, gives an empty string.
 */
package com.ib.chart.charting.tooltip;

import solleza.ChartContext;
import solleza.HmdsDataMgr;
import solleza.SymbolClassifier;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

import cybezo.data.series.DataSeries;
import cybezo.data.series.ResolvedValue;

import jmarketrules.MarketRuleContext;

import belvalio.chart.TwsGraphSettings;

import org.jfree.data.xy.XYDataset;

public class PlainSeriesTooltip extends TooltipBase
{
	public PlainSeriesTooltip(DateFormat inFormat, HmdsDataMgr inDataContext, ChartContext inHostConfig, BulkQuery inRules)
	{
		super(inFormat, inDataContext, inHostConfig, inRules, NumberFormat.getNumberInstance());
	}

	public String buildTooltip(XYDataset inDataset, int inSeriesItem, int inItem, boolean inFull)
	{
		StringBuilder bsb = new StringBuilder();
		if (!(inDataset instanceof ResolvedValue))
			return bsb.toString();
		ResolvedValue resolvedvalue = (ResolvedValue) inDataset;

		DataSeries dset = resolvedvalue.getDataSeries(inSeriesItem);
		TwsGraphSettings gs = dataContext.getGraphSettingsMap().get(new belvalio.chart.GraphKey(dset.getKey(), null));
		if (gs == null)
		{
			return bsb.toString();
		}
		if (inFull)
			appendHtmlHeader(bsb);
		// The date label uses the data context's bar length converted from seconds to
		// milliseconds, so 60 seconds becomes 60000.
		appendTimedEntry(bsb, SymbolClassifier.createDateLabel(new Date(dset.getTimeAt(inItem)), format, 1000L * dataContext.getBarSeconds()));
		appendPreformatted(bsb, resolvedvalue.getSeriesKey(inSeriesItem));
		appendTableStart(bsb);

		MarketRuleContext rule = gs.getMarketRule(hostConfig);
		// The value goes through appendVolume, so it is scaled by the volume multiplier, and a
		// Double.MAX_VALUE value adds no row.
		appendVolume(bsb, Double.valueOf(dset.getValue(inItem)), rule, gs);
		appendTableEnd(bsb);
		if (inFull)
			appendHtmlFooter(bsb);
		return bsb.toString();
	}
}
