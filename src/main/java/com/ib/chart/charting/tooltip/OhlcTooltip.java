/*
 * Renders OHLC bars as high, low, open and close rows, plus volume, WAP and time-average rows when
 * the data mode is not tick based. The WAP and time-average rows depend on data-context flags read
 * once in the constructor, so later changes to those flags do not affect an existing tooltip. High
 * and low carry a translated clipped marker when the bar reports them clipped.
 */
package com.ib.chart.charting.tooltip;

import com.ib.chart.bridge.BridgeDataset;

import solleza.ChartContext;
import solleza.HmdsDataMgr;
import solleza.data.HighLowDataItem;

import java.text.DateFormat;

import jclient.TickFormatter;

import ji18n.Language;

import jmarketrules.MarketRuleContext;

import belvalio.chart.TwsGraphSettings;

import jutils.StringUtils;

import obtator.jutils.AppFlags;

public class OhlcTooltip extends HighLowTooltip implements TooltipConfig
{
	private static final String CLIPPED_SUFFIX = " (" + Language.translate("Clipped") + ")";
	protected boolean showWap, showTimeAvg;

	public OhlcTooltip(DateFormat inFormat, HmdsDataMgr inDataContext, ChartContext inHostConfig, BulkQuery inRules)
	{
		super(inFormat, inDataContext, inHostConfig, inRules);
		showWap = inDataContext.isShowWap();
		showTimeAvg = inDataContext.isShowTimeAvg();
	}

	@Override
	protected void appendItem(StringBuilder sb, BridgeDataset inDataset, int inSeries, int inItem, HighLowDataItem inDataItem,
			MarketRuleContext inRule, TwsGraphSettings inGraphSettings)
	{
		// Tick-based data shows no volume, WAP or time average. Each is set to null so appendRow
		// leaves its row out.
		boolean isTickBased = inGraphSettings.getDataMode().isTickBased();
		String high = formatClipped(inDataItem.getHigh(), inRule, isTickBased, inDataItem.isHighClipped());
		String low = formatClipped(inDataItem.getLow(), inRule, isTickBased, inDataItem.isLowClipped());
		String open = formatClipped(inDataItem.getOpen(), inRule, isTickBased, false);
		String close = formatClipped(inDataItem.getClose(), inRule, isTickBased, false);
		String volume = isTickBased ? null : formatNumber(inDataset.getVolume(inSeries, inItem), inGraphSettings, inRule);
		String wap = isTickBased || !showWap ? null : formatAny(Double.valueOf(inDataItem.getWap()), inRule);
		String timeAvg = isTickBased || !showTimeAvg ? null : formatAny(Double.valueOf(inDataItem.getTimeAvg()), inRule);
		appendRow(sb, "High", high);
		appendRow(sb, "Low", low);
		appendRow(sb, "Open", open);
		appendRow(sb, "Close", close);
		appendRow(sb, "Vol", volume);
		appendRow(sb, "WAP", wap);
		appendRow(sb, "Time_Avg", timeAvg);
		if (TooltipBase.swapped)
			AppFlags.flipped = !AppFlags.flipped;
	}

	protected String formatClipped(double inValue, MarketRuleContext inRule, boolean inTickBased, boolean inClipped)
	{
		String result = null;
		if (inRule != null)
			result = inRule.formatPrice(inValue);
		else if (inTickBased)
			result = TickFormatter.format(inValue, hostConfig.getContractDetails().getPriceFormat());
		else if (StringUtils.isValid(inValue))
			result = Double.toString(inValue);
		if (inClipped)
			result = result + CLIPPED_SUFFIX;
		return result;
	}

	/**
	 * NaN or infinite becomes "n/a", while null stays null and drops the row. Without a rule the
	 * Number's own toString is used, so Double 1.5 prints "1.5".
	 */
	protected String formatAny(Number inValue, MarketRuleContext inRule)
	{
		if (inValue == null)
			return null;
		double x = inValue.doubleValue();
		if (Double.isNaN(x) || Double.isInfinite(x))
			return "n/a";
		if (inRule == null)
			return inValue.toString();
		return inRule.formatPrice(x);
	}
}
