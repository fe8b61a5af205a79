package jclient;

/**
 * Returned by {@link AppContext#getContractRegistry()}.
 */
public class ContractRegistry {

    private java.util.List allContracts;

    public java.util.List getAllContracts() {
        return allContracts;
    }

    public void setAllContracts(java.util.List allContracts) {
        this.allContracts = allContracts;
    }

    /** Registers the contracts not registered yet, in one go. */
    public synchronized void register(elrelin.Contract2... contracts) {
        // The list is made on first use, so a registry that was never set up still registers.
        if (allContracts == null) {
            allContracts = new java.util.ArrayList();
        }
        for (elrelin.Contract2 contract : contracts) {
            // Duplicates are judged by equals; null entries are skipped.
            if (contract != null && !allContracts.contains(contract)) {
                allContracts.add(contract);
            }
        }
    }

    /** The registered contract of the conid, registered with the symbol on first use. */
    public synchronized Contract2 lookup(int conid, String symbol) {
        if (allContracts == null) {
            allContracts = new java.util.ArrayList();
        }
        // The first contract of the conid wins; the symbol is used only when a new one is made.
        for (Object o : allContracts) {
            if (o instanceof Contract2 && ((Contract2) o).getConid() == conid) {
                return (Contract2) o;
            }
        }
        // An unknown conid is always registered, so this never returns null; conid 0 gets a
        // contract too.
        Contract2 contract = new Contract2();
        contract.setConId(conid);
        contract.setSymbol(symbol);
        allContracts.add(contract);
        return contract;
    }

    /** The first registered contract under the contract id, or null when none is (or no id given). */
    public Contract2 find(Integer contractId) {
        if (contractId == null) {
            return null;
        }
        // Goes through getContracts, so a contract whose conid equals the id also matches.
        java.util.List found = getContracts(contractId.intValue());
        return found.isEmpty() ? null : (Contract2) found.get(0);
    }

    /** The registered contracts under the contract id. */
    public synchronized java.util.List getContracts(int contractId) {
        // A fresh list, empty when nothing matches; never null.
        java.util.List result = new java.util.ArrayList();
        if (allContracts != null) {
            for (Object o : allContracts) {
                // Matches on contract id or on conid, so one number can hit contracts of both
                // kinds.
                if (o instanceof Contract2 && (((Contract2) o).getContractId() == contractId
                        || ((Contract2) o).getConid() == contractId)) {
                    result.add(o);
                }
            }
        }
        return result;
    }

    /**
     * The session's contract of the definition: the registered contract of its conid, else the
     * definition itself when it is a contract (registered now), else a new registered one. A combo
     * contract that has no legs yet takes the given legs.
     */
    public synchronized Contract2 lookup(elrelin.ContractDefinition primary, jalrorio.ComboLegs combo) {
        // A registered contract of the conid wins over the definition passed in.
        Contract2 contract = find(Integer.valueOf(primary.getConid()));
        if (contract == null) {
            if (primary instanceof Contract2) {
                contract = (Contract2) primary;
                register(contract);
            } else {
                contract = lookup(primary.getConid(), primary.getSymbol());
            }
        }
        // Legs already set are never replaced.
        if (combo != null && contract.getComboLegs() == null) {
            contract.setComboLegs(combo);
        }
        return contract;
    }
}
