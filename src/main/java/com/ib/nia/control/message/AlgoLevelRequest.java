package com.ib.nia.control.message;

import com.ib.nia.control.ControlListener;

/**
 * A request for an algo level, passed on as its text.
 */
public class AlgoLevelRequest extends BodyMessage {

	/**
	 * The body is kept as text, with its end mark stripped.
	 */
	public AlgoLevelRequest(long msgTime, ControlListener msgSource, String body) {
		super(msgTime, msgSource, body);
	}

	@Override
	public MsgName msgName() {
		return MsgName.AlgoLvlReq;
	}

	/**
	 * Reads nothing from the body, so it cannot fail on its content.
	 */
	public static AlgoLevelRequest parse(String body, long msgTime, ControlListener msgSource) {
		return new AlgoLevelRequest(msgTime, msgSource, body);
	}
}
