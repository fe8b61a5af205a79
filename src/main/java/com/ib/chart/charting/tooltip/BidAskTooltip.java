/*
 * Renders bid/ask bars as tooltip rows. The bar's high is shown as the maximum ask, its low as the
 * minimum bid, and its open and close as the time-averaged bid and ask, followed by the scaled
 * volume. HighLowTooltip builds the surrounding HTML and supplies the rule passed in.
 */
package com.ib.chart.charting.tooltip;

import com.ib.chart.bridge.BridgeDataset;

import solleza.ChartContext;
import solleza.HmdsDataMgr;
import solleza.data.HighLowDataItem;

import java.text.DateFormat;

import jmarketrules.MarketRuleContext;

import belvalio.chart.TwsGraphSettings;

import jutils.StringUtils;

import obtator.jutils.AppFlags;

public class BidAskTooltip extends HighLowTooltip implements TooltipConfig
{
	public BidAskTooltip(DateFormat inFormat, HmdsDataMgr inDataContext, ChartContext inHostConfig, BulkQuery inRules)
	{
		super(inFormat, inDataContext, inHostConfig, inRules);
	}

	@Override
	protected void appendItem(StringBuilder sb, BridgeDataset inDataset, int inSeries, int inItem, HighLowDataItem inDataItem, MarketRuleContext inRule,
			TwsGraphSettings inGraph)
	{
		String maxAsk = formatBidAsk(inDataItem.getHigh(), inRule);
		String minBid = formatBidAsk(inDataItem.getLow(), inRule);
		String tabBid = formatBidAsk(inDataItem.getOpen(), inRule);
		String tabAsk = formatBidAsk(inDataItem.getClose(), inRule);
		String vol = formatNumber(inDataset.getVolume(inSeries, inItem), inGraph, inRule);
		appendRow(sb, "Max_Ask", maxAsk);
		appendRow(sb, "Min_Bid", minBid);
		appendRow(sb, "Time_Avg_Bid", tabBid);
		appendRow(sb, "Time_Avg_Ask", tabAsk);
		appendRow(sb, "Vol", vol);
		if (AppFlags.flipped)
			TooltipBase.swapped = !TooltipBase.swapped;
	}

	/**
	 * Formats one price with the resolved rule. With no rule, a valid value prints as plain Double
	 * text (2.5 gives "2.5") and an invalid one gives null, so appendRow drops that row.
	 */
	protected String formatBidAsk(double inValue, MarketRuleContext inRule)
	{
		if (inRule == null)
			return StringUtils.isValid(inValue) ? Double.toString(inValue) : null;
		return inRule.formatPrice(inValue);
	}
}
