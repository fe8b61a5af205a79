package rallero.esignal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jutils.StringUtils;

/**
 * One connection of the eSignal DBC API: its login, the id the API gave it, its state, and the
 * data orders sent through it, kept by key. The orders make their own API calls with the
 * connection id; the connection only keeps them and has each refresh its subscription.
 */
public class Connection
{
	/** How long the API waits for the server when it opens the connection. */
	private static final int CONNECT_TIMEOUT_MS = 10 * 1000;
	/** Reconnect threshold of the API; 0 leaves reconnecting to the API's default. */
	private static final int EMPTY_RECONNECT_THRESHOLD = 0;
	/**
	 * Ids from a successful open are never negative, so -1 cannot clash with one.
	 */
	private static final int NO_CONNECTION = -1;

	private final String name;
	private String login;
	private String password;
	private String host;
	private String server;
	private String host2;
	private int index;
	/**
	 * The volatile fields let status and id be read without taking the connection's lock.
	 */
	private volatile int connectionId = NO_CONNECTION;
	private volatile int errorCode;
	private volatile boolean headlinesCancelled;
	// key -> DataOrder
	private final Map orders = new HashMap();
	// DataOrder -> Long, when it was sent and has not been answered yet; by identity, since an
	// order's hash follows its symbol, which it may drop
	private final Map sentTimes = new IdentityHashMap();

	/**
	 * @param name the name the feed is reported under; empty for a feed that is not reported
	 */
	protected Connection(String name)
	{
		this.name = name;
	}

	/** The DBC server type the connection is opened to; the data manager unless a feed says otherwise. */
	protected int getConnectionType()
	{
		return DbcConstants.SERVER_TYPE_DATA_MANAGER;
	}

	/** The name the connection is shown under; its feed name unless a feed says otherwise. */
	public String getConnectionName()
	{
		return name;
	}

	// ------------------------------------------------------------------ identity

	/** The id the API gave the connection; -1 while it is not open. */
	public int getConnectionId()
	{
		return connectionId;
	}

	/** Same as getConnectionId. */
	public int getId()
	{
		return connectionId;
	}

	/** Same as getConnectionId. */
	public int connectionId()
	{
		return connectionId;
	}

	/** The id the API's callbacks name this connection by: its connection id. */
	public int getRequestId()
	{
		return connectionId;
	}

	public String getName()
	{
		return name;
	}

	public int getIndex()
	{
		return index;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public void setLoginInfo(String login, String password, String host, String server, String host2)
	{
		this.login = login;
		this.password = password;
		this.host = host;
		this.server = server;
		this.host2 = host2;
	}

	// ------------------------------------------------------------------ state

	/** The last error the API or the server reported for the connection; 0 when there is none. */
	public int getErrorCode()
	{
		return errorCode;
	}

	public void setErrorCode(int errorCode)
	{
		this.errorCode = errorCode;
	}

	public ConnectionStatus getStatus()
	{
		// The status is also CLOSED when there is no connector instance.
		if (connectionId == NO_CONNECTION)
			return ConnectionStatus.CLOSED;
		EsignalConnector connector = EsignalConnector.instance();
		return connector == null ? ConnectionStatus.CLOSED
				: ConnectionStatus.fromState(connector.getConnectionStatus(connectionId));
	}

	/** Open, and not refused by the server. */
	public boolean isLoggedIn()
	{
		// The error code is cleared only by a successful open or by setErrorCode.
		return connectionId != NO_CONNECTION && errorCode == 0;
	}

	public boolean isHeadlinesCancelled()
	{
		return headlinesCancelled;
	}

	public void setHeadlinesCancelled(boolean cancelled)
	{
		this.headlinesCancelled = cancelled;
	}

	// ------------------------------------------------------------------ opening and closing

	/**
	 * Opens the connection on the host, or on the second host when the first one fails. A failure
	 * is kept as the error code.
	 */
	public synchronized void openConnection()
	{
		// When the connection is already open, nothing is done and the error code is kept.
		if (connectionId != NO_CONNECTION)
			return;
		int rc = open(host);
		// The second host is tried only when it is set and the first open failed.
		if (rc < 0 && !StringUtils.isEmpty(host2))
			rc = open(host2);
		if (rc < 0)
		{
			// The failure code is kept and the id stays -1.
			errorCode = rc;
			return;
		}
		connectionId = rc;
		errorCode = 0;
	}

	private int open(String toHost)
	{
		// The logged call names the login but not the password.
		String call = "dbcOpenConnection( TYPE:" + getConnectionType() + " HOST:" + toHost + " USER:" + login + " SERVER:"
				+ server + " )";
		if (EsignalQuoteReceiver.isDbcDebug())
			StringUtils.logDebug("<<< " + call);
		EsignalConnector connector = EsignalConnector.instance();
		// Without a connector the open counts as failed with errorUnknown and is logged.
		int rc = connector == null ? EsignalConnector.errorUnknown
				: connector.dbcOpenConnection(getConnectionType(), toHost, login, password, CONNECT_TIMEOUT_MS, EMPTY_RECONNECT_THRESHOLD);
		if (rc < 0)
			logError(call, rc);
		return rc;
	}

	/** Closes the connection; the orders stay, inactive, to be sent again when it opens. */
	public synchronized void disconnect()
	{
		if (connectionId == NO_CONNECTION)
			return;
		EsignalConnector connector = EsignalConnector.instance();
		if (connector != null)
			connector.dbcCloseConnection(connectionId);
		connectionId = NO_CONNECTION;
		// The loop runs over a copy, so the orders lock is not held while each order is switched
		// off.
		for (Iterator it = ordersCopy().iterator(); it.hasNext();)
			((DataOrder) it.next()).setActive(false);
	}

	/** Drops every order; the connection is not used again. */
	public void dispose()
	{
		synchronized (orders)
		{
			orders.clear();
		}
	}

	// ------------------------------------------------------------------ orders

	/** Keeps the order under the key; it is sent on the next process. */
	public void addOrder(Object key, DataOrder order)
	{
		synchronized (orders)
		{
			// A second order under the same key replaces the first without taking it off the API.
			orders.put(key, order);
		}
	}

	public DataOrder removeOrder(Object key)
	{
		synchronized (orders)
		{
			return (DataOrder) orders.remove(key);
		}
	}

	/** The order kept under the key; null when there is none. */
	public DataOrder findOrder(Object key)
	{
		synchronized (orders)
		{
			return (DataOrder) orders.get(key);
		}
	}

	/** Same as findOrder. */
	public DataOrder getOrder(Object key)
	{
		return findOrder(key);
	}

	/** Same as findOrder. */
	public DataOrder getRequest(Object key)
	{
		return findOrder(key);
	}

	/** Same as findOrder. */
	public DataOrder findByKey(Object key)
	{
		return findOrder(key);
	}

	/** Same as findOrder. */
	public DataOrder lookup(Object key)
	{
		return findOrder(key);
	}

	private List ordersCopy()
	{
		synchronized (orders)
		{
			// The copy is taken under the lock, so callers can iterate while orders are added or
			// removed.
			return new ArrayList(orders.values());
		}
	}

	/** Sends the order to the API; it counts as active once the call succeeded. */
	public int subscribe(DataOrder order)
	{
		int rc = order.addToConnection(this);
		// On a negative code the order stays inactive and no answer is awaited.
		if (rc >= 0)
		{
			order.setActive(true);
			markSent(order);
		}
		return rc;
	}

	/** Starts the wait for the order's first answer. */
	protected void markSent(DataOrder order)
	{
		synchronized (sentTimes)
		{
			// Sending again restarts the wait.
			sentTimes.put(order, Long.valueOf(System.currentTimeMillis()));
		}
	}

	/**
	 * Reports each sent order that got no answer within the delay to the listener once, and marks
	 * it as failed.
	 */
	public void checkTimeout(long delay, ComponentOwner listener)
	{
		// One instant is used for every order in the pass.
		long now = System.currentTimeMillis();
		List expired = new ArrayList();
		synchronized (sentTimes)
		{
			for (Iterator it = sentTimes.entrySet().iterator(); it.hasNext();)
			{
				Map.Entry e = (Map.Entry) it.next();
				DataOrder order = (DataOrder) e.getKey();
				// Orders that were answered or deleted leave the wait without a report.
				if (order.isDeleted() || order.getResponseStatus() != OrderResponseStatus.UNKNOWN)
					it.remove();
				else if (now - ((Long) e.getValue()).longValue() > delay)
				{
					it.remove();
					expired.add(order);
				}
			}
		}
		// The listener runs after the sentTimes lock is released.
		for (Iterator it = expired.iterator(); it.hasNext();)
		{
			DataOrder order = (DataOrder) it.next();
			// The order is marked failed even when no report follows, for a kind nobody waits on
			// or a null symbol.
			order.setResponseStatus(OrderResponseStatus.ERROR);
			RequestType type = requestTypeOf(order);
			if (type != null && order.getSymbol() != null)
				listener.onNoResponse(order.getSymbol(), type, errorCode);
		}
	}

	/** The kind of request an order answers; null for the kinds nobody waits on (depth, news). */
	static RequestType requestTypeOf(DataOrder order)
	{
		DataOrderType type = order.getType();
		if (type == DataOrderType.LEVEL1 || type == DataOrderType.LEVEL1_NYSE)
			return RequestType.QUOTE;
		if (type == DataOrderType.HISTORY_TOS)
			return RequestType.HISTORY_TICKS;
		// HistoryRequest is checked last, so the type checks above take precedence.
		if (type == DataOrderType.INTERVAL_TOS || order instanceof HistoryRequest)
			return RequestType.HISTORY;
		return null;
	}

	/** Takes the order off the API and off this connection. */
	public int desubscribe(DataOrder order)
	{
		// The order is switched off and forgotten even when this call fails; the code goes back to
		// the caller.
		int rc = order.removeFromConnection(this);
		order.setActive(false);
		forget(order);
		order.onRelease();
		return rc;
	}

	/**
	 * Nothing is sent for an order whose state did not change; a deleted order that was never
	 * sent is only dropped.
	 */
	public int updateSubscription(DataOrder order)
	{
		// Only a deleted order that was never sent is removed; the result is always 0.
		if (order.isDeleted() && !order.isActive())
			forget(order);
		return 0;
	}

	private void forget(DataOrder order)
	{
		synchronized (orders)
		{
			// This removes one entry whose value equals the order, whatever its key.
			orders.values().remove(order);
		}
	}

	/** Brings every order's subscription up to date while the connection is open. */
	public void process()
	{
		// In any state but OPEN_READY the pass is skipped and the orders wait.
		if (getStatus() != ConnectionStatus.OPEN_READY)
			return;
		for (Iterator it = ordersCopy().iterator(); it.hasNext();)
		{
			DataOrder order = (DataOrder) it.next();
			int rc = order.refreshSubscription(this);
			// A negative code goes to its order and the loop goes on with the rest.
			if (rc < 0)
				order.handleReturnCode(rc);
		}
	}

	// ------------------------------------------------------------------ messages

	/** The log line for an API call that failed. */
	public static String describeCall(String call)
	{
		return "DBC call failed: " + call;
	}

	/** Same as describeCall. */
	public static String formatCall(String call)
	{
		return describeCall(call);
	}

	/** Same as describeCall. */
	public static String formatCallError(String call)
	{
		return describeCall(call);
	}

	/** Same as describeCall. */
	public static String formatRequest(String call)
	{
		return describeCall(call);
	}

	/** Same as describeCall. */
	public static String formatCommand(String call)
	{
		return describeCall(call);
	}

	/** Same as describeCall. */
	public static String callFailedMessage(String call)
	{
		return describeCall(call);
	}

	/** The log line for a return code: the connector's text for its own codes, else the API's. */
	public static String describeCode(int rc)
	{
		// Codes at or below errorUnknown are the connector's own. When the connector has no text
		// for one, the API's text is used.
		String text = rc <= EsignalConnector.errorUnknown ? EsignalConnector.errorMessage(rc) : null;
		return "- error " + rc + ": " + (text != null ? text : DbcConstants.errorMessage(rc));
	}

	/** Same as describeCode. */
	public static String describeError(int rc)
	{
		return describeCode(rc);
	}

	/** Same as describeCode. */
	public static String describeReturnCode(int rc)
	{
		return describeCode(rc);
	}

	/** Same as describeCode. */
	public static String formatErrorCode(int rc)
	{
		return describeCode(rc);
	}

	/** Same as describeCode. */
	public static String errorMessage(int rc)
	{
		return describeCode(rc);
	}

	/** Logs a failed call with its return code. */
	public static void logError(String call, int rc)
	{
		StringUtils.logError(describeCall(call));
		// A failure logs two lines: the call, then its code.
		StringUtils.logError(describeCode(rc));
	}

	@Override
	public String toString()
	{
		// The login details are left out of this text.
		return "{" + getClass().getName() + " name=" + name + " id=" + connectionId + " error=" + errorCode + "}";
	}
}
