package com.ib.nia.control.message;

import com.ib.nia.control.ControlListener;

/**
 * A contract added to the model, passed on as its text.
 */
public class ContractAddMessage extends BodyMessage {

	/**
	 * The body is kept as text, with its end mark stripped.
	 */
	public ContractAddMessage(long msgTime, ControlListener msgSource, String body) {
		super(msgTime, msgSource, body);
	}

	@Override
	public MsgName msgName() {
		return MsgName.ContractAdd;
	}

	/**
	 * Reads nothing from the body, so it cannot fail on its content.
	 */
	public static ContractAddMessage parse(String body, long msgTime, ControlListener msgSource) {
		return new ContractAddMessage(msgTime, msgSource, body);
	}
}
