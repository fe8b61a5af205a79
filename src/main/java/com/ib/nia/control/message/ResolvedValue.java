package com.ib.nia.control.message;

import com.ib.nia.control.ControlListener;

/**
 * A resolved value event, passed on as its text.
 */
public class ResolvedValue extends BodyMessage {

	/**
	 * The body is kept as text, without its end mark.
	 */
	public ResolvedValue(long msgTime, ControlListener msgSource, String body) {
		super(msgTime, msgSource, body);
	}

	@Override
	public MsgName msgName() {
		// The name is ResEvt, not the class name.
		return MsgName.ResEvt;
	}

	public static ResolvedValue parse(String body, long msgTime, ControlListener msgSource) {
		return new ResolvedValue(msgTime, msgSource, body);
	}
}
