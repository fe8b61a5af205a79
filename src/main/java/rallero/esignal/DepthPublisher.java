package rallero.esignal;

/**
 * Where depth and quote data go: it orders the entries of a book and takes the quote data of a
 * symbol.
 */
interface DepthPublisher
{
	/** The key the entry is sorted under in its side of the book; ask entries sort upward. */
	Comparable createKey(Level2QuoteItem item, boolean ask);

	/**
	 * Takes the quote data of one symbol; DepthBook drops it.
	 */
	void publish(String symbol, QuoteData data);
}
