package rallero.esignal;

/**
 * Waits for the currency of its symbol, which the currency cache hands it when known.
 */
interface CurrencyListener extends DataListener
{
	/**
	 * Same signature as in DataListener, so one method implements both.
	 */
	void setCurrency(SymbolCurrency.CurrencyRequest currency);
}
