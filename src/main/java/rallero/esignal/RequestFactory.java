/*
 * Creates quote and history requests and connects them to the shared currency cache. For a symbol
 * accepted by HistoryRequest.requiresCurrency, the new request registers with
 * CurrencyRequestCache; if the cache answers REQUESTED, a symbol-info query goes to the trade bar
 * feed and the request receives its currency later as a listener, otherwise the known state is set
 * on it right away. createHistoryRequest may also link a second history request sent through the
 * market depth or bar history feed.
 */
package rallero.esignal;

class RequestFactory extends Contract2 {
    private static final int CHAR_ZERO = 48;
    private static final int STEP = 1;
    private static final int HOUR_SECONDS = 3600;
    /**
     * nextKey decrements before returning, so the keys it hands out run -100, -101 and so on.
     */
    private static int idCounter = -99;

    @Override
    Object createKey(String symbol) {
        return null;
    }

    @Override
    DataOrder createOrder(String symbol, boolean flag) {
        return null;
    }

    Object createKey(int id) {
        return new Integer(id);
    }

    // each call hands out a new negative id
    Object nextKey() {
        return new Integer(--idCounter);
    }

    RequestFactory(int id) {
        super(id);
    }

    HistoryRequest createHistoryRequest(int id, String symbol, int barSizeMinutes, int dateType, long startDate, long endDate, long period, boolean allDay, boolean completeOnly, HistoryOrder.TimeAlignment timeAlignment)
			throws RequestException {
		boolean bypass = AppState.bypass;
		HistoryRequest historyRequest = new HistoryRequest(id, symbol, barSizeMinutes, dateType, startDate, endDate, period, allDay, completeOnly, timeAlignment);
		boolean isCurrencySymbol = HistoryRequest.requiresCurrency(symbol);
		if (!bypass) {
			if (isCurrencySymbol) {
				SymbolCurrency.CurrencyRequest currencyRequest = CurrencyRequestCache.getInstance().requestCurrency(symbol, historyRequest);
				if (currencyRequest == SymbolCurrency.CurrencyRequest.REQUESTED) {
					AppState.getInstance().getTradeBarFeed().requestSymbolInfo(symbol);
					if (bypass) {
						historyRequest.setCurrency(currencyRequest);
					}
				} else {
					historyRequest.setCurrency(currencyRequest);
				}
			}
			// Sub-day bar sizes return here, with no linked request.
			isCurrencySymbol = HistoryRequest.isSubDayUnit(barSizeMinutes);
		}
		if (!bypass) {
			if (isCurrencySymbol) {
				return historyRequest;
			}
			// No linked request is made unless isStale reports true for this end date.
			isCurrencySymbol = isStale(endDate, symbol);
		}
		if (!bypass) {
			if (!isCurrencySymbol) {
				return historyRequest;
			}
			isCurrencySymbol = HistoryRequest.isInternationalSymbol(symbol);
		}
		TickDataRequest tickDataRequestFeed;
		// International symbols go through the market depth feed and others through the bar
		// history feed; the linked request reuses this request's id.
		if (isCurrencySymbol) {
			tickDataRequestFeed = AppState.getInstance().getMarketDepthFeed();
			if (bypass) {
				tickDataRequestFeed = AppState.getInstance().getBarHistoryFeed();
			}
		} else {
			tickDataRequestFeed = AppState.getInstance().getBarHistoryFeed();
		}
		historyRequest.link(tickDataRequestFeed.requestHistory(id, symbol, 1, 1, 0L, 0L, 172800L, false, completeOnly, HistoryOrder.TimeAlignment.NONE));
		return historyRequest;
	}

	/**
	 * True when newOpenTime is 0 or later than the symbol's open time from ExchangeInfo. E.g. with
	 * an open time of 1000, newOpenTime 2000 gives true, while 500 or 1000 gives false.
	 */
	private static boolean isStale(long newOpenTime, String symbol) {
		boolean bypass = AppState.bypass;
		int comparison = newOpenTime < 0L ? -1 : newOpenTime == 0L ? 0 : 1;
		if (!bypass) {
			if (comparison != 0) {
				long openTime = ExchangeInfo.getInstance().getOpenTimeMillis(symbol);
				comparison = openTime < newOpenTime ? -1 : openTime == newOpenTime ? 0 : 1;
				if (bypass) {
					return (comparison & 1) != 0;
				}
				if (comparison >= 0) {
					return false;
				}
			}
			comparison = 1;
		}
		return (comparison & 1) != 0;
	}

	QuoteRequest createQuoteRequest(int tickerId, String symbol) {
		QuoteRequest quoteRequest = new QuoteRequest(tickerId, symbol);
		if (HistoryRequest.requiresCurrency(symbol)) {
			SymbolCurrency.CurrencyRequest currencyRequest = CurrencyRequestCache.getInstance().requestCurrency(symbol, quoteRequest);
			// While the currency is pending, the request is returned without one and receives it
			// later through onCurrencyResponse.
			if (currencyRequest == SymbolCurrency.CurrencyRequest.REQUESTED) {
				AppState.getInstance().getTradeBarFeed().requestSymbolInfo(symbol);
				if (!AppState.bypass) {
					return quoteRequest;
				}
			}
			quoteRequest.setCurrency(currencyRequest);
		}
		return quoteRequest;
	}

	HistoryRequest createHistoryRequestSimple(int tickerId, String symbol, int i, long t, long l, long p, boolean b, boolean b2,
				HistoryOrder.TimeAlignment timeAlignment) throws RequestException {
			HistoryRequest historyRequest = new HistoryRequest(tickerId, symbol, i, t, l, p, b, b2,
                 timeAlignment);
			if (HistoryRequest.requiresCurrency(symbol)) {
				SymbolCurrency.CurrencyRequest currencyRequest = CurrencyRequestCache.getInstance().requestCurrency(symbol, historyRequest);
				if (currencyRequest == SymbolCurrency.CurrencyRequest.REQUESTED) {
					AppState.getInstance().getTradeBarFeed().requestSymbolInfo(symbol);
					if (!AppState.bypass) {
						return historyRequest;
					}
				}
				// Reached when the cache already holds a resolved or fresh state, which is applied
				// at once.
				historyRequest.setCurrency(currencyRequest);
			}
            return historyRequest;
	}
}
