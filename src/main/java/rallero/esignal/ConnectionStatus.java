package rallero.esignal;

/**
 * The state of a DBC connection, as the API reports it (DbcConstants.STATE_*).
 */
enum ConnectionStatus {
	CLOSED,
	TRY_CONNECT,
	WAIT_RETRY,
	OPEN_READY;

	/** The status for a state code of the API; an unknown code counts as closed. */
	static ConnectionStatus fromState(int state) {
		switch (state) {
		case DbcConstants.STATE_TRY_CONNECT:
			return TRY_CONNECT;
		case DbcConstants.STATE_WAIT_RETRY:
			return WAIT_RETRY;
		case DbcConstants.STATE_CONNECTED:
			return OPEN_READY;
		// Any other code, known or not, maps to CLOSED, so the result is never null.
		default:
			return CLOSED;
		}
	}
}
