package trader.rebalance;

import jclient.AppContext;

import trader.common.factory.ResolvedValue;

/**
 * The portfolio rebalance tool of the session, kept by the application factory.
 */
public class RebalanceManager implements ResolvedValue {

    private final AppContext context;

    public RebalanceManager(AppContext context) {
        this.context = context;
    }

    public AppContext getContext() {
        return context;
    }
}
