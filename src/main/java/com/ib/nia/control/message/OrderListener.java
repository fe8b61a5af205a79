package com.ib.nia.control.message;

import com.ib.nia.control.ControlListener;
import com.ib.nia.scenario.OsaRequest;

import java.text.ParseException;

/**
 * A scenario (OSA) request for the model; the body is the request text.
 */
public class OrderListener extends QueueMessage {
	private final OsaRequest request;

	public OrderListener(long msgTime, ControlListener msgSource, OsaRequest request) {
		super(msgTime, msgSource);
		this.request = request;
	}

	public OsaRequest getRequest() {
		return request;
	}

	@Override
	public MsgName msgName() {
		return MsgName.OrderListener;
	}

	@Override
	public String serializeBody() {
		return request.serialize();
	}

	public static OrderListener parse(String body, long msgTime, ControlListener msgSource) throws ParseException {
		return new OrderListener(msgTime, msgSource, OsaRequest.parse(BodyMessage.strip(body)));
	}
}
