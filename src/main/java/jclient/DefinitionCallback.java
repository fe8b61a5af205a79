package jclient;

/**
 * Told the answer to a request for contract definitions: the request holding the contracts found,
 * or why none could be had.
 */
public interface DefinitionCallback {

    void process(elrelin.ComponentRequest request, AppContext context, TradeRecord record);

    /**
     * Called instead of process when no contracts could be had.
     */
    void onFailure(AppContext context, String reason);
}
