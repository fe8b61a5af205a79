package com.ib.nia.control.message;

import com.ib.nia.control.ControlListener;

/**
 * The result of an algo run, passed on as its text.
 */
public class LegSelector extends BodyMessage {

	/**
	 * The body is kept as text, without its end mark.
	 */
	public LegSelector(long msgTime, ControlListener msgSource, String body) {
		super(msgTime, msgSource, body);
	}

	@Override
	public MsgName msgName() {
		// The name is AlgoResult, not the class name.
		return MsgName.AlgoResult;
	}

	public static LegSelector parse(String body, long msgTime, ControlListener msgSource) {
		return new LegSelector(msgTime, msgSource, body);
	}
}
