/*
 * Tick-data connection built on ServerConfig, named "Esignal_connection_tick" and of connection
 * type 2. Initialisation sends one "SEGMENT=T" options request for the symbol "$TSDAYS" through
 * the EsignalConnector and marks the connection ready only if the returned id is non-negative.
 * requestHistory builds a HistoryRequest and stores it with addOrder under its id.
 */
package rallero.esignal;

import jutils.StringUtils;

class TickDataRequest extends ServerConfig{

    @Override
    public String getConnectionName() {
		return "Esignal_connection_tick";
	}

    @Override
	protected int getConnectionType() {
		return 2;
	}

    public TickDataRequest() {
        super("TICK");
    }
    /**
     * Lets subclasses pass their own label to ServerConfig instead of "TICK".
     */
    protected TickDataRequest(String what) {
        super(what);
    }

    @Override protected int sendRequest(DataOrder dataOrder) {
	    StringUtils.logWarning("Functionality is not implemented");
        return 0;
    }

    @Override
	protected void initializeConnection() {
		boolean bypass = AppState.bypass;
		// A connection that is already ready sends nothing.
		int status = this.isReady() ? 1 : 0;
		TickDataRequest tickDataRequest;
		if (!bypass) {
			if (status != 0) {
				return;
			}
			tickDataRequest = this;
			if (bypass) {
				tickDataRequest.setReady(true);
				return;
			}
			// A negative id from sendTickOptions returns early and leaves the connection not
			// ready.
			status = tickDataRequest.sendTickOptions("SEGMENT=T") < 0 ? 1 : 0;
		}
		if (status != 0) {
			return;
		}
		tickDataRequest = this;
		tickDataRequest.setReady(true);
	}

	// Sends an option string through a tick data request for the "$TSDAYS" symbol
	private int sendTickOptions(String options) {
		final boolean bypass = AppState.bypass;
		final String tickSymbol = "$TSDAYS";
		long currentTimeMillis = System.currentTimeMillis();
		String tickCommand = null;
		if (AppState.isHistoryTradeDebug()) {
			tickCommand = "dbcRequestTicDataEx( CONN.ID:" + this.getConnectionId() + " SYMBOL:" + tickSymbol + " START:" + currentTimeMillis / 1000L + " END:" + currentTimeMillis / 1000L + " OPTIONS:" + options + " )";
			StringUtils.logDebug("SEND OPTION COMMAND");
			StringUtils.logDebug("<<< " + tickCommand);
		}
		EsignalConnector esignalConnectorInstance = EsignalConnector.instance();
		int connId = this.getConnectionId();
		// Start and end are both the current time in whole seconds; e.g. 12,345,678 ms gives
		// 12,345 for each.
		int start = (int) (currentTimeMillis / 1000L);
		int end = (int) (currentTimeMillis / 1000L);
        int tickerId = esignalConnectorInstance.dbcRequestTicDataEx(connId, tickSymbol, start, end, options, -1, 0);
		int result = tickerId;
		if (!bypass) {
			if (result < 0) {
				// The command text is built here when debug logging did not build it, so the
				// verbose error log shows it even with debug off.
				String errMsg = tickCommand;
				if (!bypass) {
					if (errMsg == null) {
						errMsg = "dbcRequestTicDataEx( CONN.ID:" + this.getConnectionId() + " SYMBOL:" + tickSymbol + " START:" + currentTimeMillis / 1000L + " END:" + currentTimeMillis / 1000L + " OPTIONS:" + options + " )";
						tickCommand = errMsg;
					}
				} else {
					tickCommand = errMsg;
				}
				// Errors are logged only in verbose mode; the negative id is returned either way.
				result = AppState.isVerbose() ? 1 : 0;
				if (bypass) {
					return result;
				}
				if (result != 0) {
					StringUtils.logError(Connection.formatCommand(tickCommand));
					StringUtils.logError(Connection.describeError(tickerId));
				}
			}
			result = tickerId;
		}
        return result;
	}

    /**
     * Builds a history request for the symbol and keeps it on this connection under its request
     * id; it is sent on the next pass of the feed's main loop.
     */
    HistoryRequest requestHistory(int requestId, String symbol, int intervalUnit, int intervalSize, long startTime,
            long endTime, long timeLength, boolean includeExtendedHours, boolean compactFormat,
            HistoryOrder.TimeAlignment timeAlignment) throws RequestException {
        HistoryRequest request = new HistoryRequest(requestId, symbol, intervalUnit, intervalSize, startTime, endTime,
                timeLength, includeExtendedHours, compactFormat, timeAlignment);
        // RequestFactory.createHistoryRequest passes the id of its own request, so the linked
        // request is stored here under that same id.
        addOrder(Integer.valueOf(requestId), request);
        return request;
    }
}
