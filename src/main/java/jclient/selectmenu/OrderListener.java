package jclient.selectmenu;

import jfix.ContractDescription;
import jfix.SpreadDescriptionKind;

/**
 * Picks which results of a contract search are listed: the contracts, and the kinds of
 * contract (type and description) offered.
 */
public interface OrderListener {
    /**
     * Each overload filters one level: single contracts, or whole kinds of contract.
     */
    boolean accepts(ContractDescription contract);

    boolean accepts(SpreadDescriptionKind kind);
}
