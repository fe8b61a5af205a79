package jclient;

/**
 * Returned by {@link AppContext#getOrderSubmitter()}: places the orders that entry panels create.
 */
public class OrderSubmitter {

    /** Places the creator's order for the contract through the session's order manager. */
    public Order submit(Contract2 contract, OrderCreator creator, Session session) {
        // Placed through the manager with TransmitMode.DEFAULT.
        return AppContext.getInstance().getOrderManager().submit(contract, creator, null,
                trader.order.TransmitMode.DEFAULT);
    }

    /**
     * Asks the server for the security definitions of the contract a basket order names (its
     * symbol, security type and, for a directly routed order, its exchange); the processor goes on,
     * on the event thread, with the definitions of every answer, none when the server knows none.
     */
    public void submit(BasketOrder contract, trader.tab.TradeWindow window, final SecDefProcessor processor) {
        // One list serves the whole request. Each answer adds to it, so the processor gets the
        // definitions of the earlier answers too.
        final elrelin.ContractList found = new elrelin.ContractList();
        AppContext.getInstance().getContractSearch().request(jfix.SecDefRequest.create(contract.getSymbol(), contract.getSecType(),
                contract.isDirect() ? contract.getExchange() : null, 0), (definitions, context, record) -> {
                    for (Object each : definitions.getContracts()) {
                        elrelin.SecDef definition = new elrelin.SecDef();
                        // Each entry is cast to Contract2, so an entry of another type throws
                        // ClassCastException.
                        Contract2 answer = (Contract2) each;
                        definition.setConid(answer.getConid());
                        definition.setSymbol(answer.getSymbol());
                        definition.setSecType(answer.getSecType());
                        definition.setExchange(answer.getExchange());
                        definition.setCurrencyCode(answer.getCurrency());
                        found.add(definition);
                    }
                    // A new RequestInfo is passed with each answer.
                    processor.process(new elrelin.SecDefResponse(found), ClientApp.getInstance(), new RequestInfo());
                });
    }

    /**
     * The same for an order message that names its contract; a callback that takes security
     * definitions gets them, any other callback is not told.
     */
    public void submit(jfix.OrderMessage message, ParentWindow window, ActionCallback callback) {
        // Any other message or callback type does nothing, and the callback is not told.
        if (message instanceof BasketOrder && callback instanceof SecDefProcessor) {
            // A window that is not a TradeWindow is passed on as null.
            submit((BasketOrder) message, window instanceof trader.tab.TradeWindow ? (trader.tab.TradeWindow) window : null,
                    (SecDefProcessor) callback);
        }
    }
}
