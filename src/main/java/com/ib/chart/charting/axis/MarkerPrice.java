package com.ib.chart.charting.axis;

import jclient.AuctionData;
import jclient.Contract2;

/**
 * The prices of a contract that the price axis marks: last, bid, ask and the mid of bid and ask.
 * A price that is not known is Double.MAX_VALUE.
 */
public enum MarkerPrice {
	LAST,
	BID,
	ASK,
	MID;

	public double getPrice(Contract2 contract) {
		AuctionData data = contract == null ? null : contract.getMarketData();
		// No contract or no market data: every price is unknown.
		if (data == null)
			return Double.MAX_VALUE;
		switch (this) {
		case LAST:
			return valid(data.getLastPrice());
		case BID:
			return valid(data.getBid());
		case ASK:
			return valid(data.getAsk());
		default:
			double bid = valid(data.getBid());
			double ask = valid(data.getAsk());
			// Mid needs both sides known; bid 99.5 and ask 100.5 give 100.0.
			return bid == Double.MAX_VALUE || ask == Double.MAX_VALUE ? Double.MAX_VALUE : (bid + ask) / 2;
		}
	}

	private static double valid(double price) {
		// NaN, infinite, zero and negative prices all become the one unknown value, so callers
		// test a single sentinel.
		return Double.isNaN(price) || Double.isInfinite(price) || price <= 0 ? Double.MAX_VALUE : price;
	}
}
