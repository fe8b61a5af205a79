/*
 * Builds tooltips for a series of a ResolvedValue dataset and appends entries for the other series
 * at the same time. The main entry shows the series title, the period label, a Price or Value row
 * and the volume. buildOverlapTooltip then adds the entry of the configured paired series at the
 * same timestamp, and entries for each remaining series at the time findTime gives. Nested entries
 * are built with trimWhitespace false, which reads the alternate value and stops further nesting,
 * and with inFull false, so only the outer tooltip gets the HTML wrapper and time line.
 */
package com.ib.chart.charting.tooltip;

import com.ib.support.indicator.IndicatorType;

import solleza.ChartContext;
import solleza.HmdsDataMgr;
import solleza.SymbolClassifier;
import solleza.settings.AppState;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jclient.Contract2;

import cybezo.data.series.ChartSeries;
import cybezo.data.series.DataSeries;
import cybezo.data.series.ResolvedValue;
import cybezo.data.series.SeriesPoint;

import ji18n.Language;

import jmarketrules.MarketRuleContext;

import belvalio.chart.TwsGraphSettings;

import jutils.StringUtils;
import jutils.TimeLabel;

import org.jfree.data.xy.XYDataset;

public class SeriesTooltip extends TooltipBase
{
	private static final String CLIPPED_SUFFIX = " (" + Language.translate("Clipped") + ")";

	public SeriesTooltip(DateFormat inFormat, HmdsDataMgr inDataContext, ChartContext inHostConfig, BulkQuery inRules)
	{
		super(inFormat, inDataContext, inHostConfig, inRules, NumberFormat.getNumberInstance());
	}

	public String buildTooltip(XYDataset inDataset, int inSeriesItem, int inItem, boolean inFull)
	{
		return buildSeriesTooltip(inDataset, inSeriesItem, inItem, true, inFull);
	}

	/**
	 * Assumes inItem is within the series' points.
	 */
	public long getTime(DataSeries inDset, int inItem)
	{
		return inDset.getPoint(inItem).getTime();
	}

	public long getTime(ChartSeries inSeries, int inItem)
	{
		return getTime(inSeries.getDataSeries(), inItem);
	}

	/** The time title of the series' item, as text. */
	public String getTimeEntry(ChartSeries inSeries, int inItem)
	{
		return formatTimeLabel(getPointTimeEntry(inSeries.getDataSeries(), inItem));
	}

	/** The rows of the series at the index for the item, with its paired and companion series. */
	public String buildSeriesEntry(ResolvedValue inDataset, int inSeriesItem, int inItem, boolean inFull)
	{
		return buildSeriesEntry(inDataset, inDataset.getChartSeries(inSeriesItem), inSeriesItem, inItem, true, inFull);
	}

	public TimeLabel getPointTimeEntry(DataSeries inDset, int inItem)
	{
		return SymbolClassifier.createDateLabel(new Date(getTime(inDset, inItem)), format, 1000L * dataContext.getBarSeconds());
	}

	private String buildSeriesTooltip(XYDataset inDataset, int inSeriesItem, int inItem, boolean trimWhitespace, boolean inFull)
	{
		// An item beyond the series gives null rather than an empty string, and this count check
		// runs before the type check.
		if (inItem >= inDataset.getItemCount(inSeriesItem))
			return null;
		if (!(inDataset instanceof ResolvedValue))
			return null;
		ResolvedValue resolvedvalue = (ResolvedValue) inDataset;
		ChartSeries ltfdse = resolvedvalue.getChartSeries(inSeriesItem);
		return buildSeriesEntry(resolvedvalue, ltfdse, inSeriesItem, inItem, trimWhitespace, inFull);
	}

	/**
	 * trimWhitespace true marks the top-level entry, which reads the main value and appends the
	 * pair and companion entries. False reads the alternate value and appends nothing more, so
	 * nesting stays one level deep.
	 */
	private String buildSeriesEntry(ResolvedValue inDataset, ChartSeries inEntry, int inSeriesItem, int inItem, boolean trimWhitespace, boolean inFull)
	{
		StringBuilder bsb = new StringBuilder();
		DataSeries dset = inEntry.getDataSeries();

		TwsGraphSettings gs = dataContext.getGraphSettingsMap().get(new belvalio.chart.GraphKey(dset.getKey(), null));
		if (gs == null)
		{
			return bsb.toString();
		}
		// The time line appears only in the full tooltip; nested entries show just their title and
		// period.
		if (inFull)
		{
			appendHtmlHeader(bsb);
			appendTimedEntry(bsb, getPointTimeEntry(dset, inItem));
		}

		appendPreformatted(bsb, inEntry.getTitle());
		appendTimedEntry(bsb, inDataset.getPeriodLabel(inSeriesItem));

		MarketRuleContext rule = resolveRule(gs, dset.getMinTick());
		appendTableStart(bsb);
		appendSeriesValue(bsb, trimWhitespace, dset, inItem, rule, gs);
		appendTableEnd(bsb);
		if (trimWhitespace)
		{
			bsb.append(buildOverlapTooltip(inItem, gs, inDataset, inEntry));
		}
		if (inFull)
			appendHtmlFooter(bsb);
		return bsb.toString();
	}

	private String buildOverlapTooltip(int inItem, TwsGraphSettings inGraphSettings, ResolvedValue inDataset, ChartSeries inEntry)
	{
		String result = "";
		DataSeries dset = inEntry.getDataSeries();

		// This guard runs before reading the anchor time t, which the pair and the companions are
		// matched against.
		if (inItem >= dset.getPointCount())
			return result;

		long t = dset.getPoint(inItem).getTime();

		ChartSeries bco = findPairedSeries(inGraphSettings, inDataset, inEntry);
		if (bco != null)
		{
			// The pair contributes only when it has a point at exactly the same time; indexOfTime
			// is negative otherwise.
			int index = bco.getDataSeries().indexOfTime(t);
			if (index >= 0)
			{
				// Passes the pair's position in the dataset as the series index and index as the item index.
				result += buildSeriesEntry(inDataset, bco, inDataset.indexOfSeries(bco.getDataSeries().getKey()), index, false, false);
			}
		}

		List<ChartSeries> companionList = new ArrayList<>();
		// Collects every series except the entry itself and, when found, its pair, which is
		// already rendered above. With series A, B and C, where A is paired with B, hovering A
		// collects only C.
		for (int i = 0; i < inDataset.getSeriesCount(); i++)
		{
			String dSetKey = inDataset.getSeriesKey(i);
			if (!inEntry.getKey().equals(dSetKey))
			{
				if (bco != null && !bco.getKey().equals(dSetKey))
				{
					companionList.add(inDataset.getChartSeries(i));
				} else if (bco == null)
				{
					companionList.add(inDataset.getChartSeries(i));
				}
			}
		}
		result = result + buildCompanionTooltips(companionList, t, inDataset);
		return result;
	}

	private String buildCompanionTooltips(List<ChartSeries> inCompanionList, long inTime, ResolvedValue inDataset)
	{
		StringBuilder sb = new StringBuilder();
		for (ChartSeries ltfdse : inCompanionList)
		{
			DataSeries dset = ltfdse.getDataSeries();

			// Companions need no exact match: findTime maps the anchor time to a time in this
			// series, and only a valid one produces an entry.
			long t = dset.findTime(inTime);
			if (StringUtils.isValidTime(t))
			{
				int index = dset.indexOfTime(t);
				sb.append(buildSeriesEntry(inDataset, ltfdse, inDataset.indexOfSeries(dset.getKey()), index, false, false));
			}
		}
		return sb.toString();
	}

	/** Returns the other series of the configured pair when inEntry is one of the two. */
	private ChartSeries findPairedSeries(TwsGraphSettings gs, ResolvedValue rv, ChartSeries inEntry)
	{
		ChartSeries bco = null;
		String[] l = AppState.pairing.getPairKeys(gs, SymbolClassifier.classify(gs));
		String coMetaSegment1 = l[0];
		String coMetaSegment2 = l[1];

		String dset1A = coMetaSegment1;
		String dset1B = coMetaSegment2;

		ChartSeries dstA = rv.findSeries(dset1A);
		ChartSeries dstB = rv.findSeries(dset1B);

		if (dstA != null)
		{
			if (dstB != null)
			{
				if (dstA.getKey().equals(inEntry.getKey()))
				{
					bco = dstB;
				}

				if (dstB.getKey().equals(inEntry.getKey()))
				{
					bco = dstA;
				}
			}
		}
		return bco;
	}

	protected void appendSeriesValue(StringBuilder bsb, boolean trimWhitespace, DataSeries inDset, int inItem,
			MarketRuleContext inRule, TwsGraphSettings gs)
	{
		// The row label becomes Price only when a rule exists and the settings are not value-only.
		String pkg = "Value";
		double value = trimWhitespace ? inDset.getValue(inItem) : inDset.getAltValue(inItem);
		if (StringUtils.isValid(value))
		{
			if ((inRule != null) && !gs.isValueOnly())
				pkg = "Price";

			String cv = null;
			// Three cases apply. Series that are not value-only use formatValue with the rule.
			// Value-only series with no rule, or with an active indicator of a set type, are
			// formatted without a rule. Other value-only series are formatted through the rule
			// with the contract.
			if (!gs.isValueOnly())
			{
				cv = formatValue(value, inRule, inDset.getSettings().getDataMode().isTickBased());
			} else if (inRule == null || (gs.getIndicator().isActive() && gs.getIndicator().getType() != IndicatorType.UNSET))
			{
				cv = formatValue(value, null, inDset.getSettings().getDataMode().isTickBased());
			} else
			{
				cv = formatWithUnit(value, gs.getContract(hostConfig), inRule);
			}
			SeriesPoint point = inDset.getPoint(inItem);
			if (point instanceof SeriesPoint)
			{
				if (point.isClipped())
				{
					cv = cv + CLIPPED_SUFFIX;
				}
			}
			appendRow(bsb, pkg, cv);
		}
		// Volume is appended even when the value itself is invalid; appendVolume skips null or
		// MAX_VALUE volumes.
		appendVolume(bsb, inDset.getVolume(inItem), inRule, gs);
	}

	private String formatWithUnit(double inValue, Contract2 inProvider, MarketRuleContext inRule)
	{
		return inRule.formatPriceWith(inValue, false, inProvider, 1);
	}
}
