// Stand-in: security definitions come from the server; here the session's registered contracts answer.
package jclient;

import elrelin.ContractList;
import elrelin.SecDefHandler;
import elrelin.SecDefResponse;

/**
 * Asks for security definitions for the client control; the handler is answered with the
 * contracts the session has registered.
 */
public class ClientControlSecDefs {
    private final ClientControl client;

    ClientControlSecDefs(ClientControl client) {
        this.client = client;
    }

    public void request(SecDefHandler handler) {
        ContractList contracts = new ContractList();
        AppContext session = AppContext.getInstance();
        java.util.List all = session == null ? null : session.getContractRegistry().getAllContracts();
        if (all != null) {
            // Copied at the time of the request; with no session the handler gets an empty list.
            contracts.addAll(new java.util.ArrayList(all));
        }
        // Answered at once, on the caller's thread.
        handler.process(new SecDefResponse(contracts), client, new RequestInfo());
    }
}
