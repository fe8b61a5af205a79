package trader.action.rfq;

import elrelin.SecurityDefinition;

/**
 * Told of the definition found for the delta hedge of an RFQ, or that none was found.
 */
public interface DeltaCallback {

    /**
     * Called with the definition found for the hedge.
     */
    void onMatch(SecurityDefinition definition);

    /**
     * Called when no definition was found.
     */
    void onError();
}
