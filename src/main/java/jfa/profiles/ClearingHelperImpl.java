package jfa.profiles;

import feature.clearing.ClearingContext;

import jalrotor.def.AccountSpec;

import norrivio.attribs.Clearing;

/**
 * The clearing context of one allocation: its clearing and its account.
 */
class ClearingHelperImpl implements ClearingContext {
    private final Allocation allocation;

    ClearingHelperImpl(Allocation allocation) {
        this.allocation = allocation;
    }

    /**
     * Read from the allocation on every call, so later changes to its clearing show here.
     */
    public Clearing getClearing() {
        return allocation.getClearing();
    }

    public AccountSpec getAccountSpec() {
        return new AccountSpec(allocation.getAcct());
    }
}
