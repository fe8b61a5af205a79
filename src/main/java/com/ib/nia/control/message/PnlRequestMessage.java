package com.ib.nia.control.message;

import com.ib.nia.control.ControlListener;

/**
 * A P&L request, passed on as its text. It is read from the body alone: it keeps no time and no
 * source.
 */
public class PnlRequestMessage extends BodyMessage {

	public PnlRequestMessage(long msgTime, ControlListener msgSource, String body) {
		super(msgTime, msgSource, body);
	}

	@Override
	public MsgName msgName() {
		return MsgName.PnlRequest;
	}

	/**
	 * Time 0 and a null source; with no source, ControlQueue never records such a message.
	 */
	public static PnlRequestMessage parse2(String body) {
		return new PnlRequestMessage(0L, null, body);
	}
}
