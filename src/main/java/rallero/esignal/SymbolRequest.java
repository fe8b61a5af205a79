package rallero.esignal;

/**
 * A depth order for one symbol on one venue, as the depth feed finds it again by symbol.
 */
interface SymbolRequest
{
	/**
	 * The symbol is the key the depth feed finds the order by.
	 */
	String getSymbol();

	OrderStatus getStatus();

	/** The feed sent a message without data for the symbol. */
	void onEmptyMessage();
}
