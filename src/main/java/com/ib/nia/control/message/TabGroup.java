package com.ib.nia.control.message;

import com.ib.nia.control.ControlListener;

/**
 * A switch of the shown tab group, passed on as its text.
 */
public class TabGroup extends BodyMessage {

	public TabGroup(long msgTime, ControlListener msgSource, String body) {
		super(msgTime, msgSource, body);
	}

	@Override
	public MsgName msgName() {
		return MsgName.TabSwitch;
	}

	/**
	 * The body is kept as given; any text is accepted and none of it is checked or split.
	 */
	public static TabGroup parse(String body, long msgTime, ControlListener msgSource) {
		return new TabGroup(msgTime, msgSource, body);
	}
}
