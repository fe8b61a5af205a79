package com.ib.nia.control.message;

import com.ib.nia.control.ControlListener;

/**
 * A request for the fundamentals of a contract, passed on as its text.
 */
public class FundamentalsSubscriber extends BodyMessage {

	/**
	 * The body is kept as text, with its end mark stripped.
	 */
	public FundamentalsSubscriber(long msgTime, ControlListener msgSource, String body) {
		super(msgTime, msgSource, body);
	}

	@Override
	public MsgName msgName() {
		return MsgName.ContractFundReq;
	}

	/**
	 * Reads nothing from the body, so it cannot fail on its content.
	 */
	public static FundamentalsSubscriber parse(String body, long msgTime, ControlListener msgSource) {
		return new FundamentalsSubscriber(msgTime, msgSource, body);
	}
}
