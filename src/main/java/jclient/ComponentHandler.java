package jclient;

/**
 * Has the same method as ComponentProcessor, so one class can implement both.
 */
public interface ComponentHandler {

    /** The answer to a request for the components (such as the underlying) of a contract. */
    void process(elrelin.ComponentRequest request, AppContext context, TradeRecord record);
}
