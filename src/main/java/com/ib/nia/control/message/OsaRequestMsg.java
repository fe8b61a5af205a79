package com.ib.nia.control.message;

import com.ib.nia.control.ControlListener;
import com.ib.nia.scenario.OsaRequest;

/**
 * A scenario (OSA) request for the model; the body is the request text.
 */
public class OsaRequestMsg extends QueueMessage {
	private final OsaRequest request;

	public OsaRequestMsg(long msgTime, ControlListener msgSource, OsaRequest request) {
		super(msgTime, msgSource);
		this.request = request;
	}

	public OsaRequest getRequest() {
		return request;
	}

	@Override
	public MsgName msgName() {
		// The same name as the subclass OrderListener, which parses this body.
		return MsgName.OrderListener;
	}

	@Override
	public String serializeBody() {
		// The request must not be null when the message is written.
		return request.serialize();
	}
}
