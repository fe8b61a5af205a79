package rallero.esignal;

/**
 * A quote request for a symbol under a ticker id. London symbols wait for their quote currency,
 * which the currency cache hands in when it is known.
 */
class QuoteRequest implements CurrencyListener
{
	private final int tickerId;
	private final String symbol;
	/**
	 * Starts as NOT_REQUIRED; reads and writes go through the object's lock because the cache sets
	 * it apart from the feed.
	 */
	private SymbolCurrency.CurrencyRequest currency = SymbolCurrency.CurrencyRequest.NOT_REQUIRED;

	QuoteRequest(int tickerId, String symbol)
	{
		this.tickerId = tickerId;
		this.symbol = symbol;
	}

	public int getTickerId()
	{
		return tickerId;
	}

	public String getSymbol()
	{
		return symbol;
	}

	/**
	 * Synchronized with setCurrency, so readers see a currency the cache handed in.
	 */
	public synchronized SymbolCurrency.CurrencyRequest getCurrency()
	{
		return currency;
	}

	/** Prices of a GBX symbol are in pence. */
	public synchronized boolean isGbx()
	{
		// False in every other state, REQUESTED and UNKNOWN included.
		return currency == SymbolCurrency.CurrencyRequest.GBX;
	}

	public synchronized void setCurrency(SymbolCurrency.CurrencyRequest currency)
	{
		this.currency = currency;
	}

	@Override
	public String toString()
	{
		return "{" + getClass().getName() + " " + tickerId + " " + symbol + " " + currency + "}";
	}
}
