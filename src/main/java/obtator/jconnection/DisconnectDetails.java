/*
 * Holds the outcome of a connection to a peer ending: the peer address, a reason, an optional
 * message, an optional exception and a fatal flag. Each shorter constructor chains into the
 * five-argument one, leaving the missing message or cause null and fatal false unless given.
 * getError and getCause return the same exception. toString builds a one-line summary from the
 * reason, the message and the cause.
 */
package obtator.jconnection;

import obtator.jutils.AppFlags;

public class DisconnectDetails {
	public PeerAddress getConnection() {
		return this.connection;
	}

	public DisconnectReason getReason() {
		return this.reason;
	}

	public String getMessage() {
		return this.message;
	}

	public Exception getError() {
		return this.cause;
	}

	public Exception getCause() {
		return this.cause;
	}

	public boolean isFatal() {
		return this.fatal;
	}

	private final PeerAddress connection;
	private final DisconnectReason reason;
	private final Exception cause;
	private boolean fatal;
	private final String message;

	public DisconnectDetails(PeerAddress connection, DisconnectReason reason) {
		this(connection, reason, false);
	}

	public DisconnectDetails(PeerAddress connection, DisconnectReason reason, boolean fatal) {
		this(connection, reason, null, null, fatal);
	}

	public DisconnectDetails(PeerAddress connection, DisconnectReason reason, String message) {
		this(connection, reason, message, null, false);
	}

	public DisconnectDetails(PeerAddress connection, DisconnectReason reason, Exception cause) {
		this(connection, reason, null, cause, false);
	}

	public DisconnectDetails(PeerAddress connection, DisconnectReason reason, String message, Exception cause) {
		this(connection, reason, message, cause, false);
	}

	public DisconnectDetails(PeerAddress connection, DisconnectReason reason, String message, Exception cause, boolean fatal) {
		this.connection = connection;
		this.reason = reason;
		this.cause = cause;
		this.message = message;
		this.fatal = fatal;
	}

	@Override
	public String toString() {
		int flag = Connection.flag;
		StringBuilder buffer = new StringBuilder();
		// The reason is always included; the message and cause are added only when present.
		buffer.append("DisconnectDetails:reason=" + this.reason);
		// The message is added only when Connection.flag is zero and AppFlags.hasText accepts it.
		if (flag == 0 && AppFlags.hasText(this.message)) {
			buffer.append("systemMessage=" + this.message);
		}
		if (this.cause != null) {
			buffer.append(",cause=" + this.cause.toString());
		}
		return buffer.toString();
	}
}
