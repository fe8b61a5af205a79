/*
 * NumberFormat that formats prices with the contract's market rules, or with Double.toString when
 * the contract has none. Negative values always get a leading minus sign, and long values are
 * formatted as doubles.
 */
package com.ib.chart.charting.gui;

import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.logging.Level;

import jclient.Contract2;

import jmarketrules.MarketRuleContext;

import jutils.AppLogger;
import jutils.ChartLogWriter.DebugArea;

public class PriceNumberFormat extends NumberFormat {

	private final Contract2 context;
	
	public PriceNumberFormat(Contract2 context) {
		this.context = context;
	}
	
	@Override
	public StringBuffer format(double number, StringBuffer toAppendTo, FieldPosition pos) {
		MarketRuleContext rules = context.getMarketRules();
		String text = rules == null ? Double.toString(number) : context.getMarketRules().format(number);
		
		// Zero and positive values are appended as given. If a negative value's text lacks a
		// minus, one is added: if the rules give "0.50" for -0.5, the result is "-0.50". Text that
		// already starts with a minus is kept as is.
		int sign = number < 0 ? -1 : (number == 0 ? 0 : 1);
		if (sign >= 0) {
			return toAppendTo.append(text);
		}
		boolean hasMinus = text.startsWith("-");
		if (!hasMinus) {
			text = "-" + text;
		}
		return toAppendTo.append(text);
	}

	@Override
	public StringBuffer format(long number, StringBuffer toAppendTo, FieldPosition pos) {
		return format((double) number, toAppendTo, pos);
	}

	@Override
	public Number parse(String source, ParsePosition parsePosition) {
		AppLogger.log(DebugArea.DATA, Level.INFO, this,
				new Object[] { "Parse not implemented, null returned", source, parsePosition });
		return null;
	}

}
