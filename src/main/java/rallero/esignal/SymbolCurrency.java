package rallero.esignal;

/**
 * The quote currency of a symbol, as far as the feed knows it: London symbols are quoted in pence
 * (GBX) or pounds (GBP), and their prices are scaled by it.
 */
final class SymbolCurrency
{
	/**
	 * Never instantiated; the class only holds the CurrencyRequest enum.
	 */
	private SymbolCurrency()
	{
	}

	/** Where the currency of a symbol stands. */
	enum CurrencyRequest
	{
		/** The symbol needs no currency. */
		NOT_REQUIRED,
		/** The currency was asked for and has not come yet. */
		REQUESTED,
		/** The feed could not tell the currency. */
		UNKNOWN,
		/** Quoted in pence. */
		GBX,
		/** Quoted in pounds. */
		GBP,
		/** Quoted in another currency. */
		OTHER
	}
}
