package trader.quotedetails;

/**
 * Listener of a quote group; told of every change of its contract or state.
 */
public interface FormattedValueColumn {

    /**
     * Called for every type of event, once per change, on the thread that changed the group.
     */
    void onGroupEvent(ContractListener event);
}
