package jclient;

/**
 * Returned by {@link AppContext#getRatiosService()}.
 */
public class RatiosService {

    /**
     * Hands the contract's ratios, kept with its market state, to the callback; without them the
     * callback hears why.
     */
    public void requestRatios(Contract instrument, feature.company.ratios.RatiosCallback callback) {
        // The cast throws a ClassCastException for a Contract that is not a Contract2.
        request((Contract2) instrument, callback);
    }

    public void request(Contract2 contract, feature.company.ratios.RatiosCallback callback) {
        // Missing market state and missing fundamentals both lead to the error path.
        MarketState state = contract == null ? null : contract.getMarketState();
        feature.company.ratios.RatiosSet ratios = state == null ? null : state.getFundamentals();
        if (ratios != null) {
            callback.onRatios(contract, ratios);
        } else {
            // A null contract also ends up here, with "null" in the message.
            callback.onError(contract, "No ratios for " + contract);
        }
    }
}
