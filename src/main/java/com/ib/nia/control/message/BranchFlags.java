package com.ib.nia.control.message;

import com.ib.nia.control.ControlListener;

/**
 * Flags of a branch of the model, passed on as their text.
 */
public class BranchFlags extends BodyMessage {

	/**
	 * The body is kept as text, without its end mark.
	 */
	public BranchFlags(long msgTime, ControlListener msgSource, String body) {
		super(msgTime, msgSource, body);
	}

	@Override
	public MsgName msgName() {
		// The name is Flag, not the class name.
		return MsgName.Flag;
	}

	public static BranchFlags parse(String body, long msgTime, ControlListener msgSource) {
		return new BranchFlags(msgTime, msgSource, body);
	}
}
