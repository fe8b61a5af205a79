package com.ib.nia.control.message;

import com.ib.nia.control.ControlListener;

/**
 * A layout change, passed on as its text.
 */
public class LayoutContext extends BodyMessage {

	/**
	 * The body is kept as text, without its end mark.
	 */
	public LayoutContext(long msgTime, ControlListener msgSource, String body) {
		super(msgTime, msgSource, body);
	}

	@Override
	public MsgName msgName() {
		return MsgName.LayoutContext;
	}

	/**
	 * Reads nothing from the body, so it cannot fail on its content.
	 */
	public static LayoutContext parse(String body, long msgTime, ControlListener msgSource) {
		return new LayoutContext(msgTime, msgSource, body);
	}
}
