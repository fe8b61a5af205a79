/*
 * Builds level 1 orders as SymbolSubscription objects under that class's key. For LEVEL2_LSE
 * orders it also asks the currency manager for the symbol's currency. If the answer is REQUESTED,
 * it asks the data feed for the symbol; otherwise it stores the answer on the subscription.
 */
package rallero.esignal;

class LseSymbolGroup extends Level1Type
{
	LseSymbolGroup(int flag, boolean isRt)
	{
		super(flag, isRt, null);
	}

	@Override
	Object createKey(String symbol)
	{
		return SymbolSubscription.buildKey(symbol);
	}

	// factory for the subscription; LSE symbols also request their currency
	@Override
	DataOrder createOrder(String symbol, boolean isReal)
	{
		DataOrder o = new SymbolSubscription(symbol, this, isReal);
		if (o.getType() == DataOrderType.LEVEL2_LSE)
		{
			SymbolCurrency.CurrencyRequest request = CurrencyRequestManager.getInstance().requestCurrency(symbol,
					(SymbolSubscription) o);
			if (request == SymbolCurrency.CurrencyRequest.REQUESTED)
				EsignalQuoteReceiver.getInstance().getDataFeed().requestSymbol(symbol);
			else
				((SymbolSubscription) o).setCurrencyRequest(request);
		}
		return o;
	}
}
