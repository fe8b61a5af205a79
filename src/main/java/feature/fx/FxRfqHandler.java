package feature.fx;

import trader.action.rfq.RfqHandler;

/**
 * Requests for quote made from an FX trader window.
 */
class FxRfqHandler implements RfqHandler {
	/**
	 * The window the requests for quote come from.
	 */
	final FxContext owner;

	FxRfqHandler(FxContext owner) {
		this.owner = owner;
	}
}
