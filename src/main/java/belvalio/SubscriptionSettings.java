package belvalio;

import jclient.AppContext;
import jclient.ContractRegistry;

/**
 * The market data subscriptions of the settings: the registry of the contracts subscribed.
 */
public class SubscriptionSettings {

    /**
     * Read from the global AppContext instance each call, not kept here.
     */
    public ContractRegistry getContractRegistry() {
        return AppContext.getInstance().getContractRegistry();
    }
}
