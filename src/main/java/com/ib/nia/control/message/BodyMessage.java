package com.ib.nia.control.message;

import com.ib.nia.control.ControlListener;

/**
 * A control message that carries its body as the text it was read from and writes it back
 * unchanged; for the messages this side passes on without reading them.
 */
abstract class BodyMessage extends QueueMessage {
	private final String body;

	BodyMessage(long msgTime, ControlListener msgSource, String body) {
		super(msgTime, msgSource);
		// Stored stripped, so serializeBody gives back the text without "^^" or the line end.
		this.body = strip(body);
	}

	public String getBody() {
		return body;
	}

	@Override
	public String serializeBody() {
		return body;
	}

	/** The body without the "^^" end mark and line end that parse leaves on it. */
	static String strip(String body) {
		if (body == null)
			return "";
		String s = body;
		while (s.endsWith("\n") || s.endsWith("\r"))
			s = s.substring(0, s.length() - 1);
		// Only one mark is removed: "a^^^^\r\n" becomes "a^^", and null becomes "".
		if (s.endsWith("^^"))
			s = s.substring(0, s.length() - 2);
		return s;
	}
}
