package rallero.esignal;

/**
 * Takes the depth books of the eSignal feed as they change.
 */
interface IMarketDepthData
{
	/** The consumers a book keeps a change flag for, each at its own index. */
	enum Subscriber
	{
		TWS,
		API;

		int index()
		{
			// The ordinal is the flag index, so reordering the constants moves each consumer's
			// slot.
			return ordinal();
		}
	}

	/**
	 * The book of the symbol changed; with force set it is published even if the consumer saw no
	 * change.
	 */
	void onDepthUpdate(String symbol, DepthBookView book, Level1Type type, boolean force);
}
