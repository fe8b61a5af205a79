package jclient.page;

import java.awt.Window;
import java.util.List;

import jclient.AppContext;
import jclient.ContractRequest;
import jclient.RequestCallback;

import elrelin.ComponentRequest;
import elrelin.ContractList;
import elrelin.RegistrationDelegate;

/**
 * Where contracts are entered by symbol: the lookup's answers are validated (combinations are
 * resolved first) and then handed to the request's callback, over the page's window.
 */
public class ContractEntryPage {
    private final Window parentWindow;
    private final RegistrationDelegate validator = new ValidationCallback(this);
    private ContractList lastContracts = new ContractList();
    private List lastCombos;

    public ContractEntryPage(Window parentWindow) {
        this.parentWindow = parentWindow;
    }

    /** The window the page's messages are shown over. */
    public Window getParentWindow() {
        return parentWindow;
    }

    /** Checks a lookup's contracts before they are handed on. */
    public RegistrationDelegate getValidator() {
        return validator;
    }

    /** The contracts handed on last, and the combos resolved for them (null when none were). */
    public ContractList getLastContracts() {
        return lastContracts;
    }

    public List getLastCombos() {
        return lastCombos;
    }

    static ContractEntryPage getHost(ContractEntryPage page) {
        return page;
    }

    /** Hands the validated contracts, with their resolved combos, to the request's callback. */
    static void submit(ContractEntryPage page, ContractRequest request, ContractList contracts, List combos, RequestCallback callback) {
        // A null list is stored as an empty one, so getLastContracts never returns null.
        page.lastContracts = contracts != null ? contracts : new ContractList();
        // Combos are kept as given, null included.
        page.lastCombos = combos;
        // The contracts are recorded even when nobody is to be told.
        if (callback == null) {
            return;
        }
        ComponentRequest answer = new ComponentRequest();
        answer.setContracts(page.lastContracts);
        // The answer carries only the contracts; the combos are reachable through getLastCombos.
        callback.process(answer, AppContext.getInstance(), null);
    }
}
