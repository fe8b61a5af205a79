package com.ib.nia.control.message;

import com.ib.nia.control.ControlListener;

/**
 * A system event of the model navigator: start-up or shut-down. The body is the event name.
 */
public class SystemMessage extends QueueMessage {

	public enum SystemEvent {
		STARTUP,
		SHUTDOWN
	}

	private final SystemEvent event;

	public SystemMessage(long msgTime, ControlListener msgSource, SystemEvent event) {
		super(msgTime, msgSource);
		this.event = event;
	}

	public SystemEvent getEvent() {
		return event;
	}

	@Override
	public MsgName msgName() {
		return MsgName.SysMsg;
	}

	@Override
	public String serializeBody() {
		// Written by the constant name, the text parse reads back.
		return event.name();
	}

	public static SystemMessage parse(String body, long msgTime, ControlListener msgSource) {
		// Trimmed first; the name is case-sensitive, and an unknown one throws
		// IllegalArgumentException.
		return new SystemMessage(msgTime, msgSource, SystemEvent.valueOf(BodyMessage.strip(body).trim()));
	}
}
