package feature.mt;

/**
 * The receiver of one middle-tier request: whatever the request returns, a failure reaches it as
 * the error text.
 */
public interface TickBase {

	/**
	 * Failures are reported the same way whatever result type the receiver expects.
	 */
	void onError(String message);
}
