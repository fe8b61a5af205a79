package veldaren.wintab;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Contract2;

/**
 * A tab host whose tabs follow one selected contract; selecting a contract tells the host's
 * selection listeners.
 */
public class ContractTabHost extends TabHost {

    /**
     * Copy-on-write, so a target may add or remove targets during selectContract; that loop goes
     * on over the list as it was when it started.
     */
    private final List<ContractTarget> targets = new CopyOnWriteArrayList<ContractTarget>();
    private Contract2 selectedContract;

    public ContractTabHost(TabController controller) {
        super(controller);
    }

    public void addContractTarget(ContractTarget target) {
        targets.add(target);
    }

    public void removeContractTarget(ContractTarget target) {
        targets.remove(target);
    }

    public Contract2 getSelectedContract() {
        return selectedContract;
    }

    public void selectContract(Contract2 contract) {
        // The contract is stored even when no target accepts it. Null is stored and passed to
        // accepts like any contract.
        selectedContract = contract;
        for (ContractTarget target : targets) {
            if (target.accepts(contract)) {
                target.setContract(contract);
            }
        }
    }
}
