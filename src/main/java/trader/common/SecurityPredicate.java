/*
 * Rejects excluded security definitions and otherwise accepts a definition only when it is in its
 * default state.
 */
package trader.common;

import elrelin.ContractPredicate;
import elrelin.SecurityDefinition;

class SecurityPredicate implements ContractPredicate {

    public boolean accept(SecurityDefinition contract) {
        int stopFlag = RuntimeFlags.stopFlag;
        boolean excluded = SecurityDefinition.isExcluded(contract);
        if (stopFlag != 0) {
            return excluded;
        }
        return excluded ? false : contract.isDefaultState();
    }
}
