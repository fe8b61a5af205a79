package trader.order.entry;

import jclient.AppContext;
import jclient.ContractRegistry;

/**
 * What an order entry reads from its surroundings.
 */
public interface OrderEntryContext {

    /** The contracts the entry looks legs and orders up in: the session's contracts. */
    default ContractRegistry getContracts() {
        return AppContext.getInstance().getContractRegistry();
    }

    /** Whether orders entered here may be simulated (what-if orders): where the session allows it. */
    default boolean supportsSimulation() {
        return AppContext.getInstance().isSimulationAllowed();
    }

    /** The order entry context of the session. */
    static OrderEntryContext getInstance() {
        // Every caller gets the same session context, and its defaults read AppContext again on
        // each call.
        return SessionEntry.INSTANCE;
    }

    /** The session's own context, with the defaults. */
    final class SessionEntry implements OrderEntryContext {
        static final OrderEntryContext INSTANCE = new SessionEntry();

        /**
         * Private, so INSTANCE is the only session context.
         */
        private SessionEntry() {
        }
    }
}
