// Stand-in: contract details come from the server; here the session's registered contract answers with its clearing rules.
package jclient;

import feature.clearing.ContractsCallback;
import feature.clearing.ContractsResult;

import jfix.SecurityType;

/**
 * Asks for the details of a contract for the client control; the listener gets the clearing rules
 * of the matching registered contract, or none.
 */
public class ClientControlContractDetails {

    ClientControlContractDetails() {
    }

    public void request(String symbol, String exchange, SecurityType secType, ContractsCallback listener) {
        Contract2 found = null;
        AppContext session = AppContext.getInstance();
        java.util.List all = session == null ? null : session.getContractRegistry().getAllContracts();
        if (all != null) {
            // Iterates over a copy so the registry may change during the search.
            for (Object o : new java.util.ArrayList(all)) {
                if (o instanceof Contract2) {
                    Contract2 c = (Contract2) o;
                    // The symbol must match exactly, and null matches null. A null type or
                    // exchange matches any, and the exchange ignores case. The first match wins.
                    if (java.util.Objects.equals(symbol, c.getSymbol()) && (secType == null || secType == c.getSecType())
                            && (exchange == null || exchange.equalsIgnoreCase(c.getExchange()))) {
                        found = c;
                        break;
                    }
                }
            }
        }
        // The listener is always answered, with EMPTY when no contract matched or there is no
        // session.
        listener.onResult(found == null ? ContractsResult.EMPTY : ContractsResult.of(found.getClearingRules()));
    }
}
