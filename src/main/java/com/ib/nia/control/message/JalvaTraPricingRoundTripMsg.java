package com.ib.nia.control.message;

import com.ib.nia.control.ControlListener;

/**
 * A pricing request that goes to the risk feed and back, passed on as its text.
 */
public class JalvaTraPricingRoundTripMsg extends BodyMessage {

	/**
	 * The body is kept as text, with its end mark stripped.
	 */
	public JalvaTraPricingRoundTripMsg(long msgTime, ControlListener msgSource, String body) {
		super(msgTime, msgSource, body);
	}

	@Override
	public MsgName msgName() {
		return MsgName.JalvaTraPricingRoundTrip;
	}

	/**
	 * Reads nothing from the body, so it cannot fail on its content.
	 */
	public static JalvaTraPricingRoundTripMsg parse(String body, long msgTime, ControlListener msgSource) {
		return new JalvaTraPricingRoundTripMsg(msgTime, msgSource, body);
	}
}
