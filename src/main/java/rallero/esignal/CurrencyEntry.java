package rallero.esignal;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One symbol in the currency cache: where its currency lookup stands and who waits for the answer.
 * A new entry stands at REQUESTED, since its lookup is about to be sent.
 */
class CurrencyEntry
{
	private SymbolCurrency.CurrencyRequest state = SymbolCurrency.CurrencyRequest.REQUESTED;
	/**
	 * Insertion order is kept, and a listener added twice is held once; null is never added.
	 */
	private final Set listeners = new LinkedHashSet();

	CurrencyEntry(DataListener listener)
	{
		if (listener != null)
			listeners.add(listener);
	}

	SymbolCurrency.CurrencyRequest getState()
	{
		return state;
	}

	void setState(SymbolCurrency.CurrencyRequest state)
	{
		this.state = state;
	}

	/** The listeners still waiting for the answer. */
	Set getListeners()
	{
		// The live set is returned, not a copy, so a caller's changes change the entry.
		return listeners;
	}

	static void addListener(CurrencyEntry entry, DataListener listener)
	{
		if (listener != null)
			entry.listeners.add(listener);
	}
}
