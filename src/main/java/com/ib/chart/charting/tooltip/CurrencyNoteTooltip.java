/*
 * Turns the chart settings' currency set into tooltip lines for one time, each line formatted
 * through the ExecutionChartListener. buildNote first checks that the note is enabled, that a time
 * is given and that a formatter exists. It then logs and reports sets holding null or
 * Contract2.NONE, and formats the remaining non-ignored currencies under a bold header.
 */
package com.ib.chart.charting.tooltip;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.logging.Level;

import jclient.Contract2;

import belvalio.chart.TwsChartSettings;

import jutils.ChartLogWriter;
import jutils.StringUtils;
import jutils.AppLogger;
import trader.common.tag.ActionTags;

import com.ib.chart.execution.ExecutionChartListener;

/**
 * 
 * Builds the currency note appended to chart tooltips.
 *
 */
public class CurrencyNoteTooltip {

	final protected TwsChartSettings ts;
	final protected ExecutionChartListener formatter;
	/**
	 * Read once from the settings at construction, so later changes to the setting do not affect
	 * an existing instance.
	 */
	private final boolean enabled;
	
	
	public CurrencyNoteTooltip(TwsChartSettings ts, ExecutionChartListener formatter) {
		super();
		this.ts = ts;
		this.formatter = formatter;
		this.enabled = ts.isCurrencyNoteEnabled();
	}
	

	public String buildNote(long timeMillis) {
		// Built only when isCurrencyNoteEnabled() returned true at construction.
		if (!enabled) {
			return "";
		}
		
		if (timeMillis == Long.MAX_VALUE) {
			// no note without a time
			return "";
		}
		if (this.formatter == null) {
			// no note if have no currency formatter
			return "";
		}
		
		// The LinkedHashSet's order is the order in which currencies are printed.
		LinkedHashSet<Contract2> cs = ts.getCurrencies();
		
		// Logging only reports; formatting continues with the same set.
		logMissingCurrency(cs);
		StringBuilder sb = formatCurrencies(timeMillis, cs);
		
		return sb.toString();
	}
	
	

	/**
	 * 
	 * @param cs
	 *            the currencies to create entries
	 */ 
	private StringBuilder formatCurrencies(long ts, Set<Contract2> cs) {
		StringBuilder sb = new StringBuilder();
		// Here ts is the time in milliseconds and shadows the settings field.
		for (Contract2 c : cs) {
			if (Contract2.isIgnored(c)) {
				continue;
			}
			
			sb.append(formatter.formatCurrency(c.getCurrency(), ts));
		}

		// The header is added only when at least one currency was written.
		if (sb.length() > 0) {
			sb.insert(0, "<pre><b>" + ActionTags.CURRENCY.getText() + ":</b></pre>");
		}
		
		return sb;
	}
	
	
	
	private void logMissingCurrency(Set<Contract2> cs) {
		// Nothing is logged unless the set holds null or Contract2.NONE.
		if (! (cs.contains(null) || cs.contains(Contract2.NONE))) {
			return;
		}
		
		// log where the null arises from
		StringBuilder sb  = new StringBuilder();	
		// Every entry, valid ones included, is listed as [description] so the whole set appears in
		// the log.
		for (Contract2 c : cs) {
			sb.append("[").append(Contract2.describe(c)).append("] ");
		}
		
		AppLogger.log(ChartLogWriter.DebugArea.RENDERING, Level.INFO, this, new Object[]{"Found null ExchangeCurrency for tooltip", sb});
		AppLogger.log(ChartLogWriter.DebugArea.RENDERING, Level.INFO, this, new Object[]{
				"Chart Settings: ", ts.getId(), ts.getDescription()
		});
		StringUtils.reportError("Found null ExchangeCurrency for tooltip");
	}
	
	
}
