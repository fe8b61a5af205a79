/*
 * Holds the state and HTML helpers common to chart tooltips: the date format, the data context,
 * the host chart context, an optional rule query and an optional NumberFormat. Subclasses supply
 * buildTooltip, and generateToolTip calls it with the full HTML wrapper. The append helpers write
 * into a caller's StringBuilder in order: header, time lines, bold title, a table of name/value
 * rows, footer. A null value at any step adds nothing. formatValue and formatNumber choose between
 * a market rule, tick formatting, the NumberFormat and plain Double text.
 */
package com.ib.chart.charting.tooltip;

import solleza.ChartContext;
import solleza.HmdsDataMgr;

import java.text.DateFormat;
import java.text.NumberFormat;

import jclient.TickFormatter;

import cybezo.settings.ChartColorMgr;

import ji18n.Language;

import jmarketrules.MarketRuleContext;

import belvalio.chart.TwsGraphSettings;

import jutils.StringUtils;
import jutils.TimeLabel;

import org.jfree.data.xy.XYDataset;

import trader.common.tag.ActionTags;

import obtator.jutils.TimeZoneConstants;

public abstract class TooltipBase implements TooltipConfig
{
	protected final DateFormat format;
	protected final HmdsDataMgr dataContext;
	protected final ChartContext hostConfig;
	/**
	 * May be null, in which case both enable checks return false.
	 */
	protected final BulkQuery rules;
	/**
	 * Null when built by the four-argument constructor, and formatting then falls back to
	 * Double.toString.
	 */
	protected final NumberFormat numberFormat;

	public TooltipBase(DateFormat inFormat, HmdsDataMgr inDataContext, ChartContext inHostConfig, BulkQuery inRules)
	{
		this(inFormat, inDataContext, inHostConfig, inRules, null);
	}

	public TooltipBase(DateFormat inFormat, HmdsDataMgr inDataContext, ChartContext inHostConfig, BulkQuery inRules, NumberFormat inNumberFormat)
	{
		format = inFormat;
		dataContext = inDataContext;
		hostConfig = inHostConfig;
		rules = inRules;
		numberFormat = inNumberFormat;
	}

	public boolean isFirstEnabled()
	{
		return rules == null ? false : rules.isFirstEnabled();
	}

	public boolean isSecondEnabled()
	{
		return rules == null ? false : rules.isSecondEnabled();
	}

	public String generateToolTip(XYDataset inDataset, int inSeriesItem, int inItem)
	{
		return buildTooltip(inDataset, inSeriesItem, inItem, true);
	}

	protected void appendHtmlHeader(StringBuilder sb)
	{
		sb.append("<html><body bgcolor=\"").append(ChartColorMgr.current.getBackgroundHex()).append("\">");
	}

	/**
	 * Names are translated before output. A null value drops the whole row, which is how
	 * subclasses hide rows.
	 */
	protected void appendRow(StringBuilder sb, String inName, String inValue)
	{
		if (inValue != null)
			sb.append("<tr><td>").append(Language.translate(inName)).append(": </td><td>").append(inValue)
					.append("</td></tr>");
	}

	/** A line of its own, such as a time title; a null text adds nothing. */
	protected void appendRow(StringBuilder sb, String inText)
	{
		if (inText != null)
			sb.append(inText).append("<br>");
	}

	protected void appendHtmlFooter(StringBuilder sb)
	{
		sb.append("</body></html>");
	}

	/**
	 * Only price-based data gets a rule; otherwise null is returned and the formatters use their
	 * non-rule paths. A min tick that is positive and not Double.MAX_VALUE replaces the rule's
	 * tick. A MAX_VALUE, zero or negative tick leaves the rule as it is.
	 */
	protected MarketRuleContext resolveRule(TwsGraphSettings inGraphSettings, double inMinTick)
	{
		MarketRuleContext result = null;
		if (inGraphSettings.getDataMode().isPriceBased())
		{
			result = inGraphSettings.getMarketRule(hostConfig);
			if (result != null && inMinTick != Double.MAX_VALUE && inMinTick > 0.0)
				result = MarketRuleContext.withMinTick(result, inMinTick);
		}
		return result;
	}

	protected String formatValue(double inValue, MarketRuleContext inRule, boolean inTickBased)
	{
		String result = null;
		if (inRule != null)
			result = inRule.formatPrice(inValue);
		else if (inTickBased)
			result = TickFormatter.format(inValue, hostConfig.getContractDetails().getPriceFormat());
		else if (StringUtils.isValid(inValue))
			result = numberFormat == null ? Double.toString(inValue) : numberFormat.format(inValue);
		return result;
	}

	/**
	 * Scales the value by the graph's volume multiplier, and a product equal to MAX_VALUE gives
	 * null. With a rule the size is rounded to a whole number first, so 12.6 becomes 13. Without
	 * one it goes through the NumberFormat or plain Double text.
	 */
	protected String formatNumber(Number inValue, TwsGraphSettings inGraphSettings, MarketRuleContext inRule)
	{
		String result = null;
		if (inValue != null)
		{
			Double vol = inValue.doubleValue() * inGraphSettings.getVolumeMultiplier(hostConfig);
			if (vol.doubleValue() != Double.MAX_VALUE)
				if (inRule != null)
					result = MarketRuleContext.formatSize(Math.round(vol));
				else
					result = numberFormat == null ? Double.toString(vol) : numberFormat.format(vol);
		}
		return result;
	}

	protected final void appendTimedEntry(StringBuilder inBuilder, TimeLabel inEntry)
	{
		if (inEntry != null)
		{
			// The time is rendered in the DateFormat's time zone, after the label and before a
			// line break.
			String timeString = TimeZoneConstants.format(format.getTimeZone(), inEntry.getTime(), 0);
			inBuilder.append(inEntry.getLabel()).append(" ").append(timeString).append("<br>");
		}
	}

	/** The label and its time in the time zone of the shared DateFormat; null for no label. */
	protected String formatTimeLabel(TimeLabel inEntry)
	{
		if (inEntry == null)
			return null;
		return inEntry.getLabel() + " " + TimeZoneConstants.format(format.getTimeZone(), inEntry.getTime(), 0);
	}

	protected void appendPreformatted(StringBuilder inBuilder, TimeLabel inEntry)
	{
		appendPreformatted(inBuilder, formatTimeLabel(inEntry));
	}

	protected void appendPreformatted(StringBuilder inBuilder, String inText)
	{
		if (inText != null)
			inBuilder.append("<pre><b>").append(inText).append("</b></pre>");
	}

	/**
	 * Zero or negative durations add nothing. Positive ones are shown in whole minutes, since the
	 * division truncates: 150000 ms gives 2, and under a minute gives 0.
	 */
	protected void appendDuration(StringBuilder inBuilder, long inDurationMillis)
	{
		if (inDurationMillis > 0L)
		{
			String dur = ActionTags.MINUTES.format(new String[] { String.valueOf(inDurationMillis / 60000L) });
			inBuilder.append("<b>").append(dur).append("</b><br>");
		}
	}

	protected void appendVolume(StringBuilder inBuilder, Number inVolume, MarketRuleContext inRule, TwsGraphSettings inGraphSettings)
	{
		// Graph settings are required because formatNumber reads the volume multiplier from them.
		StringUtils.check(inGraphSettings != null);
		if (inVolume == null || inVolume.doubleValue() == Double.MAX_VALUE)
			return;
		appendRow(inBuilder, "Vol", formatNumber(inVolume, inGraphSettings, inRule));
	}

	protected void appendTableStart(StringBuilder inBuilder)
	{
		inBuilder.append("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
	}

	protected void appendTableEnd(StringBuilder inBuilder)
	{
		inBuilder.append("</table></pre>");
	}

	public static boolean swapped;
}
