package rallero.esignal;

/**
 * What the feed answered to a data order: nothing yet (UNKNOWN), data (OK), a failure (ERROR), or
 * all the data asked for (COMPLETED).
 */
enum OrderResponseStatus {
	/**
	 * UNKNOWN is the state before any answer, not a kind of failure.
	 */
	UNKNOWN,
	OK,
	ERROR,
	COMPLETED
}
