package trader.option.action;

/**
 * The option actions offered by a host, acting on the options panel it shows.
 */
public class OptionActions {
    private final ActionHost host;

    public OptionActions(ActionHost host) {
        // The host is fixed for the object's lifetime; null is not checked.
        this.host = host;
    }

    public ActionHost getHost() {
        return host;
    }
}
