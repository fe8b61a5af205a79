package com.ib.nia.env;

import com.ib.nia.control.ControlListener;

/**
 * The source of the requests of one sender, known by the sender's uuid.
 */
class RequestSink implements ControlListener {
	final RequestSender sender;
	private final String uuid;

	RequestSink(RequestSender sender, String uuid) {
		this.sender = sender;
		this.uuid = uuid;
	}

	/**
	 * Name and text are both the uuid, so two sinks with one uuid look alike.
	 */
	@Override
	public String getName() {
		return uuid;
	}

	@Override
	public String toString() {
		return uuid;
	}
}
