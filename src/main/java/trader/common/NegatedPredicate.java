/*
 * Accepts only security-definition entries that are not in their default state.
 */
package trader.common;

import elrelin.ContractPredicate;
import elrelin.SecDefEntry;

class NegatedPredicate implements ContractPredicate {
    public boolean evaluate(final SecDefEntry entry) {
        return !entry.isDefaultState();
    }
}
