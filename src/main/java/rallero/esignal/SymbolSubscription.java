/*
 * Subscribes one symbol's market depth over a connection and turns the callback rows into
 * depth-book updates. The constructor picks the exchange family from the symbol: EUN, TSX, LSE, or
 * ADF when none of those match. addToConnection and removeFromConnection then call the matching
 * connector add or delete routine, plus the OTC routine for deferred orders. onData5 feeds each
 * row into the DepthBook2 dispatcher and publishes when a row marked last arrives. For LSE
 * symbols, publishing waits until setCurrency stores a resolved currency; from then on every
 * publish passes whether that currency is GBX.
 */
package rallero.esignal;

import rallero.esignal.SymbolCurrency.CurrencyRequest;
import jutils.STR;

class SymbolSubscription extends DataOrder implements SymbolRequest, CurrencyListener {
	/**
	 * Suffix appended by buildKey to form the connection lookup key.
	 */
	private static final String PRIME_SUFFIX = "PRIME";

	/**
	 * Depth book holding this symbol's bid and ask levels; it is built with the no-op publisher
	 * and cleared on each add and remove.
	 */
	private final DepthBook2 dispatcher;
	/**
	 * True only for ADF orders built with onDemand; such symbols are also added to and removed
	 * from the connection as OTC symbols.
	 */
	private final boolean deferred;
	/**
	 * NOT_REQUIRED unless the symbol is LSE, which starts as REQUESTED and holds back every
	 * publish until setCurrency stores another value.
	 */
	private CurrencyRequest currencyRequest = CurrencyRequest.NOT_REQUIRED;
	/**
	 * One-entry cache shared by all instances; getOrCreate fills it and removeFromConnection drops
	 * it for the same symbol.
	 */
	private static SymbolRequest cachedRequest;


    /**
     * The checks run in EUN, TSX, LSE order, so a symbol matching several families takes the first
     * match. onDemand only has an effect for the ADF fallback.
     */
    public SymbolSubscription(String symbol, Level1Type level1Type, boolean onDemand) {
        super(symbol);
        if (isEunSymbol(symbol)) {
            setType(DataOrderType.LEVEL2_EUN);
            deferred = false;
        } else if (isTsxSymbol(symbol)) {
            setType(DataOrderType.LEVEL2_TSX);
            deferred = false;
        } else if (isLseSymbol(symbol)) {
            setType(DataOrderType.LEVEL2_LSE);
            deferred = false;
            currencyRequest = CurrencyRequest.REQUESTED;
        } else {
            setType(DataOrderType.LEVEL2_ADF);
            deferred =onDemand;
        }
        this.dispatcher = new DepthBook2(symbol, level1Type, DepthBook2.noopPublisher);
        setLevel1Type(level1Type);
        
    }
    /**
     * Example: "IBM" becomes "IBM+PRIME".
     */
    public static Object buildKey(String symbol) {
		return symbol + "+"+PRIME_SUFFIX;
	}
    
    /**
     * Returns the cached request only if it is DONE and for the same symbol. Otherwise it looks
     * the key up on the connection and caches whatever comes back, replacing the previous entry.
     */
    public static SymbolRequest getOrCreate(String symbol, Connection connection) {
		return cachedRequest != null && cachedRequest.getStatus() == OrderStatus.DONE && cachedRequest.getSymbol().equals(symbol) ? cachedRequest : (cachedRequest = (SymbolRequest) connection.getOrder(buildKey(symbol)));
	}
    @Override
    public String toString() {
        return "{"+ getClass().getName() + " " + getSymbol() + " " +getType()+"}";
    }
    /**
     * Handles one depth row. It is synchronized like setCurrency and cleanData, so the book and
     * the currency state change under the same lock.
     */
    public synchronized void onData5(String mmid, double price, int size, long timeStamp, char dataSide, char action, boolean canceled, boolean pinkSheet, boolean last) {
        setResponseStatus(OrderResponseStatus.OK);
        // Pink-sheet ADF sizes use integer division, e.g. 250 becomes 2.
        if (getType() == DataOrderType.LEVEL2_ADF && pinkSheet) {
			size /= 100;
		}

		// Level key: non-pink ADF rows key on price plus market maker (10.5 and "ABCD" give
		// "10.5ABCD"), TSX rows key on price alone, and all others on the market maker. The raw
		// mmid is still passed alongside.
		String adjMmid = getType() == DataOrderType.LEVEL2_ADF && !pinkSheet ? price + mmid : getType() == DataOrderType.LEVEL2_TSX ? ""+price: mmid;

		if (AppState.isDepthDebug()) STR.debug("CALLBACK :: onData( symbol: " + getSymbol() + " mmid: " + mmid + " price: " + price + " size: " + size + " time: " + timeStamp + " side: " + dataSide + " closed: " + canceled + " pinksheet: " + pinkSheet + " update: " + action + " end: " + last + " ) " + this);

		boolean onLast = last;

		// An add with zero price and zero size is skipped. The last flag is still honoured below,
		// so a batch ending on such a row still publishes.
		if (price == 0 && size == 0 && action == 'A' ) {
			if (AppState.isMarketDepthDebug()) {
				STR.trace("Empty Market Depth quote has been ignored");
			}
		} else {
			// Kept as the updater for any action other than A, U, D or C.
			DepthUpdater update = DepthBook2.insertUpdater;

			switch (action) {
			case 'A':
			case 'U':
				// Adds and updates flagged as canceled are applied as deletes.
				update = canceled ? DepthBook2.deleteUpdater : DepthBook2.updateUpdater;
				break;
			case 'D':
				update = DepthBook2.resetUpdater;
				break;
			case 'C':
				update = DepthBook2.deleteUpdater;
				break;
			}

			// Side 'A' goes to applyBid, and every other side character goes to applyAsk.
			if (dataSide == 'A') {
				dispatcher.applyBid(adjMmid,  mmid, timeStamp, price, size, update);
			} else {
				dispatcher.applyAsk(adjMmid,  mmid, timeStamp, price, size, update);
			}
		}

		// Only the last row of a batch publishes. While an LSE currency is still REQUESTED the
		// publish is skipped, and setCurrency publishes later.
		if (onLast) {
			if (currencyRequest == CurrencyRequest.REQUESTED) {
				return;
			}
			dispatcher.publishUpdate(currencyRequest == CurrencyRequest.GBX);
		}
    }

    /**
     * Takes effect only while the state is REQUESTED. UNKNOWN leaves it REQUESTED, so publishing
     * stays blocked. A resolved currency publishes immediately only if the order is DONE and has
     * had an OK response, which onData5 and onEmptyMessage set.
     */
    public synchronized void setCurrency(CurrencyRequest currency) {
		if (AppState.isDepthDebug()) STR.debug("setCurrency " + currency);

		if (currencyRequest != CurrencyRequest.REQUESTED) {
			return;
		}

		if (currency != CurrencyRequest.UNKNOWN) {
			currencyRequest = currency;
			if (getStatus() == OrderStatus.DONE && getResponseStatus() == OrderResponseStatus.OK ) {
				dispatcher.publishUpdate(currencyRequest == CurrencyRequest.GBX);
			}
		}
	}
    /**
     * An already empty book is left alone. Otherwise the book is emptied and all levels are marked
     * changed before publishing, unless the LSE currency is still pending.
     */
    @Override
    protected synchronized void cleanData() {
		if (AppState.isMarketDepthDebug()) STR.trace("cleanData " + getSymbol() + " empty=" + dispatcher.isEmpty() + " currency=" + currencyRequest);
		if (dispatcher.isEmpty()) {
			return;
		}
        dispatcher.clear();
		dispatcher.markAllChanged();
		if (currencyRequest == CurrencyRequest.REQUESTED) {
			return;
		}
		dispatcher.publishUpdate(currencyRequest == CurrencyRequest.GBX);
    }

    /**
     * Clears the book, then for its type sets DONE before the connector add call. EUN and TSX
     * failures go to Connection.logError; LSE and ADF failures print only in verbose mode. For
     * deferred orders the OTC result overwrites the earlier one and is what gets returned. The
     * order is set active even when a call fails.
     */
    @Override
    public int addToConnection(Connection connection) {
        int result = 0;
		String errorMessage = null;
        dispatcher.clear();
        if (getType() == DataOrderType.LEVEL2_EUN) {
            if (AppState.isMarketDepthDebug()) {
				// The call text is built only when market-depth debugging is on; on failure it is
				// rebuilt if still null.
				errorMessage = "DbcAddEUN2Symbol( CONN.ID:" + connection.getId() + " SYMBOL:" + getSymbol()+" )";
				STR.trace("<<< " + errorMessage);
			}
            setStatus(OrderStatus.DONE);
            result = EsignalConnector.instance().dbcAddEUN2Symbol(connection.getId(), getSymbol());
            if (result < 0) {
                String error = errorMessage;
                if (error == null)
                    error = "DbcAddEUN2Symbol( CONN.ID:"+connection.getId()+" SYMBOL:"+getSymbol()+" )";
                Connection.logError(error, result);
            }
        } else if (getType() == DataOrderType.LEVEL2_TSX) {
            if (AppState.isMarketDepthDebug()) {
				errorMessage = "DbcAddTSX2Symbol( CONN.ID:" + connection.getId() + " SYMBOL:" + getSymbol()+" )";
				STR.trace("<<< " + errorMessage);
			}
            setStatus(OrderStatus.DONE);
            result = EsignalConnector.instance().dbcAddTSX2Symbol(connection.getId(), getSymbol());
            if (result < 0) {
                String error = errorMessage;
                if (error == null) {
					error = "DbcAddTSX2Symbol( CONN.ID:" + connection.getId() + " SYMBOL:" + getSymbol()+" )";
				}
                Connection.logError(error, result);
            }
        } else if (getType() == DataOrderType.LEVEL2_LSE) {
            if (AppState.isMarketDepthDebug()) {
				errorMessage = "dbcAddLSEDepthSymbol( CONN.ID:"+connection.getId()+" SYMBOL:"+getSymbol()+" )";
                STR.trace("<<< "+errorMessage);
			}
            setStatus(OrderStatus.DONE);
            result = EsignalConnector.instance().dbcAddLSEDepthSymbol(connection.getId(), getSymbol());
            if (result < 0) {
                String error = errorMessage;
                if (error == null) {
					error = "dbcAddLSEDepthSymbol( CONN.ID:" + connection.getId() + " SYMBOL:" + getSymbol() + " )";
				}
                if (AppState.isVerbose()) {
                    STR.error(Connection.describeCall(error));
                    STR.error(Connection.describeError(result));
                }
            }

        } else {
            if (AppState.isMarketDepthDebug()) {
				errorMessage = "dbcAddPrimeSymbol( CONN.ID:" + connection.getId() + " SYMBOL:" + getSymbol() + " )";
                STR.trace("<<< " + errorMessage);
			}

            setStatus(OrderStatus.DONE);
            // ADF orders use the prime-symbol routine with false as its last argument.
            result = EsignalConnector.instance().dbcAddPrimeSymbol(connection.getId(), getSymbol(), false);
            if (result < 0) {
                String error = errorMessage;
                if (error == null) {
					error = "dbcAddPrimeSymbol( CONN.ID:" + connection.getId() + " SYMBOL:" + getSymbol() + " )";
				}
                if (AppState.isVerbose()) {
                    STR.error(Connection.describeCall(error));
                    STR.error(Connection.describeError(result));
                }
            }
        }
        // deferred subscriptions are additionally registered as OTC symbols
        if (deferred) {
            if (AppState.isMarketDepthDebug()) {
				errorMessage = "dbcAddOTCSymbol( CONN.ID:" + connection.getId() + " SYMBOL:" + getSymbol() + " )";
                STR.trace("<<< " + errorMessage);
			}
            setStatus(OrderStatus.DONE);
            result = EsignalConnector.instance().dbcAddOTCSymbol(connection.getId(), getSymbol());
            if (result < 0) {
                String error = errorMessage;
                if (error == null) {
					error = "dbcAddOTCSymbol( CONN.ID:" + connection.getId() + " SYMBOL:" + getSymbol() + " )";
				}
                if (AppState.isVerbose()) {
                    STR.error(Connection.describeCall(error));
                    STR.error(Connection.describeError(result));
                }
            }
        }

        setActive(true);
        return result;
    }

    /**
     * Drops the shared cache if it holds this symbol, so getOrCreate will not return this order
     * afterwards. It then mirrors addToConnection with the delete routines, running OTC last for
     * deferred orders. The returned code is the last call's, and the book is cleared after the
     * order is deactivated.
     */
    @Override
    public int removeFromConnection(Connection connection) {
		if (cachedRequest != null && cachedRequest.getSymbol().equals(getSymbol())) {
			cachedRequest = null;
		}
		String errorMessage = null;
        int result = 0;
        if (getType() == DataOrderType.LEVEL2_EUN) {
            if (AppState.isMarketDepthDebug()) {
				errorMessage = "DbcDeleteEUN2Symbol( CONN.ID:"+connection.getId()+" SYMBOL:"+getSymbol()+" )";
                STR.trace("<<< "+errorMessage);
			}
            result = EsignalConnector.instance().dbcDeleteEUN2Symbol(connection.getId(), getSymbol());
            if (result < 0) {
                String error = errorMessage;
                if (error == null) {
					error = "DbcDeleteEUN2Symbol( CONN.ID:" + connection.getId() + " SYMBOL:" + getSymbol() + " )";
				}
                Connection.logError(error, result);
            }
        } else if (getType() == DataOrderType.LEVEL2_TSX) {
            if (AppState.isMarketDepthDebug()) {
				errorMessage = "DbcDeleteTSX2Symbol( CONN.ID:"+connection.getId()+" SYMBOL:"+getSymbol()+" )";
                STR.trace("<<< "+errorMessage);
			}
            result = EsignalConnector.instance().dbcDeleteTSX2Symbol(connection.getId(), getSymbol());
            if (result < 0) {
                String error = errorMessage;
                if (error == null) {
					error = "DbcDeleteTSX2Symbol( CONN.ID:" + connection.getId() + " SYMBOL:" + getSymbol() + " )";
				}
                Connection.logError(error, result);
            }
        } else if (getType() == DataOrderType.LEVEL2_LSE) {
            if (AppState.isMarketDepthDebug()) {
				errorMessage = "dbcDeleteLSEDepthSymbol( CONN.ID:" + connection.getId() + " SYMBOL:" + getSymbol() + " )";
                STR.trace("<<< " + errorMessage);
			}
            result = EsignalConnector.instance().dbcDeleteLSEDepthSymbol(connection.getId(), getSymbol());
            if (result < 0) {
                String error = errorMessage;
                if (error == null) {
					error = "dbcDeleteLSEDepthSymbol( CONN.ID:" + connection.getId() + " SYMBOL:" + getSymbol() + " )";
				}
                if (AppState.isVerbose()) {
                    STR.error(Connection.describeCall(error));
                    STR.error(Connection.describeError(result));
                }
            }
        } else  {
            if (AppState.isMarketDepthDebug()) {
				 errorMessage = "dbcDeletePrimeSymbol( CONN.ID:"+connection.getId()+" SYMBOL:"+getSymbol()+" )";
                 STR.trace("<<< "+errorMessage);
            }
            result = EsignalConnector.instance().dbcDeletePrimeSymbol(connection.getId(), getSymbol());
            if (result < 0) {
                String error = errorMessage;
                if (error == null) {
					error = "dbcDeletePrimeSymbol( CONN.ID:" + connection.getId() + " SYMBOL:" + getSymbol() + " )";
				}
                if (AppState.isVerbose()) {
                    STR.error(Connection.describeCall(error));
                    STR.error(Connection.describeError(result));
                }
            }
        }
        // deferred subscriptions were also registered as OTC symbols
        if (deferred) {
            if (AppState.isMarketDepthDebug()) {
				errorMessage = "dbcDeleteOTCSymbol( CONN.ID:" + connection.getId() + " SYMBOL:" + getSymbol() + " )";
                STR.trace("<<< " + errorMessage);
			}
            result = EsignalConnector.instance().dbcDeleteOTCSymbol(connection.getId(), getSymbol());
            if (result < 0) {
                String error = errorMessage;
                if (error == null) {
					error = "dbcDeleteOTCSymbol( CONN.ID:" + connection.getId() + " SYMBOL:" + getSymbol() + " )";
				}
                if (AppState.isVerbose()) {
                    STR.error(Connection.describeCall(error));
                    STR.error(Connection.describeError(result));
                }
            }
        }
        setActive(false);
        dispatcher.clear();
        return result;
	}

    /**
     * Records an OK response without touching the book, which lets a later setCurrency publish.
     */
    public void onEmptyMessage() {
        setResponseStatus( OrderResponseStatus.OK);
    }

	


    /** Same as setCurrency: the currency already known when the order was built. */
    public void setCurrencyRequest(CurrencyRequest currency) {
        // Goes through setCurrency, so it only has an effect while the request is still REQUESTED.
        setCurrency(currency);
    }
}
