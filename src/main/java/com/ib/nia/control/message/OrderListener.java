package com.ib.nia.control.message;

import com.ib.nia.control.ControlListener;
import com.ib.nia.scenario.OsaRequest;

import java.text.ParseException;

/**
 * A scenario (OSA) request as the scenario services post it.
 */
public class OrderListener extends OsaRequestMsg {

	/**
	 * Takes the name OrderListener from OsaRequestMsg.
	 */
	public OrderListener(long msgTime, ControlListener msgSource, OsaRequest request) {
		super(msgTime, msgSource, request);
	}

	/**
	 * The end mark is stripped first; OsaRequest.parse throws ParseException on bad text.
	 */
	public static OrderListener parse(String body, long msgTime, ControlListener msgSource) throws ParseException {
		return new OrderListener(msgTime, msgSource, OsaRequest.parse(BodyMessage.strip(body)));
	}
}
