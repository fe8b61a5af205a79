package rallero.esignal;

/**
 * Waits on the currency cache for the quote currency of a symbol; the cache hands it the answer
 * once it is known.
 */
interface DataListener
{
	/**
	 * Called with the currency found; GBX marks prices quoted in pence.
	 */
	void setCurrency(SymbolCurrency.CurrencyRequest currency);
}
