/*
 * Provides the shared tooltip flow for bar series of a BridgeDataset. buildTooltip looks up the
 * series' graph settings, writes the optional HTML wrapper and the time and period lines, then a
 * table whose rows the subclass fills through appendItem, followed by any notes for the bar's
 * timestamp and duration. The rule handed to appendItem comes from resolveRule, so it is null
 * unless the data mode is price based. getTimeEntry gives the time label for the same series and
 * item.
 */
package com.ib.chart.charting.tooltip;

import com.ib.chart.bridge.BridgeDataset;

import solleza.ChartContext;
import solleza.HmdsDataMgr;
import solleza.SymbolClassifier;
import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;

import java.text.DateFormat;
import java.util.logging.Level;

import jmarketrules.MarketRuleContext;

import belvalio.chart.TwsGraphSettings;

import jutils.AppLogger;
import jutils.ChartLogWriter;
import jutils.TimeLabel;

import org.jfree.data.xy.XYDataset;

public abstract class HighLowTooltip extends TooltipBase
{
	public HighLowTooltip(DateFormat inFormat, HmdsDataMgr inDataContext, ChartContext inHostConfig, BulkQuery inRules)
	{
		super(inFormat, inDataContext, inHostConfig, inRules);
	}

	public String buildTooltip(XYDataset inDataset, int inSeries, int inItem, boolean inFull)
	{
		StringBuilder sb = new StringBuilder();

		// Any other dataset type yields an empty string rather than an error.
		if (!(inDataset instanceof BridgeDataset))
			return sb.toString();
		BridgeDataset dataset = (BridgeDataset) inDataset;
		HighLowDataSeries hldse = dataset.getSeries(inSeries);

		HighLowDataItem dataItem = hldse.getItem(inItem);
		TwsGraphSettings graphSettings = dataContext.getGraphSettingsMap().get(new belvalio.chart.GraphKey(hldse.getKey(), null));

		// Without settings for the series key, or for an empty bar, nothing is rendered: a warning
		// is logged and an empty string returned.
		if (graphSettings == null)
		{
			AppLogger.log(ChartLogWriter.DebugArea.DATA, Level.WARNING, this, new Object[] { "null graph" });
			return "";
		}
		if (dataItem.isEmpty())
		{
			AppLogger.log(ChartLogWriter.DebugArea.DATA, Level.WARNING, this, new Object[] { "null graph" });
			return "";
		}

		// inFull adds the html/body wrapper; false gives a fragment that can be embedded in
		// another tooltip.
		if (inFull)
			appendHtmlHeader(sb);

		appendTimedEntry(sb, dataset.getTimeLabel(inSeries));
		appendTimedEntry(sb, dataset.getPeriodLabel(inSeries));

		MarketRuleContext resolved = resolveRule(graphSettings, hldse.getMinTick());

		appendTableStart(sb);
		appendItem(sb, dataset, inSeries, inItem, dataItem, resolved, graphSettings);
		appendTableEnd(sb);
		sb.append(dataContext.getNotes().describe(dataItem.getTimestamp(), dataItem.getDuration()));
		if (inFull)
			appendHtmlFooter(sb);

		return sb.toString();
	}

	protected abstract void appendItem(StringBuilder paramStringBuilder, BridgeDataset paramBridgeDataset, int paramInt1,
			int paramInt2, HighLowDataItem paramHighLowDataItem, MarketRuleContext paramResolver, TwsGraphSettings graphSettings);

	/**
	 * Builds the label from the bar, the shared DateFormat and the series' bar length in
	 * milliseconds. Other dataset types get an empty label with a null time.
	 */
	public TimeLabel getTimeEntry(XYDataset inDataset, int inSeries, int inItem)
	{
		if (!(inDataset instanceof BridgeDataset))
			return new TimeLabel("", null);
		BridgeDataset dataset = (BridgeDataset) inDataset;
		HighLowDataSeries hldse = dataset.getSeries(inSeries);

		HighLowDataItem dataItem = hldse.getItem(inItem);
		return SymbolClassifier.createTimeLabel(dataItem, format, hldse.getBarMillis());
	}
}
