package com.ib.nia.control.message;

import com.ib.jolt.ref.price.PriceDistributionIf;
import com.ib.nia.control.ControlListener;

/**
 * A price distribution defined through the price-distribution control.
 */
public class PricePdfMessage extends PriceDistributionMsg {

	/**
	 * Its own class: ControlQueue batches it apart from PriceDistributionMsg.
	 */
	public PricePdfMessage(long msgTime, ControlListener msgSource, PriceDistributionIf distribution) {
		super(msgTime, msgSource, distribution);
	}
}
