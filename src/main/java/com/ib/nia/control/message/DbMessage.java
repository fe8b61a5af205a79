package com.ib.nia.control.message;

/**
 * The kinds of history-DB message: requests (read, remove, release, list) and the replies that go
 * to the listeners (pick, lookup).
 */
public interface DbMessage {

	/**
	 * READ and LIST replies go out as LOOKUP and PICK through MessageDispatcher.dispatch.
	 */
	enum DbMessageType {
		READ,
		REMOVE,
		RELEASE,
		LIST,
		PICK,
		LOOKUP
	}
}
