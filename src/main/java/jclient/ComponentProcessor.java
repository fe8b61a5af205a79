package jclient;

import elrelin.ComponentRequest;

/** Handles the answer to a component (contract definition) request. */
public interface ComponentProcessor {

    /**
     * The answer to a component request, with the session it belongs to.
     */
    void process(ComponentRequest request, AppContext context, TradeRecord record);
}
