package rallero.esignal;

/*
 * class of specific order key for cases where only one instance can be used
 */
class BrutEcnOrder extends EcnSymbolOrder
{
	private static final String ecnName = "BRUT";
	private static SymbolRequest current;

	@Override
	protected String getEcnName()
	{
		return ecnName;
	}

	@Override
	protected int getEcnFlag()
	{
		return 512;
	}

	public BrutEcnOrder(String symbol, Level1Type level1Type)
	{
		super(DataOrderType.LEVEL2_BRUT, symbol, level1Type);
	}

	public static Object buildKey(String symbol)
	{
		return symbol + keySeparator + ecnName;
	}

	// do not use unreleased or incomplete orders - interchangable
	public static SymbolRequest getOrCreate(String symbol, Connection conn)
	{
		// The cache is used only while it is DONE and for the same symbol; otherwise the
		// connection lookup runs again and may return null.
		if ((current == null) || (current.getStatus() != OrderStatus.DONE) || !(current.getSymbol().equals(symbol)))
		{
			current = (SymbolRequest) conn.findOrder(BrutEcnOrder.buildKey(symbol));
		}
		return current;
	}

	@Override
	protected void clearCurrent()
	{
		// Clears the cache only when it holds this order's symbol, leaving other symbols' cache
		// alone.
		if ((current == null) || (!current.getSymbol().equals(getSymbol()))) return;
		current = null;
	}
}
