package jclient;

/**
 * The session as some client code names it: the same object as {@link AppContext}.
 */
public class Client extends AppContext {

    public static Client getInstance() {
        // Throws ClassCastException when the session object is an AppContext but not a Client.
        return (Client) AppContext.getInstance();
    }

    /**
     * A concurrent map, so order managers can be added and read from different threads.
     */
    private final java.util.Map<Integer, OrderManager> orderManagers = new java.util.concurrent.ConcurrentHashMap<Integer, OrderManager>();

    /** The order managers by order id. */
    public java.util.Map<Integer, OrderManager> getOrderManagers() {
        return orderManagers;
    }

    /** Carries out a hotkey action for its source component, as a hotkey-bound button does. */
    private jclient.page.ActionProcessor actionProcessor = (action, source) -> {
        try {
            // A source that is not a Component is passed on as null.
            action.execute(this, source instanceof java.awt.Component ? (java.awt.Component) source : null);
        } catch (pelbetec.HotkeyException e) {
            // A failed hotkey is reported here and not rethrown, so the caller never sees it.
            jutils.StringUtils.error(e);
        }
    };

    public jclient.page.ActionProcessor getActionProcessor() {
        return actionProcessor;
    }

    public void setActionProcessor(jclient.page.ActionProcessor actionProcessor) {
        this.actionProcessor = actionProcessor;
    }

    /**
     * Sends the request to the server; its answers go to the handler. Only contract requests are
     * sent; the handler is told an error when the request can't be sent.
     * @return whether the request was sent
     */
    public boolean send(jfix.Request request, ResponseHandler handler) {
        jfix.TradingService service = getTradingService();
        // The handler hears of every failure: each false return comes with an onError call.
        if (!(request instanceof ContractRequest) || service == null) {
            handler.onError(service == null ? "no trading service" : "unsupported request " + request);
            return false;
        }
        jfix.SecDefRequest secDef = ((ContractRequest) request).toSecDefRequest();
        // The request id of the SecDef request is the id its answers are matched by.
        if (!service.submit(secDef, secDef.getRequestId(), handler)) {
            handler.onError("request not sent");
            return false;
        }
        return true;
    }
}
