package rallero.esignal;

import java.text.DateFormat;
import java.util.Date;

import jutils.StringUtils;

// abstract class covering any data-related asyncronous requests running on a single connection
abstract class DataOrder implements Cloneable
{
	/**
	 * Joins the symbol and a type tag into a lookup key, e.g. "IBM" and "ARCA" give "IBM+ARCA".
	 */
	protected static final String keySeparator = "+";

	private static final String[] tcVcSuffixes = new String[] { "-TC", "-VC" };
	private static final String[] lonLsinSuffixes = new String[] { "-LON", "-LSIN" };
	private static final String[] europeSuffixes = new String[] { "-AMS", "-BRU", "-LIS", "-PAR" };

	private String symbol;

	private DataOrderType type;

	// assign instance id
	private final int instanceId = ++instanceCounter;
	/**
	 * Not synchronized, so ids are unique only when orders are built on one thread; the first
	 * order gets 1.
	 */
	private static int instanceCounter = 0;

	// the status of the order
	private OrderStatus status = OrderStatus.NEW;
	private OrderResponseStatus responseStatus = OrderResponseStatus.UNKNOWN;

	// each order can specify what messages it is subscribed to
	private Level1Type[] subscriptions;

	// Data activity times and status
	private long startTime;
	private long execTime;
	private long respTime;

	// indicate if the order has been deleted
	private boolean deleted;
	private boolean active;

	public OrderResponseStatus getResponseStatus()
	{
		return responseStatus;
	}

	public long getExecTime()
	{
		return execTime;
	}

	public synchronized boolean isDeleted()
	{
		return deleted;
	}

	protected boolean isActive()
	{
		return active;
	 }

	@Override
	public int hashCode()
	{
		// Hashes by symbol alone, so this throws once clearSymbol() has set the symbol to null,
		// and orders of different types on one symbol share a hash.
		return symbol.hashCode();
	}

	// return the symbol
	public String getSymbol()
	{
		return symbol;
	}

	public DataOrderType getType()
	{
		return type;
	}

	// return the level1 subscription filter
	public Level1Type[] getSubscriptions()
	{
		return subscriptions;
	}

	// object ID - unique within the single instance
	public Integer getId()
	{
		return Integer.valueOf(instanceId);
	}
	
	public synchronized OrderStatus getStatus()
	{
		return status;
	}

	// ALL classes enabled by default - if some FLAGS not supported override in sub-class
	public boolean isEnabled()
	{
		return true;
	}

	// ACTIVATION Methods *********************************************************************************************

	// set required subscriptions filter
	public void setSubscriptions(Level1Type[] subscriptions)
	{
		this.subscriptions = subscriptions;
	}

	// Simply sets the subscription to the new order object - does NOT do DBC call!
	public void setSubscription(Level1Type subscription)
	{
		this.subscriptions = new Level1Type[] { subscription };
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	public void setSymbol(String symbol)
	{
		this.symbol = symbol;
	}

	protected void setType(DataOrderType type)
	{
		this.type = type;
	}

	// Connection Interface
	public abstract int addToConnection(Connection conn);

	public abstract int removeFromConnection(Connection conn);

	public int desubscribeFrom(Connection connection)
	{
		return 0;
	}

	protected void cleanData()
	{
	}

	protected void onRelease()
	{
	}

	// Constructors

	private DataOrder()
	{
		// Every constructor runs this one, so startTime always holds the creation time until
		// setStatus(NEW) restarts it.
		startTime = System.currentTimeMillis();
	}

	protected DataOrder(DataOrderType aType)
	{
		this();
		type = aType;
	}

	protected DataOrder(DataOrderType aType, String symbol)
	{
		this(aType);
		this.symbol = symbol;
	}

	protected DataOrder(String symbol)
	{
		this();
		this.symbol = symbol;
	}

	/**
	 * Marking deleted also forces status DONE and stamps execTime; clearing the flag leaves status
	 * as it is.
	 */
	public void setDeleted(boolean val)
	{
		deleted = val;
		if (deleted)
			setStatus(OrderStatus.DONE);
	}

	/**
	 * Active and deleted means unsubscribe. Inactive and live means reset, then subscribe.
	 * Otherwise the existing subscription is only updated.
	 */
	public final synchronized int refreshSubscription(Connection connection)
	{
		if (isActive() && isDeleted())
		{
			if (EsignalQuoteReceiver.isDbcDebug())
				StringUtils.debug("Desubscribe: " + this);
			return connection.desubscribe(this);
		}
		if (!isActive() && !isDeleted())
		{
			if (EsignalQuoteReceiver.isDbcDebug())
				StringUtils.debug("Subscribe: " + this);

			// Reset runs before subscribe so the new request starts with NEW status, UNKNOWN
			// response and fresh timings.
			reset();
			return connection.subscribe(this);
		}
		return connection.updateSubscription(this);
	}

	protected void setStatus(OrderStatus status)
	{
		// After the state is complete execution time of the state is specified and timing for next activity starts
		if (status == OrderStatus.DONE)
		{
			// DONE stamps the execution time and clears respTime, so a response time never
			// predates the latest execution.
			execTime = System.currentTimeMillis();
			respTime = 0;
		} else
			if (status == OrderStatus.NEW)
			{
				execTime = 0;
				// startTime restarts only on a real move to NEW, so repeated resets of a NEW order
				// keep the first start time.
				if (status != this.status)
					startTime = System.currentTimeMillis();
			}

		// log the transition
		if ((status != this.status) && EsignalQuoteReceiver.isDbcDebug())
			StringUtils.debug("*** CHANGE ORDER STATUS:" + this + ". => " + status);

		this.status = status;
	}

	@Override
	public String toString()
	{
		return "{" + getClass().getName() + "[" + instanceId + "]" + " " + status + " " + responseStatus + " "
				+ (deleted ? "DELETED" : "") + "}";
	}

	public String getTimingReport()
	{
		DateFormat df = DateFormat.getTimeInstance(DateFormat.MEDIUM);
		StringBuilder sb = new StringBuilder();
		if (startTime > 0)
			sb.append(" START:").append(df.format(new Date(startTime)));
		if (execTime > 0)
			sb.append(" EXEC:").append(df.format(new Date(execTime)));
		if (respTime > 0)
			sb.append(" RESP:").append(df.format(new Date(respTime)));
		return sb.toString();
	}

	public void clearSymbol()
	{
		symbol = null;
	}

	public void setResponseStatus(OrderResponseStatus status)
	{
		// the same status update can not be allowed
		if (responseStatus == status)
			return;
		if ((status == OrderResponseStatus.OK) || (status == OrderResponseStatus.ERROR))
			respTime = System.currentTimeMillis();
		responseStatus = status;

		// log the transition
		if (EsignalQuoteReceiver.isDbcDebug())
			StringUtils.debug("*** CHANGE RESPONSE STATUS:" + this + ". New status: " + status);
	}

	public void resetResponseStatus()
	{
		setResponseStatus(OrderResponseStatus.UNKNOWN);
	}

	public synchronized void reset()
	{
		// reset the timings and data status
		setResponseStatus(OrderResponseStatus.UNKNOWN);
		setStatus(OrderStatus.NEW);
		setActive(false);
	}

	public void handleReturnCode(int rc)
	{
		switch (rc)
		{
		// Only -11 is mapped; every other code leaves the response status unchanged.
		case -11:
			setResponseStatus(OrderResponseStatus.ERROR);
			break;
		}
	}

	public static boolean isEntitled(DataOrderType type)
	{
		return true;
	}

	public static boolean isTcVcSymbol(String symbol)
	{
		return endsWithAny(symbol, tcVcSuffixes);
	}

	public static boolean isLonLsinSymbol(String symbol)
	{
		return endsWithAny(symbol, lonLsinSuffixes);
	}

	public static boolean isEuropeSymbol(String symbol)
	{
		return endsWithAny(symbol, europeSuffixes);
	}

	/**
	 * Matches suffixes in array order and stops at the first hit; a null symbol throws.
	 */
	public static boolean endsWithAny(String symbol, String[] encodings)
	{
		for (int i = 0; i < encodings.length; ++i)
			if (symbol.endsWith(encodings[i])) return true;
		return false;
	}

	private static void warnNotEntitled(DataOrderType type, boolean flag)
	{
		if (flag) return;
		if (EsignalQuoteReceiver.isDbcDebug())
			StringUtils.debug("The account is not entitled for order type " + type
					+ ". All further orders of this type will be ignored.");
	}


	/** Same as isEuropeSymbol: a Euronext symbol. */
	public static boolean isEunSymbol(String symbol)
	{
		return isEuropeSymbol(symbol);
	}

	/** Same as isTcVcSymbol: a Toronto symbol. */
	public static boolean isTsxSymbol(String symbol)
	{
		return isTcVcSymbol(symbol);
	}

	/** Same as isLonLsinSymbol: a London symbol. */
	public static boolean isLseSymbol(String symbol)
	{
		return isLonLsinSymbol(symbol);
	}

	/** Same as setSubscription. */
	public void setLevel1Type(Level1Type subscription)
	{
		setSubscription(subscription);
	}

	/** Same as setDeleted: an order nothing uses any more is taken off its connection. */
	public void setUnused(boolean unused)
	{
		setDeleted(unused);
	}

	/**
	 * Records whether the order is subscribed on its connection; unlike setActive, which a
	 * subclass may give another meaning, this always sets the order's own flag.
	 */
	protected void setSubscribed(boolean subscribed)
	{
		active = subscribed;
	}
}
