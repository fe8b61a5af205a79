package rallero.esignal;

/**
 * A kind of subscription on the eSignal feed: the DBC message filter it asks for, whether it is
 * real time, and how its orders are built and found on a connection. Subclasses build the orders
 * of their kind.
 */
class Level1Type
{
	/** Plain quotes, used where no particular filter applies. */
	static final Level1Type DEFAULT = new Level1Type(0, true, "DEFAULT");
	/** Level 1 quote messages. */
	static final Level1Type LEVEL1 = new Level1Type(DbcConstants.FLAG_1, true, "LEVEL1");
	/** Time and sales messages. */
	static final Level1Type TOS = new Level1Type(DbcConstants.FLAG_2, true, "TOS");
	/** History requests, found on their connection by request id. */
	static final Level1Type HISTORY = new Level1Type(DbcConstants.FLAG_4, false, "HISTORY");

	private final int flag;
	private final boolean realTime;
	private final String name;

	Level1Type(int flag, boolean isRt, String name)
	{
		this.flag = flag;
		this.realTime = isRt;
		this.name = name;
	}

	/** The key an order of this kind for the symbol is kept under on its connection. */
	Object createKey(String symbol)
	{
		// The plain kind keys by symbol alone; subclasses may key by more.
		return symbol;
	}

	/** Same as createKey. */
	Object keyFor(String symbol)
	{
		return createKey(symbol);
	}

	/** The key a request of this kind is kept under, by its request id. */
	Object orderKey(int requestId)
	{
		// Request keys are boxed ids, so they never equal a symbol key.
		return Integer.valueOf(requestId);
	}

	/** A new order of this kind for the symbol; this plain kind builds none. */
	DataOrder createOrder(String symbol, boolean isReal)
	{
		// Null means this kind has no orders of its own; subclasses build them.
		return null;
	}

	@Override
	public String toString()
	{
		// Named kinds print their name; unnamed ones print class, flag, and RT if real time.
		return name != null ? name : getClass().getName() + "[" + flag + (realTime ? " RT" : "") + "]";
	}
}
