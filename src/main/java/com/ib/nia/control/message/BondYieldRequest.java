package com.ib.nia.control.message;

import com.ib.nia.control.ControlListener;

/**
 * A request for the yield of a bond, passed on as its text.
 */
public class BondYieldRequest extends BodyMessage {

	/**
	 * The body is kept as text, with its end mark stripped.
	 */
	public BondYieldRequest(long msgTime, ControlListener msgSource, String body) {
		super(msgTime, msgSource, body);
	}

	@Override
	public MsgName msgName() {
		return MsgName.BondYieldReq;
	}

	/**
	 * Reads nothing from the body, so it cannot fail on its content.
	 */
	public static BondYieldRequest parse(String body, long msgTime, ControlListener msgSource) {
		return new BondYieldRequest(msgTime, msgSource, body);
	}
}
