package elrelin;

import java.awt.Window;
import java.util.function.Consumer;

import jclient.AppContext;
import jclient.Contract2;
import jclient.ContractQuery;
import jclient.QueryResult;

/**
 * Takes the answer of a symbol registration made from a window, and hands the first contract it
 * brought back to the window's contract callback.
 */
public class SecuritySelectionProvider implements RegistrationDelegate {

    private final Window owner;
    private final Consumer<Contract2> callback;

    public SecuritySelectionProvider(Window owner, Consumer<Contract2> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public Window getParentWindow() {
        return owner;
    }

    @Override
    public void onContractsResolved(ContractQuery query, ContractList contracts, QueryResult result) {
        // Nothing found means the callback is never called.
        if (contracts == null || contracts.isEmpty()) {
            return;
        }
        Object first = contracts.get(0);
        // Only the first entry is tried; a definition is looked up as a contract, and any other
        // type yields none.
        Contract2 contract = first instanceof Contract2 ? (Contract2) first
                : first instanceof SecurityDefinition ? AppContext.getInstance().getContracts().lookup((SecurityDefinition) first) : null;
        // A failed lookup also leaves the callback uncalled.
        if (contract != null) {
            callback.accept(contract);
        }
    }
}
