package rallero.esignal;

/**
 * The level 1 feed that also answers symbol information: its orders report, among others, the
 * quote currency that the currency cache waits for.
 */
class FormattedValueColumn extends ColumnOwner
{
	FormattedValueColumn()
	{
		super("");
	}

	/** Asks for the information of the symbol once; the answer reaches the currency cache. */
	synchronized void requestSymbolInfo(String symbol)
	{
		// A null symbol is ignored.
		if (symbol == null)
			return;
		Object key = Level1Symbol.toKey(symbol);
		DataOrder order = findOrder(key);
		// A deleted order is replaced, so a symbol asked for again after deletion is requested
		// anew.
		if (order == null || order.isDeleted())
			addOrder(key, new Level1Symbol(symbol));
	}

	/** Same as requestSymbolInfo. */
	void requestSymbol(String symbol)
	{
		requestSymbolInfo(symbol);
	}
}
