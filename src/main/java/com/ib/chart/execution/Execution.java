package com.ib.chart.execution;

import java.awt.Paint;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import com.ib.chart.charting.ChartContext;

import cybezo.settings.ChartColorMgr;

import jutils.ContractDetails;

import talrenex.Trade;

/**
 * An execution marked on a chart: a fill of the chart's contract at a time and price, drawn in
 * the buy or sell order colour, with a tooltip naming side, size, price and time.
 */
public class Execution {

	/**
	 * DecimalFormat is not thread-safe, so each shared format is used only under a lock on itself.
	 * Sizes: 1234.5 gives "1,234.5"; prices: 12.3 gives "12.30", up to eight decimals.
	 */
	private static final NumberFormat SIZE_FORMAT = new DecimalFormat("#,##0.####");
	private static final NumberFormat PRICE_FORMAT = new DecimalFormat("#,##0.00######");

	private final Trade trade;
	/**
	 * Taken once at construction, so a fill without an exec time reports the same time on every
	 * call.
	 */
	private final long reportedTime = System.currentTimeMillis();

	public Execution(Trade trade) {
		this.trade = trade;
	}

	public Trade getTrade() {
		return trade;
	}

	/** The time of the fill; for a report that gave none, the time the chart was told of it. */
	public Calendar getTime() {
		ContractDetails time = trade.getExecTime();
		return time != null ? time : ContractDetails.of(reportedTime);
	}

	public double getPrice() {
		return trade.getPrice();
	}

	public double getSize() {
		return trade.getSize();
	}

	public boolean isBuy() {
		return trade.isBuy();
	}

	/** Buys in the buy order colour, sells in the sell order colour. */
	public Paint getPaint(ChartColorMgr colorMgr, ChartContext colors) {
		return colors.getColor(isBuy() ? colorMgr.getBuyOrderColor(false) : colorMgr.getSellOrderColor(false));
	}

	/** "BOT 100 @ 12.34 (10:15:00)" or "SLD ...". */
	public String getToolTip() {
		StringBuilder sb = new StringBuilder();
		sb.append(isBuy() ? "BOT " : "SLD ");
		synchronized (SIZE_FORMAT) {
			sb.append(SIZE_FORMAT.format(getSize()));
		}
		sb.append(" @ ");
		synchronized (PRICE_FORMAT) {
			sb.append(PRICE_FORMAT.format(getPrice()));
		}
		// A new SimpleDateFormat per call, since it is not thread-safe; the time is written as
		// yyyyMMdd HH:mm:ss in the default zone.
		sb.append(" (").append(new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(getTime().getTime())).append(')');
		return sb.toString();
	}
}
