package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collections;

/**
 * A model pricing request for one contract that holds its quote: bid, ask and size.
 */
public class SymbolAddPanel extends HistoryRequest {
	private final double bid;
	private final double ask;
	private final long size;

	public SymbolAddPanel(ContractID conid, double bid, double ask, long size) {
		// The request covers exactly this one contract.
		super(Collections.singletonList(conid));
		this.bid = bid;
		this.ask = ask;
		this.size = size;
	}

	@Override
	public boolean isReady() {
		// Always true, because the quote is set at construction.
		return true;
	}

	public double getBid() {
		return bid;
	}

	public double getAsk() {
		return ask;
	}

	public long getSize() {
		return size;
	}
}
