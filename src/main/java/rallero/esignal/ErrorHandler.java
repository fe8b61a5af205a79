package rallero.esignal;

/**
 * Takes what the eSignal history requests deliver: the bar and tick histories, and the errors of
 * the requests that got none.
 */
public interface ErrorHandler
{
	/** The request got no data; the text may be null. */
	void onError(int requestId, EsignalErrorCode code, String text);

	/** Same as onError. */
	default void notifyError(int requestId, EsignalErrorCode code, String text)
	{
		// Kept as a default so implementers write only onError; an override here would make the
		// two differ.
		onError(requestId, code, text);
	}

	/** Bars arrived for the request; converting tells that prices are still to be scaled from pence. */
	void onHistoryData(int requestId, String symbol, HistoryData data, boolean converting);

	/** Ticks arrived for the request; gbx tells that the prices are in pence. */
	void notifyData(int requestId, String symbol, HistoricalData data, boolean gbx);
}
