package elrelin;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import jclient.Contract2;
import jclient.LookupSource;
import jclient.ResponseInfo;

/**
 * Answers a symbol lookup started from a window: the contracts found are handed to the window's
 * contract handler, and messages are shown over the window.
 */
public class ContractLookup implements RegistrationDelegate {
    private final RegistrationDelegate owner;
    private final ContractsHandler handler;

    public ContractLookup(RegistrationDelegate owner, ContractsHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public Window getWindow() {
        return owner.getWindow();
    }

    @Override
    public void onContracts(LookupSource source, ContractList contracts, ResponseInfo responseInfo) {
        List<Contract2> found = new ArrayList<>();
        // Entries that are not Contract2 are dropped, so the handler may get an empty array.
        for (Object contract : contracts) {
            if (contract instanceof Contract2) {
                found.add((Contract2) contract);
            }
        }
        // The handler always gets an array, never null; source and responseInfo are not passed on.
        handler.handle(found.toArray(new Contract2[0]));
    }
}
