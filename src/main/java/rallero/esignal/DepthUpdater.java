package rallero.esignal;

/**
 * Applies one depth message to a side of a book: the entry under the key is added, changed or
 * removed. Returns whether the side changed.
 */
interface DepthUpdater
{
	/**
	 * Implementations may ignore arguments; DeleteUpdater uses only side and key.
	 */
	boolean apply(DepthPublisher publisher, String server, SymbolStateMap side, String key, String sender,
			long time, double price, int size);
}
