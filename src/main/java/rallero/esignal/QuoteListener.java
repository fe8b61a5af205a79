package rallero.esignal;

/**
 * A level 1 order, as the quote feed finds it again by symbol.
 */
interface QuoteListener
{
	/**
	 * The symbol is the key the quote feed finds the order by.
	 */
	String getSymbol();

	OrderStatus getStatus();
}
