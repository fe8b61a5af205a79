package talrenex;

import jalrotor.def.AccountSpec;

import core.ShellContract;

/**
 * The position of a derived account spec in one contract; kept like the position of an account.
 */
class DerivedPosition extends PositionEntry {
    DerivedPosition(AccountSpec spec, int conid, ShellContract shellContract, boolean simulated) {
        // Adds nothing to PositionEntry; only the type marks a derived spec.
        super(spec, conid, shellContract, simulated);
    }
}
