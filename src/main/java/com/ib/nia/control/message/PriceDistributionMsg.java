package com.ib.nia.control.message;

import com.ib.jolt.ref.price.PriceDistributionIf;
import com.ib.nia.control.ControlListener;

/**
 * A price distribution of an underlying on a date, for the option chains of that date. It stays in
 * this process; its body is the contract and date of the distribution.
 */
public class PriceDistributionMsg extends QueueMessage {
	private final PriceDistributionIf distribution;

	/**
	 * The distribution must not be null when the message is written.
	 */
	public PriceDistributionMsg(long msgTime, ControlListener msgSource, PriceDistributionIf distribution) {
		super(msgTime, msgSource);
		this.distribution = distribution;
	}

	public PriceDistributionIf getPriceDistribution() {
		return distribution;
	}

	@Override
	public MsgName msgName() {
		return MsgName.PriceDistribution;
	}

	@Override
	public String serializeBody() {
		// The body names the distribution but does not hold its values.
		return distribution.getConid() + "#" + distribution.getDate();
	}
}
