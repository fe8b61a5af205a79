package feature.company.fundamentals;

import jclient.MarketState;

import rallero.paced.PacedRequestHandler;

import feature.company.fundamentals.types.DataStatus;

/**
 * One fundamentals request as its requester waits for it: the market state and type asked for,
 * and the listener that is told the data or why it is missing.
 */
public class FlagBits implements PacedRequestHandler<Object> {
	private final MarketState marketState;
	private final DataStatus type;
	private final FundamentalsListener listener;
	/**
	 * Set and read through the handler interface; nothing else in this class uses it.
	 */
	private String statusText;

	public FlagBits(MarketState marketState, DataStatus type, FundamentalsListener listener) {
		this.marketState = marketState;
		this.type = type;
		this.listener = listener;
	}

	public MarketState getMarketState() {
		return marketState;
	}

	public DataStatus getType() {
		return type;
	}

	@Override
	public String getStatusText() {
		return statusText;
	}

	@Override
	public void setStatusText(String text) {
		statusText = text;
	}

	/** Data that could not be read comes as UNSET and is told as an error. */
	@Override
	public void onResponse(Object response) {
		// UNSET is checked by identity. A response of any other type is also reported as missing
		// data.
		if (response instanceof FundamentalsData && response != FundamentalsData.UNSET) {
			listener.onData(marketState, type, (FundamentalsData) response);
		} else {
			listener.onError(marketState, type, "No fundamentals data");
		}
	}

	@Override
	public void onResponseChanged(Object response) {
		// A changed answer is handled like the first one, so the listener may hear data more than
		// once.
		onResponse(response);
	}

	@Override
	public void onFailure(String reason) {
		// The failure reason is passed on as the error text.
		listener.onError(marketState, type, reason);
	}

	/**
	 * Does nothing: a refresh asks nothing of this request.
	 */
	@Override
	public void refresh() {
	}
}
