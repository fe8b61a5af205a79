/*
 * Binds the shared ECN depth-book order to the ARCA book. It supplies the name used in lookup keys
 * and the flag 32 that EcnSymbolOrder passes to the add and delete calls. It keeps one cached
 * order for the whole class, and it scales incoming sizes before the base class applies them.
 */
package rallero.esignal;

/*
 * class of specific order key for cases where only one instance can be used
 */
class ArcaEcnOrder extends EcnSymbolOrder
{
	private static final String ecnName = "ARCA";
	private static final int sizeDivisor = 100;
	/**
	 * Shared by all ARCA orders. getOrCreate reuses it only while it is DONE and has the requested
	 * symbol; otherwise it looks the order up again.
	 */
	private static SymbolRequest current;

	@Override
	protected String getEcnName()
	{
		return ecnName;
	}

	@Override
	protected int getEcnFlag()
	{
		return 32;
	}

	public ArcaEcnOrder(String symbol, Level1Type level1Type)
	{
		super(DataOrderType.LEVEL2_ARCA, symbol, level1Type);
	}

	public static Object buildKey(String symbol)
	{
		// For example, symbol "ABC" gives the key "ABC+ARCA", the same key getOrCreate looks up on
		// the connection.
		return symbol + keySeparator + ecnName;
	}

	public static SymbolRequest getOrCreate(String symbol, Connection conn)
	{
		// do not use unreleased or incomplete orders - interchangable
		if ((current == null) || (current.getStatus() != OrderStatus.DONE) || !(current.getSymbol().equals(symbol)))
		{
			current = (SymbolRequest) conn.findOrder(ArcaEcnOrder.buildKey(symbol));
		}
		return current;
	}

	@Override
	protected void clearCurrent()
	{
		if ((current == null) || (!current.getSymbol().equals(getSymbol()))) return;
		current = null;
	}

	/**
	 * Integer division drops the remainder, so a size of 250 reaches the book as 2 and any size
	 * under 100 as 0.
	 */
	@Override
	public void onData6(String mmid, double price, int size, long lTime, char side, char action,
			boolean isMarCat, boolean tmpPart, boolean ecnEnd)
	{
		// adjust the size
		super.onData6(mmid, price, size / sizeDivisor, lTime, side, action, isMarCat, tmpPart, ecnEnd);
	}
}
