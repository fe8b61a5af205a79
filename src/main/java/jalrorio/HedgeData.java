package jalrorio;

import elrelin.ComponentRequest;
import elrelin.Contract2;
import elrelin.ContractList;

import jfix.SecurityType;
import jfix.SymbolInfo;

/**
 * What a combo is hedged with: the underlying's symbol information and contract, and the
 * component contracts (the legs' contracts) found for it.
 */
public class HedgeData {
    private final SymbolInfo symbolInfo;
    private final Contract2 contract;
    /**
     * Starts empty; getComponents hands out this list itself, not a copy.
     */
    private final ContractList components = new ContractList();

    public HedgeData(SymbolInfo symbolInfo, Contract2 contract) {
        this.symbolInfo = symbolInfo;
        this.contract = contract;
    }

    public SymbolInfo getSymbolInfo() {
        return symbolInfo;
    }

    public Contract2 getContract() {
        return contract;
    }

    /** The component contracts, in the order added. */
    public ContractList getComponents() {
        return components;
    }

    /**
     * Adds the contracts the request found as components; with onlyOfType, only those of the
     * security type. A contract already held is not added again.
     */
    public void addComponent(ComponentRequest request, SecurityType type, boolean onlyOfType) {
        ContractList found = request == null ? null : request.getContracts();
        // No request, or none of its contracts, leaves the components as they are.
        if (found == null) {
            return;
        }
        for (Object o : found) {
            // The list is untyped, so each entry is checked before the cast.
            if (!(o instanceof Contract2)) {
                continue;
            }
            Contract2 c = (Contract2) o;
            // A null type takes every contract, even with onlyOfType.
            if (onlyOfType && type != null && c.getSecType() != type) {
                continue;
            }
            boolean held = false;
            // Duplicates are judged by conid alone, with a linear scan for each contract.
            for (Object h : components) {
                if (((Contract2) h).getConId() == c.getConId()) {
                    held = true;
                    break;
                }
            }
            if (!held) {
                components.add(c);
            }
        }
    }
}
