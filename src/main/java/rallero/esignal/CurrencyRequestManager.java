package rallero.esignal;

/**
 * The name some orders reach the process-wide currency cache by.
 */
final class CurrencyRequestManager
{
	private CurrencyRequestManager()
	{
	}

	static CurrencyRequestCache getInstance()
	{
		// Holds no state of its own; each call asks the cache for its instance.
		return CurrencyRequestCache.getInstance();
	}
}
