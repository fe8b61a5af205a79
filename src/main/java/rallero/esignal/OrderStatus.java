package rallero.esignal;

/**
 * Where a data order stands with the DBC API: NEW until it has been sent to its connection, DONE
 * once the call was made.
 */
enum OrderStatus {
	/**
	 * Orders start NEW; DONE means the API call was made, not that it was answered.
	 */
	NEW,
	DONE
}
