package lannovio;

import jclient.Contract2;
import jclient.IController;

/**
 * The controller of one restricted window: knows the window's kind and the contract it shows.
 */
public class RestrictedWindow extends IController {
    /**
     * The kind is fixed at construction; only the contract can be replaced.
     */
    private final IRestrictedWindow.Type type;
    private Contract2 contract;

    public RestrictedWindow(IRestrictedWindow.Type type, Contract2 contract) {
        this.type = type;
        this.contract = contract;
    }

    public IRestrictedWindow.Type getType() {
        return type;
    }

    public Contract2 getContract() {
        return contract;
    }

    /**
     * Swaps the shown contract in place; the window's kind stays the same.
     */
    public void setContract(Contract2 contract) {
        this.contract = contract;
    }
}
