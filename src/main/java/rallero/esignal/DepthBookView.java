package rallero.esignal;

import rallero.esignal.IMarketDepthData.Subscriber;

/**
 * A depth book as its consumers read it: the two sides, and per consumer whether it changed since
 * the consumer last looked.
 */
interface DepthBookView
{
	/**
	 * Consumers read the sides, then call consumeFlag with their own Subscriber to skip unchanged
	 * books.
	 */
	DepthLevel[] getBids();

	DepthLevel[] getAsks();

	boolean isEmpty();

	/** Whether the book changed for the subscriber; the flag is cleared. */
	boolean consumeFlag(Subscriber subscriber);
}
